package app.archive

import r9.f_2
import r9.v_2
import r9.A_2

/** Lowercase hexadecimal digits. */
val HEX_DIGITS = "0123456789abcdef".toByteArray()

/**
 * Returns the line read excluding the trailing \n or \r\n.
 */
fun f_2.readUtf8Line(
    limit: Long,
): String = if (limit > 0L &&
    this.o(limit - 1L) == '\r'.code.toByte()) {
    // Read the '\r\n' and discard it.
    val result = this.M(limit - 1L, Charsets.UTF_8)
    // Reads limit - 1 bytes, then skips "\r\n"; e.g. "ab\r\n" with limit 3 gives "ab".
    this.O(2L)
    result
} else {
    // Read the '\n' and discard it.
    val result = this.M(limit, Charsets.UTF_8)
    // limit is the index of '\n'; limit 0 yields an empty string.
    this.O(1L)
    result
}

/**
 * Walks the trie of [options] over the buffered bytes and returns the matched option's index,
 * or the index of the longest matched prefix option (-1 if none).
 * If the bytes run out before a full match and `selectTruncated` is true, this returns -2.
 */
fun f_2.select(
    options: v_2,
    selectTruncated: Boolean,
): Int {
    // No head segment means an empty buffer.
    val head = this.o ?: return if (selectTruncated) -2 else -1
    // Extract instance variables into locals. For performance.
    var s: A_2? = head
    var data = head.a
    var pos = head.b
    var limit = head.c

    val trie = options.p
    var index = 0
    var result = -1

    @Suppress(
        "LoopWithTooManyJumpStatements",
        "LabeledExpression",
    )
    scan@ while (true) {
        // Each node starts with a scan length (negative) or choice count, then the option index
        // that ends here or -1.
        val scanOrSelect = trie[index]
        val possiblePrefixIndex = trie[index + 1]
        index += 2

        // Remember the last option that is a prefix of what was read so far.
        if (possiblePrefixIndex != -1) {
            result = possiblePrefixIndex
        }

        // The bytes ran out.
        if (s == null) break

        var nextStep = 0
        var nextPos = 0
        if (scanOrSelect < 0) {
            // SELECT_SCAN: the next bytes must match a fixed run of the trie.
            val scanByteCount = -1 * scanOrSelect
            val trieLimit = index + scanByteCount
            while (true) {
                nextPos = pos + 1
                val byte = data[pos].toInt() and 0xff
                // A mismatch ends the search with the longest prefix option found so far.
                if (byte != trie[index++]) return result
                val scanComplete = index == trieLimit

                if (nextPos == limit) {
                    // Segments form a ring; getting back to head means every buffered byte was
                    // read.
                    s = s!!.f!!
                    nextPos = s.b
                    limit = s.c
                    data = s.a
                    if (s === head) {
                        // Bytes running out partway through a scan is a truncated match.
                        if (!scanComplete) break@scan
                        s = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[index]
                    break
                }
                pos = nextPos
            }
        } else {
            // SELECT_BINARY: the next byte picks one of several choices.
            val selectChoiceCount = scanOrSelect
            nextPos = pos + 1
            val byte = data[pos].toInt() and 0xff
            val selectLimit = index + selectChoiceCount
            while (true) {
                // No choice matches this byte.
                if (index == selectLimit) return result
                if (byte == trie[index]) {
                    nextStep = trie[index + selectChoiceCount]
                    if (nextPos == limit) {
                        s = s!!.f!!
                        nextPos = s.b
                        limit = s.c
                        data = s.a
                        if (s === head) {
                            s = null
                        }
                    }
                    break
                }
                index++
            }
        }

        // A non-negative step is a final match; a negative one points at the next trie node.
        if (nextStep >= 0) return nextStep
        index = -nextStep
        pos = nextPos
    }

    // Reached only when the bytes ran out before a final match.
    return if (selectTruncated) -2 else result
}
