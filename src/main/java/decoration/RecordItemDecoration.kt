/*
 * Sets the divider_line drawable as the divider drawn between the rows of a vertical list.
 */
package decoration

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.obvadex.R

/** The divider line drawn between wallet records. */
class RecordItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {
    init {
        // If the drawable resolves to null, the decoration keeps its default divider.
        ContextCompat.getDrawable(context, R.drawable.divider_line)?.let { setDrawable(it) }
    }
}
