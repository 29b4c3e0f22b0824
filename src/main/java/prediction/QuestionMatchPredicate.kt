/*
 * Behaviour depends on kind: kinds 0 and 1 return whether the value is a non-null DisplayQuestion
 * with the held question's id, while any other kind casts the value to a Context and returns an
 * ImageView loaded with the question's image.
 */
package prediction

import android.content.Context
import android.widget.ImageView
import app.util.CommonUtils
import com.obvadex.ui.main.explore.DisplayQuestion

internal class QuestionMatchPredicate(private val question: DisplayQuestion, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val q = value as DisplayQuestion?
                q != null && q.id == question.id
            }
            1 -> {
                val q = value as DisplayQuestion?
                q != null && q.id == question.id
            }
            else -> {
                convert(value as Context)
            }
        }
    }

    fun convert(context: Context): Any {
        val imageView = ImageView(context)
        CommonUtils.loadImageOrResource(imageView, question.image, false, null)
        return imageView
    }
}
