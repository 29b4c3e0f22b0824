/*
 * Copies a byte range between ByteBuffers by absolute offsets. It uses a direct array copy when
 * both buffers expose writable backing arrays, and a duplicate-based put otherwise.
 * copyBytesChecked takes Long arguments, narrows each to Int through RangeChecks and then
 * delegates to copyBytes.
 */
package app.bytes

import app.checks.RangeChecks
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal object ByteBuffers {

    @JvmStatic
    fun copyBytes(
        source: ByteBuffer,
        destination: ByteBuffer,
        startAt: Int,
        length: Int,
        startAtDestination: Int,
    ) {
        // array() is usable only on array-backed, writable buffers, so all four checks must pass.
        // The offsets are shifted by arrayOffset() because a buffer may start partway into its
        // array.
        if (source.hasArray() && destination.hasArray() && !source.isReadOnly && !destination.isReadOnly) {
            System.arraycopy(
                source.array(),
                source.arrayOffset() + startAt,
                destination.array(),
                destination.arrayOffset() + startAtDestination,
                length,
            )
        } else {
            // Copies through duplicates so the positions and limits of the given buffers stay untouched.
            val sourceDuplicate = source.duplicate()
            sourceDuplicate.position(startAt)
            // The limit caps the put at exactly length bytes: startAt 4 and length 3 give position
            // 4 and limit 7, so bytes 4 to 6 are copied.
            sourceDuplicate.limit(startAt + length)
            val targetDuplicate = destination.duplicate()
            targetDuplicate.position(startAtDestination)
            targetDuplicate.put(sourceDuplicate)
        }
    }

    @JvmField
    val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

    @Suppress("LongParameterList")
    @JvmStatic
    fun copyBytesChecked(
        startAt: Long,
        length: Long,
        startAtDestination: Long,
        source: ByteBuffer,
        destination: ByteBuffer,
    ) = copyBytes(
        startAt = startAt.toIntChecked("offset"),
        length = length.toIntChecked("length"),
        startAtDestination = startAtDestination.toIntChecked("destinationOffset"),
        source = source,
        destination = destination,
    )
}

/** Converts to [Int], failing through [RangeChecks] when the value is not below [Int.MAX_VALUE]. */
private fun Long.toIntChecked(name: String): Int {
    if (this >= Int.MAX_VALUE) {
        RangeChecks.failLongToIntConversion(this, name)
    }
    return toInt()
}
