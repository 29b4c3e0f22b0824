/*
 * Collects a new password and submits it as a reset request, with SearchTextViewModel holding the
 * typed text in searchText and a gate flag in searchMapped. onCreate must run first, because
 * onCreateView hands the same view model to the binding and the later callbacks dereference it
 * with !!. onViewCreated attaches an editor-action listener and an observer on the text, and
 * onResume focuses the password field and asks for the soft keyboard. requestPasswordReset sends
 * the text to PasswordRepository and feeds the returned LiveData both into the view model's
 * mediator and into a result observer.
 */
package com.obvadex.ui.user

import answer.voice.ItemActions
import app.binding2.AbstractResetPasswordBinding
import app.question.callbacks.FunctionDelegateObserver
import app.ui.register.FragmentEditorActionListener
import app.ui.register.ResetPasswordResultObserver
import app.viewmodel.SearchTextViewModel
import observers.BackPressCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obvadex.R
import com.obvadex.core.repository.PasswordRepository

class ResetPasswordFragment : Fragment() {

    /**
     * Stays null until onCreate assigns it, and the lifecycle methods below rely on that with !!.
     */
    var viewModel: SearchTextViewModel? = null

    /**
     * Returns early when searchMapped is null or false, so a reset is sent only while it holds
     * true; the view goes to the result observer.
     */
    fun requestPasswordReset(view: View) {
        val isValid = viewModel?.searchMapped?.value
        if (isValid == null || !isValid) return

        // Cannot throw here, since a null viewModel would have made isValid null and returned
        // above.
        val model = viewModel!!
        val passwordInput = model.searchText.value
        val responseLiveData = PasswordRepository.postResetPassword(passwordInput)

        // Each call registers a new response LiveData as a source, so observers of searchMediator
        // also react to every request.
        model.searchMediator.addSource(responseLiveData, FunctionDelegateObserver(ItemActions(model, 24), 5))

        // Bound to viewLifecycleOwner, so this must run while a view exists, and the observer is
        // dropped when the view is destroyed.
        responseLiveData.observe(viewLifecycleOwner, ResetPasswordResultObserver(responseLiveData, this, view))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SearchTextViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<AbstractResetPasswordBinding>(
            inflater, R.layout.layout_reset_password, container, false
        )
        binding.setFragment(this)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The binding was attached to this root in onCreateView, so getBinding finds it here.
        val binding = DataBindingUtil.getBinding<AbstractResetPasswordBinding>(requireView())!!
        val passwordEditText = binding.newPasswordEditText.editText!!

        // Focus is requested first because showSoftInput acts on the focused view.
        passwordEditText.requestFocus()
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(passwordEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBindingUtil.getBinding<AbstractResetPasswordBinding>(view)!!
        val passwordEditText = binding.newPasswordEditText.editText!!

        passwordEditText.setOnEditorActionListener(FragmentEditorActionListener(this, 4))

        viewModel!!.searchText.observe(viewLifecycleOwner, FunctionDelegateObserver(BackPressCallback(binding, 20), 9))
    }
}
