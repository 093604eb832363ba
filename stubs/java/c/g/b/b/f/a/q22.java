/* Stand-in for Google Mobile Ads' internal AdRequest builder: collects test devices. */
package c.g.b.b.f.a;

import java.util.HashSet;
import java.util.Set;

public class q22 {

    final Set<String> testDevices = new HashSet<>();

    // Adds a test device.
    public void a(String deviceId) {
        testDevices.add(deviceId);
    }
}
