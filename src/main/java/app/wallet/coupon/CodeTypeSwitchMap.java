/*
 * Maps each CodeType constant's ordinal to a fixed case number (QR_CODE 1, BAR_CODE 2, UNKNOWN 3)
 * for switch statements. A constant missing at runtime is skipped, and its slot stays 0.
 */
package app.wallet.coupon;

import com.obvadex.ui.wallet.item.CodeType;

public abstract class CodeTypeSwitchMap {
    public static final int[] $SwitchMap$com$obvadex$ui$wallet$item$CodeType;

    static {
        int[] map = new int[CodeType.values().length];
        try {
            map[CodeType.QR_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CodeType.BAR_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CodeType.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvadex$ui$wallet$item$CodeType = map;
    }
}
