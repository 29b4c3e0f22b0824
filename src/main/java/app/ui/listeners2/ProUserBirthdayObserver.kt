/*
 * Handles the result of the birthday step: Loading values are skipped, and the first other value
 * detaches this observer and reloads friend data through the shared view model. A success routes
 * onward and an error shows a Snackbar. Success routing reads requiredFieldKeys from the
 * fragment's arguments and checks gender first, then phone_verified, and otherwise navigates up.
 */
package app.ui.listeners2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.binding.PhoneNumberFlowSelectionDirections
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.common.ProUserBirthdayFragment
import java.io.IOException

class ProUserBirthdayObserver(val liveData: LiveData<*>, val fragment: ProUserBirthdayFragment) : Observer<Any?> {
  override fun onChanged(result: Any?) {
    result as Result<*>

    if (result !is Result.Loading) {
      liveData.removeObserver(this)

      fragment.sharedViewModel!!.reloadFriendData()
      when (result) {
        is Result.Success<*> -> {
          val (requiredFields, campaignId) = fragment.requireArguments().run { setClassLoader(ProUserGenderFragmentArgs::class.java.classLoader); ProUserGenderFragmentArgs.fromBundle(this) }
          val fields = mutableListOf(*requiredFields)
          val nav = NavHostFragment.findNavController(fragment)
          val currentEntry = nav.currentBackStackEntry!!
          // Popping up to the current entry inclusively drops the birthday screen from the back
          // stack.
          val opts = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left)
            .setPopUpTo(currentEntry.destination.id, true)
            .build()
          when {
            "gender" in fields -> {
              // Forwards the same arguments bundle, so the gender screen receives the same
              // requiredFieldKeys and campaignId.
              nav.navigate(R.id.proUserGenderFragment, fragment.arguments, opts)
            }
            "phone_verified" in fields -> {
              fragment.findNavController().navigate(PhoneNumberFlowSelectionDirections(3))
            }
            else -> {
              nav.navigateUp()
            }
          }
        }
        is Result.Error -> {
          val message = result.exception.let {
            if (it is IOException) {
              // An IOException yields the two network strings joined by a period and space; other
              // errors use their own message or a generic fallback.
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
