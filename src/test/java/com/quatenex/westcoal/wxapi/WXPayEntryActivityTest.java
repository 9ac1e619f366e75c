/*
 * Checks that the manifest maps the explicit component to WXPayEntryActivity and exports it, so
 * another app can start it. It also checks that starting the activity leaves it finishing with
 * RESULT_CANCELED.
 */
package com.quatenex.westcoal.wxapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    @Test
    public void weChatStartsTheExportedEntryWhichAnswersUnpaidAndFinishes() {
        Intent intent = new Intent().setComponent(new ComponentName("com.quatenex.westcoal",
                "com.quatenex.westcoal.wxapi.WXPayEntryActivity"));
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        assertEquals(WXPayEntryActivity.class.getName(), info.name);
        assertTrue(info.exported);

        Activity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // Finishing is already true after setup, so the activity ended itself during its first
        // lifecycle steps.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
