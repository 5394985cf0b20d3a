/*
 * String resource ids used by payment code, such as the parameter-error, payment-error and
 * WeChat-not-installed messages shown in toasts or carried by PayException.
 */
package com.ss.android.pay;

public final class PayString {
    public static final int app_name = 2131689599;
    public static final int error_param = 2131689771;
    public static final int error_pay = 2131689772;
    public static final int hours_ago = 2131689863;
    public static final int just_now = 2131689877;
    public static final int minutes_ago = 2131689915;
    public static final int toast_weixin_not_install = 2131690262;
}
