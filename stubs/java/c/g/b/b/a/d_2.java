/* Stand-in for Google Mobile Ads' AdRequest and its Builder. */
package c.g.b.b.a;

import c.g.b.b.f.a.q22;
import c.g.b.b.f.a.r22;

public class d_2 {

    // The request the internal ads load.
    public final r22 a;

    private d_2(a_2 builder) {
        this.a = new r22(builder.a);
    }

    public static class a_2 {

        // Collects the test devices.
        public final q22 a = new q22();

        // Builds the request.
        public d_2 a() {
            return new d_2(this);
        }
    }
}
