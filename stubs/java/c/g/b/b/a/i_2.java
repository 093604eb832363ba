/* Stand-in for Google Mobile Ads' InterstitialAd: every load answers "no fill". */
package c.g.b.b.a;

import android.content.Context;

import c.g.b.b.f.a.s22;

public class i_2 {

    // The internal ad: a(request) loads, c() shows.
    public final s22 a = new s22();
    private String adUnitId;

    public i_2(Context context) {
    }

    // Sets the ad unit id.
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Sets the listener.
    public void a(b_2 listener) {
        a.a(listener);
    }

    // Is loaded: never, since nothing loads.
    public boolean a() {
        return false;
    }
}
