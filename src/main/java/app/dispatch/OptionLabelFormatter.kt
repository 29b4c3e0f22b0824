/*
 * Wraps one list of display options for three uses: a stream operator that checks a string value
 * against the options, a slider label formatter, and a callback that hands the list to a
 * FocusListener when kind is 0.
 */
package app.dispatch

import com.annimon.stream.function.UnaryOperator
import app.campaign.DisplayOption
import app.playback.OptionsSource
import app.playback.ViewStateHolder
import com.google.android.material.slider.LabelFormatter
import com.obvadex.ui.dialogFragment.schema.EditProfileSchema

internal class OptionLabelFormatter : (Any?) -> Unit, UnaryOperator<Any?>, LabelFormatter {
    private val kind: Int
    private val options: List<DisplayOption>

    constructor(source: OptionsSource, options: List<DisplayOption>) {
        this.kind = 1
        this.options = options
    }

    constructor(options: List<DisplayOption>, kind: Int) {
        this.kind = kind
        this.options = options
    }

    override fun apply(value: Any?): Any? {
        return EditProfileSchema.isChoiceSelected(options, value as String)
    }

    /**
     * A slider value of 2.7 truncates to index 2 and shows that option's label, and the label must
     * be non-null.
     */
    override fun getFormattedValue(value: Float): String {
        return options[value.toInt()].label!!
    }

    override fun invoke(target: Any?) {
        when (kind) {
            0 -> (target as FocusListener).onListChanged(options)
            else -> target as ViewStateHolder
        }
    }
}
