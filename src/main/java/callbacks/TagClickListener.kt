package callbacks

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.obvadex.R

/**
 * Click on a tag in a TagableTextView: kind 0 opens the tagged user's profile, kind 1 the question
 * list of the hashtag.
 */
class TagClickListener(
    private val view: View,
    private val reference: String,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> view.findNavController().navigate(R.id.action_global_profileFragment, bundleOf("username" to reference))
            else -> view.findNavController().navigate(R.id.navigation_home, bundleOf("hashTag" to reference))
        }
    }
}
