/*
 * ReferralType variant with two shared instances, compared by identity.
 */
package app.phoneverification.ui;

public final class ReferralAlternate extends ReferralType {
    public static final ReferralAlternate FIRST = new ReferralAlternate();
    public static final ReferralAlternate SECOND = new ReferralAlternate();
}
