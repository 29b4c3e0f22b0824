/*
 * Helpers for a two-dimensional code. One draws nested square rings onto a BitMatrix. One extends
 * a bit stream with Galois-field error-correction words. One stuffs bits so that no output word's
 * upper bits are all zeros or all ones. The last two read a BitWriter in fixed-width words, most
 * significant bit first, and build a new BitWriter for the result.
 */
package app.qrcode;

import app.bitutil.BitMatrix;
import app.bitutil.BitWriter;
import app.galois.GaloisField;
import app.serviceconnection.LoginController;

public abstract class CodecUtils {
    public static final int[] EMPTY_ARRAY = {};
    /**
     * Rings of half-width 0, 2, 4 and so on below size are drawn around center; for size 5 that is
     * the centre cell plus squares of side 5 and 9.
     */
    public static void drawAlignmentPattern(BitMatrix out, int center, int size) {
        // concentric squares every second ring
        for (int ring = 0; ring < size; ring += 2) {
            for (int i = center - ring; i <= center + ring; i++) {
                out.set(i, center - ring);
                out.set(i, center + ring);
                out.set(center - ring, i);
                out.set(center + ring, i);
            }
        }
        // Six cells just outside the rings mark three corners with three, two and one cells; the
        // corner at (center - size, center + size) gets none.
        out.set(center - size, center - size);
        out.set(center - size + 1, center - size);
        out.set(center - size, center - size + 1);
        out.set(center + size, center - size);
        out.set(center + size, center - size + 1);
        out.set(center + size, center + size - 1);
    }
    /**
     * eccPerBlock is the word width in bits and must be 4, 6, 8, 10 or 12, which picks the Galois
     * field; rawDataCodewordsCount is the total bit length of the result.
     */
    public static BitWriter addErrorCorrection(BitWriter data, int rawDataCodewordsCount, int eccPerBlock) {
        // k counts only whole data words; trailing bits that do not fill a word are never read.
        int k = data.size / eccPerBlock;
        GaloisField gf;
        switch (eccPerBlock) {
            case 4: gf = GaloisField.FIELD_4_BIT; break;
            case 6: gf = GaloisField.FIELD_6_BIT; break;
            case 8: gf = GaloisField.FIELD_8_BIT; break;
            case 10: gf = GaloisField.FIELD_10_BIT; break;
            case 12: gf = GaloisField.FIELD_12_BIT; break;
            default:
                throw new IllegalArgumentException("Unsupported word size " + eccPerBlock);
        }
        LoginController rs = new LoginController(gf);
        // n counts the whole words in the result; the slots of message after the data words start
        // at zero, and k must not exceed n.
        int n = rawDataCodewordsCount / eccPerBlock;
        int[] message = new int[n];
        int messageLength = data.size / eccPerBlock;
        for (int i = 0; i < messageLength; i++) {
            int v = 0;
            for (int j = 0; j < eccPerBlock; j++) {
                if (data.get(i * eccPerBlock + j)) v |= 1 << (eccPerBlock - j - 1);
            }
            message[i] = v;
        }
        // All n entries of message are written out afterwards, so any values encode places there
        // become part of the output.
        rs.encode(n - k, message);
        BitWriter out = new BitWriter();
        // Leading zeros pad the result to exactly rawDataCodewordsCount bits: with 100 bits and
        // 6-bit words, n is 16, and 4 zeros precede 96 word bits.
        out.appendBits(0, rawDataCodewordsCount % eccPerBlock);
        for (int i = 0; i < n; i++) {
            out.appendBits(message[i], eccPerBlock);
        }
        return out;
    }
    public static BitWriter stuffBits(BitWriter data, int length) {
        BitWriter out = new BitWriter();
        int lastIndex = data.size;
        // safeBits masks every bit of a word except the lowest; for length 6 it is 62, binary
        // 111110.
        int safeBits = (1 << length) - 2;
        for (int i = 0; i < lastIndex; i += length) {
            int v = 0;
            for (int j = 0; j < length; j++) {
                int p = i + j;
                // Bits past the end of the input read as ones, so a short final word is padded
                // with ones.
                if (p >= lastIndex || data.get(p)) {
                    v |= 1 << (length - 1 - j);
                }
            }
            // words whose upper bits are all ones or all zeros get a stuffed bit; the last input bit is read again
            if ((v & safeBits) == safeBits) {
                out.appendBits(v & safeBits, length);
                // For length 4, input starting 1111 gives v = 15, and 15 & 14 equals 14, so 1110
                // is written and i moves from 0 to 3, making input bit 3 the first bit of the next
                // word.
                i = i - 1;
            } else if ((v & safeBits) == 0) {
                out.appendBits(v | 1, length);
                i = i - 1;
            } else {
                out.appendBits(v, length);
            }
        }
        return out;
    }
}
