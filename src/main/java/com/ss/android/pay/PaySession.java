/*
 * Contract for one payment: start launches it, and onPayResult receives the raw result text from
 * the payment channel.
 */
package com.ss.android.pay;

public interface PaySession {

    public void onPayResult(String result);

    public void start() throws PayException;

}
