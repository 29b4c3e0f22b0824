/*
 * Immutable step in a cost search over ways to encode text. It holds the chain of nodes written so
 * far, the current mode, the length of a byte run still open and the total bit count. Each append
 * method returns a new state and leaves this one unchanged, so candidates can share a chain
 * prefix. An open run becomes a ByteRunNode only through flush, which nextState also calls at the
 * run limit.
 */
package app.qrcode;

public final class EncodingState {
    /**
     * The search starts from ROOT, mode 0, no open run and zero bits.
     */
    public static final EncodingState INITIAL = new EncodingState(EncodingNode.ROOT, 0, 0, 0);
    public final EncodingNode prev;
    public final int mode;
    public final int bytes;
    public final int bits;
    public EncodingState(final EncodingNode prev, final int mode, final int bytes, final int bits) {
        this.prev = prev;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;
    }
    /**
     * Adds the byte at text position index to the open run, opening one if needed, and charges its
     * bits up front.
     */
    public final EncodingState nextState(int index) {
        EncodingNode p = prev;
        int newMode = mode;
        int newBits = bits;
        // modes 4 and 2 change to mode 0 before a byte run
        if (newMode == 4 || newMode == 2) {
            newMode = 0;
            int encoding = CodecTables.MODE_CHANGE_CODES[mode][newMode];
            // Table entries pack the bit width in the upper 16 bits and the code in the lower 16
            // bits.
            int bitCount = (encoding >> 16);
            p = new FixedWidthNode(p, encoding & 0xFFFF, bitCount);
            newBits += bitCount;
        }
        int charCountBits;
        // The first and 32nd bytes of a run cost 18 bits each (5-bit escape, 5-bit length, 8 data
        // bits), the 63rd costs 9 and all others cost 8. This matches ByteRunNode, where one
        // 21-bit header for runs over 62 replaces two 10-bit headers.
        if (bytes == 0 || bytes == 31) {
            charCountBits = 18;
        } else {
            charCountBits = bytes == 62 ? 9 : 8;
        }
        EncodingState next = new EncodingState(p, newMode, bytes + 1, newBits + charCountBits);
        // A run that reaches 2078 bytes is closed at once, ending just after index.
        if (next.bytes == 2078) {
            return next.flush(index + 1);
        }
        return next;
    }
    /**
     * index is the text position just past the run, so 4 bytes at index 10 give a ByteRunNode over
     * positions 6 to 9; bits stay the same because nextState already counted the run.
     */
    public final EncodingState flush(int index) {
        if (bytes == 0) return this;
        return new EncodingState(new ByteRunNode(prev, index - bytes, bytes), mode, 0, bits);
    }
    /**
     * True when this state, after paying to switch to other's mode, plus 10 bits if other has an
     * open run and this has none or a longer one, still needs no more bits than other.
     */
    public final boolean fitsWithin(EncodingState other) {
        int cost = CodecTables.MODE_CHANGE_CODES[mode][other.mode] >> 16;
        if (other.bytes > 0 && (bytes == 0 || bytes > other.bytes)) cost += 10;
        return bits + cost <= other.bits;
    }
    /**
     * Writes the table's change code when char_mode differs, then code in 4 bits for mode 2 or 5
     * otherwise; bytes is reset without flushing, so an open run must be flushed first.
     */
    public final EncodingState appendSingle(int char_mode, int code) {
        EncodingNode p = prev;
        int charCountBits;
        int newBits = bits;
        if (char_mode != mode) {
            int encoding = CodecTables.MODE_CHANGE_CODES[mode][char_mode];
            int bc = (encoding >> 16);
            p = new FixedWidthNode(p, encoding & 0xFFFF, bc);
            newBits += bc;
        }
        if (char_mode == 2) {
            charCountBits = 4;
        } else {
            charCountBits = 5;
        }
        p = new FixedWidthNode(p, code, charCountBits);
        return new EncodingState(p, char_mode, 0, newBits + charCountBits);
    }
    /**
     * Writes a shift code from SHIFT_CODES at the current mode's width, then code in 5 bits, and
     * keeps the current mode.
     */
    public final EncodingState appendDouble(final int char_mode, final int code) {
        int charCountBits;
        EncodingNode p;
        EncodingState n;
        int encoding;
        if (mode == 2) {
            charCountBits = 4;
        } else {
            charCountBits = 5;
        }
        encoding = CodecTables.SHIFT_CODES[mode][char_mode];
        p = prev;
        p = new FixedWidthNode(p, encoding, charCountBits);
        p = new FixedWidthNode(p, code, 5);
        n = new EncodingState(p, mode, 0, bits + charCountBits + 5);
        return n;
    }
    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d",
                CodecTables.MODE_NAMES[mode],
                bits,
                bytes);
    }
}
