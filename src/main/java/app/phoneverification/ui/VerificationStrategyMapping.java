/*
 * Maps verification navigation strategy ordinals to case numbers: BACK gives 1 and
 * HOME_OR_REFERRAL gives 2.
 */
package app.phoneverification.ui;

import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy;

public abstract class VerificationStrategyMapping {
    public static final int[] $SwitchMap$com$obvadex$ui$phonenumber$PhoneNumberVerificationNavigationStrategy;

    static {
        // Sized by the constant count so that every ordinal indexes it; unmapped constants stay 0.
        int[] is = new int[PhoneNumberVerificationNavigationStrategy.values().length];
        try {
            is[PhoneNumberVerificationNavigationStrategy.BACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PhoneNumberVerificationNavigationStrategy.HOME_OR_REFERRAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvadex$ui$phonenumber$PhoneNumberVerificationNavigationStrategy = is;
    }
}
