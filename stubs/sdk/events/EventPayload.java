package events;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's (Matomo's) event payload, which no registry serves: query
 * parameters by number.
 */
public final class EventPayload {
    private final Map<Integer, String> values = new HashMap<>();

    public EventPayload(int unused) {
    }

    public EventPayload(EventPayload base) {
        values.putAll(base.values);
    }

    public synchronized EventPayload put(int key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return this;
    }

    public synchronized String get(int key) {
        return values.get(key);
    }
}
