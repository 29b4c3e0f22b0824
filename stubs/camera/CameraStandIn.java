// A stand-in for the phone's camera (its lens and sensor), which Robolectric has none of: CameraX runs for real, and what the camera would
// capture is the image or video file the run gives (CameraStandIn.feed); the shadows below hand it to CameraX's callers as CameraX would.
package stubs.camera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public final class CameraStandIn {
    /** What the camera sees: the file its next photo or video is (null: the camera sees nothing, a capture fails). */
    public static volatile Path feed;

    private CameraStandIn() {}

    /** Writes the feed into a new item of the MediaStore collection, as CameraX's MediaStore output does; returns its uri. */
    static Uri save(ContentResolver resolver, Uri collection, ContentValues values) throws IOException {
        if (feed == null) throw new IOException("the camera sees nothing (no feed given)");
        Uri uri = resolver.insert(collection, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Files.copy(feed, out);
        }
        return uri;
    }
}
