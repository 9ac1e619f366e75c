/*
 * Runs the app's pieces once and prints their outputs instead of asserting, so it fails only if a
 * call throws. Without @Config qualifiers, the screen figures come from Robolectric's default
 * device and so differ from those in DeviceHelperTest. The device info and fingerprint lines also
 * depend on that default Build.
 */
package com.quatenex.westcoal;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;

import cn.veltanix.mobile.key.config.DeviceHelper;
import cn.veltanix.mobile.key.utils.Base64;
import com.quatenex.westcoal.wxapi.WXPayEntryActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric, its Android host: WeChat's start of the pay result entry, the device
 * helper and the Base64 coder. Run it with {@code mvn -B test -Dtest=Example}.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // The leading dot makes the class name relative to the package, giving
        // com.quatenex.westcoal.wxapi.WXPayEntryActivity.
        Intent intent = new Intent().setComponent(ComponentName.unflattenFromString(
                "com.quatenex.westcoal/.wxapi.WXPayEntryActivity"));
        // setup drives the activity through create, start and resume, so whatever it does on
        // creation, such as setting a result and finishing, has already happened before the
        // prints.
        Activity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        System.out.println("WXPayEntryActivity finished: " + activity.isFinishing()
                + ", result code: " + shadow.getResultCode()
                + (shadow.getResultCode() == Activity.RESULT_CANCELED ? " (RESULT_CANCELED)" : ""));

        Context context = RuntimeEnvironment.getApplication();
        DeviceHelper helper = DeviceHelper.getInstance(context);
        System.out.println("screen width: " + helper.getScreenWidth());
        System.out.println("screen height: " + helper.getScreenHeight());
        System.out.println("density dpi: " + helper.getDensityDpi());
        System.out.println("screen inches: " + helper.getScreenInches());
        System.out.println("dp2px(10): " + helper.dp2px(10));
        System.out.println("px2dp(100): " + helper.px2dp(100));
        System.out.println("missing permissions: " + helper.getMissingPermissions());
        System.out.println("status bar height: " + helper.getStatusBarHeight());
        System.out.println("content height: " + helper.getContentHeight());
        System.out.println("SDK state: " + helper.getSdkState());
        // Prints the Base64 form; decoding it gives the JSON of device values.
        System.out.println("device info: " + helper.getDeviceInfo());
        System.out.println("build signature: " + helper.getBuildSignature());
        System.out.println("device fingerprint: " + helper.getDeviceFingerprint());

        String text = "west coal 3.9.56";
        // Encodes and decodes with UTF-8 on both sides, so the decoded line should equal the input
        // text.
        String encoded = Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8));
        System.out.println("Base64 of \"" + text + "\": " + encoded);
        System.out.println("decoded back: " + new String(Base64.decode(encoded), StandardCharsets.UTF_8));
    }
}
