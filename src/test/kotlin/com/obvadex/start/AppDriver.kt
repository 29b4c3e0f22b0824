package com.obvadex.start

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * The host's part of a run: boots the app as Android would (the manifest's Application, then the
 * launcher activity from its launcher intent, or from a VIEW intent), then follows user actions.
 * Every app class it reaches is created by the app itself.
 */
class AppDriver(private val shots: File?, private val out: (String) -> Unit = ::println) {
    private val context: Context = RuntimeEnvironment.getApplication()
    lateinit var controller: ActivityController<out Activity>
    val activity: Activity get() = controller.get()
    private var step = 0

    fun launch(uri: String? = null) {
        // Animations off, as on a test device (animator duration scale 0): an indeterminate
        // progress bar drawn into a screenshot would otherwise run on the host's frame clock and
        // move the app's time on by seconds (a snackbar would be gone before the next step).
        ValueAnimator::class.java.getMethod("setDurationScale", java.lang.Float.TYPE).invoke(null, 0f)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val intent = if (uri == null) launch else Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setComponent(launch.component)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        controller = Robolectric.buildActivity(type, intent).setup()
        report("start")
    }

    /** One action: tap:TEXT|ID, type:ID=TEXT, back, idle[:MS], link:URI, network:on|off. */
    fun perform(action: String) {
        val name = action.substringBefore(':')
        val arg = action.substringAfter(':', "")
        when (name) {
            "tap" -> tap(arg)
            "type" -> (findView(arg.substringBefore('=')) as EditText).setText(arg.substringAfter('='))
            "back" -> activity.onBackPressed()
            "idle" -> idle(arg.toLongOrNull() ?: 0)
            "link" -> controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setComponent(activity.componentName))
            "network" -> network(arg == "on")
            else -> throw IllegalArgumentException("unknown action $action")
        }
        report(action)
    }

    /** Lets MS milliseconds pass, on the main looper's clock and in real time, so that background work (network calls) ends. */
    fun idle(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until (ms / 10).coerceAtLeast(1)) {
            looper.idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    fun network(on: Boolean) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        if (on) {
            val info = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
            shadowOf(cm).setActiveNetworkInfo(info)
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        } else {
            shadowOf(cm).setActiveNetworkInfo(null)
            shadowOf(cm).setDefaultNetworkActive(false)
        }
    }

    /** The texts on screen: the activity's window, then each dialog that shows. */
    fun texts(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val texts = ArrayList<String>()
        roots().forEach { collect(it, texts) }
        return texts
    }

    private fun roots(): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter(Dialog::isShowing).map { it.window!!.decorView }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewRootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode).forEach { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { into += it.text }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    private fun semantics(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::semantics)

    private fun tap(target: String) {
        for (root in roots().reversed()) {
            findIn(root, target)?.let { it.performClick(); return }
            if (tapCompose(root, target)) return
        }
        throw IllegalStateException("nothing to tap: $target")
    }

    private fun tapCompose(view: View, target: String): Boolean {
        if (view is ViewRootForTest) {
            val nodes = semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            val hit = nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == target } == true }
            var node = hit
            while (node != null) {
                node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return true }
                node = node.parent
            }
        }
        return view is ViewGroup && (0 until view.childCount).any { tapCompose(view.getChildAt(it), target) }
    }

    private fun findView(target: String): View =
        roots().reversed().firstNotNullOfOrNull { findIn(it, target) } ?: throw IllegalStateException("no view $target")

    private fun findIn(view: View, target: String): View? {
        if (view.visibility != View.VISIBLE) return null
        val idName = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (idName == target || (view is TextView && view.text.toString() == target)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), target)?.let { return it }
        return null
    }

    private fun report(label: String) {
        val texts = texts()
        out("== step ${step}: $label")
        texts.forEach { out("  $it") }
        shots?.let { dir ->
            dir.mkdirs()
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach { d ->
                val v = d.window!!.decorView
                val loc = IntArray(2).also(v::getLocationOnScreen)
                val c = Canvas(bitmap)
                c.translate(loc[0].toFloat(), loc[1].toFloat())
                v.draw(c)
            }
            File(dir, "step-$step.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        step++
    }
}
