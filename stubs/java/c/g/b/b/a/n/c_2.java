/* Stand-in for Google Mobile Ads' NativeAdOptions and its Builder. */
package c.g.b.b.a.n;

import c.g.b.b.a.l;

public class c_2 {

    private final l videoOptions;

    private c_2(l videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class a_2 {

        // Video options.
        public l e;

        // Builds the options.
        public c_2 a() {
            return new c_2(e);
        }
    }
}
