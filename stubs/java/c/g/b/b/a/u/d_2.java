/* Stand-in for Google Mobile Ads' RewardedAdLoadCallback: every event is an empty method to override. */
package c.g.b.b.a.u;

public abstract class d_2 {

    // Loaded.
    public void a() {
    }

    // Failed to load; 3 is "no fill".
    public void a(int errorCode) {
    }
}
