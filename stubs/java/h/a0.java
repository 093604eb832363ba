/* Stand-in for Okio's Util: bounds check and range comparison. */
package h;

public final class a0 {

    private a0() {
    }

    /** Throws unless [offset, offset + count) lies inside [0, size). */
    public static void a(long size, long offset, long count) {
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException(
                    "size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }

    /** Whether byteCount bytes of a from aOffset equal those of b from bOffset. */
    public static boolean a(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }
}
