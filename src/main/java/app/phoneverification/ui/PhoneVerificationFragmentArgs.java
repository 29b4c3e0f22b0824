/*
 * Holds the single required navigation strategy argument of a navigation destination and rebuilds
 * it from a Bundle. fromBundle throws when the key is absent or the value is null, so an instance
 * built that way always has a non-null strategy. Equality is by reference and the hash comes from
 * the strategy.
 */
package app.phoneverification.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy;

import java.io.Serializable;

public final class PhoneVerificationFragmentArgs implements NavArgs {
    public final PhoneNumberVerificationNavigationStrategy navigationStrategy;

    public PhoneVerificationFragmentArgs(PhoneNumberVerificationNavigationStrategy navigationStrategy) {
        this.navigationStrategy = navigationStrategy;
    }

    public static PhoneVerificationFragmentArgs fromBundle(Bundle bundle) {
        // Sets the class loader before reading, so Parcelable or Serializable values stored in the
        // bundle can be unmarshalled with this class's loader.
        bundle.setClassLoader(PhoneVerificationFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("navigationStrategy")) {
            throw new IllegalArgumentException("Required argument \"navigationStrategy\" is missing and does not have an android:defaultValue");
        } else {
            Object navigationStrategy;
            // The strategy type must be Parcelable or Serializable; otherwise reading fails with
            // UnsupportedOperationException before the bundle is touched.
            if (!Parcelable.class.isAssignableFrom(PhoneNumberVerificationNavigationStrategy.class) && !Serializable.class.isAssignableFrom(PhoneNumberVerificationNavigationStrategy.class)) {
                throw new UnsupportedOperationException(PhoneNumberVerificationNavigationStrategy.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                navigationStrategy = bundle.get("navigationStrategy");
                if (navigationStrategy == null) {
                    throw new IllegalArgumentException("Argument \"navigationStrategy\" is marked as non-null but was passed a null value.");
                } else {
                    // A value of another type under the key fails here with a ClassCastException.
                    return new PhoneVerificationFragmentArgs((PhoneNumberVerificationNavigationStrategy) navigationStrategy);
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof PhoneVerificationFragmentArgs)) {
                return false;
            } else {
                PhoneVerificationFragmentArgs other = (PhoneVerificationFragmentArgs) o;
                // Compares by reference, so two args are equal only when they hold the same
                // strategy object.
                return this.navigationStrategy == other.navigationStrategy;
            }
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "UpdatePhoneNumberVerificationWhatsappFragmentArgs(navigationStrategy=" + this.navigationStrategy + ")";
    }

    @Override
    public int hashCode() {
        // Dereferences the strategy, so an instance constructed directly with null throws
        // NullPointerException here.
        return this.navigationStrategy.hashCode();
    }
}
