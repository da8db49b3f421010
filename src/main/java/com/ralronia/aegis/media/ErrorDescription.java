/*
 * Immutable holder pairing a numeric error code and message with the HTTP status that came with
 * it; toString prints all three in brackets.
 */
package com.ralronia.aegis.media;

@SuppressWarnings("WeakerAccess")
public final class ErrorDescription {
    public final int errorCode;
    public final String errorMsg;
    public final int httpStatusCode;

    public ErrorDescription(int errorCode, String errorMsg, int httpStatusCode) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.httpStatusCode = httpStatusCode;
    }

    @Override
    public String toString() {
        return "[" + errorCode + ", " + errorMsg + ", " + httpStatusCode + "]";
    }
}
