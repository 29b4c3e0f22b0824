/*
 * Maps a stored target and a kind number to one result. Some kinds run a stored function or a
 * navigation and return Unit, and several obtain a ViewModelStoreOwner from a provider. One
 * returns the target itself, one returns a fragment's arguments and one sums a hash over a map's
 * entries.
 */
package app.explore.campaign

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.findNavController
import app.binding.PhoneNumberFlowSelectionDirections
import app.explore.questions.QuestionShareViewHolder
import app.follow.BlockListOwnerLambda
import app.follow.FragmentProvider
import app.follow.FragmentStoreProvider
import app.question.callbacks.FragmentArgumentsProvider
import app.question.callbacks.FragmentViewModelSource
import com.obvadex.ui.main.notification.NotificationFragment
import com.obvadex.ui.main.prediction.PredictionInputDialog
import kotlin.jvm.internal.Lambda

/**
 * Runs one of many zero-argument actions, chosen by kind. The target must have the type that the
 * chosen branch casts to, or invoke throws ClassCastException. Any kind not listed, including
 * negative ones, falls to the kind 28 branch.
 */
class SwitchLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override operator fun invoke(): Any? {
        return when (kind) {
            // Kinds 0, 1, 2 and 13 call the stored function and drop whatever it returned, so the
            // caller always gets Unit.
            0 -> {
                (target as () -> Any?).invoke()
                Unit
            }
            1 -> {
                (target as () -> Any?).invoke()
                Unit
            }
            2 -> {
                (target as () -> Any?).invoke()
                Unit
            }
            // Provider branches cast their result, so a provider that returns anything other than
            // a ViewModelStoreOwner throws ClassCastException here.
            6 -> (target as FragmentArgumentsProvider).invoke() as ViewModelStoreOwner
            7 -> (target as FragmentViewModelSource).invoke() as ViewModelStoreOwner
            10 -> {
                (target as QuestionShareViewHolder).itemView.findNavController().navigate(PhoneNumberFlowSelectionDirections(2))
                Unit
            }
            11 -> target as NotificationFragment
            // Delegates to another SwitchLambda, whose own kind decides what its invoke returns
            // before the cast.
            12 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
            13 -> {
                (target as () -> Any?).invoke()
                Unit
            }
            22 -> {
                // Array values contribute their content hash
                var hash = 0
                // An empty map yields 0. Each key must be a String and each value non-null, or the
                // cast or the !! throws.
                for (entry in (target as Map<*, *>).entries) {
                    val key = entry.key as String
                    val value = entry.value
                    val valueHash = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value!!.hashCode()
                    }
                    // The terms are added, so entry order does not change the result. For example,
                    // a key whose hashCode is 1 with value 5 adds 5 xor 127 = 122.
                    hash += valueHash xor key.hashCode() * 127
                }
                hash
            }
            // Returns the dialog's arguments, and throws IllegalStateException with the target's
            // text when they are null.
            23 -> (target as PredictionInputDialog).arguments
                ?: throw IllegalStateException("Fragment $target has null arguments")
            25 -> (target as BlockListOwnerLambda).invoke() as ViewModelStoreOwner
            26 -> (target as FragmentStoreProvider).invoke() as ViewModelStoreOwner
            27 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            else -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
        }
    }
}
