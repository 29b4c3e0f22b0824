/*
 * Sends four captured values and a mode number to one of several behaviours behind a single
 * two-argument function. Modes 0 and 2 build Compose scaffold content and run it, taking the
 * Composer and change flags as the two arguments. Mode 1 handles a tap on a poll option, and any
 * other mode parses one zip extra field into timestamp refs. What first to fourth, o and o2 hold
 * depends wholly on mode, so a caller that pairs the wrong values with a mode gets a
 * ClassCastException from the unchecked casts.
 */
package ui.notification

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import app.campaign.DisplayOption
import app.explore.questions.OptionLambda
import app.profile.ui.ProfileHeaderLambda
import app.profile.ui.ProfileScaffoldLambda
import app.theme.AppColors
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.explore.DisplayQuestion
import java.io.IOException
import kotlin.jvm.internal.Ref
import okio.BufferedSource
import answer.voice.ItemActions

/**
 * Holds no state of its own; every call re-casts the same four captured values, so one instance
 * always acts in the mode fixed at construction.
 */
class LambdaDispatcher(
        private val first: Any,
        private val second: Any,
        private val third: Any,
        private val fourth: Any,
        private val mode: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(o: Any?, o2: Any?) {
        when (mode) {
            0 -> {
                // The scaffold uses the Material background in dark theme and
                // AppColors.lightBackground otherwise, and hands the list body to
                // NotificationListContent with the same four values.
                val content: @Composable () -> Unit = {
                    val items = first as LazyPagingItems<*>
                    val context = second as Context
                    val handler = third as NotificationClickAction
                    val actions = fourth as ItemActions
                    val scaffoldBackground =
                            if (isSystemInDarkTheme()) MaterialTheme.colors.background
                            else AppColors.lightBackground
                    Scaffold(
                            topBar = NotificationScreenSlotLambda.topBarSlot,
                            backgroundColor = scaffoldBackground,
                            content = NotificationListContent(items, context, handler, actions)
                    )
                }
                // In this mode o is the Composer and o2 the change flags of a composable call
                val render = content as (Composer, Int) -> Unit
                render(o as Composer, o2 as Int)
            }
            1 -> {
                val optionId = o as Int
                val option = o2 as DisplayOption
                val selectedOptionId = first as MutableState<Int>
                val currentSelection = selectedOptionId.value
                val question = second as DisplayQuestion
                val onOptionCallback = third as OptionLambda
                val onPollActionCallback = fourth as OptionLambda

                // Tapping the option that is already selected, on a question that has not expired
                // and that the user has not voted on, only fires onOptionCallback and leaves the
                // selection unchanged.
                if (optionId == currentSelection && !question.isExpired && !option.voted) {
                    onOptionCallback(question.id, optionId, option)
                    return
                }

                // The poll callback's Boolean result decides whether the selection moves;
                // returning false keeps the previous selected id.
                if (onPollActionCallback(question.id, optionId, option) as Boolean) {
                    selectedOptionId.value = optionId
                }
            }
            2 -> {
                // Both optional lambdas are cast with as?, so a null or mistyped value reaches the
                // top bar and header as null instead of throwing.
                val content: @Composable () -> Unit = {
                    val backgroundColor =
                            MaterialTheme.colors.background
                    Scaffold(
                            topBar = ProfileScaffoldLambda.topBar(
                                    first as? () -> Unit
                            ),
                            backgroundColor =
                            backgroundColor,
                            content = ProfileHeaderLambda(
                                    second as UserProfileData,
                                    third as? () -> Unit,
                                    fourth as () -> Unit
                            )
                    )
                }
                // In this mode o is the Composer and o2 the change flags of a composable call
                val render = content as (Composer, Int) -> Unit
                render(o as Composer, o2 as Int)
            }
            else -> {
                val tag = o as Int
                val blockSize = o2 as Long
                // Only tag 21589 is parsed; any other tag reads no bytes and leaves all three refs
                // untouched.
                if (tag == 21589) {
                    if (blockSize < 1) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Bit 0 flags a modification time, bit 1 an access time and bit 2 a creation
                    // time.
                    val flags: Int = (first as BufferedSource).readByte().toInt()
                    val hasModDate = flags and 0x1 == 0x1
                    val hasACDate = flags and 0x2 == 0x2
                    val hasCrDate = flags and 0x4 == 0x4
                    // The flag byte plus 4 bytes per present time; for example flags 0x5 give 1 +
                    // 4 + 4 = 9, so a block of size 8 throws.
                    var expectedBlockSize: Long = if (hasModDate) 5L else 1L
                    if (hasACDate) {
                        expectedBlockSize += 4L
                    }
                    if (hasCrDate) {
                        expectedBlockSize += 4L
                    }
                    if (blockSize < expectedBlockSize) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Times are read in bit order, each as a little-endian 32-bit seconds value
                    // scaled by 1000 to milliseconds.
                    if (hasModDate) {
                        (second as Ref.ObjectRef<Long?>).element = (first as BufferedSource).readIntLe() * 1000L
                    }
                    if (hasACDate) {
                        (third as Ref.ObjectRef<Long?>).element = (first as BufferedSource).readIntLe() * 1000L
                    }
                    if (hasCrDate) {
                        (fourth as Ref.ObjectRef<Long?>).element = (first as BufferedSource).readIntLe() * 1000L
                    }
                }
            }
        }
    }
}
