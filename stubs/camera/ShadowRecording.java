// Part of the camera stand-in (see CameraStandIn): stop (or close) ends the recording with the feed as the video, once.
package stubs.camera;

import android.os.SystemClock;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.OutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

@Implements(Recording.class)
public class ShadowRecording {
    private record Session(PendingRecording pending, Executor executor, Consumer<Object> listener, long startedAt) {}

    private static final Map<Recording, Session> sessions = new WeakHashMap<>();
    @RealObject private Recording real;

    @SuppressWarnings("unchecked")
    static void started(Recording recording, PendingRecording pending, Executor executor, Consumer<?> listener) throws ReflectiveOperationException {
        Session session = new Session(pending, executor, (Consumer<Object>) listener, SystemClock.uptimeMillis());
        synchronized (sessions) {
            sessions.put(recording, session);
        }
        Object start = event("start", new Class<?>[] {OutputOptions.class, (Class<?>) stats(0, 0)[0]}, pending.getOutputOptions(), stats(0, 0)[1]);
        executor.execute(() -> session.listener().accept(start));
    }

    @Implementation
    public void stop() throws Exception {
        Session session;
        synchronized (sessions) {
            session = sessions.remove(real);
        }
        if (session == null) return;
        // Only MediaStore output options work here, unlike CameraX, which can also record to a
        // file or a file descriptor.
        MediaStoreOutputOptions options = (MediaStoreOutputOptions) session.pending().getOutputOptions();
        // The duration is the uptime since start, and the size is the whole feed file's, not what
        // a camera would have recorded in that time.
        long nanos = (SystemClock.uptimeMillis() - session.startedAt()) * 1_000_000L;
        Class<?> results = Class.forName("androidx.camera.video.OutputResults");
        Method of = results.getDeclaredMethod("of", android.net.Uri.class);
        of.setAccessible(true);
        Object finalize;
        try {
            android.net.Uri uri = CameraStandIn.save(options.getContentResolver(), options.getCollectionUri(), options.getContentValues());
            Object[] stats = stats(nanos, Files.size(CameraStandIn.feed));
            finalize = event("finalize", new Class<?>[] {OutputOptions.class, (Class<?>) stats[0], results}, options, stats[1], of.invoke(null, uri));
            System.out.println("[camera] video " + CameraStandIn.feed.getFileName() + " saved as " + uri);
        } catch (java.io.IOException e) {
            // VideoRecordEvent.Finalize.ERROR_UNKNOWN, as a recording whose file could not be written
            Object[] stats = stats(nanos, 0);
            finalize = event("finalizeWithError", new Class<?>[] {OutputOptions.class, (Class<?>) stats[0], results, int.class, Throwable.class},
                    options, stats[1], of.invoke(null, android.net.Uri.EMPTY), 1, e);
            System.out.println("[camera] video not saved: " + e.getMessage());
        }
        Object done = finalize;
        session.executor().execute(() -> session.listener().accept(done));
    }

    @Implementation
    public void close() throws Exception {
        stop();
    }

    /** RecordingStats.of(nanos, bytes, AudioStats.of(disabled)): its class and the value. */
    private static Object[] stats(long nanos, long bytes) throws ReflectiveOperationException {
        Class<?> audio = Class.forName("androidx.camera.video.AudioStats");
        Method audioOf = audio.getDeclaredMethod("of", int.class, Throwable.class, double.class, long.class);
        audioOf.setAccessible(true);
        Class<?> type = Class.forName("androidx.camera.video.RecordingStats");
        Method of = type.getDeclaredMethod("of", long.class, long.class, audio);
        of.setAccessible(true);
        // The audio stats are the same whether or not the pending recording had audio enabled.
        return new Object[] {type, of.invoke(null, nanos, bytes, audioOf.invoke(null, 1, null, 0.0, 0L))};
    }

    private static Object event(String name, Class<?>[] types, Object... args) throws ReflectiveOperationException {
        Method method = VideoRecordEvent.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(null, args);
    }
}
