/*
 * Observes the result of the gender step once: Loading values are ignored, and the first other
 * value removes this observer and reloads friend data through the shared view model. A success
 * goes to the phone-number flow when phone_verified is still required and otherwise navigates up;
 * an error becomes a long Snackbar.
 */
package app.ui.listeners2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.binding.PhoneNumberFlowSelectionDirections
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.common.ProUserGenderFragment
import java.io.IOException

class ProUserGenderObserver(val liveData: LiveData<*>, val fragment: ProUserGenderFragment) : Observer<Any?> {
  override fun onChanged(result: Any?) {
    result as Result<*>

    if (result !is Result.Loading) {
      liveData.removeObserver(this)

      fragment.sharedViewModel!!.reloadFriendData()
      when (result) {
        is Result.Success<*> -> {
          // When this screen is reached from the birthday step, this is the bundle that step
          // forwarded unchanged.
          val (requiredFields, campaignId) = fragment.requireArguments().run { setClassLoader(ProUserGenderFragmentArgs::class.java.classLoader); ProUserGenderFragmentArgs.fromBundle(this) }

          if ("phone_verified" in requiredFields) {
            fragment.findNavController().navigate(PhoneNumberFlowSelectionDirections(3))
          }
          else {
            NavHostFragment.findNavController(fragment).navigateUp()
          }
        }
        is Result.Error -> {
          val message = result.exception.let {
            if (it is IOException) {
              // Network failures (IOException) show the combined no-internet message; other
              // failures show the exception message or a generic alert.
              fragment.getString(R.string.error_no_internet) + ". " + fragment.getString(R.string.error_network_checking)
            }
            else {
              it.message ?: fragment.getString(R.string.alert_something_wrong)
            }
          }
          Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_LONG).show()
        }
        else -> {}
      }
    }
  }
}
