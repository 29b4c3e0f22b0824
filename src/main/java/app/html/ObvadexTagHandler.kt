/*
 * Turns custom list and paragraph tags into text and spans while Html.fromHtml builds an Editable.
 * Each opening list tag pushes its name onto tagStack and saves the current item count. Each
 * closing list item reads the innermost list to choose between a bullet span and a numbered prefix
 * with an indent. Any other opening tag except html and body is located in the raw source with a
 * cursor that only moves forward, and its raw text is copied into the output.
 */
package app.html

import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import org.xml.sax.XMLReader
import java.util.Vector

/**
 * Handles the Obvadex* tags; a stack of open list tags sets each item's indent and bullet style.
 */
class ObvadexTagHandler : Html.TagHandler {
    /**
     * Names of the list tags that are open now, outermost first; its size is the nesting depth.
     */
    private val tagStack = Vector<String>()
    /**
     * Number of items closed so far in the innermost ordered list.
     */
    private var orderedItemIndex = 0
    /**
     * Saved counts of the enclosing lists, pushed and popped together with tagStack.
     */
    private val orderedIndexStack = Vector<Int>()
    private val source: String
    /**
     * Cursor into source for tag lookups; a miss sets it to -1, so the next search starts again
     * from the beginning.
     */
    private var searchIndex = 0
    private var bulletGapPx = 0

    /**
     * With an empty source, no tag text is ever copied, because every search misses.
     */
    constructor() {
        source = ""
    }

    constructor(bulletGapPx: Int, originalString: String) {
        this.bulletGapPx = bulletGapPx
        source = originalString
    }

    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader
    ) {

        // ObvadexDD counts as a list level: it deepens the indent and starts its own count.
        if (tag == "ObvadexUL" || tag == "ObvadexOL" || tag == "ObvadexDD") {
            if (opening) {
                tagStack.add(tag)
                orderedIndexStack.add(orderedItemIndex)
                orderedItemIndex = 0
            } else {
                // The innermost open list of that type is the last matching entry.
                val stackIndex = tagStack.lastIndexOf(tag)
                if (stackIndex >= 0) tagStack.removeAt(stackIndex)
                // Restores the count the enclosing list had when this list opened.
                orderedItemIndex = if (orderedIndexStack.isEmpty()) 0 else orderedIndexStack.removeAt(orderedIndexStack.size - 1)
            }
            // Numbering starts at 1 in each list, and an outer ordered list resumes its count
            // after a nested list ends.
        } else if (tag == "ObvadexLI" && !opening) {
            // Needs an open list tag; on an empty stack, lastElement throws
            // NoSuchElementException.
            when (tagStack.lastElement()) {
                "ObvadexUL" -> {
                    output.append("\n")
                    // Kotlin's split keeps the trailing empty string after the new newline, so
                    // lines.size - 2 is the item's own line. For "a\nitem\n", lastIndex is 1, the
                    // start is 7 - 4 - 1 = 2, and the span covers "item\n".
                    val lines = output.toString().split("\n".toRegex())
                    val lastIndex = lines.size - 2
                    output.setSpan(
                        if (bulletGapPx == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) BulletSpan(
                            20 * 2
                        ) else BulletSpan(bulletGapPx),
                        output.length - lines[lastIndex].length - 1,
                        output.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                "ObvadexOL" -> {
                    orderedItemIndex++
                    output.append("\n")
                    val lines =
                        output.toString().split("\n".toRegex())
                    val lastIndex = lines.size - 2
                    val startIndex = output.length - lines[lastIndex].length - 1
                    // The second item of a list becomes "2. text".
                    output.insert(startIndex, "$orderedItemIndex. ")
                    // Indents 15 pixels per open list, so an item two levels deep gets 30.
                    output.setSpan(
                        LeadingMarginSpan.Standard(15 * tagStack.size),
                        startIndex,
                        output.length,
                        0
                    )
                }
            }
        } else if (tag == "ObvadexP" && opening) {
            output.append("\n")
        } else if (tag != "html" && tag != "body" && opening) {
            // Underscores are dropped before the tag is matched against the source.
            var tbr = tag.replace("_", "")

            searchIndex = source.indexOf("<$tbr", searchIndex)
            val startIndex = searchIndex
            val endIndex = source.indexOf(">", searchIndex)
            // Copies only when a '>' is found and it is not the last character of the source.
            if (endIndex < source.length - 1 && endIndex >= 0) {
                // A match at position 0 is not copied, and neither is a miss.
                if (startIndex > 0 && startIndex < source.length) {
                    val tagWithAttr = source.substring(
                        startIndex,
                        endIndex + 1
                    )

                    output.append(tagWithAttr)
                }
            }
        }
    }
}
