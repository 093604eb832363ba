/*
 * Keeps a byte sequence as the arrays of a chain of u nodes taken from an f_2 buffer, without
 * copying the bytes. The constructor walks the chain twice: first to count the nodes needed to
 * cover byteCount, then to store each node's array in g and fill h_4. Single-byte reads and range
 * comparisons find the right array by binary search over the running totals in h_4. Most string
 * and conversion methods instead flatten the bytes into one array with h() and delegate to a new
 * i_2 built from it.
 */
package h;

import java.util.Arrays;

public final class w extends i_2 {
  public final transient byte[][] g;
  public final transient int[] h_4; // Length is g.length * 2: cumulative offsets, then segment positions.

  public w(f_2 buffer, int byteCount) {
    super(null);

    // Walk through the buffer to count how many segments we'll need.
    a0.a(buffer.c_4, 0L, byteCount);
    int count = 0;
    int segmentCount = 0;
    // Each node adds s.c - s.b bytes, and the loop stops once the count reaches byteCount, so the
    // last node may hold more bytes than are needed.
    for (u s = buffer.b; count < byteCount; s = s.f) {
      if (s.c == s.b) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment.
      }
      count += (s.c - s.b);
      segmentCount++;
    }

    // Walk through the buffer again to assign segments and build the directory.
    this.g = new byte[segmentCount][];
    // For node k, h_4[k] holds the running total after it and h_4[g.length + k] its start index;
    // nodes of 5 and 3 bytes starting at 2 and 0 give h_4 = {5, 8, 2, 0}.
    this.h_4 = new int[segmentCount * 2];
    int offset = 0;
    int segmentIndex = 0;
    for (u s = buffer.b; offset < byteCount; s = s.f) {
      g[segmentIndex] = s.a;
      offset += (s.c - s.b);
      if (offset > byteCount) {
        offset = byteCount; // Segments can't go past the limit.
      }
      h_4[segmentIndex] = offset;
      h_4[g.length + segmentIndex] = s.b;
      s.d = true;
      segmentIndex++;
    }
  }

  @Override public String a() {
    return j().a();
  }

  @Override public String b() {
    return j().b();
  }

  @Override public String i() {
    return j().i();
  }

  @Override public i_2 d() {
    return j().d();
  }

  @Override public i_2 e() {
    return j().e();
  }

  /**
   * j() copies every byte into a fresh array on each call, so each method that delegates through
   * it pays a full copy.
   */
  public final i_2 j() {
    return new i_2(h());
  }

  @Override public byte[] c() {
    return h();
  }

  /**
   * With h_4 = {5, 8, 2, 0}, pos 6 falls in node 1, whose running offset is 5 and start is 0, so
   * the byte read is g[1][6 - 5 + 0].
   */
  @Override public byte a(int pos) {
    a0.a(h_4[g.length - 1], pos, 1L);
    int segment = b(pos);
    int segmentOffset = segment == 0 ? 0 : h_4[segment - 1];
    int segmentPos = h_4[g.length + segment];
    return g[segment][pos - segmentOffset + segmentPos];
  }

  /**
   * The last running total is the length of the whole sequence.
   */
  @Override public int f() {
    return h_4[g.length - 1];
  }

  @Override public i_2 a(int beginIndex, int endIndex) {
    return j().a(beginIndex, endIndex);
  }

  @Override public i_2 g() {
    return j().g();
  }

  @Override public boolean a(
      int offset, i_2 other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > f() - byteCount) return false;

    for (int s = b(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : h_4[s - 1];
      int segmentSize = h_4[s] - segmentOffset;

      // Each pass compares at most the rest of the current node; for offset 3 and byteCount 4 over
      // nodes of 5 and 3 bytes, it compares 2 bytes in node 0 and then 2 in node 1.
      int stepSize = Math.min(byteCount, segmentSize - (offset - segmentOffset));
      int segmentPos = h_4[g.length + s];
      if (!other.a(otherOffset, g[s], offset - segmentOffset + segmentPos,
          stepSize)) {
        return false;
      }

      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
    }

    return true;
  }

  @Override public boolean a(
      int offset, byte[] other, int otherOffset, int byteCount) {
    // This is the same walk as the method above, but the other side is a plain array, so its
    // bounds are checked too.
    if (offset < 0 || offset > f() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    for (int s = b(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : h_4[s - 1];
      int segmentSize = h_4[s] - segmentOffset;

      int stepSize = Math.min(byteCount, segmentSize - (offset - segmentOffset));
      int segmentPos = h_4[g.length + s];
      if (!a0.a(g[s], offset - segmentOffset + segmentPos,
          other, otherOffset, stepSize)) {
        return false;
      }

      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
    }

    return true;
  }

  /**
   * Sizes are compared first, so the byte-by-byte walk only runs for sequences of equal length.
   */
  @Override public boolean equals(Object o) {
    return o == this
        || o instanceof i_2
        && ((i_2) o).f() == f()
        && a(0, (i_2) o, 0, f());
  }

  @Override public int hashCode() {
    // A nonzero c_4 is returned as is, and the computed hash is stored there at the end, so a hash
    // that works out to 0 is recomputed on every call.
    int result = c_4;
    if (result != 0) return result;

    result = 1;

    // Folding each byte in order as 31 * result + byte across the nodes gives the same value as
    // running that formula over the flattened bytes.
    for (int s = 0, segmentCount = g.length, offset = 0; s < segmentCount; s++) {
      byte[] data = g[s];
      int segmentOffset = h_4[segmentCount + s];
      int nextOffset = h_4[s];
      int stepSize = nextOffset - offset;
      int segmentLimit = segmentOffset + stepSize;
      for (int i = segmentOffset; i < segmentLimit; i++) {
        result = 31 * result + data[i];
      }
      offset = nextOffset;
    }
    c_4 = result;
    return result;
  }

  @Override public String toString() {
    return j().toString();
  }

  /** Returns the index of the segment that holds the byte at pos. */
  public final int b(int pos) {
    // Searching for pos + 1 finds the first node whose running total exceeds pos: with totals {5,
    // 8}, pos 4 searches for 5 and hits index 0, while pos 5 searches for 6, misses, and ~i gives
    // 1.
    int i = Arrays.binarySearch(h_4, 0, g.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  /** Returns a copy as a non-segmented byte array. */
  @Override public byte[] h() {
    // Copies each node's bytes, starting from its start index, into one new array the size of the
    // whole sequence.
    byte[] result = new byte[h_4[g.length - 1]];
    for (int s = 0, segmentCount = g.length, offset = 0; s < segmentCount; s++) {
      int segmentOffset = h_4[segmentCount + s];
      int stepSize = h_4[s] - offset;
      System.arraycopy(g[s], segmentOffset, result, offset, stepSize);
      offset += stepSize;
    }
    return result;
  }

  /**
   * Appends new u nodes that point at the same arrays instead of copying the bytes.
   */
  @Override public void a(f_2 buffer) {
    int offset = 0;
    for (int s = 0, segmentCount = g.length; s < segmentCount; s++) {
      int segmentOffset = h_4[segmentCount + s];
      int limit = h_4[s];
      int segmentSize = limit - offset;

      u segment = new u(g[s],
          segmentOffset, segmentOffset + segmentSize, true, false);
      // When the buffer has no head node, the first new node links to itself through f and g and
      // becomes the head; later nodes are passed to buffer.b.g.a.
      if (buffer.b == null) {
        segment.g = segment.f = segment;
        buffer.b = segment;
      } else {
        buffer.b.g.a(segment);
      }

      offset = limit;
    }
    // After the loop, offset equals the total byte count, and that total is added to buffer.c_4.
    buffer.c_4 += offset;
  }
}
