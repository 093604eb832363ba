/* Stand-in for Google Mobile Ads' VideoOptions and its Builder. */
package c.g.b.b.a;

public class l {

    private final boolean startMuted;

    private l(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class a_2 {

        // Start muted.
        public boolean a;

        // Builds the options.
        public l a() {
            return new l(a);
        }
    }
}
