/*
 * Holds a log tag and a base EventPayload that ExceptionEvent copies when it builds an event.
 */
package app.referrer2;

import core.AppState;
import events.EventPayload;

public final class EventTracker
{
    public static final String TAG = AppState.tagFor(EventTracker.class);

    public final EventPayload event = new EventPayload(1);
}
