/*
 * Bundles ten single-argument functions, picked by kind, that map a value to a sort key, a boolean
 * check or a list item. The companion keeps one shared instance per kind, so callers pass those
 * constants instead of building new ones. Each kind casts its input to the type it expects, and a
 * value of another type throws a ClassCastException.
 */
package app.viewmodel

import android.text.TextUtils
import app.cursor.CursorHolderB
import app.feed.BannerFeedItem
import com.obvadex.restful.pojo.VoteQuestion
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.item.VotedUserItem
import java.util.Locale
import java.util.regex.Pattern

internal class FieldValidators(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val question = value as DisplayQuestion?
                return if (question != null) -question.id else 0

            }
            1 -> {
                val list = value as List<*>?
                return list.isNullOrEmpty()

            }
            2 -> {
                // Only BannerFeedItem and CursorHolderB carry the highlight flag. Any other value, including
                // null, counts as false.
                return when (value) {
                    is BannerFeedItem -> value.highlighted
                    is CursorHolderB -> value.highlighted
                    else -> false
                }

            }
            3 -> {
                // TextUtils.isEmpty treats only null and "" as empty, so "  " passes here but
                // fails kinds 7 and 8.
                return !TextUtils.isEmpty(value as String?)

            }
            4 -> {
                return !TextUtils.isEmpty(value as String?)

            }
            5 -> {
                // An empty username passes; otherwise it must be alphanumeric and free of the reserved word.
                val value = value as String?
                if (TextUtils.isEmpty(value)) return true
                // Letters and digits only: "Bob42" matches, while "bob_1" fails on the underscore.
                val matches = value != null && value.length != 0 &&
                        Pattern.compile("[a-zA-Z\\d]*").matcher(value.toString()).matches()
                if (!matches) return false
                // The text is lowercased first, so the reserved word is caught in any letter case.
                return !(value != null && value.lowercase(Locale.getDefault()).contains("exampleuser"))

            }
            6 -> {
                return !TextUtils.isEmpty(value as String?)

            }
            7 -> {
                val p = value as String?
                return !p.isNullOrBlank()

            }
            8 -> {
                val p = value as String?
                return !p.isNullOrBlank()

            }
            else -> {
                val p = value as VoteQuestion?
                return VotedUserItem(p!!)

            }
        }
    }

    companion object {
        @JvmField internal val NEGATED_ID = FieldValidators(0)
        @JvmField internal val EMPTY_LIST_CHECK = FieldValidators(1)
        @JvmField internal val USER_ID_EXTRACTOR = FieldValidators(2)
        @JvmField internal val NON_EMPTY_TEXT = FieldValidators(3)
        @JvmField internal val NON_EMPTY_TEXT_ALT = FieldValidators(4)
        @JvmField internal val USERNAME_CHECK = FieldValidators(5)
        @JvmField internal val NON_EMPTY_TEXT_SECOND = FieldValidators(6)
        @JvmField internal val NON_EMPTY_TEXT_THIRD = FieldValidators(7)
        @JvmField internal val NON_EMPTY_TEXT_FOURTH = FieldValidators(8)
        @JvmField internal val VOTED_USER_ITEM_FACTORY = FieldValidators(9)
    }
}
