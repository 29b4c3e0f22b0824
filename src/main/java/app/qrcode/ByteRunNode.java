/*
 * Chain node that writes a run of raw bytes from text, starting at start, each in 8 bits, preceded
 * by escape-and-length headers.
 */
package app.qrcode;

import app.bitutil.BitWriter;

public final class ByteRunNode extends EncodingNode {
    public final short length;
    public final short start;
    public ByteRunNode(EncodingNode prev, int start, int length) {
        super(prev);
        this.start = (short) start;
        this.length = (short) length;
    }
    @Override
    public final void encode(BitWriter out, byte[] text) {
        for (int i = 0; i < length; i++) {
            // For length 40, step 0 writes 31 and then min(40, 31) = 31; step 31 writes 31 and
            // then 9. Runs longer than 62 get a single header holding length - 31 in 16 bits.
            if (i == 0 || (i == 31 && length <= 62)) {
                // escape code, then the run length
                out.appendBits(31, 5);
                if (length > 62) {
                    out.appendBits(length - 31, 16);
                } else if (i == 0) {
                    out.appendBits(Math.min(length, 31), 5);
                } else {
                    out.appendBits(length - 31, 5);
                }
            }
            out.appendBits(text[start + i], 8);
        }
    }
    @Override
    public final String toString() {
        // Shows the inclusive byte range; start 5 with length 3 gives <5::7>.
        return "<" + start + "::" + (start + length - 1) + ">";
    }
}
