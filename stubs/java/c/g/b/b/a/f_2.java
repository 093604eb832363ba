/* Stand-in for Google Mobile Ads' AdView (banner): every load answers "no fill". */
package c.g.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;

import c.g.b.b.f.a.s22;

public class f_2 extends FrameLayout {

    private final s22 ad = new s22();
    private String adUnitId;
    private e_2 adSize;

    public f_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(b_2 listener) {
        ad.a(listener);
    }

    // Loads the banner.
    public void a(d_2 request) {
        ad.a(request.a);
    }
}
