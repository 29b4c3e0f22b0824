/*
 * Hosts a gender input screen. onCreate gets FriendViewModel from the activity and a
 * fragment-scoped TextMappedViewModel. onCreateView binds this fragment and that view model into
 * the layout. onViewCreated attaches a back-press callback and stops the input field from raising
 * the soft keyboard. back shows the same exit confirmation as the birthday screen.
 */
package com.obvadex.ui.common

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.ProUserGenderBaseBinding
import app.question.callbacks.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.R
import notification.PredictionChoiceItem
import app.ui.register.FocusChangeHandler
import app.viewmodel.FriendViewModel
import app.viewmodel.TextMappedViewModel

class ProUserGenderFragment : Fragment() {

    var sharedViewModel: FriendViewModel? = null

    var genderViewModel: TextMappedViewModel? = null

    /**
     * Cancel only dismisses the dialog, and Exit passes the choice to DialogClickListener.
     */
    fun back() {
        val listener = DialogClickListener(this, 10)
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.exit_editing_title)
                .setMessage(R.string.exit_editing_text)
                .setPositiveButton(android.R.string.cancel, null as DialogInterface.OnClickListener?)
                .setNegativeButton(R.string.exit, listener)
                .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope means other fragments of this activity get the same FriendViewModel
        // instance.
        sharedViewModel =
                ViewModelProvider(requireActivity())[FriendViewModel::class.java]
        genderViewModel =
                ViewModelProvider(this)[TextMappedViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding2: ProUserGenderBaseBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.layout_pro_user_gender,
                container,
                false
        )

        binding2.setFragment(this)
        binding2.setViewModel(genderViewModel)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding2.lifecycleOwner = viewLifecycleOwner

        return binding2.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is tied to the view lifecycle, so recreating the view does not stack
        // duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                PredictionChoiceItem(this, 5)
        )

        // getBinding finds the binding made by DataBindingUtil.inflate in onCreateView, and the !!
        // throws if there is none.
        val binding2 = DataBindingUtil.getBinding<ProUserGenderBaseBinding>(view)!!

        // Hide soft keyboard when set input mode
        val etGender = binding2.inputLayout.editText!!

        // Focus does not open the soft keyboard, and focus changes go to FocusChangeHandler with
        // the field and this fragment.
        etGender.setShowSoftInputOnFocus(false)
        etGender.onFocusChangeListener = FocusChangeHandler(
                etGender,
                this
        )
    }
}
