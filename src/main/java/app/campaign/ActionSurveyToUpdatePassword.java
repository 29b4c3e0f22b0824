/*
 * Describes a navigation action whose argument bundle holds two flags: passwordSet, fixed at
 * false, and withBackButton, chosen by the caller. Equality and hashing cover both flags, so two
 * instances are equal exactly when their withBackButton values match.
 */
package app.campaign;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class ActionSurveyToUpdatePassword implements NavDirections {

  /**
   * Always false; unlike withBackButton it cannot be set through the constructor.
   */
  private final boolean passwordSet = false;

  public final boolean withBackButton;

  public ActionSurveyToUpdatePassword(final boolean withBackButton) {
    this.withBackButton = withBackButton;
  }

  @Override
  public final int getActionId() {
    return 2131361903;
  }

  @Override
  public final Bundle getArguments() {
    Bundle __result = new Bundle();
    __result.putBoolean("passwordSet", this.passwordSet);
    // Both keys are written on every call, so each returned bundle contains both flags.
    __result.putBoolean("withBackButton", this.withBackButton);
    return __result;
  }

  @Override
  public final int hashCode() {
    int result = Boolean.hashCode(passwordSet);
    // Usual 31-multiplier combination: with withBackButton true this gives 31 * 1237 + 1231 =
    // 39578, with false 31 * 1237 + 1237 = 39584.
    result = 31 * result + (Boolean.hashCode(withBackButton));
    return result;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActionSurveyToUpdatePassword that = (ActionSurveyToUpdatePassword) object;
    if (passwordSet != that.passwordSet) {
      return false;
    }
    if (withBackButton != that.withBackButton) {
      return false;
    }
    return true;
  }

  @Override
  public final String toString() {
    return "ActionSurveyToUpdatePasswordFragment(passwordSet=" + passwordSet + ", withBackButton=" + withBackButton + ")";
  }
}
