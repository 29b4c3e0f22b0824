/*
 * Handles the two buttons of MessageDialogFragment through its dialogBinding, and does nothing
 * while that is null. Mode 0 dismisses campaign and navigates up from the bound fragment. Mode 1,
 * and any other value, dismisses it, watches submitResult and starts the campaign on the detail
 * view model.
 */
package app.spotify.playlist

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.campaign.details.CampaignDetailsCallback
import app.question.callbacks.FunctionObserver
import app.viewmodel.startCampaign
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class DialogButtonListener(val fragment: MessageDialogFragment, val mode: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (mode) {
      0 -> {
        fragment.dialogBinding?.run {
          campaign.dismiss()
          try {
            // If the fragment has no NavController, this throws IllegalStateException, which is
            // sent to Crashlytics instead of crashing.
            NavHostFragment.findNavController(this.fragment).navigateUp()
          } catch (exception: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(exception)
          }
        }
      }
      else -> {
        fragment.dialogBinding?.run {
          this.campaign.dismiss()
          this.fragment.run {
            // The callback is tied to that fragment's view lifecycle, so it stops once that view
            // is destroyed.
            detailViewModel.submitResult.observe(viewLifecycleOwner, FunctionObserver(CampaignDetailsCallback(this, 0), 21))
            detailViewModel.run {
              viewModelScope.launch { startCampaign() }
            }
          }
        }
      }
    }
  }
}
