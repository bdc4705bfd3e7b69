// Stand-in for Google Mobile Ads' LoadAdError: the code and message of a failed ad request.
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;
    private final String message;

    LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
