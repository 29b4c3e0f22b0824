// A stand-in for the phone's microphone, which Robolectric has none of: AudioRecord (Robolectric's) reads the 16-bit PCM samples of the WAV
// file the run gives, at the file's pace, then silence; without a file it hears silence.
package stubs.camera;

import org.robolectric.shadows.ShadowAudioRecord;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

public final class MicrophoneStandIn implements ShadowAudioRecord.AudioRecordSource {
    private final ShortBuffer samples;
    private final int rate;

    private MicrophoneStandIn(ShortBuffer samples, int rate) {
        this.samples = samples;
        this.rate = rate;
    }

    /** What the microphone hears from now on: the WAV file's samples (its "fmt " rate, its "data" chunk). */
    public static void hear(Path wav) throws IOException {
        ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(wav)).order(ByteOrder.LITTLE_ENDIAN);
        int rate = 16000;
        int at = 12;
        while (at + 8 <= bytes.limit()) {
            String id = new String(bytes.array(), at, 4, java.nio.charset.StandardCharsets.US_ASCII);
            int size = bytes.getInt(at + 4);
            if (id.equals("fmt ")) rate = bytes.getInt(at + 12);
            if (id.equals("data")) {
                ShortBuffer data = bytes.slice(at + 8, Math.min(size, bytes.limit() - at - 8)).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                ShadowAudioRecord.setSource(new MicrophoneStandIn(data, rate));
                return;
            }
            at += 8 + size + (size & 1);
        }
        throw new IOException(wav + ": no data chunk");
    }

    @Override
    public synchronized int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
        int n = Math.min(size, samples.remaining());
        samples.get(buffer, offset, n);
        java.util.Arrays.fill(buffer, offset + n, offset + size, (short) 0);
        pace(size);
        return size;
    }

    @Override
    public synchronized int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
        for (int i = 0; i + 1 < size; i += 2) {
            short sample = samples.hasRemaining() ? samples.get() : 0;
            buffer[offset + i] = (byte) sample;
            buffer[offset + i + 1] = (byte) (sample >> 8);
        }
        pace(size / 2);
        return size;
    }

    /** A read takes as long as the samples it returns last, as a real microphone's blocking read does. */
    private void pace(int count) {
        try {
            Thread.sleep(count * 1000L / rate);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
