/*
 * Navigation action carrying one int argument, type, with equality and hashing based only on that
 * value.
 */
package app.binding;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class ReferralCodeDirections implements NavDirections {
    public final int type;

    public ReferralCodeDirections(int n) {
        this.type = n;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Because of the instanceof check, a PhoneNumberFlowSelectionDirections with the same type
        // is never equal to this object, although both hold one int field.
        if (!(object instanceof ReferralCodeDirections)) {
            return false;
        }
        return this.type == ((ReferralCodeDirections) object).type;
    }

    @Override
    public int getActionId() {
        return 2131361908;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each call returns a fresh Bundle, so editing it leaves this object's type unchanged.
        bundle.putInt("type", this.type);
        return bundle;
    }

    public int hashCode() {
        return Integer.hashCode(this.type);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("ActionToReferralCodeFragment(type=");
        stringBuilder.append(this.type);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
