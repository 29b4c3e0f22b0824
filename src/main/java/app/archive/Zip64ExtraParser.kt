/*
 * Handles one extra-field record per call, given its id and size, and acts only on id 0x0001. The
 * Ref holders let the caller see each update. seenZip64 rejects a second such record. Each size or
 * offset still at 0xffffffff is replaced by the next source.D() result, in the fixed order
 * uncompressed, compressed, offset.
 */
package app.archive

import java.io.IOException
import kotlin.jvm.internal.Ref
import r9.z

class Zip64ExtraParser(
    val seenZip64: Ref.BooleanRef,
    val extraLength: Long,
    val uncompressedSize: Ref.LongRef,
    val source: z,
    val compressedSize: Ref.LongRef,
    val localHeaderOffset: Ref.LongRef,
) : (Int, Long) -> Unit {

    override fun invoke(id: Int, dataSize: Long) {
        if (id != 0x0001) return

        if (seenZip64.element) {
            throw IOException("bad zip: zip64 extra repeated")
        }
        seenZip64.element = true
        if (dataSize < extraLength) {
            throw IOException("bad zip: zip64 extra too short")
        }

        // Read each Long in order. Overwrite fields that contain 0xffffffff.
        if (uncompressedSize.element == 0xffffffffL) {
            uncompressedSize.element = source.D()
        }
        if (compressedSize.element == 0xffffffffL) {
            compressedSize.element = source.D()
        }
        if (localHeaderOffset.element == 0xffffffffL) {
            localHeaderOffset.element = source.D()
        }
    }
}
