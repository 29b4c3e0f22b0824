/*
 * Base of an immutable linked chain of output pieces, where each node points to the one written
 * before it and ROOT, a zero-width FixedWidthNode, starts every chain.
 */
package app.qrcode;

import app.bitutil.BitWriter;

public abstract class EncodingNode {
    public static final FixedWidthNode ROOT = new FixedWidthNode(null, 0, 0);
    public final EncodingNode prev;
    public EncodingNode(EncodingNode prev) {
        this.prev = prev;
    }
    public abstract void encode(BitWriter out, byte[] text);
}
