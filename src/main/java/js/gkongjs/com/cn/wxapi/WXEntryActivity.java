/*
 * Declares an empty subclass of the DCloud WeChat callback activity, inheriting all behavior.
 */
package js.gkongjs.com.cn.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity{}
