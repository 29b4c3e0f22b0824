/*
 * Single shared ReferralType instance, compared by identity.
 */
package app.phoneverification.ui;

public final class ReferralEnd extends ReferralType {
    public static final ReferralEnd INSTANCE = new ReferralEnd();
}
