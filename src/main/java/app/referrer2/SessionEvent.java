/*
 * Named event that carries a ParamMap, an extras map and a settable token, built on
 * ExoPlayerController with the tracker and the value 6.
 */
package app.referrer2;

import java.util.HashMap;

import app.dispatch.ExoPlayerController;

public final class SessionEvent extends ExoPlayerController
{
    public final String name;
    public final ParamMap params = new ParamMap();
    public final HashMap extras = new HashMap();
    public String token;

    public SessionEvent(EventTracker t, String name) {
        super(t, 6);
        this.name = name;
    }
}
