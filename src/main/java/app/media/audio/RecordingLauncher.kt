package app.media.audio

import app.audio.AudioRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Wrapper that starts the blocking WAV capture loop on the IO dispatcher. */
suspend fun RecordingLauncher(session: AudioRecorder) {
    withContext(Dispatchers.IO) {
        // The read loop blocks until recording stops, so it runs on IO.
        WavRecorder(session)
    }
}
