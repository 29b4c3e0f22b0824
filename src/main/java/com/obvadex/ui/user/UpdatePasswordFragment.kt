/*
 * Lets the user set or change a password through a PasswordViewModel whose factory comes from
 * IdleState. onCreate queues a ChoiceHolder block to run once the fragment is started.
 * onViewCreated registers a back-press callback, focuses one input and raises the keyboard based
 * on isNewUser, picks the error text and drops the toolbar navigation icon unless isStrict.
 * hideKeyboardAndSubmit dismisses the keyboard and then launches SubmitPasswordLambda in the view
 * model's scope, and showFieldErrors sets or clears the three field errors.
 */
package com.obvadex.ui.user

import app.binding2.UpdatePasswordBinding
import notification.PredictionChoiceItem
import register.ChoiceHolder
import app.ui.register.FragmentEditorActionListener
import app.ui.register.ShowKeyboardRunnable
import register.IdleState
import app.viewmodel.PasswordViewModel
import app.viewmodel.SubmitPasswordLambda
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.obvadex.R

class UpdatePasswordFragment : Fragment() {

    lateinit var binding: UpdatePasswordBinding
    /**
     * Created on first access and scoped to this fragment; the factory producer is consulted only
     * when the instance is first built.
     */
    private val viewModelDelegate by viewModels<PasswordViewModel>(
        factoryProducer = IdleState(this),
    )

    /**
     * Reading this property is what first creates the view model.
     */
    val viewModel: PasswordViewModel
        get() {
            return viewModelDelegate
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The block runs only while the lifecycle is at least STARTED and suspends when it drops
        // below.
        lifecycleScope.launchWhenStarted(ChoiceHolder(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = DataBindingUtil.inflate<UpdatePasswordBinding>(
            inflater,
            R.layout.layout_update_password, container, false
        )
        layout.setFragment(this)
        layout.viewModel = viewModel
        layout.lifecycleOwner = viewLifecycleOwner
        binding = layout
        return layout.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed with the view and added again on
        // each view creation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            PredictionChoiceItem(this, 3),
        )

        // For a new user focus goes to newPasswordInput, otherwise to confirmInput.
        val target = if (viewModel.isNewUser) {
            binding.newPasswordInput
        } else {
            binding.confirmInput
        }

        // The runnable runs 100 ms later on the UI thread, after the requestFocus call below has
        // taken effect.
        target.postDelayed(ShowKeyboardRunnable(true, this, target), 100)
        target.requestFocus()

        binding.oldPasswordInput.setOnEditorActionListener(
            FragmentEditorActionListener(this, 6)
        )

        // Chosen once per view creation, so later changes to isNewUser do not update it.
        val message = getString(if (viewModel.isNewUser) R.string.current_password_new_user_error
        else R.string.password_reset_expired)

        binding.errorText.text = message

        if (!viewModel.isStrict) {
            binding.toolbar.navigationIcon = null
        }
    }

    fun hideKeyboardAndSubmit() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // requireView makes this valid only while the view exists.
        inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)

        with(viewModel) {
            // Runs in viewModelScope, so submission continues after the view is gone until the
            // view model is cleared.
            viewModelScope.launch(block = SubmitPasswordLambda(this))
        }
    }

    /**
     * Every call sets all three errors, and omitted arguments clear theirs;
     * showFieldErrors(confirm = "x") leaves only the confirm error shown.
     */
    fun showFieldErrors(
        newPassword: String? = null,
        confirm: String? = null,
        current: String? = null,
    ) {
        binding.newPasswordLayout.error = newPassword
        binding.confirmLayout.error = confirm
        binding.oldPasswordLayout.error = current
    }
}
