/*
 * Wraps one of two composable calls on a ReferralCodeFragment as a reusable lambda; the public
 * constructor used sets lambdaType and what target holds. The Modifier constructor leads to
 * ActionView, and the FriendViewModel constructor leads to ContentView. Both paths pass the same
 * handler and sourceFlags.
 */
package app.ui.register

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.viewmodel.FriendViewModel
import com.obvadex.ui.user.ReferralCodeFragment

// 0 = actionView, 1 = contentView
class ReferralCodeComposableLambda private constructor(
    private val lambdaType: Int,
    private val fragment: ReferralCodeFragment,
    private val handler: ActionCallback,
    private val sourceFlags: Int,
    private val content: ReferralCodeLazyProvider,
    private val flags: Int,
    private val target: Any
) : @Composable () -> Unit {

    // 呼叫 actionView 的建構子
    constructor(
        fragment: ReferralCodeFragment,
        modifier: Modifier,
        handler: ActionCallback,
        sourceFlags: Int,
        content: ReferralCodeLazyProvider,
        flags: Int
    ) : this(0, fragment, handler, sourceFlags, content, flags, modifier)

    // 呼叫 contentView 的建構子
    constructor(
        fragment: ReferralCodeFragment,
        handler: ActionCallback,
        target: FriendViewModel,
        sourceFlags: Int,
        content: ReferralCodeLazyProvider,
        flags: Int
    ) : this(1, fragment, handler, sourceFlags, content, flags, target)

    /** Recomposes the fragment's action or content view. */
    @Composable
    override fun invoke() {
        // Any type other than 1 takes the ActionView path. Its cast holds only because that
        // constructor stores a Modifier in target.
        if (lambdaType != 1) {
            val callback = handler
            val provider = content
            val modifier = target as Modifier
            // content is called inside the trailing lambda, so it runs only when the fragment
            // invokes that lambda, not at this point.
            fragment.ActionView(modifier, callback, sourceFlags) { provider() }
            return
        }
        val callback = handler
        val provider = content
        val viewModel = target as FriendViewModel
        fragment.ContentView(callback, viewModel, sourceFlags) { provider() }
    }
}
