package app.ui.register

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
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
) : Function2<Any?, Any?, Unit> {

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

    /**
     * Compose calls this with the Composer as p1 and an Int as p2. A wrong type in either throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Any lambdaType other than 1 is handled as actionView.
        if (lambdaType != 1) {
            val composer = p1 as Composer
            (p2 as Number).toInt()
            // The changed flags are rebuilt from the flags captured at construction, with the
            // lowest bit set, not taken from p2.
            val updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags or 1)
            val callback = handler
            val provider = content
            // target holds the Modifier for actionView and the FriendViewModel for contentView.
            // The private constructor keeps this pairing tied to lambdaType.
            val modifier = target as Modifier
            fragment.actionView(modifier, callback, sourceFlags, provider, composer, updatedFlags)
            return
        }
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags or 1)
        val callback = handler
        val provider = content
        val viewModel = target as FriendViewModel
        fragment.contentView(callback, viewModel, sourceFlags, provider, composer, updatedFlags2)
    }
}
