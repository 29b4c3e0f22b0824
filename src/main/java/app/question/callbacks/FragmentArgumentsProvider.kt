/*
 * Lazily supplies either the comment fragment's arguments bundle or the fragment itself, depending
 * on the kind given at construction.
 */
package app.question.callbacks

import com.obvadex.ui.main.home.CommentFragment
import kotlin.jvm.internal.Lambda

class FragmentArgumentsProvider(private val fragment: CommentFragment, private val kind: Int) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Kind 0 throws IllegalStateException when there are no arguments, so it never
                // returns null.
                val arguments = fragment.arguments
                    ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
                return arguments
            }
            // Any other kind hands out the fragment itself
            else -> return fragment
        }
    }
}
