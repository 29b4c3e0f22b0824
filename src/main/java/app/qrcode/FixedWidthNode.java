/*
 * Chain node that writes one value in a fixed number of bits; ROOT uses it with zero bits.
 */
package app.qrcode;

import app.bitutil.BitWriter;

public final class FixedWidthNode extends EncodingNode {
    public final short value;
    public final short bits;
    public FixedWidthNode(EncodingNode prev, int value, int bits) {
        super(prev);
        this.value = (short) value;
        this.bits = (short) bits;
    }
    @Override
    public final void encode(BitWriter out, byte[] text) {
        out.appendBits(value, bits);
    }
    @Override
    public final String toString() {
        // Prints value zero-padded to bits digits: value 5 with 4 bits gives 5 | 16 = 10101,
        // trimmed to <0101>, and zero bits give <>.
        return "<" +
                Integer.toBinaryString(value & ((1 << bits) - 1) | (1 << bits)).substring(1) +
                ">";
    }
}
