/* Stand-in for Google Mobile Ads' internal native ad options wrapper. */
package c.g.b.b.f.a;

import c.g.b.b.a.n.c_2;

public class w0 {

    private final c_2 options;

    public w0(c_2 options) {
        this.options = options;
    }
}
