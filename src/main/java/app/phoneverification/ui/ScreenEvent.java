package app.phoneverification.ui;

import app.util.CommonUtils;

/**
 * The update-by-WhatsApp screen's clicks, and the clearing of a handled effect.
 */
public final class ScreenEvent extends CommonUtils {
    public static final ScreenEvent BackClicked = new ScreenEvent();
    public static final ScreenEvent SkipClicked = new ScreenEvent();
    public static final ScreenEvent OpenWhatsAppClicked = new ScreenEvent();
    public static final ScreenEvent EffectConsumed = new ScreenEvent();
}
