package core;

import android.content.SharedPreferences;
import events.EventPayload;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK's (Matomo's) tracker, which no registry serves. The analytics server is
 * not rebuilt: submitted events are kept in memory, in order, for the run.
 */
public final class AppStateStore {
    public final AppState state;
    private final List<EventPayload> submitted = new ArrayList<>();

    public AppStateStore(AppState state) {
        this.state = state;
    }

    public SharedPreferences preferences() {
        return state.preferences;
    }

    public synchronized void submit(EventPayload payload) {
        submitted.add(payload);
    }

    /** The events submitted so far, in order (what the analytics server would have received). */
    public synchronized List<EventPayload> submitted() {
        return new ArrayList<>(submitted);
    }
}
