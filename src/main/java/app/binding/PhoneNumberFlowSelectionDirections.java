/*
 * Describes one navigation action that carries a single int, type, as its argument. Two instances
 * compare equal, and hash the same, exactly when their type values match.
 */
package app.binding;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class PhoneNumberFlowSelectionDirections implements NavDirections {
    public final int type;

    public PhoneNumberFlowSelectionDirections(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneNumberFlowSelectionDirections)) {
            return false;
        }
        return this.type == ((PhoneNumberFlowSelectionDirections) obj).type;
    }

    @Override
    public int getActionId() {
        // Fixed action id, the same for every instance whatever its type.
        return 2131361907;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A new Bundle is built on each call, holding only this int under the key type.
        bundle.putInt("type", this.type);
        return bundle;
    }

    public int hashCode() {
        return Integer.hashCode(this.type);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActionToPhoneNumberFlowSelectionFragment(type=");
        builder.append(this.type);
        builder.append(")");
        return builder.toString();
    }
}
