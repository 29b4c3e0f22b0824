/*
 * Describes one navigation action as a fixed action id plus a bundle with a single flag, isUpdate.
 * The flag is true in every instance, so all instances are equal and share one hash.
 */
package app.campaign;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class ActionSurveyToRegisterUsername implements NavDirections {

  /**
   * Final with an initializer and no constructor, so every bundle built from this carries isUpdate
   * = true.
   */
  private final boolean isUpdate = true;

  @Override
  public final int getActionId() {
    return 2131361901;
  }

  @Override
  public final Bundle getArguments() {
    Bundle __result = new Bundle();
    __result.putBoolean("isUpdate", this.isUpdate);
    return __result;
  }

  @Override
  public final int hashCode() {
    // Boolean.hashCode(true) is 1231, so every instance hashes to 1231.
    int result = Boolean.hashCode(isUpdate);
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
    ActionSurveyToRegisterUsername that = (ActionSurveyToRegisterUsername) object;
    if (isUpdate != that.isUpdate) {
      return false;
    }
    return true;
  }

  @Override
  public final String toString() {
    return "ActionSurveyToRegisterUsernameFragment(isUpdate=" + isUpdate + ")";
  }
}
