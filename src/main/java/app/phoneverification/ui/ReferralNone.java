/*
 * ReferralType whose instances all equal one another and hash to 0, so any ReferralNone stands for
 * the same value.
 */
package app.phoneverification.ui;

public final class ReferralNone extends ReferralType {

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ReferralNone)) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "Referral(type=0)";
    }

    @Override
    public int hashCode() {
        byte result = 0;
        return result;
    }
}
