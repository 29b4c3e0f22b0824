/*
 * Navigation directions that carry two flags, passwordSet and withBackButton, to the password
 * update destination. The navigation library reads getActionId to pick the action and getArguments
 * for the values passed along. equals and hashCode compare both flags, so two instances with the
 * same flags are interchangeable.
 */
package app.compose;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class MySettingToUpdatePasswordDirections implements NavDirections {
   public final boolean passwordSet;
   public final boolean withBackButton;

   public MySettingToUpdatePasswordDirections(boolean passwordSet, boolean withBackButton) {
      this.passwordSet = passwordSet;
      this.withBackButton = withBackButton;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MySettingToUpdatePasswordDirections)) {
         return false;
      } else {
         MySettingToUpdatePasswordDirections directions = (MySettingToUpdatePasswordDirections)other;
         if(this.passwordSet != directions.passwordSet) {
            return false;
         } else {
            boolean same;
            if(this.withBackButton == directions.withBackButton) {
               same = true;
            } else {
               same = false;
            }

            return same;
         }
      }
   }

   @Override
   public final int getActionId() {
      // Returns the same action id for every instance, whatever the flag values.
      return 2131361880;
   }

   @Override
   public final Bundle getArguments() {
      // A fresh Bundle is built on each call, so a caller that modifies it affects neither this
      // object nor later calls.
      Bundle bundle = new Bundle();
      bundle.putBoolean("passwordSet", this.passwordSet);
      bundle.putBoolean("withBackButton", this.withBackButton);
      return bundle;
   }

   @Override
   public final int hashCode() {
      // Computes 31 * hash(passwordSet) + hash(withBackButton). Boolean.hashCode gives 1231 for
      // true and 1237 for false, so (true, false) yields 1231 * 31 + 1237 = 39398. It stays
      // consistent with equals because both use the same two fields.
      int hash = Boolean.hashCode(this.passwordSet);
      return hash * 31 + Boolean.hashCode(this.withBackButton);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ActionMySettingFragmentToUpdatePasswordFragment(passwordSet=");
      builder.append(this.passwordSet);
      builder.append(", withBackButton=");
      builder.append(this.withBackButton);
      builder.append(")");
      return builder.toString();
   }
}
