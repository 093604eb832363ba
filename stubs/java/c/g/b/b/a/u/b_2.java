/* Stand-in for Google Mobile Ads' RewardedAd: every load answers "no fill", so it never shows. */
package c.g.b.b.a.u;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class b_2 {

    private final String adUnitId;

    public b_2(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Loads; the callback hears "no fill" (3) later on the main thread.
    public void a(c.g.b.b.a.d_2 request, final d_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.a(3);
            }
        });
    }

    // Is loaded: never, since nothing loads.
    public boolean a() {
        return false;
    }

    // Shows: nothing to show, since nothing loads.
    public void a(Activity activity, c_2 callback) {
    }
}
