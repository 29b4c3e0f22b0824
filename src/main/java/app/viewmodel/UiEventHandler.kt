/*
 * Collects flow values and routes each one by the seed given at construction. Seed 0 copies a
 * message into a CampaignViewModel, and seed 1 turns a UserProfile into UserProfileData for a
 * FriendViewModel. Seeds 2 and 3 drive the error fields, snackbars, dialogs and navigation of the
 * register and update-password fragments, and seed 4 mirrors recording results into a
 * CameraViewModel. Any other seed passes the value as a Long to a function target. On every emit
 * the target is cast to the type its seed expects, so a mismatched pair fails with
 * ClassCastException at the first value.
 */
package app.viewmodel

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.media.Cleared
import app.media.Progress
import app.media.Success
import app.media.view.CameraEvent
import app.media.view.CameraViewModel
import app.media.view.RecordState
import app.register.RegisterNextAction
import register.BackConfirmListener
import app.media.Result2
import app.user.UserProfile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.util.manager.SessionManager
import com.obvadex.restful.pojo.ReferralProgram
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.pojo.UserProfileProperties
import com.obvadex.ui.user.RegisterPasswordFragment
import com.obvadex.ui.user.UpdatePasswordFragment
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

class UiEventHandler(private val target: Any, private val seed: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (seed) {
            0 -> {
                // The value may be null, which clears submitResult.
                val message = value as String?
                (target as CampaignViewModel).submitResult.value = message
            }
            1 -> {
                val profile = value as UserProfile?
                val itemViewModel = target as FriendViewModel
                // properties stays null when the profile carries none; it becomes the last
                // argument of data.
                var properties: UserProfileProperties? = null
                var data: UserProfileData? = null
                // A null profile publishes null to both profile and userProfile.
                if (profile != null) {
                    val props = profile.properties
                    // Stays null when either the properties or their referral program are absent,
                    // so no ReferralProgram is built from missing data.
                    var referralProgram2: ReferralProgram? = null
                    if (props != null && props.referralProgram != null) {
                        val original = props.referralProgram
                        // Copies the referral program field by field, converting both amounts to
                        // Float.
                        referralProgram2 = ReferralProgram(original.startDate, original.endDate, original.currency, original.amount.toFloat(), original.refereeAmount.toFloat(), original.isPublic, original.ended)
                    }
                    if (props != null) {
                        properties = UserProfileProperties(props.referralsQuota, referralProgram2, props.newEmail, props.newPhone, props.referralsTotalQuota, props.newWhatsappConfirmationToken, props.newWhatsappTokenCreatedAt)
                    }
                    val date = profile.dateOfBirth
                    // Copies the profile positionally: four slots are always passed as null, and
                    // the notification settings and extras maps are cast to the shapes
                    // UserProfileData takes.
                    data = UserProfileData(profile.userName, profile.email, profile.notificationSettings as Map<String, Map<String, Boolean>>?, profile.profilePic, profile.firstName, profile.lastName, date, profile.gender, profile.companyName, profile.phone, profile.phoneVerified, profile.emailVerified, profile.bio, profile.extras as Map<String, Any?>?, null, null, profile.passwordSet, profile.facebookId, profile.numberOfQuestions, profile.numberOfVotes, null, null, profile.isBlock, profile.createdAt, profile.whatsappConfirmationToken, profile.whatsappTokenCreatedAt, properties)
                }
                // The same object goes to both profile and userProfile, so observers of either see
                // one instance.
                itemViewModel.profile.value = data
                itemViewModel.userProfile.value = data
            }
            2 -> {
                val answerStatus = value as AuthResult
                this.handleRegisterState(answerStatus)
            }
            3 -> {
                val check = value as SealedAction
                val mError = target as UpdatePasswordFragment
                var isSystemDismiss = false
                // ClickAction.first and DismissAction.instance both fall to the final else branch,
                // which clears all field errors by calling showFieldErrors with no arguments.
                val isExpired = check == ClickAction.first
                if (check == DismissAction.instance) {
                    isSystemDismiss = true
                }
                if (!isExpired && !isSystemDismiss) {
                    val isTargetExit = check == ClickAction.second
                    if (isTargetExit) {
                        // ClickAction.second shows one fixed resource string as the first argument
                        // of showFieldErrors.
                        mError.showFieldErrors(mError.getString(2132017899))
                    } else if (check is PasswordCheckError) {
                        val passwordErr = check.passwordError
                        // A resource id is resolved only when present; a null id passes null and
                        // leaves that field without an error.
                        val passwordError = passwordErr?.let { mError.getString(it) }
                        val confirmPasswordErr = check.confirmPasswordError
                        val confirmPasswordError = confirmPasswordErr?.let { mError.getString(it) }
                        mError.showFieldErrors(confirm = passwordError, current = confirmPasswordError)
                    } else if (check is PasswordCheckSuccess) {
                        // A success message is shown only in the current slot.
                        mError.showFieldErrors(current = check.message)
                    } else if (check == ClickAction.third) {
                        // Duration 0 is Snackbar.LENGTH_LONG.
                        Snackbar.make(mError.requireView(), 2132017876, 0).show()
                        val req = "keyPasswordUpdated"
                        // Posts an empty Bundle under keyPasswordUpdated to the parent fragment
                        // manager before navigating up, so a listener registered there for that
                        // key learns that the update happened.
                        mError.getParentFragmentManager().setFragmentResult(req, Bundle())
                        NavHostFragment.findNavController(mError).navigateUp()
                    } else if (check is PostPasswordError) {
                        val err = check.exception
                        // A network failure (IOException) shows two resource strings joined as "a.
                        // b"; any other error shows its own message, or a fallback string when
                        // that message is null.
                        if (err is IOException) {
                            val a = mError.getString(2132017200)
                            val b = mError.getString(2132017201)
                            val text = "$a. $b"
                            Snackbar.make(mError.requireView(), text, 0).show()
                        } else {
                            val mst = err.message
                            val message = if (mst == null) {
                                mError.getString(2132017874)
                            } else {
                                mst
                            }
                            Snackbar.make(mError.requireView(), message, 0).show()
                        }
                    }
                } else {
                    mError.showFieldErrors()
                }
            }
            4 -> {
                val uploadState = value as Result2
                this.handleRecordingState(uploadState)
            }
            else -> {
                // Any other seed treats the target as a (Long) -> Unit. toLong truncates
                // fractional numbers, so 3.7 becomes 3.
                val i = (value as Number).toLong()
                (target as (Long) -> Unit).invoke(i)
            }
        }
    }

    /**
     * Maps each register-flow AuthResult to UI changes on a RegisterPasswordFragment; a result
     * that matches none of the branches leaves the screen unchanged.
     */
    private suspend fun handleRegisterState(login: AuthResult) {
        val vf = target as RegisterPasswordFragment
        val action = login
        // Both pending and empty clear the two error fields.
        if (action == AnswerStatus.pending || action == EmptyStatus.empty) {
            vf.binding.confirmLayout.error = null
            vf.binding.passwordLayout.error = null
        } else {
            if (action is CheckPwdError) {
                // Each error id is resolved to a string only when it is non-null; a null id clears
                // that layout's error.
                vf.binding.confirmLayout.error = action.passwordError?.let { vf.getString(it) }
                vf.binding.passwordLayout.error = action.confirmPasswordError?.let { vf.getString(it) }
            } else if (action is CheckPwdSuccess) {
                vf.binding.confirmLayout.error = null
                // A success clears confirmLayout and shows the message on passwordLayout.
                vf.binding.passwordLayout.error = action.message
            } else if (action is RegisterSuccess) {
                val appCtx = vf.requireContext()
                // The session is stored from the returned tokens first. Then the shared view model
                // refreshes the app version and friends, and the screen moves on with
                // RegisterNextAction.
                SessionManager.login(appCtx, action.accessToken, action.expiresIn, action.refreshToken)
                val friendViewModel = vf.sharedViewModel
                friendViewModel.checkAppVersion()
                friendViewModel.fetchFriends()
                vf.findNavController().navigate(RegisterNextAction())
            } else if (action is RegisterError) {
                val err = action.exception
                // An IOException builds the same "a. b" text as the other error branches; any
                // other error uses its message, falling back to a fixed string when it is null or
                // empty.
                val text = if (err is IOException) {
                    val a = vf.getString(2132017200)
                    val b = vf.getString(2132017201)
                    val str = "$a. $b"
                    str
                } else {
                    val mst = err.message
                    val message = if (mst == null || mst.isEmpty()) {
                        vf.getString(2132017195)
                    } else {
                        mst
                    }
                    message
                }
                Snackbar.make(vf.requireView(), text, 0).show()
            } else if (action == AnswerStatus.failed) {
                val dialogBuilder = MaterialAlertDialogBuilder(vf.requireContext())
                dialogBuilder.setTitle(2132017876).setMessage(2132017875)
                // The dialog's only button hands vf to BackConfirmListener with seed 1; no
                // negative button is set.
                dialogBuilder.setPositiveButton(2132017184, BackConfirmListener(vf, 1)).show()
            } else if (action is ResetPasswordError) {
                // A network failure gets a snackbar; any other reset error shows a fixed-message
                // dialog whose button has no listener, so it only dismisses.
                if (action.exception is IOException) {
                    val a = vf.getString(2132017200)
                    val b = vf.getString(2132017201)
                    val text2 = "$a. $b"
                    Snackbar.make(vf.requireView(), text2, 0).show()
                } else {
                    val dialogBuilder = MaterialAlertDialogBuilder(vf.requireContext())
                    dialogBuilder.setMessage(2132017838)
                    dialogBuilder.setPositiveButton(2132017184, null).show()
                }
            } else if (action == AnswerStatus.done) {
                // Navigation exceptions are recorded in Crashlytics and swallowed, so a done
                // result whose navigate call throws does not crash the app.
                try {
                    vf.findNavController().navigate(RegisterNextAction())
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else if (action is NewPasswordError) {
                // Same split as ResetPasswordError, with a different dialog message.
                if (action.exception is IOException) {
                    val a = vf.getString(2132017200)
                    val b = vf.getString(2132017201)
                    val joined = "$a. $b"
                    Snackbar.make(vf.requireView(), joined, 0).show()
                } else {
                    val dialogBuilder = MaterialAlertDialogBuilder(vf.requireContext())
                    dialogBuilder.setMessage(2132017709)
                    dialogBuilder.setPositiveButton(2132017184, null).show()
                }
            }
        }
    }

    /**
     * Maps recording results onto a CameraViewModel; Result2 values other than Success, Cleared
     * and Progress are ignored.
     */
    private suspend fun handleRecordingState(state: Result2) {
        val context = target as CameraViewModel
        if (state is Success) {
            // The uri is stored before the state and the event change, so anything reacting to
            // Recorded can already read it.
            context._outputUri.value = state.uri
            context._recordState.value = RecordState.Recorded
            context.events.emit(CameraEvent.Recorded)
        } else if (state is Cleared) {
            // A cleared result ends recording and reports OnError.
            context._recordState.value = RecordState.Ended
            context.events.emit(CameraEvent.OnError)
        } else if (state is Progress) {
            // Each progress update emits Compressing again, then writes its value into _zoom.
            context.events.emit(CameraEvent.Compressing)
            context._zoom.emit(state.progress)
        }
    }
}
