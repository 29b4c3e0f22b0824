/*
 * Playback speed choices from quarter speed to double speed, with UNKNOWN first so that it has
 * ordinal 0.
 */
package app.playback;

public enum PlaybackRate {
    UNKNOWN,
    RATE_0_25,
    RATE_0_5,
    RATE_1,
    RATE_1_5,
    RATE_2
}
