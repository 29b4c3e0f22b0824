/*
 * Owns one avatar adapter, created with the view model and kept for its whole lifetime.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.obvadex.ui.dialogFragment.ChooseObvadexAvatarAdapter;

public final class AvatarViewModel extends ViewModel {
   public final ChooseObvadexAvatarAdapter avatarAdapter = new ChooseObvadexAvatarAdapter();
}
