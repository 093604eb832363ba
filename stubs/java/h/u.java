/* Stand-in for Okio's Segment: a slice of a byte array, linked in a buffer's ring. */
package h;

public final class u {
    public final byte[] a;
    // Next byte to read.
    public int b;
    // First byte not yet written.
    public int c;
    // The array is shared with other segments or byte strings, so it must not be written.
    public boolean d;
    // This segment owns the array and may append to it.
    public boolean e;
    // Next and previous segments in the ring.
    public u f;
    public u g;

    public u(byte[] a, int b, int c, boolean d, boolean e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /** Links segment into the ring right after this one and returns it. */
    public u a(u segment) {
        segment.g = this;
        segment.f = f;
        f.g = segment;
        f = segment;
        return segment;
    }
}
