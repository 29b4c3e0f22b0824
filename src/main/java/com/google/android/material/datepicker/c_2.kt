package com.google.android.material.datepicker

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.ui.register.ShowKeyboardRunnable

/**
 * App focus listener that R8 placed in this package. Kind 1 (ProUserNameFragment's nickname field):
 * on focus, the keyboard opens 100 ms later, as for the user name field.
 */
class c_2(private val fragment: Fragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            1 -> v.postDelayed(ShowKeyboardRunnable(hasFocus, fragment, v as EditText), 100)
            else -> throw IllegalArgumentException("c_2 kind $kind")
        }
    }
}
