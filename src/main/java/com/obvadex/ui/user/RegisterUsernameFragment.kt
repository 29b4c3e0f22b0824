/*
 * Collects a username for sign-up or for a profile update and checks whether it is available
 * through UserRepository. onViewCreated reads isUpdate from the navigation arguments, and it stays
 * false when those arguments are missing. navigateToPassword uses isUpdate to move on with
 * NEW_PASSWORD for an update or REGISTER for sign-up. leaveRegistration returns to the profile
 * when updating; otherwise it clears friend lists, logs out and goes back to login. Navigation
 * failures are reported to Crashlytics instead of being thrown.
 */
package com.obvadex.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.question.callbacks.FunctionObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.UserRepository
import com.obvadex.core.util.manager.DeepLinkManager
import com.obvadex.core.util.manager.SessionManager
import com.obvadex.core.viewModel.RegisterPasswordType
import app.binding2.RegisterUsernameFragmentBindingBase
import notification.BackPressedCallback
import app.ui.register.FocusChangeHandler
import app.ui.register.FragmentEditorActionListener
import register.RegisterUsernameFragmentArgs
import app.ui.register.RegisterUsernameToPasswordDirections
import app.ui.register.UsernameCheckObserver
import app.viewmodel.FriendViewModel
import app.viewmodel.InputTextViewModel
import app.viewmodel.LoadingStateMapper

class RegisterUsernameFragment : Fragment() {
  val viewModel: InputTextViewModel by viewModels()
  val sharedViewModel: FriendViewModel by activityViewModels()
  lateinit var binding: RegisterUsernameFragmentBindingBase

  /**
   * Defaults to false and stays false if reading the navigation arguments fails.
   */
  private var isUpdate = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate<RegisterUsernameFragmentBindingBase>(
      inflater,
      R.layout.layout_register_username,
      container,
      false
    )
    binding.fragment = this
    binding.viewModel = viewModel
    binding.lifecycleOwner = viewLifecycleOwner

    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Removes the "userName" entry from the current deep-link collection every time the screen
    // resumes.
    DeepLinkManager.deepLinksFlow.value.remove("userName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    try {
      // requireArguments throws IllegalStateException when no arguments were passed; the exception
      // is recorded and the screen continues in sign-up mode.
      isUpdate = RegisterUsernameFragmentArgs.fromBundle(requireArguments()).isUpdate
    } catch (e: IllegalStateException) {
      FirebaseCrashlytics.getInstance().recordException(e)
    }
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      BackPressedCallback(this, 2)
    )

    binding.usernameInput.setOnEditorActionListener(FragmentEditorActionListener(this, 3))
    binding.usernameInput.setOnFocusChangeListener(FocusChangeHandler(0, this, binding.usernameInput))
    // The focus listener is set before this call, so it receives this first focus gain.
    binding.usernameInput.requestFocus()
  }

  /**
   * Nothing happens for a disabled view; inputText.value!! throws if no text has been set.
   */
  fun checkUsername(v: View) {
    if (!v.isEnabled) {
      return
    }

    val result = UserRepository.checkUsernameAvailability(viewModel.inputText.value!!)
    // The same result LiveData drives both the loading state through LoadingStateMapper and
    // UsernameCheckObserver.
    viewModel.inputMediator.addSource(result, FunctionObserver(LoadingStateMapper(viewModel, 0), 12))
    result.observe(viewLifecycleOwner, UsernameCheckObserver(result, this))
  }

  fun leaveRegistration() {
    if (isUpdate) {
      try {
        val navController = NavHostFragment.findNavController(this)
        // Navigates only while this fragment is still the current destination, so a repeated call
        // after leaving does nothing.
        if (navController.currentDestination?.id == R.id.registerUsernameFragment) {
          navController.navigate(R.id.action_global_profileFragment)
        }
      } catch (e: IllegalStateException) {
        FirebaseCrashlytics.getInstance().recordException(e)
      }
    } else {
      // Friend lists are cleared and the session ends before any navigation happens.
      sharedViewModel.clearFriendLists()
      SessionManager.logout(requireContext())

      val navController = NavHostFragment.findNavController(this)
      // Pops back to the destination of the login action on the current destination, or to
      // R.id.action_global_loginFragment itself if that action is missing; inclusive is false, so
      // that destination stays.
      val navDest = navController.popBackStack(
        navController.currentDestination
          ?.getAction(R.id.action_global_loginFragment)?.destinationId
          ?: R.id.action_global_loginFragment,
        false
      )
      // popBackStack returns false when no matching destination is on the back stack; login is
      // then navigated to with viewFriendFragment kept below it.
      if (!navDest) {
        val navOption = NavOptions.Builder()
          .setPopUpTo(R.id.viewFriendFragment, false)
          .build()
        navController.navigate(
          R.id.action_global_loginFragment,
          null,
          navOption,
        )
      }
    }
  }

  companion object {
    @JvmStatic
    fun navigateToPassword(fragment: RegisterUsernameFragment, isUpdate: Boolean){
      val userName = fragment.viewModel.inputText.value ?: return
      try {
        val action =
          RegisterUsernameToPasswordDirections(
            if (isUpdate) RegisterPasswordType.NEW_PASSWORD else RegisterPasswordType.REGISTER,
            userName,
            null
          )
        fragment.findNavController().navigate(action)
      } catch (e: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance().recordException(e)
      }
    }
  }
}
