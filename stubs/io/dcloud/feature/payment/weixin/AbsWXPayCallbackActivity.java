/*
 * Stand-in for the app framework's WeChat Pay callback activity, a billing service that is not
 * rebuilt here. It takes no payment result: once started it answers unpaid and finishes.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public abstract class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
