/*
 * Gathers standalone static helpers on the companion of an abstract class: quoting and hex
 * encoding of text and bytes, a Poly1305 one-time authenticator, coroutine-context element
 * operations, a dependency key builder, reflective GlideModule creation and a
 * hint-to-string-resource lookup. Only two members call others here: poly1305Mac relies on the
 * little-endian read and write helpers, and instantiateGlideModule routes reflection failures
 * through throwGlideModuleError. The two @JvmField flags are the only mutable state, and no call
 * order is required.
 */
package utils

import android.content.res.Resources
import com.bumptech.glide.module.GlideModule
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlin.reflect.KClass

abstract class InternalUtils {
    companion object {

    // Appends the key in double quotes, percent-encoding line breaks and double quotes.
    @JvmStatic
    fun appendQuotedEscaped(output: StringBuilder, key: String) {
        run {
            output.append('"')
            var i = 0
            val size = key.length
            while (i < size) {
                // Example: the key a"b followed by a newline is written as "a%22b%0A" with the
                // surrounding quotes; every other character, % included, is copied unchanged.
                when (val ch = key[i]) {
                    '\n' -> output.append("%0A")
                    '\r' -> output.append("%0D")
                    '"' -> output.append("%22")
                    else -> output.append(ch)
                }
                i++
            }
            output.append('"')
        }
    }

    @JvmStatic
    fun asJsonDecoder(decoder: Decoder): JsonDecoder {
        // A safe cast: any Decoder that is not a JsonDecoder fails with IllegalStateException, and
        // the message names its runtime class.
        return decoder as? JsonDecoder
            ?: throw IllegalStateException("This serializer can be used only with Json format." +
                    "Expected Decoder to be JsonDecoder, got ${decoder::class}")
    }

    // returns Poly1305 MAC of size MAC_TAGLEN (16)
    @JvmStatic
    fun poly1305Mac(key: ByteArray, input: ByteArray): ByteArray {
        // The first 16 bytes become r and the last 16 become s, so any other length is rejected.
        if (key.size != 32) {
            throw IllegalArgumentException("The key length in bytes must be 32.")
        }

        // initialize r and s with the 16 first
        // and the 16 last bytes of the key respectively
        // r is the first half of the key which is bit-clamped
        var a0 = readLeUnsignedInt(
            0,
            key
        ) and 0x3ffffff
        // Reading at offsets 0, 3, 6, 9 and 12 with shifts of 0, 2, 4, 6 and 8 splits r into
        // 26-bit limbs starting at bits 0, 26, 52, 78 and 104; for example, byte 3 starts at bit
        // 24 and the shift of 2 moves the reader to bit 26.
        var a1 = (readLeUnsignedInt(
            3,
            key
        ) shr 2) and 0x3ffff03
        var a2 = (readLeUnsignedInt(
            6,
            key
        ) shr 4) and 0x3ffc0ff
        var a3 = (readLeUnsignedInt(
            9,
            key
        ) shr 6) and 0x3f03fff
        var a4 = (readLeUnsignedInt(
            12,
            key
        ) shr 8) and 0xfffff
        // Because 2^130 is congruent to 5 modulo 2^130 - 5, any product that lands above 2^130
        // folds back multiplied by 5, so these pre-multiplied limbs are used for the wrapped
        // terms.
        val r1 = a1 * 5
        val r2 = a2 * 5
        val r3 = a3 * 5
        val r4 = a4 * 5

        // h is the accumulator
        var h0: Long = 0
        var h1: Long = 0
        var h2: Long = 0
        var h3: Long = 0
        var h4: Long = 0
        // Holds 17 bytes so that the appended 0x01 still fits after a full 16-byte block.
        val block = ByteArray(MAC_BLOCKLEN + 1)

        // for each 16 byte block
        var blockOffset = 0
        // Empty input skips the loop, so h stays 0 and the tag equals s, the last 16 key bytes.
        while (blockOffset < input.size) {
            val blockLength =
                Math.min(MAC_BLOCKLEN, input.size - blockOffset)
            // copy current block to buffer
            System.arraycopy(input, blockOffset, block, 0, blockLength)
            // add 0x01 byte after block
            block[blockLength] = 0x01.toByte()
            // set remaining buffer space to 0
            if (blockLength != MAC_BLOCKLEN) {
                // Clears bytes left over from the previous block, so a short final block is padded
                // with zeros after its 0x01 byte, and byte 16 is 0.
                Arrays.fill(block, blockLength + 1, MAC_BLOCKLEN + 1, 0.toByte())
            }
            val n0 = readLeUnsignedInt(
                0,
                block
            )
            val n1 = readLeUnsignedInt(
                3,
                block
            ) shr 2
            val n2 = readLeUnsignedInt(
                6,
                block
            ) shr 4
            val n3 = readLeUnsignedInt(
                9,
                block
            ) shr 6
            val n4 = readLeUnsignedInt(
                12,
                block
            ) shr 8
            // h += msg block
            h0 += n0 and 0x3ffffff
            h1 += n1 and 0x3ffffff
            h2 += n2 and 0x3ffffff
            h3 += n3 and 0x3ffffff
            // Byte 16 is 1 only for a full block; shifting it left by 24 on the limb that starts
            // at bit 104 sets bit 128.
            h4 += n4 and 0x3ffffff or (block[MAC_BLOCKLEN].toLong() shl 24)
            //multiply h by r
            val hr0 = h0 * a0 + h1 * r4 + h2 * r3 + h3 * r2 + h4 * r1
            // Each limb stays below about 2^27 and each pre-multiplied limb below 2^29, so a sum
            // of five products stays well below the Long limit.
            var hr1 = h0 * a1 + h1 * a0 + h2 * r4 + h3 * r3 + h4 * r2
            var hr2 = h0 * a2 + h1 * a1 + h2 * a0 + h3 * r4 + h4 * r3
            var hr3 = h0 * a3 + h1 * a2 + h2 * a1 + h3 * a0 + h4 * r4
            var hr4 = h0 * a4 + h1 * a3 + h2 * a2 + h3 * a1 + h4 * a0
            //carry propagation
            var c = hr0 shr 26
            h0 = hr0 and 0x3ffffff
            hr1 += c
            c = hr1 shr 26
            h1 = hr1 and 0x3ffffff
            hr2 += c
            c = hr2 shr 26
            h2 = hr2 and 0x3ffffff
            hr3 += c
            c = hr3 shr 26
            h3 = hr3 and 0x3ffffff
            hr4 += c
            c = hr4 shr 26
            h4 = hr4 and 0x3ffffff
            // The carry out of the top limb stands for multiples of 2^130, so it is folded into h0
            // multiplied by 5.
            h0 += c * 5
            c = h0 shr 26
            h0 = h0 and 0x3ffffff
            h1 += c
            blockOffset += MAC_BLOCKLEN
        }

        // full carry propagation
        var c = h1 shr 26
        // Repeats the carry chain once more so that every limb fits in 26 bits before h is
        // compared with p.
        h1 = h1 and 0x3ffffff
        h2 += c
        c = h2 shr 26
        h2 = h2 and 0x3ffffff
        h3 += c
        c = h3 shr 26
        h3 = h3 and 0x3ffffff
        h4 += c
        c = h4 shr 26
        h4 = h4 and 0x3ffffff
        h0 += c * 5
        c = h0 shr 26
        h0 = h0 and 0x3ffffff
        h1 += c
        // g = h + (-p)
        var g0 = h0 + 5
        c = g0 shr 26
        g0 = g0 and 0x3ffffff
        var g1 = h1 + c
        c = g1 shr 26
        g1 = g1 and 0x3ffffff
        var g2 = h2 + c
        c = g2 shr 26
        g2 = g2 and 0x3ffffff
        var g3 = h3 + c
        c = g3 shr 26
        g3 = g3 and 0x3ffffff
        // Subtracting 2^26 from the top limb subtracts 2^130, so g = h + 5 - 2^130, which equals h
        // - p; it goes negative exactly when h < p.
        val g4 = h4 + c - 0x4000000L
        // all ones when h < p (keep h), zero otherwise (take g)
        val h_gte_p = g4 shr 63
        // The arithmetic shift turns g4's sign into an all-ones or all-zero mask, so h or g is
        // selected without a branch.
        h0 = (h0 and h_gte_p) or (g0 and h_gte_p.inv())
        h1 = (h1 and h_gte_p) or (g1 and h_gte_p.inv())
        h2 = (h2 and h_gte_p) or (g2 and h_gte_p.inv())
        h3 = (h3 and h_gte_p) or (g3 and h_gte_p.inv())
        h4 = (h4 and h_gte_p) or (g4 and h_gte_p.inv())
        // h = h % (2^128)
        h0 = h0 or (h1 shl 26)
        // Repacks the five 26-bit limbs into four 32-bit words; bits above 32 in each word are
        // masked off in the addition below, and that masking drops every bit at or above 128.
        h1 = (h1 shr 6) or (h2 shl 20)
        h2 = (h2 shr 12) or (h3 shl 14)
        h3 = (h3 shr 18) or (h4 shl 8)
        // mac = (h + s) % (2^128)
        c = (h0 and 0xffffffffL) + readLeUnsignedInt(
            16,
            key
        )
        // Adds s word by word, passing the carry upward through c shr 32; the carry out of the
        // last word is discarded.
        h0 = c and 0xffffffffL
        c = (h1 and 0xffffffffL) + readLeUnsignedInt(
            20,
            key
        ) + (c shr 32)
        h1 = c and 0xffffffffL
        c = (h2 and 0xffffffffL) + readLeUnsignedInt(
            24,
            key
        ) + (c shr 32)
        h2 = c and 0xffffffffL
        c = (h3 and 0xffffffffL) + readLeUnsignedInt(
            28,
            key
        ) + (c shr 32)
        h3 = c and 0xffffffffL
        // The four words are written in little-endian order, filling the 16-byte tag.
        val mac = ByteArray(MAC_TAGLEN)
        writeLeUnsignedInt(
            h0,
            mac,
            0
        )
        writeLeUnsignedInt(
            h1,
            mac,
            4
        )
        writeLeUnsignedInt(
            h2,
            mac,
            8
        )
        writeLeUnsignedInt(
            h3,
            mac,
            12
        )
        return mac
    }

    //Reads 4 bytes and returns them as a long with Little Endian byte order.
    @JvmStatic
    fun readLeUnsignedInt(offset: Int, buffer: ByteArray): Long {
        // Masking each byte with 0xff before shifting keeps sign extension out; offset + 3 must
        // lie inside the buffer.
        val bs = (buffer[offset].toInt() and 0xff) or
                (buffer[offset + 1].toInt() and 0xff shl 8) or
                (buffer[offset + 2].toInt() and 0xff shl 16) or
                (buffer[offset + 3].toInt() and 0xff shl 24)
        // Widening with the 0xffffffff mask keeps values with bit 31 set positive: bytes 01 00 00
        // 80 give 2147483649, not a negative number.
        return bs.toLong() and 0xffffffffL
    }

    // Writes the 4 least significant bytes of the given number (as unsigned int) in Little Endian byte order to the buffer
    @JvmStatic
    fun writeLeUnsignedInt(
        n: Long,
        buffer: ByteArray,
        pos: Int
    ) {
        var i = 0
        var number = n
        while (i < 4) {
            // Only the low 32 bits of n are written: 0x0A0B0C0D is written as 0D 0C 0B 0A.
            buffer[pos + i] = number.and(0xff).toByte()
            number = number shr 8
            i++
        }
    }

    @JvmStatic
    fun bytesToHex(bytes: ByteArray?): String? {

        // Null input gives null rather than an empty string.
        if (bytes == null) {
            return null
        }

        val hex = StringBuilder(2 * bytes.size)
        for (aByte in bytes) {
            // Produces two uppercase digits per byte: -1 becomes 255, which becomes "FF", and 10
            // becomes "0A".
            val v = aByte.toInt() and 0xFF
            hex.append("0123456789ABCDEF"[v / 16])
            hex.append("0123456789ABCDEF"[v % 16])
        }

        return hex.toString()
    }

    private const val MAC_BLOCKLEN = 16

    private const val MAC_TAGLEN = 16

    @JvmStatic
    fun roundToEven16(dim: Double, dpr: Double): Int {
        // Scales to pixels and rounds to the nearest multiple of 16. For dim 100 and dpr 1.5, 150
        // / 16 = 9.375 rounds to 9, 9 * 16 = 144, and (144 + 1) with bit 0 cleared is 144 again. A
        // NaN quotient makes roundToInt throw.
        return (dim * dpr / 16).roundToInt() * 16 + 1 and 1.inv()
    }

    @JvmStatic
    fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
        // A single element acts as a context that holds only itself, so a lookup matches only its
        // own key.
        return if (element.key == key) element else null
    }

