/*
 * Dispatches a click to one of sixteen actions. The action is picked by the mSourceId fixed at
 * construction, and target is cast to the type that action expects. Navigation actions find the
 * NavController from the clicked view, and cases 0 and 4 also check the current destination.
 * Navigation exceptions are recorded with Crashlytics instead of being thrown: cases 0 and 4 catch
 * any Exception, and cases 5, 14 and 15 catch only IllegalStateException. Cases 2 and 3 build a
 * Bundle and show QuestionTitleDetailsFragment as a dialog. Case 9 validates the fragment's
 * arguments and sends a campaign update through MeRepository, then observes the LiveData it
 * returns.
 */
package app.binding2

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import app.ui.listeners.EditProfileViewHolder
import app.explore.questions.ComposeQuestionViewHolder
import app.explore.questions.QuestionShareViewHolder
import app.question.callbacks.FunctionDelegateObserver
import app.ui.listeners2.ProUserGenderObserver
import app.ui.listeners2.ProUserNameFragmentArgs
import app.wallet.BankInfoHandler
import app.wallet.FooterViewHolder
import app.wallet.nav.BankSetupDirections
import app.wallet.nav.SettingToWebAction
import app.wallet.nav.WalletToCouponAction
import answer.voice.ItemActions
import app.coupon.WalletRecordViewHolder
import app.callback.HolderCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.MeRepository
import com.obvadex.core.util.converter.UserUtils
import com.obvadex.ui.common.ProUserBirthdayFragment
import com.obvadex.ui.common.ProUserGenderFragment
import com.obvadex.ui.common.ProUserNameFragment
import com.obvadex.ui.dialogFragment.EditProfileFragment
import com.obvadex.ui.dialogFragment.MoreActionDialogFragment
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.QuestionTitleDetailsFragment
import com.obvadex.ui.user.RegisterPasswordFragment
import com.obvadex.ui.user.RegisterUsernameFragment
import com.obvadex.ui.user.ResetPasswordFragment
import com.obvadex.ui.user.SignInHelpFragment
import com.obvadex.ui.wallet.WalletRecordsFragment
import java.io.Serializable

/**
 * Ids 0 through 15 each have a branch in onClick; any other id turns every click into a no-op.
 */
class BindingClickListener(@JvmField val mSourceId: Int) : View.OnClickListener {
    /**
     * Must be assigned before the first click and must be of the type the chosen branch casts to,
     * or the cast throws; a null target also fails those non-null casts.
     */
    @JvmField
    var target: Any? = null


