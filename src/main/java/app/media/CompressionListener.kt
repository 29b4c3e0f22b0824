package app.media

import android.net.Uri
import kotlinx.coroutines.channels.ProducerScope
import java.io.File

/**
 * Sends a compression run's progress and outcome to [scope]: Progress while it runs, then Success
 * with the output file, or Cleared when it fails or is cancelled; the scope closes at the end.
 */
class CompressionListener(private val scope: ProducerScope<Result2>) :
    com.abedelazizshe.lightcompressorlibrary.CompressionListener {
    override fun onStart(index: Int) {}

    override fun onProgress(index: Int, percent: Float) {
        scope.trySend(Progress(percent))
    }

    override fun onSuccess(index: Int, size: Long, path: String?) {
        scope.trySend(if (path != null) Success(Uri.fromFile(File(path))) else Cleared)
        scope.close()
    }

    override fun onFailure(index: Int, failureMessage: String) {
        scope.trySend(Cleared)
        scope.close()
    }

    override fun onCancelled(index: Int) {
        scope.trySend(Cleared)
        scope.close()
    }
}
