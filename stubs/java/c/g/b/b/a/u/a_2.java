/* Stand-in for Google Mobile Ads' RewardItem: the reward a rewarded ad grants. */
package c.g.b.b.a.u;

public interface a_2 {
}
