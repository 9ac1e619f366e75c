/*
 * Robolectric tests that check DeviceHelper's readings against values the framework reports or the
 * test sets. Each test takes the helper from getInstance with the application context. Tests that
 * change shared state (Build fields, package info or Settings.Secure) make the change before
 * calling the helper. The SDK test restores SDK_INT in a finally block.
 */
package cn.veltanix.mobile.key.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import cn.veltanix.mobile.key.utils.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void readsTheScreen() {
        DeviceHelper helper = DeviceHelper.getInstance(context);
        // w360dp-h640dp at xxhdpi is a scale of 3, so 360 dp is 1080 px and 640 dp is 1920 px.
        assertEquals(1080, helper.getScreenWidth());
        assertEquals(1920, helper.getScreenHeight());
        assertEquals(480, helper.getDensityDpi());
        // The diagonal is sqrt(1080² + 1920²) ≈ 2202.9 px, and dividing by 480 dpi gives about
        // 4.589 inches.
        assertEquals(4.59, helper.getScreenInches(), 0.005);
    }

    @Test
    public void keepsTheApplicationRatherThanTheScreenThatAsked() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceHelper helper = DeviceHelper.getInstance(screen);
        // Reads the private field named context by reflection, so renaming that field breaks this
        // test; the helper must hold the application, not the activity passed in.
        assertSame(context, ReflectionHelpers.getField(helper, "context"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void convertsBetweenDpAndPxRoundingToNearest() {
        DeviceHelper helper = DeviceHelper.getInstance(context);
        assertEquals(30, helper.dp2px(10));
        // At scale 3, 100 px is 33.3 dp and 101 px is 33.7 dp, so getting 33 and 34 shows rounding
        // to nearest rather than truncation.
        assertEquals(33, helper.px2dp(100));
        assertEquals(34, helper.px2dp(101));
    }

    @Test
    public void listsTheRequiredPermissionsThatThePackageDoesNotRequest() {
        DeviceHelper helper = DeviceHelper.getInstance(context);
        assertEquals(Collections.emptyList(), helper.getMissingPermissions());

        PackageInfo packageInfo = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName());
        // Requesting only INTERNET leaves the two storage permissions missing, and they must be
        // listed in this order.
        packageInfo.requestedPermissions = new String[]{Manifest.permission.INTERNET};
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS), helper.getMissingPermissions());

        // A null request array counts as requesting nothing, so every required permission is
        // reported.
        packageInfo.requestedPermissions = null;
        assertEquals(Arrays.asList(DeviceHelper.REQUIRED_PERMISSIONS), helper.getMissingPermissions());
    }

    @Test
    public void contentHeightIsTheScreenLessThePlatformStatusBar() {
        DeviceHelper helper = DeviceHelper.getInstance(context);
        Resources resources = context.getResources();
        int statusBar = resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(statusBar > 0);
        assertEquals(statusBar, helper.getStatusBarHeight());
        assertEquals(helper.getScreenHeight() - statusBar, helper.getContentHeight());
    }

    @Test
    public void sdkStateSplitsAtMarshmallow() {
        DeviceHelper helper = DeviceHelper.getInstance(context);
        int sdk = Build.VERSION.SDK_INT;
        assertEquals(DeviceHelper.SDK_OK, helper.getSdkState());
        // 22 is the last level before Marshmallow (23), so it must fall on the old side.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertEquals(DeviceHelper.SDK_OLD, helper.getSdkState());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void signatureAndFingerprintJoinTheBuildInTheirOwnOrders() {
        String[] fields = {"BOARD", "BRAND", "CPU_ABI", "HARDWARE", "MANUFACTURER", "PRODUCT", "SERIAL"};
        for (int i = 0; i < fields.length; i++) {
            // Sets the seven Build fields to 1 through 7 in the listed order and ANDROID_ID to 8,
            // so each digit in the results names its source.
            ReflectionHelpers.setStaticField(Build.class, fields[i], String.valueOf(i + 1));
        }
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "8");
        DeviceHelper helper = DeviceHelper.getInstance(context);
        assertEquals("1234567", helper.getBuildSignature());
        // Read digit by digit, the fingerprint is BRAND, BOARD, HARDWARE, CPU_ABI, MANUFACTURER,
        // PRODUCT, SERIAL, then ANDROID_ID.
        assertEquals("21435678", helper.getDeviceFingerprint());
    }

    @Test
    public void deviceInfoIsBase64OfTheDeviceValuesAsJson() throws Exception {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String info = DeviceHelper.getInstance(context).getDeviceInfo();
        JSONObject json = new JSONObject(new String(Base64.decode(info), StandardCharsets.UTF_8));
        assertEquals(Build.MODEL, json.getString("MODEL"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), json.getString("SDK_INT"));
        assertEquals("a1b2c3", json.getString("ANDROID_ID"));
        // imeiStr is null here, so the encoder wrote JSON null, which getString returns as the
        // text null.
        assertEquals("null", json.getString("imeiStr"));
    }
}
