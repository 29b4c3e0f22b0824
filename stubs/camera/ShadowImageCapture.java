// Part of the camera stand-in (see CameraStandIn): a photo taken is the feed, saved where the caller's options say.
package stubs.camera;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.concurrent.Executor;

@Implements(ImageCapture.class)
public class ShadowImageCapture {
    /**
     * Copies the feed into the MediaStore collection named in the options, unlike CameraX, which
     * can also write to a file or an output stream.
     */
    @Implementation
    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        try {
            android.net.Uri uri = CameraStandIn.save(options.getContentResolver(), options.getSaveCollection(), options.getContentValues());
            System.out.println("[camera] photo " + CameraStandIn.feed.getFileName() + " saved as " + uri);
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(uri)));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, e.getMessage(), e)));
        }
    }
}
