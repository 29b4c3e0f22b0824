/*
 * Turns a caught Exception into an EventPayload built on a copy of its tracker's base event. The
 * cause is the top stack frame written as class/method:line, or the exception's class name when no
 * frame can be read.
 */
package app.referrer2;

import events.EventPayload;
import timber.log.Timber;

public final class ExceptionEvent
{
    public final EventTracker owner;
    public final Exception exception;

    public ExceptionEvent(EventTracker baseTracker, Exception exception) {
        this.owner = baseTracker;
        this.exception = exception;
    }

    public final EventPayload toEvent() {
        Exception exception = this.exception;
        String cause;

        // Extract metadata from exception
        try {
            // An empty stack trace throws ArrayIndexOutOfBoundsException here, and the catch then
            // uses the class-name fallback.
            StackTraceElement stack = exception.getStackTrace()[0];
            cause = stack.getClassName() + "/" + stack.getMethodName() + ":" + stack.getLineNumber();
        }
        catch (Exception e) {
            Timber.tag(EventTracker.TAG).w((String) null);

            cause = exception.getClass().getName();
        }

        // For example, the cause Foo/bar:12 gives the label exception/Foo/bar:12/null.
        String eventLabel = "exception/" + cause + "/null";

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
