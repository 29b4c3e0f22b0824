// Part of the camera stand-in (see CameraStandIn): a recording starts at once (Start event); stopping it saves the feed (Finalize event).
package stubs.camera;

import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recording;
import androidx.core.util.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

@Implements(PendingRecording.class)
public class ShadowPendingRecording {
    private static final AtomicLong ids = new AtomicLong();
    @RealObject private PendingRecording real;

    /**
     * Starts nothing: it builds the Recording through its private factory with a fresh id, and
     * ShadowRecording sends the Start event at once.
     */
    @Implementation
    public Recording start(Executor executor, Consumer<?> listener) throws ReflectiveOperationException {
        Method from = Recording.class.getDeclaredMethod("from", PendingRecording.class, long.class);
        from.setAccessible(true);
        Recording recording = (Recording) from.invoke(null, real, ids.incrementAndGet());
        ShadowRecording.started(recording, real, executor, listener);
        return recording;
    }
}
