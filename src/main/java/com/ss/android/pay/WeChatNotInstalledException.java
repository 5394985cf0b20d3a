/*
 * Thrown when a WeChat order arrives but the API is null or reports the app as not installed.
 */
package com.ss.android.pay;

public class WeChatNotInstalledException extends Exception {
}
