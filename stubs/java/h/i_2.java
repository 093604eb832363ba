/* Stand-in for Okio's ByteString: an immutable run of bytes. */
package h;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

public class i_2 {
    final byte[] data;
    // Cached hash code; 0 until computed.
    transient int c_4;

    public i_2(byte[] data) {
        this.data = data;
    }

    /** The bytes decoded as UTF-8. */
    public String a() {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** The bytes in Base64. */
    public String b() {
        return Base64.getEncoder().encodeToString(data);
    }

    /** The bytes in lower-case hex. */
    public String i() {
        char[] digits = "0123456789abcdef".toCharArray();
        char[] result = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            result[i * 2] = digits[(data[i] >> 4) & 0xf];
            result[i * 2 + 1] = digits[data[i] & 0xf];
        }
        return new String(result);
    }

    /** A copy with ASCII A-Z in lower case. */
    public i_2 d() {
        byte[] result = data.clone();
        for (int i = 0; i < result.length; i++) {
            if (result[i] >= 'A' && result[i] <= 'Z') {
                result[i] += 'a' - 'A';
            }
        }
        return new i_2(result);
    }

    /** A copy with ASCII a-z in upper case. */
    public i_2 e() {
        byte[] result = data.clone();
        for (int i = 0; i < result.length; i++) {
            if (result[i] >= 'a' && result[i] <= 'z') {
                result[i] -= 'a' - 'A';
            }
        }
        return new i_2(result);
    }

    /** The MD5 digest of the bytes. */
    public i_2 g() {
        try {
            return new i_2(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    /** The backing array itself, not a copy. */
    public byte[] c() {
        return data;
    }

    public byte a(int pos) {
        return data[pos];
    }

    /** The number of bytes. */
    public int f() {
        return data.length;
    }

    /** The bytes from beginIndex up to endIndex. */
    public i_2 a(int beginIndex, int endIndex) {
        if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) {
            throw new IllegalArgumentException(
                    "begin=" + beginIndex + " end=" + endIndex + " size=" + data.length);
        }
        if (beginIndex == 0 && endIndex == data.length) {
            return this;
        }
        return new i_2(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    /** Whether byteCount bytes from offset equal those of other from otherOffset. */
    public boolean a(int offset, i_2 other, int otherOffset, int byteCount) {
        return other.a(otherOffset, data, offset, byteCount);
    }

    public boolean a(int offset, byte[] other, int otherOffset, int byteCount) {
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && a0.a(data, offset, other, otherOffset, byteCount);
    }

    /** A copy of the bytes. */
    public byte[] h() {
        return data.clone();
    }

    /** Appends the bytes to buffer, sharing the array rather than copying it. */
    public void a(f_2 buffer) {
        if (data.length == 0) {
            return;
        }
        u segment = new u(data, 0, data.length, true, false);
        if (buffer.b == null) {
            segment.g = segment.f = segment;
            buffer.b = segment;
        } else {
            buffer.b.g.a(segment);
        }
        buffer.c_4 += data.length;
    }

    @Override public boolean equals(Object o) {
        return o == this
                || o instanceof i_2
                && ((i_2) o).f() == data.length
                && ((i_2) o).a(0, data, 0, data.length);
    }

    @Override public int hashCode() {
        int result = c_4;
        if (result == 0) {
            result = Arrays.hashCode(data);
            c_4 = result;
        }
        return result;
    }

    @Override public String toString() {
        return "[hex=" + i() + "]";
    }
}
