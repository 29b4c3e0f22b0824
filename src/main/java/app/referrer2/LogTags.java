/*
 * Holds only a log tag derived from this class.
 */
package app.referrer2;

import core.AppState;

public abstract class LogTags
{
    public static final String TAG = AppState.tagFor(LogTags.class);
}
