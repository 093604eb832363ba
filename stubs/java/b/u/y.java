/* Stand-in for Google Mobile Ads' checks and logging helpers. */
package b.u;

import android.util.Log;

public class y {

    private static final String TAG = "Ads";

    // Checks that the reference is not null; the message tells what was null.
    public static void a(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    // Logs an error.
    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    // Logs a warning.
    public static void d(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
