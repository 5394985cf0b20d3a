package com.ss.android.pay;

/**
 * Told the outcome of a payment: its status (0 paid, -1 failed, -2 cancelled) and the raw result.
 */
public interface PayCallback {
    void onPayResult(int status, String result);
}
