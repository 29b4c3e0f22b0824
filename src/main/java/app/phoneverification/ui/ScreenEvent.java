package app.phoneverification.ui;

import app.util.CommonUtils;

/**
 * Four shared instances with no fields, compared by identity.
 */
public final class ScreenEvent extends CommonUtils {
    public static final ScreenEvent FIRST = new ScreenEvent();
    public static final ScreenEvent SECOND = new ScreenEvent();
    public static final ScreenEvent THIRD = new ScreenEvent();
    public static final ScreenEvent FOURTH = new ScreenEvent();
}
