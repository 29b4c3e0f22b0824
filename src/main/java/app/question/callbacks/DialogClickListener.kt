/*
 * One dialog click listener shared by several screens. The integer type selects the action and
 * fixes which class the untyped view must be cast to. Each branch casts view to one fragment or
 * view holder, so a mismatched pair fails with ClassCastException only when the button is clicked.
 * The actions are: navigating to the phone flow; removing a question from a view-model list and
 * then deleting it through the repository; finishing the activity; opening the store listing;
 * redeeming a coupon; and navigating up. Type 8, and any value outside 0 to 10, falls into the
 * else branch, which expects a ProUserNameFragment.
 */
package app.question.callbacks

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.binding.PhoneNumberFlowSelectionDirections
import app.explore.questions.DispatchingCallback
import app.explore.questions.QuestionViewHolder2
import app.explore.questions.QuestionViewHolder3
import app.wallet.nav.CouponRedeemObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.repository.CouponRepository
import com.obvadex.core.repository.QuestionRepository
import com.obvadex.ui.common.ProUserBirthdayFragment
import com.obvadex.ui.common.ProUserGenderFragment
import com.obvadex.ui.common.ProUserNameFragment
import com.obvadex.ui.main.home.DisplayQuestionFragment
import com.obvadex.ui.splash.SplashFragment
import com.obvadex.ui.user.SignInMenuFragment
import com.obvadex.ui.wallet.WalletCouponFragment
import com.obvadex.ui.wallet.WalletSettingFragment
import com.obvadex.ui.wallet.WalletWithdrawFragment

/**
 * The clicked button index is ignored, so the listener should be attached only to the button whose
 * action type describes.
 */
class DialogClickListener(private val view: Any?, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                //DisplayQuestionFragment
                val questionFragment = view as DisplayQuestionFragment
                // The dialog is dismissed before navigating away from the fragment that showed it.
                dialog.dismiss()
                questionFragment.findNavController().navigate(PhoneNumberFlowSelectionDirections(3))
            }
            1 -> {
                //QuestionViewHolder2
                val bindHolder2 = view as QuestionViewHolder2
                val removed = bindHolder2.question
                val questions = bindHolder2.viewModel.questions
                val list = questions.value
                if (list != null) {
                    // Assigning the same list instance back to value still dispatches to LiveData
                    // observers, which is what refreshes the list after the in-place removal.
                    list.remove(removed)
                    questions.value = list
                }

                val question = bindHolder2.question
                if (question != null) {
                    // The list removal above runs even when question is null, but the delete
                    // request is sent only for a non-null question.
                    QuestionRepository.deleteQuestion(question.id, DispatchingCallback(bindHolder2, 0))
                }
            }
            2 -> {
                // Unlike type 1, both the list removal and the delete are guarded by the null
                // check, and the callback also receives the removed question.
                val bindHolder3 = view as QuestionViewHolder3
                val question = bindHolder3.question
                if (question != null) {
                    val questions = bindHolder3.viewModel.questions
                    val list = questions.value
                    if (list != null) {
                        list.remove(question)
                        questions.value = list
                    }
                    QuestionRepository.deleteQuestion(question.id, QuestionDeleteCallback(bindHolder3, question))
                }

            }
            3 -> {
                //SplashFragment
                val fragment = view as SplashFragment
                try {
                    // requireActivity throws IllegalStateException when the fragment is detached.
                    // That exception is recorded to Crashlytics instead of crashing.
                    fragment.requireActivity().finish()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            4 -> {
                //SignInMenuFragment
                var redirectToPlayStore = false
                val signInMenuFragment = view as SignInMenuFragment
                val packageName = signInMenuFragment.requireActivity().packageName
                try {
                    // The market: scheme is tried first, and only when no activity can handle it
                    // does the code fall back to the https store page. The activity is finished in
                    // either case.
                    signInMenuFragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (anfe: ActivityNotFoundException) {
                    redirectToPlayStore = true
                }
                if (redirectToPlayStore) {
                    signInMenuFragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                }
                signInMenuFragment.requireActivity().finish()
            }
            5 -> {
                //WalletCouponFragment
                val fragment = view as WalletCouponFragment
                // Preview coupons only close the fragment. Real coupons send a redeem request
                // whose result is observed for the lifetime of the fragment's view.
                if (!fragment.viewModel.coupon.isPreview) {
                    val liveData = CouponRepository.postRedeem(fragment.viewModel.coupon.token)
                    liveData.observe(fragment.viewLifecycleOwner, CouponRedeemObserver(liveData, fragment))
                } else {
                    fragment.dismiss()
                }
            }
            6 -> {
                //WalletSettingFragment
                val fragment = view as WalletSettingFragment
                try {
                    // requireView and findNavController both throw IllegalStateException when the
                    // view or controller is unavailable, and both cases are recorded instead of
                    // crashing.
                    Navigation.findNavController(fragment.requireView()).navigateUp()
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            7 -> {
                val fragment = view as WalletWithdrawFragment
                try {
                    NavHostFragment.findNavController(fragment).navigateUp()
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // Types 9, 10 and else navigate up without a try block, so a missing controller
            // propagates as an exception.
            9 -> {
                //BirthDate
                NavHostFragment.findNavController(view as ProUserBirthdayFragment).navigateUp()
            }
            10 -> {
                //Gender
                NavHostFragment.findNavController(view as ProUserGenderFragment).navigateUp()
            }
            else -> {
                //Name
                NavHostFragment.findNavController(view as ProUserNameFragment).navigateUp()
            }
        }
    }


}
