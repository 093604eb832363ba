/* Stand-in for Google Mobile Ads' internal AdRequest: what the internal ads load. */
package c.g.b.b.f.a;

import java.util.HashSet;
import java.util.Set;

public class r22 {

    private final Set<String> testDevices;

    public r22(q22 builder) {
        this.testDevices = new HashSet<>(builder.testDevices);
    }
}
