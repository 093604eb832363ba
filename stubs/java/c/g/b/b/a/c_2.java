/* Stand-in for Google Mobile Ads' AdLoader: loads through the built loader, which answers "no fill". */
package c.g.b.b.a;

import android.content.Context;

import c.g.b.b.f.a.s22;

public class c_2 {

    private final s22 loader;

    public c_2(Context context, s22 loader) {
        this.loader = loader;
    }

    // Loads a native ad.
    public void a(d_2 request) {
        loader.a(request.a);
    }
}
