/* Stand-in for Google Mobile Ads' internal AdListener wrapper, handed to an ad loader builder. */
package c.g.b.b.f.a;

import c.g.b.b.a.b_2;

public class j12 {

    final b_2 listener;

    public j12(b_2 listener) {
        this.listener = listener;
    }
}
