/* Stand-in for Google Mobile Ads' RewardedAdCallback: every event is an empty method to override. */
package c.g.b.b.a.u;

public abstract class c_2 {

    // Opened.
    public void a() {
    }

    // Closed.
    public void b() {
    }

    // Reward earned.
    public void a(a_2 reward) {
    }

    // Failed to show.
    public void a(int errorCode) {
    }
}
