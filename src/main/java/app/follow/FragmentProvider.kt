package app.follow

import com.obvadex.ui.main.profile.ProfileFragment

internal class FragmentProvider(
    private val fragment: ProfileFragment,
    private val mode: Int
) : () -> Any {

    // Mode 0 supplies the fragment's arguments; any other mode supplies the fragment itself.
    override fun invoke(): Any = when (mode) {
        // If the fragment has null arguments, this throws instead of returning null.
        0 -> fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
        1 -> fragment
        else -> fragment
    }

}
