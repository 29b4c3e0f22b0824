/*
 * Reformats a currency field's text on each edit: the text is stripped of dollar signs, commas,
 * dots, the configured symbol and whitespace, and formatAmount turns the remaining digits into a
 * prefixed, grouped amount. onTextChanged skips text equal to editText.lastText and detaches
 * itself from textField around setText, so its own write is not processed again. formatAmount
 * reads editText's symbol, spacing, decimal-point and fraction settings.
 */
package currency

import android.text.Editable
import android.text.TextWatcher
import com.obvadex.ui.common.currency.CurrencyEditText
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

class CurrencyTextWatcher(editTxt: CurrencyEditText) : TextWatcher {
    val editText: CurrencyEditText = editTxt

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val strs = s.toString()
        if (strs != editText.lastText) {
            val textField = editText.textField
            // The listener is re-attached at the end on every path, including when formatting
            // fails.
            textField.removeTextChangedListener(this)
            if (editText.currencySymbol == null) editText.currencySymbol = ""
            val withoutSeparators = Pattern.compile("[" + '\$' + ',' + '.' + "]")
                .matcher(s.toString()).replaceAll("")
            val withoutSymbol = Pattern.compile(editText.currencySymbol!!)
                .matcher(withoutSeparators).replaceAll("")
            val withoutSpaces = Pattern.compile("\\s+")
                .matcher(withoutSymbol).replaceAll("")
            val strAmount =
                formatAmount(
                    Pattern.compile("\u00a4")
                        .matcher(withoutSpaces).replaceAll(".")
                )
            if (strAmount != null) {
                try {
                    editText.lastText = strAmount
                    // When the grouping separator is not a comma and decimals are not allowed, the
                    // commas in the formatted amount are replaced with that separator.
                    if (editText.groupingSeparator != ",") {
                        if (!editText.allowDecimals!!) {
                            val pattern: Pattern = java.util.regex.Pattern.compile(",")
                            val matcher: java.util.regex.Matcher = pattern.matcher(strAmount)
                            textField.setText(matcher.replaceAll(editText.groupingSeparator!!))
                        } else {
                            textField.setText(strAmount)
                        }
                    } else {
                        textField.setText(strAmount)
                    }
                    // Keeps the caret at the end as digits are appended.
                    textField.setSelection(strAmount.length)
                } catch (e: NumberFormatException) {
                }
            }
            textField.addTextChangedListener(this)
        }
    }

    override fun afterTextChanged(editable: Editable) {}

    @Suppress("NAME_SHADOWING")
    private fun formatAmount(
        strAmount: String,
    ): String? {
        val string: String?
        if (strAmount.length <= 0) return null
        // This prefix replaces the locale's currency symbol: the symbol, then an optional "." and
        // an optional space.
        string = if (editText.spaceAfterSymbol!!) {
            if (editText.showDecimalPoint!!)
                editText.currencySymbol + ". "
            else editText.currencySymbol + " "
        } else {
            if (editText.showDecimalPoint!!)
                editText.currencySymbol + "."
            else editText.currencySymbol
        }
        val numberFormat: NumberFormat = NumberFormat.getCurrencyInstance()
        numberFormat.maximumFractionDigits = editText.maximumFractionDigits

        try {
            return if (editText.allowDecimals!! &&
                numberFormat.currency !== null &&
                string != null
            ) {
                val parseDouble = strAmount.toDouble()
                // Typed digits are read as minor units: with 2 fraction digits, "12345" becomes
                // 12345.0 / 100 = 123.45 before formatting, and the locale symbol is then replaced
                // by the prefix.
                if (editText.maximumFractionDigits > 0)
                    numberFormat.format(
                        parseDouble / Math.pow(
                            10.0,
                            editText.maximumFractionDigits.toDouble()
                        ).toInt()
                    ).replace(
                    numberFormat.currency!!.symbol,
                    string
                )
                else numberFormat.format(parseDouble).replace(
                    numberFormat.currency!!.symbol,
                    string
                )
            } else {
                // Whole-number path, e.g. "1234" becomes the prefix plus "1,234" in a US locale;
                // digits past Int range throw and give null.
                val parseInt = strAmount.toInt()
                string + NumberFormat.getNumberInstance(Locale.getDefault())
                    .format(parseInt.toLong())
            }
        } catch (e: NumberFormatException) {
            return null
        }
    }
}