    override fun onClick(view: View) {
        when (mSourceId) {
            0 -> {
                val holder = target as WalletRecordViewHolder
                if (view != null) {
                    // getBinding returns null when itemView has no binding, and then the click
                    // does nothing. Navigation only happens while the current destination is
                    // R.id.mainWalletFragment (the wallet), so a tap after leaving that screen is ignored.
                    DataBindingUtil.getBinding<CouponCardBinding>(holder.itemView)?.let {
                        // coupon is the binding's variable, and its own coupon field is what the
                        // wallet-to-coupon action carries; a null at either level skips
                        // navigation.
                        val data = it.coupon
                        val mTarget = data?.coupon
                        try {
                            // findNavController throws IllegalStateException when the view is not
                            // inside a navigation host; the broad catch below records that and any
                            // navigate failure instead of crashing.
                            val navController = Navigation.findNavController(view)
                            navController.currentDestination?.let {
                                if (mTarget != null) {
                                    if (it.id == R.id.mainWalletFragment) {
                                        navController.navigate(WalletToCouponAction(mTarget))
                                    }
                                }
                            }

                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }

                }

                return
            }
            1 -> {
                val holder = target as EditProfileViewHolder
                // The holder's adapter may be null, in which case the click is dropped; otherwise
                // the adapter receives the constant 1.
                val adapter = holder.adapter
                if (adapter != null) {
                    adapter.onVerifyClick(1)
                }
                return
            }
            2 -> {
                val mTarget = target as QuestionShareViewHolder
                // The view's context must be a FragmentActivity itself, not a wrapper around one,
                // or this cast throws; the dialog is shown through that activity's
                // supportFragmentManager.
                val fragmentManager = (view!!.context as FragmentActivity).supportFragmentManager
                val dap = mTarget.question
                val int=mTarget.color
                val newFragment = QuestionTitleDetailsFragment()
                val args = Bundle()
                // These class checks give the same answer on every click: Parcelable is tried
                // first, then Serializable, and only a DisplayQuestion implementing neither makes
                // every click throw; a null question passes through the Parcelable branch as a
                // null value.
                if (Parcelable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                    args.putParcelable("Question", dap as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                    args.putSerializable("Question", dap as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        DisplayQuestion::class.java.getName()
                            .plus(" must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
                // The holder's color goes under "Color", while case 3 stores the holder's index
                // under the same key.
                args.putInt("Color",int)
                newFragment.setArguments(args)
                // Built with id 12 and the holder before the view; it is assigned before show, so
                // it is already set whenever the dialog's code reads it.
                newFragment.analyticsHelper = HolderCallback(12, mTarget, view)
                // No tag is given and no existing dialog is looked up, so each click shows a new
                // dialog.
                newFragment.show(fragmentManager, null)
                return
            }
            3 -> {
                val viewHolder = target as ComposeQuestionViewHolder
                val fragmentManager = (view!!.context as FragmentActivity).supportFragmentManager
                val dap = viewHolder.question
                val int=viewHolder.index
                val newFragment = QuestionTitleDetailsFragment()
                val args = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                    args.putParcelable("Question", dap as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                    args.putSerializable("Question", dap as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        DisplayQuestion::class.java.getName()
                            .plus(" must implement Parcelable or Serializable or must be an Enum.")
                    )
                }
                args.putInt("Color",int)
                newFragment.setArguments(args)
                // Id 9 here, with the view passed before the holder, the reverse of case 2's
                // order.
                newFragment.analyticsHelper = HolderCallback(9, view, viewHolder)
                newFragment.show(fragmentManager, null)
                return
            }
            4 -> {
                val otherViewHolder = target as BankInfoHandler
                if (view != null) {
                    // The binding comes from the holder's itemView; without one the click is
                    // ignored.
                    DataBindingUtil.getBinding<UserBankInfoBinding>(otherViewHolder.itemView)?.let { binding ->
                        try {
                            Navigation.findNavController(view).currentDestination?.let {
                                // Navigation only happens from the coupon account list
                                // destination, and bankInfo must also be non-null; it is then
                                // handed to BankSetupDirections.
                                if (it.id == R.id.walle_coupon_account_list) {
                                    binding.bankInfo?.let {
                                        Navigation.findNavController(view)
                                            .navigate(BankSetupDirections(it))
                                    }
                                }
                            }

                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }

                }


                return
            }
            5 -> {
                val footerViewHolder = target as FooterViewHolder
                // Only IllegalStateException is caught here, unlike the broad catch in cases 0 and
                // 4, so other exceptions from navigate still propagate.
                try {
                    view?.let { clickedView ->
                        Navigation.findNavController(clickedView).navigate(
                            SettingToWebAction(
                                footerViewHolder.label ?: "",
                                // An out-of-range position, null links or a null urlString all
                                // yield "".
                                footerViewHolder.link?.urlString ?: ""
                            )
                        )
                    }
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                return
            }
            // Cases 6, 7, 8 and 10 to 13 only cast target and hand the clicked view to one
            // fragment method.
            6 -> {
                (target as EditProfileFragment).onUpdateProfileButtonClicked(view)
                return
            }
            7 -> {
                (target as MoreActionDialogFragment).onShareButtonClicked(view)
                return
            }
            8 -> {
                (target as ProUserBirthdayFragment).submitBirthday(view)
                return
            }
            9 -> {
                val fragment = target as ProUserGenderFragment
                fragment.genderViewModel!!.mappedText.value
                val myViewModel = fragment.genderViewModel!!
                // mappedText must hold a Boolean, and null makes this cast throw; false ends the
                // click without a request.
                if (myViewModel.mappedText.value as Boolean) {
                    val bundle = fragment.requireArguments()
                    // Setting the class loader before reading lets the Bundle unmarshal values
                    // whose classes come from the app.
                    bundle.classLoader = ProUserNameFragmentArgs::class.java.classLoader
                    // These checks throw IllegalArgumentException before any request is made, for
                    // a missing requiredFieldKeys, a null requiredFieldKeys or a missing
                    // campaignId.
                    if (!bundle.containsKey("requiredFieldKeys")) {
                        throw IllegalArgumentException("Required argument \"requiredFieldKeys\" is missing and does not have an android:defaultValue")
                    }
                    if (bundle.getStringArray("requiredFieldKeys") == null) {
                        throw IllegalArgumentException("Argument \"requiredFieldKeys\" is marked as non-null but was passed a null value.")
                    }
                    if (!bundle.containsKey("campaignId")) {
                        throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
                    }
                    val campaignId = bundle.getInt("campaignId")
                    val sharedViewModel = fragment.sharedViewModel!!
                    // The shared profile must already be loaded; a null value throws before the
                    // request is sent.
                    val userProfile = sharedViewModel.profile.value!!
                    val gender = myViewModel.rawText.value as String
                    // The profile's answers are copied into a mutable map, and "gender" is then
                    // set to the raw text, replacing any earlier value under that key.
                    val data = UserUtils.mapAnswers(userProfile).toMutableMap()
                    data.put("gender", gender)
                    val response = MeRepository.put("campaign", campaignId, data)
                    // Each click creates a new response LiveData, so each click adds one more
                    // source to textMediator and one more observer.
                    myViewModel.textMediator.addSource(response, FunctionDelegateObserver(ItemActions(myViewModel, 23), 4))
                    // The observation is tied to the fragment's view lifecycle and stops when that
                    // view is destroyed; viewLifecycleOwner throws if the view does not exist yet.
                    response.observe(
                        fragment.viewLifecycleOwner,
                        ProUserGenderObserver(response, fragment)
                    )
                }
                return
            }
            10 -> {
                (target as ProUserNameFragment).submitCampaign(view)
                return
            }
            11 -> {
                (target as RegisterPasswordFragment).submit(view)
                return
            }
            12 -> {
                (target as RegisterUsernameFragment).checkUsername(view)
                return
            }
            13 -> {
                (target as ResetPasswordFragment).requestPasswordReset(view)
                return
            }
            14 -> {
                val fragment = target as SignInHelpFragment
                if (view != null) {
                    try {
                        // the destination depends on the checked help option
                        val checkedId = fragment.binding?.optionGroup?.checkedRadioButtonId
                        // Each of the two radio button ids leads to its own destination; any other
                        // id does nothing, including -1 when nothing is checked and null when the
                        // binding or group is gone.
                        if (checkedId == 2131362255) {
                            Navigation.findNavController(view).navigate(2131361893)
                        } else if (checkedId == 2131362256) {
                            Navigation.findNavController(view).navigate(2131361892)
                        }
                    } catch (e: IllegalStateException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                return
            }
            15 -> {
                target as WalletRecordsFragment
                try {
                    // A missing NavController raises IllegalStateException, which is recorded
                    // instead of thrown.
                    Navigation.findNavController(view!!).navigateUp()
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                return
            }
            else -> {}
        }

    }


}
