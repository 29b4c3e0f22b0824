/*
 * Renders an error panel inside a caller-supplied ConstraintLayoutScope: a title row with an error
 * icon and message, five fixed-width bordered boxes in a spread horizontal chain, and a countdown
 * text below them. invoke first records the scope's helper hash and resets the scope, then creates
 * the references and the chain and constrains every child. At the end it compares the hash again
 * and calls onChanged if it differs. The suppression lets the code read helpersHashCode, which is
 * not visible from outside its own module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.phonenumber.views

import com.obvadex.R
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import java.time.LocalDateTime

/**
 * Holds one render's inputs. visible changes only the title's alpha, messages fills the five boxes
 * by index, and timestamp goes to the countdown.
 */
class ErrorDetailsScreen(
    private val scope : ConstraintLayoutScope,
    private val onChanged: () -> Unit,
    private val visible: Boolean,
    private val messages : List<String>,
    private val timestamp : LocalDateTime
) {

    @Composable
    operator fun invoke() {
        // The hash is read before reset so that, once the chain is created again below, the two
        // values can be compared to find a change in the scope's helpers.
        val hashCode = scope.helpersHashCode
        scope.reset()
        // createRefs supports destructuring into several references; seven are taken here, one for
        // the title, five for the boxes and one for the countdown.
        val (title, one, two, three, four, five, countDown) = scope.createRefs()
        val refs = arrayOf(one, two, three, four, five)
        // With the Spread style and each box fixed at 48dp, the chain splits the leftover width
        // evenly around the five boxes.
        val chain = scope.createHorizontalChain(
            *refs, chainStyle = ChainStyle.Spread
        )
        // Both chain ends are linked to the parent, so the chain spans the full width.
        scope.constrain(chain) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }


        // Only the title is hidden, and alpha is used rather than removing it. The title still
        // takes part in layout, and box one's top link to title.bottom keeps the boxes in the same
        // place whether or not visible is set.
        val titleLayoutModifier = with(scope) {
            Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                linkTo(parent.start, parent.end)
            }
        }.let { modifier ->
            modifier.alpha(if (visible) 1f else 0f)
        }


        Row(
            modifier = titleLayoutModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.error_outline_24),
                contentDescription = "Error",
                tint = colorResource(id = R.color.colorDarkRed),
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(id = R.string.error_password_incorrect),
                modifier = Modifier.padding(start = 8.dp),
                style = TextStyle(color = colorResource(id = R.color.colorDarkRed))
            )
        }


        // A missing index shows an empty box. With three messages, boxes four and five are blank,
        // and any message after the fifth is never shown.
        Text(
            text = (messages.getOrNull(0) ?: ""),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
            modifier = with(scope) {
                // Border is applied before padding, so the 16dp padding falls inside the 48dp
                // border. That leaves 48 − 2×16 = 16dp of width for the text.
                Modifier.constrainAs(one) {
                    width = Dimension.value(48.dp)
                    top.linkTo(title.bottom, 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(two.start)
                }
            }.border(
                width = 1.dp,
                color = MaterialTheme.colors.onSurface.copy(alpha = .5f),
                shape = RoundedCornerShape(4)
            ).let { modifier ->
                modifier.padding(16.dp)
            }
        )


        Text(
            text = messages.getOrNull(1) ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
            modifier = with(scope) {
                Modifier.constrainAs(two) {
                    width = Dimension.value(48.dp)
                    // Boxes two to five copy box one's top and bottom, so they line up on box one,
                    // which alone is placed relative to the title.
                    top.linkTo(one.top)
                    bottom.linkTo(one.bottom)
                    start.linkTo(one.end)
                    end.linkTo(three.start)
                }
            }.border(
                width = 1.dp,
                color = MaterialTheme.colors.onSurface.copy(alpha = .5f),
                shape = RoundedCornerShape(4)
            ).let { modifier ->
                modifier.padding(16.dp)
            }
        )


        Text(
            text = messages.getOrNull(2) ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
            modifier = with(scope) {
                Modifier.constrainAs(three) {
                    width = Dimension.value(48.dp)
                    top.linkTo(one.top)
                    bottom.linkTo(one.bottom)
                    // Each box's start and end links name its chain neighbours, which must match
                    // the order of refs.
                    start.linkTo(two.end)
                    end.linkTo(four.start)
                }
            }.border(
                width = 1.dp,
                color = MaterialTheme.colors.onSurface.copy(alpha = .5f),
                shape = RoundedCornerShape(4)
            ).let { modifier ->
                modifier.padding(16.dp)
            }
        )

        Text(
            text = messages.getOrNull(3) ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
            modifier = with(scope) {
                Modifier.constrainAs(four) {
                    width = Dimension.value(48.dp)
                    top.linkTo(one.top)
                    bottom.linkTo(one.bottom)
                    start.linkTo(three.end)
                    end.linkTo(five.start)
                }
            }.border(
                width = 1.dp,
                color = MaterialTheme.colors.onSurface.copy(alpha = .5f),
                shape = RoundedCornerShape(4)
            ).let { modifier ->
                modifier.padding(16.dp)
            }
        )

        Text(
            text = messages.getOrNull(4) ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
            modifier = with(scope) {
                Modifier.constrainAs(five) {
                    width = Dimension.value(48.dp)
                    top.linkTo(one.top)
                    bottom.linkTo(one.bottom)
                    start.linkTo(four.end)
                    // The last box links to parent.end, which closes the chain on the right.
                    end.linkTo(parent.end)
                }
            }.border(
                width = 1.dp,
                color = MaterialTheme.colors.onSurface.copy(alpha = .5f),
                shape = RoundedCornerShape(4)
            ).let { modifier ->
                modifier.padding(16.dp)
            }
        )

        CountDownText(
            modifier = with(scope) {
                // Placed 16dp below box one. Only a top link is given, and no horizontal link is
                // set.
                Modifier.constrainAs(countDown) {
                    top.linkTo(one.bottom, 16.dp)
                }
            },
            text = stringResource(id = R.string.timeout_incorrect_password_seconds),
            timeFormat = "s",
            date = timestamp
        )



        // A change in the helper hash after the chain has been rebuilt is reported through
        // onChanged. If the hash is unchanged, nothing is reported.
        if (hashCode != scope.helpersHashCode) {
            onChanged()
        }
    }
}
