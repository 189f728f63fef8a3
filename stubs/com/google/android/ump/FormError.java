package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump, not served by Maven
 * Central): an error a consent form reports.
 */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }

    public String getMessage() { return message; }
}
