/*
 * Turns screen events from the phone-number flow into navigation. One function object is made per
 * screen, and switchIndex picks both the fragment class the receiver is cast to and the event type
 * expected. Each call looks up that fragment's NavController and maps the event to popBackStack,
 * to a navigate call with a directions object (most of which carry a navigation strategy), or, on
 * the two form screens, to opening an external store page through openWhatsapp. Nothing is kept
 * between calls apart from the two constructor values.
 */
package phonenumber.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.binding.ReferralCodeDirections
import app.binding.ToHomeDirections
import app.phone.verification.RegisterWhatsappAction
import app.phone.verification.RegisterWhatsappErrorEvent
import app.phone.verification.RegisterWhatsappEvent
import app.phone.verification.ToPhoneNumberVerificationSuccessfulDirections
import app.phonenumber.RegisterPhoneNumberErrorEvent
import app.phonenumber.RegisterPhoneNumberScreenAction
import app.phonenumber.RegisterPhoneNumberScreenEvent
import app.phonenumber.ToRegisterPhoneNumberVerificationWhatsappFragment
import app.phonenumber.ToRegisterPhoneVerifyFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.ui.phonenumber.phonenumberflowselection.PhoneNumberFlowSelectionFragment
import com.obvadex.ui.phonenumber.phonenumberverificationsuccessful.PhoneNumberVerificationSuccessfulFragment
import com.obvadex.ui.phonenumber.registerbywhatsapp.RegisterPhoneNumberVerificationWhatsappFragment
import com.obvadex.ui.phonenumber.registerphonenumber.RegisterPhoneNumberFragment
import com.obvadex.ui.phonenumber.updatebywhatsapp.UpdatePhoneNumberVerificationWhatsappFragment
import com.obvadex.ui.phonenumber.updatephonenumber.UpdatePhoneNumberFragment
import phonenumber.UpdatePhoneNumberErrorEvent
import phonenumber.UpdatePhoneNumberScreenAction
import phonenumber.UpdatePhoneNumberScreenEvent
import phonenumber.ToRegisterPhoneVerifyFragmentDirections
import phonenumber.ToUpdatePhoneNumberVerificationWhatsappFragmentDirections
import verificationsuccess.VerificationSuccessfulAction
import verificationsuccess.VerificationSuccessfulEffect
import verificationsuccess.VerificationSuccessfulNavigateEffect

/**
 * Implements Function1<Any?, Unit>, so an instance can be passed wherever a one-argument callback
 * returning Unit is accepted. switchIndex and receiver must agree: a receiver of the wrong
 * fragment class makes its cast throw ClassCastException.
 */
