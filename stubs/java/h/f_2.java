/* Stand-in for Okio's Buffer: a ring of segments (b is the head) holding c_4 bytes. */
package h;

public final class f_2 {
    public u b;
    public long c_4;
}
