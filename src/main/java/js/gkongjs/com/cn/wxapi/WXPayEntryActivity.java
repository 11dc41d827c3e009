/*
 * Declares an empty subclass, inheriting all behavior from the DCloud WeChat pay-callback
 * activity.
 */
package js.gkongjs.com.cn.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {}
