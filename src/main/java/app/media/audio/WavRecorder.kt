/*
 * Records 16-bit samples from the session's audioRecord while isRecording is true and collects the
 * bytes in memory behind the 44-byte header. It then patches the header's size fields and writes
 * the whole file to output in one call. The stream is closed in finally even when reading or
 * writing throws.
 */
package app.media.audio

import app.audio.AudioRecorder
import java.io.FileOutputStream

/** Reads 16-bit PCM frames while recording and writes them as a WAV file to the output path. */
suspend fun WavRecorder(session: AudioRecorder) {
    // With a null output, nothing is read or written.
    session.output?.let {
        // RIFF/WAVE header: PCM, mono, 16 kHz, 16-bit; the size fields are filled in after recording
        val hdr =
            byteArrayOf(
                82,
                73,
                70,
                70,
                0,
                0,
                0,
                0,
                87,
                65,
                86,
                69,
                102,
                109,
                116,
                32,
                16,
                0,
                0,
                0,
                1,
                0,
                1,
                0,
                -128,
                62,
                0,
                0,
                0,
                125,
                0,
                0,
                2,
                0,
                16,
                0,
                100,
                97,
                116,
                97,
                0,
                0,
                0,
                0
            )
        val dembuka = ShortArray(1024)
        val destFileOutputStream = FileOutputStream(it)
        try {
        val mutableList = mutableListOf<Byte>()
        // Header bytes go in first, so the sample data starts at offset 44.
        for (i2 in 0 until 44) {
            mutableList.add(hdr[i2])
        }
        while (session.isRecording) {
            // n is the number of samples read, and only the first n*2 bytes of buf are kept: 300
            // samples add 600 bytes, and a negative n adds none.
            val n = session.audioRecord!!.read(dembuka, 0, 1024)
            val buf = ByteArray(2048)
            for (i in 0 until 1024) {
                // Little-endian split: sample 0x1234 becomes byte 0x34, then 0x12.
                buf[i * 2] = (dembuka[i].toInt() and 255).toByte()
                buf[(i * 2) + 1] = (dembuka[i].toInt() shr 8).toByte()
                dembuka[i] = 0
            }
            for (i3 in 0 until n * 2) {
                mutableList.add(buf[i3])
            }
        };
        val size = mutableList.size;
        // With 1000 samples, size is 2044, rid (the data bytes) is 2000 and riffSize is 2036.
        val rid = size - 44;
        val riffSize = size - 8
        // Both sizes are stored little-endian, at offsets 4–7 and 40–43.
        mutableList[4] = (riffSize and 255).toByte()
        mutableList[5] = ((riffSize shr 8) and 255).toByte()
        mutableList[6] = ((riffSize shr 16) and 255).toByte()
        mutableList[7] = ((riffSize shr 24) and 255).toByte()
        mutableList[40] = (rid and 255).toByte()
        mutableList[41] = ((rid shr 8) and 255).toByte()
        mutableList[42] = ((rid shr 16) and 255).toByte()
        mutableList[43] = ((rid shr 24) and 255).toByte()
        val destByteArray = ByteArray(mutableList.size)
        for (i4 in mutableList.indices) {
            destByteArray[i4] = mutableList[i4]
        }
        destFileOutputStream.write(destByteArray)
        } finally {
            destFileOutputStream.close()
        }
    }
}
