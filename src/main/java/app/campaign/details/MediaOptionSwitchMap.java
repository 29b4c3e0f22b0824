/*
 * Switch lookup table that maps the PHOTO, VIDEO and LIBRARY media options by ordinal to cases 1,
 * 2 and 3; slots for any other constant, or for one missing at runtime, stay 0.
 */
package app.campaign.details;

import com.obvadex.ui.dialogFragment.MediaBottomSelectOption;

public abstract class MediaOptionSwitchMap {
    public static final int[] $SwitchMap$com$obvadex$ui$dialogFragment$MediaBottomSelectOption;

    static {
        int[] map = new int[MediaBottomSelectOption.values().length];
        try {
            map[MediaBottomSelectOption.PHOTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MediaBottomSelectOption.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[MediaBottomSelectOption.LIBRARY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvadex$ui$dialogFragment$MediaBottomSelectOption = map;
    }
}
