/*
 * Handles dialog button and list clicks in one listener: mode picks the action, and first and
 * second are cast to the objects that mode needs, so a wrong pairing throws ClassCastException.
 * The which argument is used only by mode 6 and the fallback branch, as an index into a list. Most
 * modes start a repository request and observe its LiveData, either tied to a fragment's view
 * lifecycle or, for the two report modes, with observeForever.
 */
package app.question.callbacks

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.LiveData
import androidx.preference.Preference
import app.binding.DeepLinkObserver
import app.compose.UnlinkResultObserver
import app.explore.questions.ResultObserver
import app.explore.questions.ResultObserver2
import app.explore.questions.QuestionViewHolder2
import app.explore.questions.QuestionViewHolder3
import app.viewmodel.LogoutViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.DiscussionRepository
import com.obvadex.core.repository.QuestionRepository
import com.obvadex.core.repository.UserManagementRepository
import com.obvadex.core.repository.UserRepository
import com.obvadex.core.util.manager.SessionManager
import com.obvadex.restful.pojo.Discussion
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.common.ProUserGenderFragment
import com.obvadex.ui.main.explore.item.CampaignSchema
import com.obvadex.ui.main.home.CommentFragment
import com.obvadex.ui.main.profile.setting.MySettingFragment
import com.obvadex.ui.wallet.MainWalletFragment

class DispatchingDialogClickListener(val mode:Int, val first:Any?, val second:Any?):DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when(mode){
            0->{
                with(first as CommentFragment) {
                    val fragment = this
                    with(second as Discussion) {
                        val discussion = this
                        // A bare check: throws if the fragment's viewModel is null, before the
                        // delete request is sent.
                        fragment.viewModel!!
                        val commentId = id
                        DiscussionRepository.deleteDiscussion(
                                commentId
                            )
                            .apply {
                                // DeleteDiscussionObserver gets the request, the fragment and the
                                // discussion, and stops receiving when the fragment's view is
                                // destroyed.
                                observe(viewLifecycleOwner, DeleteDiscussionObserver(this as LiveData<Result<*>>, fragment,
                                    discussion))
                            }
                    }
                }
            }
            1->{
                val listener = first as QuestionViewHolder2
                listener.also {
                    with(it) {
                        val button = second as Button
                        // A holder without a question makes the click do nothing.
                        question?.apply {
                            (QuestionRepository.report(id) as LiveData<Result<Any>>)
                                .apply {
                                    // observeForever ties the observer to no lifecycle, so it
                                    // stays registered until it is removed explicitly.
                                    observeForever(ResultObserver(button, it, this))
                                }
                        }
                    }
                }
            }

            2->{
                val listener = first as QuestionViewHolder3
                listener.also {
                    with(it) {
                        val button = second as Button
                        question?.apply {
                            QuestionRepository.report(id)
                                .apply {
                                    // Same report as mode 1 but for QuestionViewHolder3, with
                                    // ResultObserver2 taking the result typed as Result<*>.
                                    observeForever(ResultObserver2(button, it, this as LiveData<Result<*>>))
                                }
                        }
                    }
                }
            }

            3->{
                with(first as Preference){
                    val fragment = second as MySettingFragment
                    // The preference is disabled before the request, so it cannot be tapped again
                    // while the token is being removed.
                    isEnabled = false
                    fragment.settingViewModel!!
                    UserRepository.deleteFacebookToken()
                        .apply settingPreferenceFragment@ {
                            observe(fragment.viewLifecycleOwner,
                                UnlinkResultObserver(this@settingPreferenceFragment as LiveData<Any>, fragment)
                            )
                        }
                }
            }
            4->{
                val fragment = second as MySettingFragment
                ((first as EditText).text?.toString()?.apply {
                    // Only non-empty input closes the account; the entered text is passed to
                    // closeAccount, and DeepLinkObserver gets mode 1 with the fragment given
                    // twice.
                    if (isNotEmpty()) {
                        UserManagementRepository.closeAccount(this)
                            .apply contract@ {
                                observe(fragment.viewLifecycleOwner, DeepLinkObserver(this@contract, fragment, fragment, 1))
                            }
                    }
                })
            }
            5->{
                with(first as MySettingFragment){
                    val frag = second as MySettingFragment
                    // Friend lists are cleared, tokens revoked and the session cleared before
                    // navigating to main_fragment.
                    profileViewModel.clearFriendLists()
                    // Throws if settingViewModel is null, after the friend lists are cleared but
                    // before tokens are revoked or the session ends.
                    settingViewModel!!
                    LogoutViewModel.revokeTokens(requireContext())
                    SessionManager.logout(requireContext())
                    with(frag) {
                        // Navigation uses second, not first, though both are cast to
                        // MySettingFragment.
                        NavHostFragment.findNavController(this).navigate(R.id.main_fragment)
                    }
                }
            }
            6 ->{
                with(first as (Any?) -> Unit){
                    // which is the chosen item's index, e.g. which = 2 passes list[2] to the
                    // callback; dialog buttons report negative which values, which are not valid
                    // indices here.
                    this@with.invoke((second as List<*>)[which])
                }
            }
            7 ->{
                with(first as MainWalletFragment){
                    val view = second as View
                    try {
                        val navController = Navigation.findNavController(view)
                        // Navigates only while the wallet screen is the current destination, so a
                        // repeated click after the move does nothing; any exception, such as a
                        // view outside a navigation host, is recorded to Crashlytics instead of
                        // thrown.
                        if(navController.currentDestination?.id == R.id.mainWalletFragment) {
                            val action = ActionOnlyNavDirections(2131361912)
                            navController.navigate(action)
                        }
                    }catch (e:Exception){
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            else->{
                with(first as ProUserGenderFragment){
                    val schema = second as CampaignSchema
                    val model = genderViewModel!!
                    // The chosen index selects a key from getChoiceKeys, cast to String, and
                    // stores it in rawText; e.g. which = 1 stores the second key.
                    model.rawText.value = schema.getChoiceKeys()[which] as String
                }
            }
        }
    }
}
