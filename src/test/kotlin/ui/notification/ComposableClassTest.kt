/*
 * Renders a slot object as a composable's content in a Robolectric activity, then checks through
 * the semantics tree that it drew only the text Notifications. The test builds the activity, sets
 * the content and drains the main looper so composition runs. It then walks from the ComposeView
 * down to its root semantics node.
 */
package ui.notification

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

// A class that implements a composable function type, handed to a composable as its content: the
// composable calls it through the erased Function2.invoke (build/tools/ComposableBridges.java).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComposableClassTest {
    @Test
    fun slotClassRunsAsContent() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MaterialTheme(content = NotificationScreenSlotLambda.topBarSlot) }
        // Composition is posted to the main looper, so without idling it the semantics tree may
        // hold no text yet.
        ShadowLooper.idleMainLooper()
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // The unmerged tree keeps each Text node apart instead of merging it into its parent.
        val root = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        assertEquals(listOf("Notifications"), texts(root))
    }

    /**
     * Depth-first, a node's own Text values before its children's; a node without Text adds
     * nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}
