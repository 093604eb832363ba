/* Stand-in for Google Mobile Ads' UnifiedNativeAd: the assets a loaded native ad offers. */
package c.g.b.b.a.n;

import c.g.b.b.a.k;

public abstract class j_2 {

    // Advertiser.
    public abstract String a();

    // Body.
    public abstract String b();

    // Call to action.
    public abstract String c();

    // Headline.
    public abstract String d();

    // Star rating.
    public abstract Double f();

    // Video controller.
    public abstract k h();

    // Told when a native ad has loaded.
    public interface b_2 {
        void a(j_2 nativeAd);
    }
}
