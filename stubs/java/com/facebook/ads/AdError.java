/* Stand-in for Facebook Audience Network's AdError: only "no fill", the answer to every load. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int code;
    private final String message;

    private AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    // The listener set by delivery time hears "no fill" for the ad, later on the main thread.
    static void postNoFill(final Ad ad, final Supplier<? extends AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener.get() != null) {
                    listener.get().onError(ad, NO_FILL);
                }
            }
        });
    }
}
