/*
 * Holds one archive entry's path, flags, sizes, disk number, CRC and optional timestamp, plus a
 * children list that starts empty.
 */
package app.archive

import java.util.ArrayList
import r9.w_2

class ZipEntry(
    val zipPath: w_2,
    val isDirectory: Boolean,
    /** Accepted but not kept. */
    comment: String,
    val compressedSize: Long,
    val size: Long,
    val diskNumber: Int,
    val lastModified: Long?,
    val crc: Long,
) {

    val children = ArrayList<ZipEntry>()
}
