/*
 * Runs the phone-verification step, binding a fragment-scoped PhoneVerifyViewModel and the
 * activity-shared FriendViewModel to the layout. onCreate registers an SMS Retriever broadcast
 * receiver, which onDestroy unregisters. It also stores the send time in shared preferences and
 * then either enables resend at once or starts CountDownHelper for the rest of a one-minute wait.
 * onViewCreated wires key, editor, focus and text listeners onto five fields and sends resend
 * clicks to DispatchingClickListener. verifyPhone posts the number and code through
 * ConfirmRepository and feeds the returned LiveData both to the view model's loading mediator and
 * to PhoneVerifyResultObserver.
 */
package com.obvadex.ui.user

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.question.callbacks.FunctionObserver
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.obvadex.R
import com.obvadex.core.repository.ConfirmRepository
import com.obvadex.core.util.manager.SharedPreferencesManager
import app.binding2.RegisterPhoneVerifyBinding
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import receiver.VerificationViewModel
import app.explore.questions.DispatchingClickListener
import app.ui.register.FragmentEditorActionListener
import app.ui.register.OtpBackspaceKeyListener
import app.ui.register.OtpFocusChangeListener
import app.ui.register.OtpTextWatcher
import app.ui.register.PhoneVerifyResultObserver
import app.phoneverification.ui.PhoneVerificationFragmentArgs
import app.ui.register.RegisterPhoneVerifyCallback
import app.ui.register.SmsRetrieverResultCallback
import app.viewmodel.CountDownHelper
import app.viewmodel.FriendViewModel
import app.viewmodel.PasswordFormObserver
import app.viewmodel.PhoneVerifyViewModel

class RegisterPhoneVerifyFragment : Fragment() {
  val viewModel: PhoneVerifyViewModel by viewModels()
  val args: PhoneVerificationFragmentArgs by navArgs()
  val sharedViewModel: FriendViewModel by activityViewModels()

  /**
   * Nullable because onDestroy clears it; every access uses !!, so any access after onDestroy
   * throws NullPointerException.
   */
  var binding: RegisterPhoneVerifyBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate<RegisterPhoneVerifyBinding>(
      inflater,
      R.layout.layout_register_phone_verify,
      container,
      false
    )

    binding!!.fragment = this
    binding!!.verifyViewModel = viewModel
    // The shared FriendViewModel is exposed to the layout as stateHolder.
    binding!!.stateHolder = sharedViewModel
    binding!!.lifecycleOwner = viewLifecycleOwner

    return binding!!.root
  }

  /**
   * Unregisters the receiver that onCreate registered, so both calls follow the fragment's
   * lifecycle rather than the view's.
   */
  override fun onDestroy() {
    super.onDestroy()
    binding = null
    requireContext().unregisterReceiver(smsReceiver)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A count of 0 enables resend and any other value disables it, so the button stays off while
    // the countdown runs.
    viewModel.sendCodeState.observe(viewLifecycleOwner) { count ->
      binding!!.resendButton.isEnabled = count == 0
    }

    // requireNoNulls throws IllegalArgumentException if any of the five layouts has no EditText.
    val views = listOf(
      binding!!.codeLayout.editText,
      binding!!.phoneLayout.editText,
      binding!!.nameLayout.editText,
      binding!!.emailLayout.editText,
      binding!!.confirmLayout.editText,
    ).requireNoNulls()

    // Wire up the code digit inputs so focus moves between them
    views.forEachIndexed { index, view ->
      view!!.setOnKeyListener(OtpBackspaceKeyListener(view, index, views))
      view.setOnEditorActionListener(FragmentEditorActionListener(this, 2))
      view.setOnFocusChangeListener(OtpFocusChangeListener(index, views, this))
      view.addTextChangedListener(OtpTextWatcher(index, views, this))
      // DigitsKeyListener accepts only the characters 0–9 in every field in the list.
      view.keyListener = DigitsKeyListener.getInstance("0123456789")
    }

    binding!!.resendButton.setOnClickListener(
      DispatchingClickListener(this, 5)
    )

    // This overload takes the callback as a lambda; it is bound to viewLifecycleOwner, so it is
    // dropped together with the view.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner, onBackPressed = RegisterPhoneVerifyCallback(this, 1)
    )
  }

  /**
   * This is a property initializer, so registration happens when the fragment is constructed,
   * before the STARTED state that registerForActivityResult requires.
   */
  val activityLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(),
      SmsRetrieverResultCallback(this),
    )

  /**
   * Built at construction so that onCreate can register it and onDestroy can unregister the same
   * instance.
   */
  private val smsReceiver = VerificationViewModel(this, 6)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Becomes null when the shared profile has not loaded yet.
    viewModel.phoneNumber = sharedViewModel.profile.value?.userName
    // The phone the code was just sent to is the server's now: the profile is fetched again for it.
    sharedViewModel.fetchUserProfile()
    // Only senders that hold SmsRetriever.SEND_PERMISSION can deliver SMS_RETRIEVED_ACTION to this
    // receiver.
    requireContext().registerReceiver(
      smsReceiver,
      IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
      SmsRetriever.SEND_PERMISSION,
      null
    )
    SharedPreferencesManager.setVerifySmsSentDatetime(requireContext(), LocalDateTime.now().toString())


    // The value parsed here is the one just written, so the deadline is about one minute after
    // this moment.
    val verifySmsSentDatetime = LocalDateTime.parse(SharedPreferencesManager.getVerifySmsSentDatetime(requireContext()))

    // Milliseconds from now until the send time plus one minute; a send time stored at 10:00:00
    // and read at 10:00:00.010 gives about 59990 ms, which starts the countdown.
    val diffInMillis: Long = ChronoUnit.MILLIS.between(LocalDateTime.now(), verifySmsSentDatetime.plusMinutes(1))
    if (diffInMillis <= 0) {
      viewModel.sendCodeState.postValue(0)
    } else {
      CountDownHelper(0, diffInMillis, viewModel).start()
    }
  }

  /**
   * Returns without doing anything when the form is not valid (a null isValid counts as invalid)
   * or when no profile is loaded.
   */
  fun verifyPhone() {
    if (viewModel.isValid.value != true) {
      return
    }
    val profile = sharedViewModel.profile.value ?: return

    // True when the profile has no phone or phoneVerified is false or null.
    val shouldUpdate =
      (profile.phone == null || profile.phoneVerified != true)
    val result = ConfirmRepository.postVerifyPhone(viewModel.phoneNumber, viewModel.verifyMediator.value)
    viewModel.loadingMediator.addSource(result, FunctionObserver<Any?>(PasswordFormObserver(viewModel, 3)::invoke, 11))
    // Observed with viewLifecycleOwner, so result handling stops once the view is destroyed.
    result.observe(viewLifecycleOwner, PhoneVerifyResultObserver(result, this, shouldUpdate))
  }

  /**
   * When the background takes focus, no code box is being edited, so the keyboard is closed.
   * Any failure here is ignored.
   */
  fun onBackgroundFocusChanged(view: View?, hasFocus: Boolean) {
    if (hasFocus) {
      try {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (view != null) {
          imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
      } catch (e: Exception) {
        // failures while hiding the keyboard are ignored
      }
    }
  }
}
