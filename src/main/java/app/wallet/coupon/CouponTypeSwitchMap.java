/*
 * Maps each CouponType constant's ordinal to a case number (VIEW_ONLY 1, LOCAL_BUTTON 2,
 * REMOTE_SCAN 3) for switch statements. Any constant absent at runtime is skipped, and unmapped
 * slots remain 0.
 */
package app.wallet.coupon;

import com.obvadex.restful.pojo.CouponType;

public abstract class CouponTypeSwitchMap {
    public static final int[] $SwitchMap$com$obvadex$restful$pojo$CouponType;

    static {
        int[] map = new int[CouponType.values().length];
        try {
            map[CouponType.VIEW_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            map[CouponType.LOCAL_BUTTON.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            map[CouponType.REMOTE_SCAN.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$com$obvadex$restful$pojo$CouponType = map;
    }
}
