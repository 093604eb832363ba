/* Stand-in for Google Mobile Ads' internal ad (banner, interstitial, ad loader): every load
   answers "no fill". */
package c.g.b.b.f.a;

import android.os.Handler;
import android.os.Looper;

import c.g.b.b.a.b_2;

public class s22 {

    private b_2 listener;

    // Sets the listener.
    public void a(b_2 listener) {
        this.listener = listener;
    }

    // Loads; the listener set by then hears "no fill" (3) on the main thread.
    public void a(r22 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(3);
                }
            }
        });
    }

    // Shows: nothing to show, since nothing loads.
    public void c() {
    }
}
