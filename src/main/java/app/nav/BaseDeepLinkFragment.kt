/*
 * Base fragment for screens reached by a deep link. When its view is created it hooks up the back
 * button, registers the device's push token if that hasn't been done yet, and shows a prompt for
 * the first pending entry in the shared deep link list. Subclasses supply the link path and
 * parameters and the handlers for opening the link and for each prompt; DialogActionListener calls
 * those handlers when a prompt's button is pressed. On each resume the path is cut to its first
 * segment and opened only while deepLinkFragment2 is the current destination.
 */
package app.nav

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.back.BackPressCallback
import app.dialog.DialogCancelListener
import app.push.PushTokenListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.obvadex.core.repository.DeviceRepository
import com.obvadex.core.util.manager.DeepLinkManager
import com.obvadex.core.util.manager.SharedPreferencesManager

abstract class BaseDeepLinkFragment : Fragment() {

    /**
     * Created lazily on first access and scoped to this fragment, which is why registerPushToken
     * touches it before using the repository.
     */
    val viewModel by viewModels<NavViewModel>()

    abstract fun getDeepLinkPath(): String?
    abstract fun getDeepLinkParams(): String?

    abstract fun openDeepLink(path: String, params: String?)
    private var lastResumeTime: Long = 0
    abstract fun onUserNameRequired()
    abstract fun onPasswordRequired()
    abstract fun onPhoneRequired()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the callback is dropped when the view is destroyed and a
        // recreated view doesn't add a second one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackPressCallback(this)
        )
        // A stored token is registered directly. Otherwise a new token is requested from Firebase
        // Messaging and handed to PushTokenListener.
        if (!SharedPreferencesManager.getPushTokenSent(requireContext())) {
            val pushToken = SharedPreferencesManager.getPushToken(requireContext())
            if (TextUtils.isEmpty(pushToken)) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(
                    PushTokenListener(
                        this
                    )
                )
            } else {
                registerPushToken(pushToken)
            }
        }
        val deepLinks = DeepLinkManager.deepLinksFlow.value
        if (deepLinks.isNotEmpty()) {
            // Only the first pending link is handled each time the view is created.
            val link = deepLinks.firstOrNull()
            when (link) {
                "userName" -> {
                    try {
                        // The username and password entries are removed from the list in place
                        // before their dialog is shown, so the next view creation doesn't prompt
                        // for them again.
                        @Suppress("UNCHECKED_CAST")
                        (DeepLinkManager.deepLinksFlow.value as MutableList<String?>).remove(link)
                        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.user_profile)
                            .setMessage(R.string.username_required)
                            .setPositiveButton(
                                R.string.close, DialogActionListener(this, 0)
                            ).show()
                    } catch (e: IllegalStateException) {
                        // requireContext throws IllegalStateException once the fragment is
                        // detached; the error is logged and no dialog appears.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

                "password" -> {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        (DeepLinkManager.deepLinksFlow.value as MutableList<String?>).remove(link)
                        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.password)
                            .setMessage(R.string.password_required)
                            .setPositiveButton(
                                R.string.close, DialogActionListener(this, 1)
                            ).show()
                    } catch (e: IllegalStateException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

                "phone" -> {
                    try {
                        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.user_profile)
                            .setMessage(R.string.phone_required)
                            .setPositiveButton(
                                R.string.close, DialogActionListener(this, 2)
                            ).setOnCancelListener(DialogCancelListener("phone"))
                            .show()
                    } catch (e: IllegalStateException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }


    fun registerPushToken(pushToken: String?) {
        try {
            // Makes sure the view model exists before registering.
            viewModel.javaClass
            val data = DeviceRepository.postRegisterPush(pushToken)
            // Only the first emitted result is handled: the observer removes itself and stores the
            // current time in lastResumeTime. Using viewLifecycleOwner throws when no view exists,
            // and the catch below records that.
            data.observe(viewLifecycleOwner) {
                data.removeObservers(viewLifecycleOwner)
                lastResumeTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // A null path means there is no link to open, so the rest of the method is skipped.
        var path = getDeepLinkPath() ?: return
        val params = getDeepLinkParams()
        // The path and params are read before the arguments bundle is cleared, so this line must
        // stay after those two calls.
        arguments?.clear()
        // Only the first segment is kept: "wallet/42" splits into two parts and becomes "wallet",
        // while "wallet" stays unchanged. split always yields at least one part, so the fallback
        // is never taken.
        val parts = path.split('/')
        if (parts.size > 1) {
            path = parts.firstOrNull() ?: path
        }
        try {
            val navController = NavHostFragment.findNavController(this)
            // A resume while another destination is current opens nothing.
            if (navController.currentDestination?.id == R.id.deepLinkFragment2) {
                openDeepLink(path, params)
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
