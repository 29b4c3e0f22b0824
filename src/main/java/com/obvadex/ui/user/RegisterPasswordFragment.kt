/*
 * Shows the password step shared by sign-up, password reset and setting a new password, and binds
 * its layout to this fragment and to a fragment-scoped RegisterPasswordViewModel. The view model's
 * passwordType decides which call submit makes, how back behaves and whether the toolbar shows a
 * navigation icon. The binding is created in onCreateView, and onViewCreated and onResume rely on
 * it already being set. PasswordStateCollector is launched from onCreate inside launchWhenStarted,
 * so it runs only while the fragment is at least started.
 */
package com.obvadex.ui.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.R
import com.obvadex.core.util.manager.DeepLinkManager
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.core.viewModel.RegisterPasswordType
import app.binding2.RegisterPasswordBinding
import notification.BackPressedCallback
import register.BackConfirmListener
import app.ui.register.FragmentEditorActionListener
import app.ui.register.RegisterPasswordArgsProvider
import app.ui.register.PasswordStateCollector
import app.viewmodel.FriendViewModel
import app.viewmodel.RegisterPasswordViewModel

class RegisterPasswordFragment : Fragment() {
  /**
   * Scoped to the activity, so every fragment of that activity that asks for FriendViewModel gets
   * this same instance.
   */
  val sharedViewModel: FriendViewModel by activityViewModels()
  /**
   * Scoped to this fragment and built by the factory that RegisterPasswordArgsProvider produces
   * for it.
   */
  val viewModel: RegisterPasswordViewModel by viewModels(
    factoryProducer = RegisterPasswordArgsProvider(this)
  )

  /**
   * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
   */
  lateinit var binding: RegisterPasswordBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    binding = DataBindingUtil.inflate<RegisterPasswordBinding>(
      inflater,
      R.layout.layout_register_password,
      container,
      false
    )

    binding.fragment = this
    binding.viewModel = viewModel
    // Using the view's lifecycle stops the layout's LiveData bindings when the view is destroyed,
    // even though the fragment instance may live on.
    binding.lifecycleOwner = viewLifecycleOwner

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
    // recreating the view does not stack up callbacks.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      BackPressedCallback(this, 1)
    )
    // The !! throws if passwordLayout has no EditText attached.
    binding.passwordLayout.editText!!.setOnEditorActionListener(FragmentEditorActionListener(this, 1))

    // Hide back button for new password
    if (viewModel.passwordType == RegisterPasswordType.NEW_PASSWORD) {
      binding.toolbar.navigationIcon = null
    }
  }

  /**
   * Each password type has its own back behavior, and any type not listed below does nothing.
   */
  fun back() {
    when (viewModel.passwordType) {
      RegisterPasswordType.REGISTER -> {
        MaterialAlertDialogBuilder(requireContext())
          .setTitle(R.string.register_back_title)
          .setMessage(R.string.register_back_message)
          .setPositiveButton(android.R.string.cancel, null) // do nothing
          .setNegativeButton(R.string.go_back, BackConfirmListener(this, 0))
          .show()
      }
      RegisterPasswordType.RESET_PASSWORD -> {
        // Inclusive popUpTo removes viewFriendFragment and everything above it before the login
        // destination is shown.
        val navOption = NavOptions.Builder()
          .setPopUpTo(R.id.viewFriendFragment, true)
          .build()
        NavHostFragment.findNavController(this).navigate(R.id.action_global_loginFragment, null, navOption)
      }
      RegisterPasswordType.NEW_PASSWORD -> {
        val navOption = NavOptions.Builder()
          .setPopUpTo(R.id.viewFriendFragment, true)
          .build()
        NavHostFragment.findNavController(this).navigate(R.id.action_global_loginFragment, null, navOption)
      }

      else -> { // Do nothing
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // launchWhenStarted suspends the block whenever the lifecycle falls below STARTED and resumes
    // it on return.
    lifecycleScope.launchWhenStarted {
      PasswordStateCollector(this@RegisterPasswordFragment)(this)
    }
  }

  override fun onResume() {
    super.onResume()
    // Focuses the confirm field and asks for the soft keyboard on every resume, including returns
    // from the background.
    with(binding.confirmLayout.editText!!) {
      requestFocus()

      val manager =
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

    // Removes the "password" entry from the current deep-link collection each time this screen
    // resumes.
    DeepLinkManager.deepLinksFlow.value.remove("password")
  }

  /**
   * The view argument is not read; REGISTER also passes the web API locale from LocaleManager to
   * the view model.
   */
  fun submit(v: View) {
    when (viewModel.passwordType) {
      RegisterPasswordType.REGISTER -> {
        viewModel.registerAndLoginTask(LocaleManager.getWebAPILocale(requireContext()))
      }
      RegisterPasswordType.RESET_PASSWORD -> {
        viewModel.submitResetAction()
      }
      RegisterPasswordType.NEW_PASSWORD -> {
        viewModel.fetchResultAction()
      }
    }
  }
}
