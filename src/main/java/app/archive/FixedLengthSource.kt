/*
 * Wraps a delegate and adds each non -1 result of the inherited d to bytesRead, checking the
 * running total against expectedLength. With hasLimit set, each request is capped at what remains,
 * and -1 is returned once the total is reached. A -1 result before the total is reached, or any
 * overshoot, ends in an IOException.
 */
package app.archive

import java.io.IOException
import r9.E_2
import r9.f_2
import r9.n_2

class FixedLengthSource(
    delegate: E_2,
    val expectedLength: Long,
    val hasLimit: Boolean,
) : n_2(delegate) {

    var bytesRead: Long = 0

    override fun d(sink: f_2, l: Long): Long {
        var byteCount = l
        when {
            bytesRead > expectedLength -> byteCount = 0
            hasLimit -> {
                val remaining = expectedLength - bytesRead
                if (remaining == 0L) return -1L
                byteCount = minOf(byteCount, remaining)
            }
            else -> Unit
        }

        val result = super.d(sink, byteCount)
        if (result != -1L) bytesRead += result
        if (bytesRead < expectedLength && result == -1L ||
            bytesRead > expectedLength
        ) {
            if (result > 0 && bytesRead > expectedLength) {
                // With expectedLength 100 and bytesRead 104, offset is sink.p minus the 4 surplus.
                val offset = sink.p - (bytesRead - expectedLength)
                val buffer = f_2()
                buffer.g(sink)
                sink.w(buffer, offset)
                buffer.i()
            }
            throw IOException("expected $expectedLength bytes but got $bytesRead")
        }
        return result
    }
}
