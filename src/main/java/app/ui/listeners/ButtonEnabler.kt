/*
 * Enables the owner's action button exactly when invoked with false; binding must be non-null.
 */
package app.ui.listeners

import com.obvadex.ui.common.TutorialFragment

class ButtonEnabler(private val owner: TutorialFragment, private val variant: Int) : Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        owner.binding!!.actionButton.setEnabled(!b)
    }
}
