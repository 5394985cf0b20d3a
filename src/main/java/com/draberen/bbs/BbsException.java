/*
 * Throwable carrying an integer error code next to its message; the no-argument constructor leaves
 * the code at 0 and the message null.
 */
package com.draberen.bbs;

public class BbsException extends Throwable {

    int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public BbsException() {
    }

    public BbsException(String detailMessage, int errorCode) {
        super(detailMessage);
        this.errorCode = errorCode;
    }


}
