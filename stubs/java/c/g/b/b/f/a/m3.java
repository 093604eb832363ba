/* Stand-in for Google Mobile Ads' internal native ad loaded listener wrapper. */
package c.g.b.b.f.a;

import c.g.b.b.a.n.j_2;

public class m3 {

    private final j_2.b_2 listener;

    public m3(j_2.b_2 listener) {
        this.listener = listener;
    }
}
