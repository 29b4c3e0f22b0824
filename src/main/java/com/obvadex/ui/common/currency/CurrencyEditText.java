/*
 * An EditText that hands itself to a CurrencyTextWatcher at construction and exposes its
 * formatting options through getters and setters. getCleanDoubleValue and getCleanIntValue strip
 * the formatting back out to recover a number.
 */
package com.obvadex.ui.common.currency;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import currency.CurrencyTextWatcher;

/**
 * Number field that formats its amount as it is typed (see CurrencyTextWatcher): an optional
 * symbol, grouping and, when decimals are on, maximumFractionDigits minor digits.
 */
public class CurrencyEditText extends AppCompatEditText {
    private String currencySymbol = "";
    private String groupingSeparator = ",";
    private Boolean spaceAfterSymbol = false;
    private Boolean showDecimalPoint = false;
    private Boolean allowDecimals = true;
    private int maximumFractionDigits = 0;
    private String lastText;

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The plain number class without the decimal flag, so the keyboard offers digits.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new CurrencyTextWatcher(this));
    }

    public EditText getTextField() { return this; }
    public String getCurrencySymbol() { return currencySymbol; }
    public void setCurrencySymbol(String symbol) { currencySymbol = symbol; }
    public String getGroupingSeparator() { return groupingSeparator; }
    public void setSeparator(String separator) { groupingSeparator = separator; }
    public Boolean getSpaceAfterSymbol() { return spaceAfterSymbol; }
    public void setSpacing(boolean spacing) { spaceAfterSymbol = spacing; }
    public Boolean getShowDecimalPoint() { return showDecimalPoint; }
    public void setDelimiter(boolean delimiter) { showDecimalPoint = delimiter; }
    public Boolean getAllowDecimals() { return allowDecimals; }
    public void setDecimals(boolean decimals) { allowDecimals = decimals; }
    public int getMaximumFractionDigits() { return maximumFractionDigits; }
    public void setMaximumFractionDigits(int digits) { maximumFractionDigits = digits; }
    public String getLastText() { return lastText; }
    public void setLastText(String text) { lastText = text; }

    /** The amount without symbol, grouping or spaces; 0 when the field holds no number. */
    public double getCleanDoubleValue() {
        // This strips the symbol, all whitespace and every comma; for example, "$ 1,234.5" with
        // symbol "$" becomes "1234.5".
        String text = String.valueOf(getText()).replace(currencySymbol, "").replaceAll("\\s+", "").replace(",", "");
        // With decimals off, the grouping separator is removed as well; for example, separator "."
        // turns "1.234" into "1234".
        if (!allowDecimals) text = text.replace(groupingSeparator, "");
        // When showDecimalPoint is on, a leading point is dropped, so ".5" parses as 5.
        if (showDecimalPoint && text.startsWith(".")) text = text.substring(1);
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getCleanIntValue() {
        // Math.round rounds half up to a long before narrowing to int, so 2.5 gives 3 and -2.5
        // gives -2.
        return (int) Math.round(getCleanDoubleValue());
    }
}
