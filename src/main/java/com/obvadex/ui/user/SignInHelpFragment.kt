/*
 * Inflates the sign-in help layout through data binding, passes this fragment to the binding, and
 * keeps the binding in a field.
 */
package com.obvadex.ui.user

import app.binding2.SignInHelpBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.obvadex.R

/**
 * This fragment displays the standard help on sign in questions.
 */
class SignInHelpFragment : Fragment() {
    /**
     * Null until onCreateView runs, and stays null if inflation yields no binding.
     */
    var binding: SignInHelpBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val layout: SignInHelpBinding? = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_sign_in_help, container, false
        )
        binding = layout
        layout?.setFragment(this)
        // A null binding makes this return no view.
        return layout?.root
    }
}
