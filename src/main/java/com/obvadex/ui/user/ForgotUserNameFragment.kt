/*
 * Collects an email address or phone number and sends a forgotten-user-name request through
 * UserNameRepository.postForgot. The CounterViewModel is created in onCreate, and the later
 * lifecycle methods depend on it existing. onViewCreated wires the text field and links the view
 * model's counter (input mode), countSource (entered text) and counterMapped (submit allowed) to
 * the views. submitForgotRequest reads those same values to build the request, then sends the
 * request's loading state into counterMediator and hands the result to
 * ForgotUserNameResultObserver.
 */
package com.obvadex.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.question.callbacks.FunctionDelegateObserver
import app.question.callbacks.FunctionObserver
import com.obvadex.core.repository.UserNameRepository
import com.obvadex.core.util.manager.PhoneNumUtil
import com.obvadex.restful.pojo.result.Result
import app.binding2.ForgotUserNameBinding
import app.ui.register.CredentialResultCallback
import app.ui.register.ForgotUserNameResultObserver
import app.ui.register.FragmentEditorActionListener
import app.ui.register.PhoneNumberTextWatcher
import app.viewmodel.CounterViewModel
import app.explore.campaign.DispatchLambda

/**
 * Lets the user request a forgotten user name.
 */
class ForgotUserNameFragment : Fragment() {
    /**
     * Stays null until onCreate runs; every later use dereferences it with !!, so it must not be
     * read earlier.
     */
    var viewModel: CounterViewModel? = null
    var editorController: PhoneNumberTextWatcher? = null
    /**
     * Registered when the fragment is constructed, because an activity-result launcher must be
     * registered before the fragment reaches the created state.
     */
    val intentSenderLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), CredentialResultCallback(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(CounterViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<ForgotUserNameBinding>(inflater, 2131558528, container, false)
        binding.fragment = this
        binding.viewModel = viewModel
        // Scopes the layout's LiveData observation to the view, so bound values stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gets the binding created in onCreateView; the !! fails if the view was not inflated
        // through DataBindingUtil.
        val binding = DataBindingUtil.getBinding<ForgotUserNameBinding>(view)!!
        val container = binding.inputLayout.editText!!
        container.requestFocus()
        container.setOnEditorActionListener(FragmentEditorActionListener(this, 0))
        editorController = PhoneNumberTextWatcher(this, container)
        // Whenever the input mode changes, the field's current text is copied into countSource
        // again, with null text stored as an empty string.
        viewModel!!.counter.observe(viewLifecycleOwner, FunctionObserver({
                viewModel?.countSource?.value = container.text?.toString() ?: ""
        }, 16))

        viewModel!!.counterMapped.observe(viewLifecycleOwner, FunctionObserver({ canSubmit ->
            binding.backButton.isEnabled = canSubmit
        }, 16))
        // The input mode (0 email, 1 phone) sets the field up for its kind; an invalid entry shows
        // its error.
        viewModel!!.counter.observe(viewLifecycleOwner, FunctionObserver<Int>({ DispatchLambda(17, this, container)(it) }, 16))
        viewModel!!.counterMapped.observe(viewLifecycleOwner, FunctionObserver<Boolean>({ DispatchLambda(18, this, binding)(it) }, 16))
    }

    fun submitForgotRequest(view: View) {

        // Nothing is sent unless counterMapped is exactly true; a null value counts as not
        // allowed.
        if(viewModel?.counterMapped?.value == true) {
            val model = viewModel!!
            // Input type 1 is a phone number, split into country code and national number
            val input = if (model.counter.value!! == 1) {
                Triple(null, PhoneNumUtil.getCountryCode(model.countSource.value), PhoneNumUtil.getNationNumber(model.countSource.value))
            } else {
                Triple(model.countSource.value, null, null)
            }

            // Each call creates a new result LiveData, and that LiveData is added as one more
            // source of counterMediator.
            val value = UserNameRepository.postForgot(input.first, input.second, input.third)
            model.counterMediator.addSource(value, FunctionDelegateObserver({
                // counterMediator is true while the result is Result.Loading and false for any
                // other result.
                model.counterMediator.value = it is Result.Loading
            }, 2))

            value.observe(viewLifecycleOwner, ForgotUserNameResultObserver(value, this))
        }

    }
}
