/*
 * Handles the final result of a request made on the pro-user name screen. It ignores loading
 * values, detaches itself, and hides the activity's loading indicator. Then it either moves on to
 * the next required profile step or shows the error in a snackbar. The next step comes from the
 * required field keys in the fragment's arguments, checked in a fixed order: date of birth,
 * gender, phone verification, and otherwise navigate up.
 */
package app.ui.listeners2;

import app.binding.PhoneNumberFlowSelectionDirections;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.obvadex.R;
import com.obvadex.restful.pojo.result.Result;
import com.obvadex.ui.common.ProUserNameFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProUserNameObserver implements Observer {

    public final ProUserNameFragment fragment;
    public final LiveData liveData;
    public ProUserNameObserver(ProUserNameFragment fragment, LiveData liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object result) {
        if (!(result instanceof Result.Loading)) {
            liveData.removeObserver((Observer) (this));
            // The indicator is hidden for both success and error, so it never stays up after a
            // final result.
            fragment.activityViewModel.hideLoading();
            if (result instanceof Result.Success) {
                // Calculate the required fields for the next fragment.
                ProUserGenderFragmentArgs args = ProUserGenderFragmentArgs.fromBundle(fragment.getArguments());
                // The copied list is only used for contains checks; the keys are read through
                // ProUserGenderFragmentArgs from this fragment's own bundle.
                List<String> requiredFields = new ArrayList(Arrays.asList(args.getRequiredFieldKeys()));

                NavController navController = NavHostFragment.findNavController(fragment);
                NavDestination currentDestination = navController.getCurrentBackStackEntry().getDestination();
                // popUpTo on the current destination with inclusive true removes this screen from
                // the back stack, so Back does not return to it. Only the first two branches use
                // these options.
                NavOptions navOptions = new NavOptions.Builder()
                        .setPopUpTo(currentDestination.getId(), true)
                        .setEnterAnim(R.anim.slide_in_right)
                        .setExitAnim(R.anim.slide_out_left)
                        .build();

                // The order decides which step comes first: ["gender", "dateOfBirth"] goes to date
                // of birth. The same arguments bundle is forwarded, so the next screen sees the
                // same key list.
                if (requiredFields.contains("dateOfBirth")) {
                    navController.navigate(R.id.action_phoneVerifyRequiredDateOfBirth, fragment.getArguments(), navOptions);
                } else if (requiredFields.contains("gender")) {
                    navController.navigate(R.id.action_phoneVerifyRequiredGender, fragment.getArguments(), navOptions);
                } else if (requiredFields.contains("phone_verified")) {
                    NavController nav = NavHostFragment.findNavController(fragment);
                    // This branch navigates without navOptions, so the name screen stays on the
                    // back stack under the phone flow.
                    nav.navigate(new PhoneNumberFlowSelectionDirections(3));
                } else {
                    // No further required fields, navigate up.
                    navController.navigateUp();
                }
            } else if (result instanceof Result.Error) {
                String errorMessage = null;
                Throwable throwable = ((Result.Error) result).getException();
                // Message priority: an IOException gives the offline text, then the exception's
                // message, and the generic try-again resource only when that message is null.
                if (throwable instanceof IOException) {
                    errorMessage = fragment.getString(R.string.errmsg_offline) + ". " + fragment.getString(R.string.errmsg_check_network);
                } else if (throwable.getMessage() == null) {
                    errorMessage = fragment.getString(R.string.doc_unknown_error_try_again);
                } else {
                    errorMessage = throwable.getMessage();
                }
                Snackbar.make(fragment.requireView(), errorMessage, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
