package app.referrer2;

import app.dispatch.ExoPlayerController;
import events.EventPayload;
import app.adapter.TypedAdapter;
import logging.DownloadLogger;

public final class ExceptionEvent extends ExoPlayerController
{
    public final Exception exception;

    public ExceptionEvent(EventTracker baseTracker, Exception exception) {
        super(baseTracker, 6);
        this.exception = exception;
    }

    public final EventPayload toEvent() {
        Exception exception = this.exception;
        String cause;

        // Extract metadata from exception
        try {
            StackTraceElement stack = exception.getStackTrace()[0];
            cause = stack.getClassName() + "/" + stack.getMethodName() + ":" + stack.getLineNumber();
        }
        catch (Exception e) {
            DownloadLogger.forTag(EventTracker.TAG).getClass();
            TypedAdapter.notifyQuit(new Object[0]);

            cause = exception.getClass().getName();
        }

        String eventLabel = android.support.v4.media.a_2.l("exception/", cause, "/null");

        // Return finalized event payload
        EventPayload payload = new EventPayload(((EventTracker) this.owner).event);
        payload.put(4, eventLabel);
        payload.put(36, "Exception");
        payload.put(37, cause);
        payload.put(38, null);
        synchronized (payload) {
            payload.put(39, Integer.toString(0));
        }

        return payload;
    }
}
