/*
 * Declares no members, so all its behavior comes from its superclass.
 */
package com.quatenex.westcoal.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
