/*
 * Concurrent parameter map that turns itself into a JSON object string.
 */
package app.referrer2;

import core.AppState;

public final class ParamMap
{
    public final java.util.concurrent.ConcurrentHashMap params = new java.util.concurrent.ConcurrentHashMap();

    static {
        AppState.tagFor(ParamMap.class);
    }

    @Override
    public final String toString() {
        org.json.JSONObject jsonObject = new org.json.JSONObject(this.params);
        // An empty map gives null rather than "{}", so callers must handle a null result.
        if(jsonObject.length() > 0) {
            return jsonObject.toString();
        }

        return null;
    }
}
