/*
 * Thrown by PaySessionManager when an order's way is neither 1 nor 2.
 */
package com.ss.android.pay;

public class UnsupportedPayWayException extends Exception {
}