class NavigationEventHandler(val switchIndex: Int, val receiver: Any) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?): Unit {
    when (switchIndex) {
      0 -> {
        // The event is cast before use, so a null event, or an event of another type, makes this
        // cast throw instead of being ignored.
        val event = p1 as ButtonLabels
        val self = receiver as PhoneNumberFlowSelectionFragment
        val controller = self.findNavController()
        // Example: RegisterPhoneNumber(s) leads to navigate(ToRegisterPhoneNumberFragment(s)),
        // whose arguments bundle stores s under "navigationStrategy"; UpdatePhoneNumber(s) does
        // the same through ToUpdatePhoneNumberFragment.
        when (event) {
          is RegisterPhoneNumber ->
              controller.navigate(ToRegisterPhoneNumberFragment(event.strategy))
          is UpdatePhoneNumber ->
              controller.navigate(ToUpdatePhoneNumberFragment(event.strategy))
        }
      }
      1 -> {
        val p1 = p1 as VerificationSuccessfulEffect
        val self = receiver as PhoneNumberVerificationSuccessfulFragment
        // Inside run the NavController is the receiver, so the bare popBackStack and navigate
        // calls below act on this fragment's controller.
        self.findNavController().run {
          when (p1) {
            // Object cases match by equality, while is cases match any instance of an event class,
            // so effects such as VerificationSuccessfulNavigateEffect are handled whatever data
            // they hold.
            VerificationSuccessfulAction.Back -> popBackStack()
            is VerificationSuccessfulNavigateEffect -> navigate(ReferralCodeDirections(0))
            VerificationSuccessfulAction.Home -> navigate(ToHomeDirections(null, null))
          }
        }
      }
      2 -> {
        val p1 = p1 as RegisterWhatsappEvent
        val self = receiver as RegisterPhoneNumberVerificationWhatsappFragment
        self.findNavController().run {
          when (p1) {
            RegisterWhatsappAction.Back -> popBackStack()
            RegisterWhatsappAction.Home -> navigate(ToHomeDirections(null, null))
            is RegisterWhatsappErrorEvent -> navigate(ReferralCodeDirections(0))
            // The strategy passed on is read from this fragment's own navArgs, so it reaches the
            // next screen unchanged.
            RegisterWhatsappAction.Continue ->
                navigate(ToPhoneNumberVerificationSuccessfulDirections(self.navArgs.navigationStrategy))
          }
        }
      }
      3 -> {
        val p1 = p1 as RegisterPhoneNumberScreenEvent
        val self = receiver as RegisterPhoneNumberFragment
        self.findNavController().run {
          when (p1) {
            RegisterPhoneNumberScreenAction.Back -> popBackStack()
            RegisterPhoneNumberScreenAction.Home -> navigate(ToHomeDirections(null, null))
            RegisterPhoneNumberScreenAction.Help -> navigate(NavigationActions.openHelp(context))
            is RegisterPhoneNumberErrorEvent -> navigate(ReferralCodeDirections(0))
            RegisterPhoneNumberScreenAction.ContinueToWhatsapp ->
                navigate(ToRegisterPhoneNumberVerificationWhatsappFragment(self.navArgs.navigationStrategy))
            RegisterPhoneNumberScreenAction.ContinueToPhoneVerify ->
                navigate(ToRegisterPhoneVerifyFragment(self.navArgs.navigationStrategy))
            // OpenWhatsapp starts an activity instead of navigating, so the back stack is left as
            // it is.
            RegisterPhoneNumberScreenAction.OpenWhatsapp -> context.openWhatsapp()
          }
        }
      }
      4 -> {
        val p1 = p1 as app.phoneverification.ui.ReferralType
        val self = receiver as UpdatePhoneNumberVerificationWhatsappFragment
        self.findNavController().run {
          when (p1) {
            // ReferralAlternate.FIRST and SECOND are matched as values and pop back or go home,
            // while any ReferralNone or ReferralEnd instance is matched by type.
            app.phoneverification.ui.ReferralAlternate.FIRST -> popBackStack()
            app.phoneverification.ui.ReferralAlternate.SECOND -> navigate(ToHomeDirections(null, null))
            is app.phoneverification.ui.ReferralNone -> navigate(ReferralCodeDirections(0))
            is app.phoneverification.ui.ReferralEnd ->
                navigate(app.phoneverification.ui.ToPhoneNumberVerificationSuccessfulDirections(self.navArgs.navigationStrategy))
          }
        }
      }
      else -> {
        // Any other index is taken as the update form.
        val p1 = p1 as UpdatePhoneNumberScreenEvent
        val self = receiver as UpdatePhoneNumberFragment
        self.findNavController().run {
          when (p1) {
            UpdatePhoneNumberScreenAction.Back -> popBackStack()
            UpdatePhoneNumberScreenAction.Home -> navigate(ToHomeDirections(null, null))
            UpdatePhoneNumberScreenAction.Help -> navigate(NavigationActions.openHelp(context))
            is UpdatePhoneNumberErrorEvent -> navigate(ReferralCodeDirections(0))
            UpdatePhoneNumberScreenAction.ContinueToWhatsapp ->
                navigate(ToUpdatePhoneNumberVerificationWhatsappFragmentDirections(self.navArgs.navigationStrategy))
            UpdatePhoneNumberScreenAction.ContinueToPhoneVerify ->
                navigate(ToRegisterPhoneVerifyFragmentDirections(self.navArgs.navigationStrategy))
            UpdatePhoneNumberScreenAction.OpenWhatsapp -> context.openWhatsapp()
          }
        }
      }
    }
  }
}

// Opens the WhatsApp page in the Play Store; failures are reported to Crashlytics.
private fun Context.openWhatsapp() {
  // The store address is built by putting the package id into the format string's %s placeholder.
  val uri = Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", "com.whatsapp"))
  try {
    // An implicit VIEW intent for the URI lets the system choose an app that can show it.
    val intent = Intent("android.intent.action.VIEW")
    intent.data = uri
    // startActivity throws when no activity can handle the intent, and the catch below absorbs
    // that.
    startActivity(intent)
  } catch (e: Exception) {
    // Every exception is recorded and swallowed, so a failed launch leaves the user on the current
    // screen with no error shown.
    FirebaseCrashlytics.getInstance().recordException(e)
  }
}
