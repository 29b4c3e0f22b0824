package lambdas

import app.campaign.DisplayOption
import ui.notification.LambdaDispatcher

/** Kind 1: a tap on the option at index passes (index, option) to the list's click dispatcher. */
class OptionClickHandler(
    private val onClick: LambdaDispatcher,
    private val index: Int,
    private val option: DisplayOption,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> onClick(index, option)
        }
    }
}