    @JvmStatic
    fun buildKey(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String {
        // A non-null qualifier adds its own value to the key; a null qualifier adds nothing.
        val qualifierValue = qualifier?.value ?: ""
        // The scope qualifier is added through its toString; with no qualifier the key has two
        // adjacent colons.
        return clazz.getFullName() + ":" + qualifierValue + ":" + scopeQualifier
    }

    /**
     * Delegates to the element's own plus.
     */
    @JvmStatic
    fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
        element.plus(context)

    /**
     * Removing the element's own key leaves an empty context; any other key leaves the element as
     * it was.
     */
    @JvmStatic
    fun minusElementKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
        if (element.key == key) EmptyCoroutineContext else element


        @JvmStatic
        fun instantiateGlideModule(glideModuleClassName: String)
                : GlideModule {
            val clazz: Class<*>
            try {
                // A missing class is reported as IllegalArgumentException, and the original
                // exception is kept as the cause.
                clazz = Class.forName(glideModuleClassName)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            var module: Any? = null

            try {
                val constructor = clazz.getDeclaredConstructor()
                // Requires a declared no-argument constructor.
                module = constructor.newInstance()
            } catch (e: InstantiationException) {
                throwGlideModuleError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwGlideModuleError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwGlideModuleError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwGlideModuleError(clazz, e)
            }

            // throwGlideModuleError is declared to return Unit, so the compiler still sees module
            // as possibly null here; this check covers that case and also an instance of any other
            // type.
            if (module !is GlideModule) {
                throw RuntimeException("Expected instanceof GlideModule, but found: $module")
            }
            return module
        }

    @JvmStatic
    fun throwGlideModuleError(clazz: Class<*>, e: ReflectiveOperationException) {
        // Always throws; the reflection failure is kept as the cause.
        throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
    }

    /**
     * Plain mutable static fields with no synchronization.
     */
    @JvmField
    var initialized: Boolean = false

    @JvmField
    var enabled: Boolean = false

    // Looks up the localized string for a hint; unknown hints are returned unchanged.
    @JvmStatic
    fun resolveHintString(resources: Resources, value: String): String {

        // Lowercases with Locale.ROOT and turns spaces into underscores, so "First Name" matches
        // "first_name".
        val hintKey = value.lowercase(Locale.ROOT).replace(" ", "_")
        val stringId: Int? = when (hintKey) {

                "phone" -> 2132017696
                "email" -> 2132017672
                "last_name" -> 2132017695
                "first_name" -> 2132017689
                "birthday" -> 2132017669
                "company_name" -> 2132017670
                "gender" -> 2132017692
                "ethnicity" -> 2132017673
                "black_or_african_americans" -> 2132017674
                "white" -> 2132017688
                "two_or_more_ethnic_groups" -> 2132017687
                "others" -> 2132017684
                "indian" -> 2132017677
                "korean" -> 2132017680
                "japanese" -> 2132017679
                "filipino" -> 2132017676
                "indonesian" -> 2132017678
                "chinese" -> 2132017675
                "nepalese" -> 2132017681
                "other_asian" -> 2132017682
                "pakistani" -> 2132017685
                "thai" -> 2132017686
                "other_westerner" -> 2132017683
                "female" -> 2132017693
                "male" -> 2132017694
                else -> null
            }
        // An unmatched hint returns the caller's original value, not the normalized key; each
        // matched id is passed directly to getString.
        return stringId?.let { resources.getString(it) } ?: value
    }

    @JvmStatic
    fun throwUnsupportedType(type: String): Nothing {
        val messageClarification =
            "If you wish to display this $type, use androidx.compose.foundation.Image."

        throw IllegalArgumentException(
            "Unsupported type: $type. $messageClarification"
        )
    }

}
}
