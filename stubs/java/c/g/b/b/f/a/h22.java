/* Stand-in for Google Mobile Ads' internal client factory: makes ad loader builders. */
package c.g.b.b.f.a;

import android.content.Context;

public class h22 {

    public static final h22 j = new h22();

    public final a_2 b = new a_2();

    public static class a_2 {

        // A new ad loader builder. The stand-in loads nothing, so the context, unit id and
        // adapters are not kept.
        public o22 a(Context context, String adUnitId, i9 adapters) {
            return new o22();
        }
    }
}
