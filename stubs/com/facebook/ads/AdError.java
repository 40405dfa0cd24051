package com.facebook.ads;

/** Stand-in for the Audience Network's load error. */
public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    /**
     * Read as a field in this stub; the real AdError exposes the code through getErrorCode().
     */
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
