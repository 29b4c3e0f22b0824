package com.obvadex.ui.common.currency

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import currency.CurrencyTextWatcher
import java.text.DecimalFormatSymbols

/** Amount field of the open-ended price input: CurrencyTextWatcher formats what is typed. */
class CurrencyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {
    var lastText: String? = null
    val textField: EditText get() = this
    var currencySymbol: String? = ""
    var groupingSeparator: String? = DecimalFormatSymbols.getInstance().groupingSeparator.toString()
    var allowDecimals: Boolean? = true
    var spaceAfterSymbol: Boolean? = false
    var showDecimalPoint: Boolean? = false
    var maximumFractionDigits: Int = 2

    init {
        addTextChangedListener(CurrencyTextWatcher(this))
    }
}
