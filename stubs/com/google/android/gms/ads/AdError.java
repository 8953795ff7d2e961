package com.google.android.gms.ads;

/** Stand-in for the ads SDK (not served here): an error and its message. */
public class AdError {
    private final String message;

    /**
     * Code and domain are dropped, unlike the SDK, which returns them.
     */
    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
