package app.audio

import android.media.AudioRecord
import kotlinx.coroutines.Job

/**
 * State of one voice recording: the platform recorder, where it writes, and the job that writes it.
 */
class AudioRecorder {
    var audioRecord: AudioRecord? = null
    var isRecording = false
    var output: String? = null
    var job: Job? = null
}
