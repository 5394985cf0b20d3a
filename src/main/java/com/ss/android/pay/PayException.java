/*
 * Checked payment error carrying the string resource id of its user-facing message.
 */
package com.ss.android.pay;

public class PayException extends Exception {
    private int errResId;

    public PayException(int errResId) {
        this.errResId = errResId;
    }

    public int getErrResId() {
        return this.errResId;
    }
}
