/* Stand-in for Google Mobile Ads' internal UnifiedNativeAd: a native ad with its icon image. */
package c.g.b.b.f.a;

import android.graphics.drawable.Drawable;

import c.g.b.b.a.n.j_2;

public abstract class d3 extends j_2 {

    // The icon; null when the ad has none.
    public a_2 c_4;

    // A native ad image.
    public static class a_2 {
        public Drawable b_4;
    }
}
