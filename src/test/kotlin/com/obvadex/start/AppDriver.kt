package com.obvadex.start

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.fasterxml.jackson.databind.ObjectMapper
import stubs.facebook.FacebookLogin
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.URL
import java.net.URLEncoder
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

    init {
        ProxySelector.setDefault(DeviceNetwork)
    }

    /** The device's network as it was at boot (Robolectric's connected default), which `network:on` gives back. */
    private val bootNetwork = context.getSystemService(ConnectivityManager::class.java).let { cm ->
        Triple(cm.activeNetworkInfo, cm.activeNetwork, cm.activeNetwork?.let(cm::getNetworkCapabilities))
    }

    fun launch(uri: String? = null) {
        // Animations off, as on a test device (animator duration scale 0): an indeterminate
        // progress bar drawn into a screenshot would otherwise run on the host's frame clock and
        // move the app's time on by seconds (a snackbar would be gone before the next step).
        ValueAnimator::class.java.getMethod("setDurationScale", java.lang.Float.TYPE).invoke(null, 0f)
        stubs.play.InstallReferrerStandIn.install(context as android.app.Application)
        Robolectric.setupContentProvider(stubs.camera.MediaStoreStandIn::class.java, "media")
        stubs.camera.MediaDocumentsStandIn.install(context)
        if (uri == null) {
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            controller = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        } else open(browsable(uri))
        check(this::controller.isInitialized) { "no activity of the app handles $uri" }
        report("start")
    }

    /**
     * The app starts again after its process ended: the activity goes, the Application starts anew
     * (and Koin's graph with it), then the launcher opens the app; what it stored on the device stays.
     */
    fun relaunch() {
        controller.pause().stop().destroy()
        ShadowDialog.reset()
        org.koin.core.context.stopKoin()
        (context as android.app.Application).onCreate()
        launch()
    }

    /** A push message as FCM hands it to the app's messaging service (the manifest's MESSAGING_EVENT service). */
    fun push(data: Map<String, String>) {
        val service = context.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0).first().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(service.name) as Class<FirebaseMessagingService>
        Robolectric.buildService(type).create().get().onMessageReceived(RemoteMessage(Bundle().apply { data.forEach(::putString) }))
    }

    /** The user taps the last notification the app posted (printed with its channel): its content intent opens the activity. */
    fun notification() {
        val manager = context.getSystemService(android.app.NotificationManager::class.java)
        val posted = waitFor("no notification posted") { shadowOf(manager).allNotifications.lastOrNull() }
        val extras = posted.extras
        println("  [notification] channel ${posted.channelId}: ${extras.getCharSequence("android.title")}: ${extras.getCharSequence("android.text")}")
        val intent = shadowOf(posted.contentIntent).savedIntent
        manager.cancelAll()
        open(intent)
    }

    /** A link as a browser or another app sends it: no component, Android resolves it through the manifest's filters. */
    private fun browsable(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)

    /**
     * Android's part in startActivity: the intent resolves through the manifest (its component, if it names one, else
     * the filters, as a default-category match); the running activity gets it in onNewIntent when the resolved
     * activity's launch mode (or the intent's FLAG_ACTIVITY_SINGLE_TOP) keeps one instance, else a new activity starts.
     * An intent that no filter takes stays with its sender.
     */
    private fun open(intent: Intent) {
        val info = context.packageManager.queryIntentActivities(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY)
            .firstOrNull()?.activityInfo ?: return out("  [intent] no activity of the app handles ${intent.data}: it stays with the sender")
        val single = info.launchMode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        if (this::controller.isInitialized && activity.javaClass.name == info.name && !activity.isFinishing && single) {
            controller.newIntent(intent)
            return
        }
        if (this::controller.isInitialized) controller.pause().stop()
        @Suppress("UNCHECKED_CAST")
        controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
    }

    /** The app goes to the background and comes back to the foreground. */
    fun resume() {
        controller.pause().stop().restart().resume()
    }

    /** One action: tap:TEXT|ID (a Compose node's text or content description; lists scroll to it), type:ID|#N=TEXT (type:=TEXT: the topmost window's first field; #N: the N-th Compose text field), back, idle[:MS],
     * link:URI, network:on|off, facebook:USERID=TOKEN, push-token:TOKEN, push:KEY=VALUE&..., resume, relaunch,
     * sms:PHONE, whatsapp:PHONE, spotify:USER=PASSWORD, notification, nav:ID, play-update:accept|reject. */
    fun perform(action: String) {
        toastsBefore = org.robolectric.shadows.ShadowToast.shownToastCount()
        val name = action.substringBefore(':')
        val arg = action.substringAfter(':', "")
        // while the app's page covers it, back and a link bring the user back; any other action on the app needs the user there first
        if (away) when (name) {
            "idle", "intents", "spotify", "whatsapp" -> {}
            "back", "link" -> { comeBack(if (name == "link") browsable(arg) else null); follow(); report(action); return }
            else -> comeBack()
        }
        when (name) {
            "tap" -> tap(arg)
            "type" -> type(arg.substringBefore('='), arg.substringAfter('='))
            "back" -> back()
            "idle" -> { idle(arg.toLongOrNull() ?: 0); settle() }
            "link" -> open(browsable(arg))
            "network" -> network(arg == "on")
            "facebook" -> facebook(arg.substringBefore('='), arg.substringAfter('='))
            "push-token" -> pushToken(arg)
            "push" -> Uri.parse("?$arg").let { u -> push(u.queryParameterNames.associateWith { u.getQueryParameter(it)!! }) }
            "resume" -> resume()
            "relaunch" -> { relaunch(); return }
            "whatsapp" -> whatsapp(arg)
            "sms" -> sms(arg)
            "spotify" -> spotify(arg.substringBefore('='), arg.substringAfter('='))
            "notification" -> notification()
            "nav" -> navigate(arg)
            "touch" -> touch(arg, false)
            "hold" -> touch(arg, true)
            "swipe" -> swipe(arg == "next")
            "pull" -> pull(arg)
            "swipe-row" -> swipeRow(arg)
            "play-update" -> stubs.play.PlayUpdateStandIn.answer(arg == "accept")
            "pick" -> pick(arg)
            "scroll" -> scrollComposeTo(arg)
            "grant" -> grant(arg.split(',').filter(String::isNotEmpty).map { if ('.' in it) it else "android.permission.$it" })
            "youtube" -> youtube(arg)
            "spotify-player" -> spotifyPlayer(arg)
            "mic" -> stubs.camera.MicrophoneStandIn.hear(java.nio.file.Paths.get(arg))
            "lens" -> stubs.camera.CameraStandIn.feed = java.nio.file.Paths.get(arg).toAbsolutePath()
            "touch-at" -> touchAt(arg.substringBefore(',').toFloat(), arg.substringAfter(',').toFloat())
            "press-at" -> touchAt(arg.substringBefore(',').toFloat(), arg.substringAfter(',').toFloat(), listOf(android.view.MotionEvent.ACTION_DOWN))
            "release-at" -> touchAt(arg.substringBefore(',').toFloat(), arg.substringAfter(',').toFloat(), listOf(android.view.MotionEvent.ACTION_UP))
            "intents" -> intents()
            "tap-beside" -> tapBeside(arg)
            "web" -> web()
            // A screen's endless animation (a Compose infinite transition) draws a frame every MS of the clock, as a device's display does, instead of at once
            "frames" -> { org.robolectric.shadows.ShadowChoreographer.setPaused(true); org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(arg.toLong())) }
            else -> throw IllegalArgumentException("unknown action $action")
        }
        follow()
        report(action)
    }

    /** Prints the intents the app started since the last look (the activities of other apps it opened: a browser, a mail app, a share sheet). */
    fun intents() {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.forEach { intent ->
            val inner = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
            out("  [intent] ${intent.action} ${intent.data ?: ""} ${(inner ?: intent).extras?.let { e -> e.keySet().joinToString { k -> k + "=" + e.get(k).let { v -> if (v is Array<*>) v.toList() else v } } } ?: ""}")
        }
    }

    /**
     * The page the on-screen WebView loaded, as the site serves it (the site's host is this machine: the
     * obvadex.site_base_url setting); prints its URL, the HTTP status and the page's text.
     */
    fun web() {
        val url = waitFor("no web page on screen") { webViews(roots().last()).firstOrNull(View::isShown)?.let { shadowOf(it).lastLoadedUrl } }
        val uri = URI(url)
        val site = URI(System.getProperty(AppStart.SITE_URL))
        val http = URI(site.scheme, null, site.host, site.port, uri.path, uri.query, null).toURL().openConnection() as HttpURLConnection
        val page = runCatching { (if (http.responseCode < 400) http.inputStream else http.errorStream).bufferedReader().readText() }.getOrDefault("")
        out("  [web] $url -> ${http.responseCode}: " + page.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim())
    }

    /** The app's navigation takes the action (or destination) with that id name from the current screen, as its code's navigate(R.id.NAME) does. */
    fun navigate(id: String) {
        fun host(fm: androidx.fragment.app.FragmentManager): androidx.navigation.fragment.NavHostFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? androidx.navigation.fragment.NavHostFragment ?: host(it.childFragmentManager) }
        host((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager)!!.navController
            .navigate(context.resources.getIdentifier(id, "id", context.packageName))
    }

    /**
     * After an `idle:`, the app's network calls end as they would in that time on a device: while the stand-in still answers
     * (or answered in the last 150 ms, its answer on its way to the app), time goes on, 5 s at most. Up to 500 ms after an
     * answer, the app's own threads get real time to make their next call (a loaded machine is slow there); its clock stays.
     */
    private fun settle() {
        val end = System.nanoTime() + Duration.ofSeconds(5).toNanos()
        while (System.nanoTime() < end) when {
            !stubs.backend.BackendStub.quiet(150) -> idle(50)
            !stubs.backend.BackendStub.quiet(500) -> { shadowOf(Looper.getMainLooper()).idle(); pageOpened(); Thread.sleep(20) }
            else -> return
        }
    }

    /** Lets MS milliseconds pass, on the main looper's clock and in real time, so that background work (network calls) ends. */
    fun idle(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until (ms / 10).coerceAtLeast(1)) {
            looper.idleFor(Duration.ofMillis(10))
            pageOpened()
            Thread.sleep(10)
        }
    }

    /**
     * The phone's part: the user reads the last SMS that the backend stand-in sent to the phone [to]
     * and types the code it carries, one digit at a time, into the focused field.
     */
    fun sms(to: String) {
        val text = waitFor("no SMS to $to") {
            ObjectMapper().readTree(URL(System.getProperty(AppStart.SITE_URL) + "sms/messages"))["data"]
                .lastOrNull { it["to"].asText().replace(" ", "") == to }?.get("text")?.asText()
        }
        out("SMS to $to: $text")
        text.filter(Char::isDigit).forEach { digit ->
            val field = activity.window.decorView.findFocus() as? EditText ?: roots().firstNotNullOf { fields(it).firstOrNull() }
            field.setText(digit.toString())
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * WhatsApp's part (an outside app): the app goes to the background while the user sends, from
     * the phone [from], the message of the last wa.me link the app opened to the backend
     * stand-in's WhatsApp side, then comes back to the front.
     */
    fun whatsapp(from: String) {
        val link = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .mapNotNull { it.data }.lastOrNull { it.host == "wa.me" } ?: throw IllegalStateException("the app opened no wa.me link")
        val form = listOf("from" to from, "to" to link.path.orEmpty().trim('/'), "text" to link.getQueryParameter("text").orEmpty())
            .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        leave()
        val http = URL(System.getProperty(AppStart.SITE_URL) + "whatsapp/messages").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        http.outputStream.use { it.write(form.toByteArray()) }
        val reply = (if (http.responseCode < 400) http.inputStream else http.errorStream).bufferedReader().readText()
        out("WhatsApp: sent \"${link.getQueryParameter("text")}\" from $from to ${link.path}: ${http.responseCode} $reply")
        comeBack()
    }

    /** The user signs in as USER on the Spotify login page that the app opened; Spotify's redirect (the connect link) comes back to the app. */
    fun spotify(user: String, password: String) {
        val page = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .mapNotNull { it.data }.lastOrNull { it.path.orEmpty().endsWith("/authorize") } ?: throw IllegalStateException("the app opened no Spotify login")
        leave()
        val http = URL(page.buildUpon().appendQueryParameter("user", user).appendQueryParameter("password", password).build().toString()).openConnection() as HttpURLConnection
        http.instanceFollowRedirects = false
        val location = http.getHeaderField("Location") ?: throw IllegalStateException("Spotify's login answered ${http.responseCode}")
        out("Spotify: signed in as $user, redirected to $location")
        comeBack(browsable(location))
    }

    fun network(on: Boolean) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        if (on) {
            val (info, network, caps) = bootNetwork
            shadowOf(cm).setActiveNetworkInfo(info)
            shadowOf(cm).setDefaultNetworkActive(true)
            shadowOf(cm).setNetworkCapabilities(network, caps)
        } else {
            shadowOf(cm).setActiveNetworkInfo(null)
            shadowOf(cm).setDefaultNetworkActive(false)
        }
    }

    /** The user signs in on Facebook's login, which the app started, as USERID; Facebook hands back TOKEN (stubs/facebook). */
    fun facebook(userId: String, token: String) {
        val started = waitFor("no Facebook login open") { shadowOf(activity).nextStartedActivityForResult }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, FacebookLogin.signIn(started.intent, userId, token))
    }

    /** Firebase Messaging hands the app a new push token: the app's messaging service gets onNewToken. */
    fun pushToken(token: String) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
        val name = context.packageManager.queryIntentServices(intent, 0).first().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<FirebaseMessagingService>
        Robolectric.buildService(type).create().get().onNewToken(token)
    }

    /** The texts on screen: the activity's window, then each dialog that shows. */
    fun texts(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        // as the device's next frame does: Compose measures and lays out what changed (list items, scaffold slots)
        roots().flatMap(::composeRoots).forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = ArrayList<String>()
        roots().forEach { collect(it, texts) }
        // a toast that this step showed (Robolectric draws it in no window)
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsBefore) texts += org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
        return texts
    }

    private var toastsBefore = 0

    /** The activity's window, then each dialog that it shows (a dialog of an earlier app instance, whose late work showed it, is not on this screen). */
    private fun roots(): List<View> = listOf(activity.window.decorView) + dialogs().map { it.window!!.decorView }

    private fun dialogs(): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && ownerOf(it.context).let { a -> a == null || a == activity } }

    private fun ownerOf(context: Context): Activity? =
        context as? Activity ?: (context as? android.content.ContextWrapper)?.baseContext?.let(::ownerOf)

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewRootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode).forEach { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { into += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotEmpty() }?.let { into += it }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    private fun semantics(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::semantics)

    /** The Compose nodes in the windows on screen: the activity's, then each dialog's. */
    fun nodes(): List<SemanticsNode> = roots().flatMap(::composeRoots).flatMap { semantics(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * A finger reaches only the topmost window (an open dialog or sheet covers the activity) and what is on screen there: the
     * view, Compose node or link in a text showing [target], after scrolling a list (views or Compose) to bring it on screen.
     */
    private fun tap(target: String) = waitFor("nothing to tap: $target") {
        val root = roots().last()
        onScreen(root, target)?.let { click(it); return@waitFor true }
        if (tapCompose(root, target)) return@waitFor true
        // a link inside a text (a clickable span, such as a #hashtag or an @user tag)
        linkIn(root, target)?.let { (view, span) -> span.onClick(view); shadowOf(Looper.getMainLooper()).idle(); return@waitFor true }
        scrollTo(root, target)?.let { click(it); return@waitFor true }
        if (scrollCompose(root, target)) true else null
    }

    /** How long an action waits for what it acts on (a text, a view, a dialog, a page), as a user waits for the screen. */
    private val patience: Duration = Duration.ofSeconds(10)

    /** Tries [find] until it finds something, letting the app's clock and its background work go on between tries, for [patience] at most. */
    private fun <T : Any> waitFor(failure: String, find: () -> T?): T {
        val end = System.nanoTime() + patience.toNanos()
        while (true) {
            find()?.let { return it }
            if (System.nanoTime() > end) throw IllegalStateException(failure)
            idle(50)
        }
    }

    /** Back goes to the topmost window, as the key's events: an open dialog or sheet gets it first, then the activity. */
    private fun back() {
        val window: android.view.Window.Callback = dialogs().lastOrNull() ?: activity
        for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP)) {
            window.dispatchKeyEvent(android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK))
        }
    }

    /** Whether the view is drawn on the screen: shown, and some of it inside its window and its parents' bounds. */
    private fun isOnScreen(view: View): Boolean {
        val seen = android.graphics.Rect()
        return view.isShown && view.getGlobalVisibleRect(seen) && seen.intersect(0, 0, view.rootView.width, view.rootView.height)
    }

    /** The view showing [target] (a text or an id name) on screen; one that a scrolling parent holds off screen is scrolled to first. */
    private fun onScreen(root: View, target: String): View? {
        val found = findAll(root, target)
        found.firstOrNull(::isOnScreen)?.let { return it }
        for (view in found) {
            view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
            shadowOf(Looper.getMainLooper()).idle()
            if (isOnScreen(view)) return view
        }
        return null
    }

    /** A finger on the view's centre, as touch events through the window (views that read taps or long presses
     * through a gesture detector); hold keeps it down past the long-press timeout. */
    private fun touch(target: String, hold: Boolean) {
        val view = waitFor("nothing to touch: $target") { roots().last().let { onScreen(it, target) ?: scrollTo(it, target) } }
        val root = view.rootView
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        if (hold) idle(android.view.ViewConfiguration.getLongPressTimeout() + 100L)
        val up = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The pager on screen in the topmost window (ViewPager2) moves to its next or previous page, as a swipe does. */
    private fun swipe(next: Boolean) {
        fun pagers(view: View): List<androidx.viewpager2.widget.ViewPager2> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is androidx.viewpager2.widget.ViewPager2 -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { pagers(view.getChildAt(it)) }
            else -> emptyList()
        }
        val pager = waitFor("no pager") { pagers(roots().last()).firstOrNull(::isOnScreen) }
        pager.setCurrentItem(pager.currentItem + if (next) 1 else -1, true)
        idle(500)
    }

    /** A finger drags the view (by id name) down from its top, as pull-to-refresh wants. */
    private fun pull(target: String) {
        val view = findView(target)
        val root = view.rootView
        val at = IntArray(2).also(view::getLocationInWindow)
        // The display draws view animations' frames, the last after their end, whose onAnimationEnd moves the app on
        // (Robolectric's own frames run view animations without calling the view's onAnimationStart/End): before the
        // finger, the spinner's earlier hiding; after it, the spinner's settling, whose end starts the refresh.
        val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
        val drawingTime = attachInfo.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }
        val frame = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        fun frames() = listOf(0L, 250L, 500L, 1000L).forEach { later ->
            drawingTime.setLong(attachInfo, android.os.SystemClock.uptimeMillis() + later)
            root.invalidate()
            root.draw(frame)
        }
        frames()
        drag(root, at[0] + view.width / 2f, at[1] + 10f, 0f, 40f)
        frames()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger swipes the list row that shows TEXT from the screen's right towards its left edge (a row's swipe action: a comment's delete). */
    private fun swipeRow(target: String) {
        val view = waitFor("nothing to swipe: $target") { roots().last().let { onScreen(it, target) ?: scrollTo(it, target) } }
        val root = view.rootView
        val at = IntArray(2).also(view::getLocationInWindow)
        drag(root, root.width * 0.9f, at[1] + view.height / 2f, -root.width * 0.08f, 0f)
        idle(500)
    }

    /** A finger goes down on the window at X,Y, moves ten steps of DX,DY and lifts. */
    private fun drag(root: View, x: Float, y: Float, dx: Float, dy: Float) {
        val down = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..10) {
            idle(16)
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x + dx * step, y + dy * step, 0))
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x + dx * 10, y + dy * 10, 0))
    }

    /**
     * A list row is tapped through its list (item click); any other tap lands on the nearest parent that
     * takes clicks (a list row's title); a disabled view ignores it.
     */
    private fun click(view: View) {
        (view.parent as? AbsListView)?.let { list ->
            val position = list.getPositionForView(view)
            list.performItemClick(view, position, list.getItemIdAtPosition(position))
            return
        }
        var target = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        if (target.isEnabled) target.performClick()
    }

    /** As a user scrolls a list (RecyclerView or ListView) down, then back up, to find an item that is not on screen. */
    private fun scrollTo(root: View, target: String): View? {
        for (list in lists(root).filter(::isOnScreen)) for (direction in listOf(1, -1)) {
            while (list.canScrollVertically(direction)) {
                if (list is AbsListView) list.scrollListBy(direction * list.height / 2) else list.scrollBy(0, direction * list.height / 2)
                shadowOf(Looper.getMainLooper()).idle()
                findAll(root, target).firstOrNull(::isOnScreen)?.let { return it }
            }
        }
        return null
    }

    /** As a user scrolls a Compose list down, item by item, to the item, then taps it (if it takes taps). */
    private fun scrollCompose(root: View, target: String): Boolean {
        for (owner in composeRoots(root)) {
            val list = semantics(owner.semanticsOwner.unmergedRootSemanticsNode)
                .firstOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null } ?: continue
            for (index in 1 until 100) {
                // the list refuses an index past its items
                if (runCatching { list.config[SemanticsActions.ScrollToIndex].action?.invoke(index) }.isFailure) break
                idle(100)
                // the item is now on top; a text that takes no taps is only scrolled to
                if (tapCompose(root, target) || texts().contains(target)) return true
            }
        }
        return false
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun lists(view: View): List<ViewGroup> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RecyclerView || view is AbsListView -> listOf(view as ViewGroup)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the Compose node on screen showing [target] (its text, else its content description); one that a scroller holds off screen is scrolled to first. */
    private fun tapCompose(view: View, target: String, scroll: Boolean = true): Boolean = composeRoots(view).any { owner ->
        // as the device's next frame does: Compose lays out what changed (a scroll), so that the nodes stand where they are drawn
        owner.measureAndLayoutForTest()
        val nodes = semantics(owner.semanticsOwner.unmergedRootSemanticsNode)
        val named = nodes.filter { n ->
            shows(n, target) || n.config.getOrNull(SemanticsProperties.EditableText)?.text == target
        }.ifEmpty { nodes.filter { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(target) == true } }
        var node = named.firstOrNull { isOnScreen(owner, it) }
        if (node == null) return@any scroll && named.any(::bringOnScreen) && tapCompose(owner.view, target, false)
        while (node != null) {
            // a disabled control takes no tap (a disabled text field lets it through to its own click handler)
            val config = node.config
            if (SemanticsProperties.Disabled in config && SemanticsActions.OnClick in config && SemanticsProperties.EditableText !in config) return@any true
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return@any true }
            node = node.parent
        }
        false
    }

    /** Whether the Compose node is drawn on the screen: some of it inside its window, its scrollers and its view's visible part. */
    private fun isOnScreen(owner: ViewRootForTest, node: SemanticsNode): Boolean {
        val seen = android.graphics.Rect()
        val bounds = node.boundsInWindow
        return isOnScreen(owner.view) && owner.view.getGlobalVisibleRect(seen) && bounds.width > 0f && bounds.height > 0f &&
            seen.intersects(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
    }

    /** Whether the Compose node's text is [target]. */
    private fun shows(node: SemanticsNode, target: String) = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == target } == true

    /** The nearest Compose scroller (a scrolling column or row, a lazy list) that holds the node. */
    private fun scrollerOf(node: SemanticsNode) = generateSequence(node.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config }

    /** As a finger scrolls the Compose scroller that holds the node (a scrolling column or row, a lazy list) until the node is at its start. */
    private fun bringOnScreen(node: SemanticsNode): Boolean {
        val scroller = scrollerOf(node) ?: return false
        val scroll = scroller.config[SemanticsActions.ScrollBy].action ?: return false
        val dx = if (SemanticsProperties.HorizontalScrollAxisRange in scroller.config) node.positionInRoot.x - scroller.boundsInRoot.left else 0f
        val dy = if (SemanticsProperties.VerticalScrollAxisRange in scroller.config) node.positionInRoot.y - scroller.boundsInRoot.top else 0f
        scroll(dx, dy)
        idle(100)
        return true
    }

    /** Taps the control on the same row to the right of the Compose text TEXT (an icon button without a label, such as a list row's follow button). */
    private fun tapBeside(target: String) = waitFor("nothing beside $target") {
        composeRoots(roots().last()).firstNotNullOfOrNull { root ->
            val nodes = semantics(root.semanticsOwner.unmergedRootSemanticsNode)
            val row = nodes.firstOrNull { n -> shows(n, target) && isOnScreen(root, n) }?.boundsInRoot
                ?: return@firstNotNullOfOrNull null
            nodes.filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.left >= row.right && it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top }
                .minByOrNull { it.boundsInRoot.left }?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
        }
    }

    /**
     * Types into the field that [field] finds or, for #N, into the N-th Compose text field of the topmost window; a field that
     * the app has disabled takes nothing.
     */
    private fun type(target: String, text: String) {
        if (!target.startsWith("#")) {
            val field = field(target)
            return if (field.isEnabled) field.setText(text) else out("  [type] the field $target is disabled: nothing typed")
        }
        val field = waitFor("no text field $target") {
            composeRoots(roots().last()).flatMap { owner -> semantics(owner.semanticsOwner.unmergedRootSemanticsNode).filter { SemanticsActions.SetText in it.config } }
                .getOrNull(target.drop(1).toInt() - 1)
        }
        if (SemanticsProperties.Disabled in field.config) out("  [type] the field $target is disabled: nothing typed")
        else field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** The field on screen with that id name (a list scrolls to it, as for a tap); with none named, the topmost window's first field (a dialog's field without an id). */
    private fun field(target: String): EditText = waitFor("no view $target") {
        val root = roots().last()
        if (target.isNotEmpty()) onScreen(root, target) ?: scrollTo(root, target) else fields(root).firstOrNull(::isOnScreen)
    } as EditText

    /** The shown text fields under [view], in layout order. */
    fun fields(view: View = activity.window.decorView): List<EditText> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is EditText -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findView(target: String): View = waitFor("no view $target") { onScreen(roots().last(), target) }

    private fun linkIn(view: View, target: String): Pair<View, android.text.style.ClickableSpan>? {
        if (view.visibility != View.VISIBLE) return null
        val text = (view as? TextView)?.text as? android.text.Spanned
        text?.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)
            ?.firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == target }?.let { return view to it }
        if (view is ViewGroup) for (i in 0 until view.childCount) linkIn(view.getChildAt(i), target)?.let { return it }
        return null
    }

    /** The shown views with that id name or text, in the window's order. */
    /** The shown views showing [target] (a text or an id name) in the windows on screen. */
    fun views(target: String): List<View> = roots().flatMap { findAll(it, target) }

    private fun findAll(view: View, target: String): List<View> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val idName = if (view.id != View.NO_ID && view.id != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val self = if (idName == target || (view is TextView && view.text.toString() == target)) listOf(view) else emptyList()
        return self + if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it), target) } else emptyList()
    }

    // --- media: the app's own full-screen activities, and the media host ---

    /** The app's activities that runs follow (as Android brings them to the front), each over the one that started it. */
    private val followed = setOf("com.obvadex.ui.common.video.VideoPlayerActivity", "com.obvadex.ui.common.media.MediaActivity", "com.yalantis.ucrop.UCropActivity")
    private val below = ArrayDeque<Pair<ActivityController<out Activity>, Intent>>()

    /** A finger taps the screen at X,Y dp (negative: from the right or bottom edge), as on a control that shows no text. */
    fun touchAt(x: Float, y: Float, actions: List<Int> = listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
        val root = activity.window.decorView
        val density = root.resources.displayMetrics.density
        val px = if (x < 0) root.width + x * density else x * density
        val py = if (y < 0) root.height + y * density else y * density
        val time = android.os.SystemClock.uptimeMillis()
        actions.forEach { a ->
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, a, px, py, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A Compose screen that scrolls (verticalScroll) and holds the text TEXT is scrolled to its end, as a finger's scroll does. */
    private fun scrollComposeTo(target: String) = waitFor("nothing to scroll to: $target") {
        composeRoots(roots().last()).firstNotNullOfOrNull { owner ->
            val node = semantics(owner.semanticsOwner.unmergedRootSemanticsNode)
                .firstOrNull { n -> shows(n, target) } ?: return@firstNotNullOfOrNull null
            val scroller = scrollerOf(node) ?: return@firstNotNullOfOrNull null
            val range = scroller.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) ?: return@firstNotNullOfOrNull null
            scroller.config[SemanticsActions.ScrollBy].action?.invoke(0f, range.maxValue() - range.value())
            idle(1000)
        }
    }

    /**
     * The user grants PERMISSIONS (CAMERA or android.permission.CAMERA, comma-separated): granted from now on, and Android's
     * permission dialog, if the app opened one, answers with them (the others it asked for denied; `grant:` alone denies all).
     */
    fun grant(permissions: List<String>) {
        if (permissions.isNotEmpty()) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions.toTypedArray())
        val request = shadowOf(activity).lastRequestedPermission ?: return
        val asked = request.requestedPermissions
        activity.onRequestPermissionsResult(request.requestCode, asked,
            IntArray(asked.size) { if (asked[it] in permissions) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Android's picker that the app opened for a result (the photo picker, the document picker, or the camera app of
     * CaptureVideo or TakePicture) answers with FILE, as a MediaStore item (CaptureVideo, TakePicture: written to the app's EXTRA_OUTPUT); `pick:` alone cancels.
     */
    fun pick(file: String) {
        val request = waitFor("no picker open") { shadowOf(activity).nextStartedActivityForResult }
        val intent = request.intent
        if (file.isEmpty()) return shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
        val path = java.nio.file.Paths.get(file)
        val type = java.nio.file.Files.probeContentType(path) ?: "application/octet-stream"
        val resolver = activity.contentResolver
        val target = if (intent.action == android.provider.MediaStore.ACTION_VIDEO_CAPTURE || intent.action == android.provider.MediaStore.ACTION_IMAGE_CAPTURE) {
            @Suppress("DEPRECATION") intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        } else {
            resolver.insert(if (type.startsWith("video")) android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI else android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                android.content.ContentValues().apply { put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, path.fileName.toString()); put(android.provider.MediaStore.MediaColumns.MIME_TYPE, type) })!!
        }
        resolver.openOutputStream(target)!!.use { java.nio.file.Files.copy(path, it) }
        // The document picker hands out its own document of the item
        val result = if (intent.action == Intent.ACTION_OPEN_DOCUMENT) stubs.camera.MediaDocumentsStandIn.documentOf(context, target) else target
        out("  [picker] ${intent.action}: ${path.fileName} as $result")
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent().setData(result).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /** The YouTube pages that told their player they are ready, each with the video the app then gave it. */
    private val cued = mutableMapOf<android.webkit.WebView, String>()

    /**
     * The YouTube page in the app's embedded player (android-youtube-player; no page script runs here) plays its part through
     * the library's JavaScript interface "YouTubePlayerBridge": loaded, it tells the player it is ready (the player then cues
     * the app's video: javascript:cueVideo('ID', ...)); the video then reaches STATE (PLAYING, PAUSED, ENDED, ...). A video
     * that is no YouTube video id (11 letters, digits, - or _) does not load: the page reports the IFrame API's error 2
     * (invalid parameter) instead.
     */
    fun youtube(state: String) {
        // Android tells a default-network callback of the network it has when the callback registers; Robolectric does not (the
        // player's NetworkObserver waits for it before it loads the page)
        val cm = context.getSystemService(ConnectivityManager::class.java)
        cm.activeNetwork?.let { network -> shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) } }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val pages = roots().flatMap(::webViews).filter { shadowOf(it).getJavascriptInterface("YouTubePlayerBridge") != null }
        if (pages.isEmpty()) throw IllegalStateException("no YouTube player on screen")
        for (page in pages) {
            val bridge = shadowOf(page).getJavascriptInterface("YouTubePlayerBridge") as com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
            if (page !in cued) {
                bridge.sendYouTubeIFrameAPIReady()
                bridge.sendReady()
                // The player's calls reach the page one at a time (WebView.loadUrl("javascript:...")): the video it cues
                while (!looper.isIdle) {
                    looper.runOneTask()
                    Regex("javascript:(?:cueVideo|loadVideo)\\('([^']*)'").find(shadowOf(page).lastLoadedUrl ?: "")?.let { cued[page] = it.groupValues[1] }
                }
                out("  [youtube] the player cued '${cued[page]}'")
            }
            val video = cued[page] ?: ""
            if (video.matches(Regex("[A-Za-z0-9_-]{11}"))) {
                bridge.sendVideoId(video)
                bridge.sendStateChange(state)
            } else {
                bridge.sendError("2")
            }
        }
        looper.idle()
    }

    private val playing = mutableSetOf<android.webkit.WebView>()

    private fun webViews(view: View): List<android.webkit.WebView> = when (view) {
        is android.webkit.WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The Spotify web player page that a question loaded (assets/index.html with the token and track_id; no page script runs
     * here) plays or pauses as the page does: it tells Spotify's Web API (PUT me/player/play, with the track when the page
     * starts it, as its player's ready handler does; me/player/pause), reads the player's state back
     * (GET me/player) and hands it to the app's "Android" bridge in the Web Playback SDK's shape, off the main thread as a WebView does.
     */
    fun spotifyPlayer(action: String) {
        val view = roots().flatMap(::webViews).firstOrNull { shadowOf(it).getJavascriptInterface("Android") != null }
            ?: throw IllegalStateException("no Spotify player on screen")
        val page = Uri.parse(shadowOf(view).lastLoadedUrl)
        val track = page.getQueryParameter("track_id")
        fun call(method: String, route: String, body: String?): HttpURLConnection {
            val http = URL(System.getProperty("obvadex.spotify_api_base_url") + route).openConnection() as HttpURLConnection
            http.requestMethod = method
            http.setRequestProperty("Authorization", "Bearer " + page.getQueryParameter("token"))
            if (body != null) {
                http.doOutput = true
                http.outputStream.use { it.write(body.toByteArray()) }
            }
            out("  [player] $method $route -> ${http.responseCode}")
            return http
        }
        call("PUT", "me/player/$action", if (action == "play" && playing.add(view)) "{\"uris\":[\"spotify:track:$track\"]}" else null).disconnect()
        val http = call("GET", "me/player", null)
        if (http.responseCode != 200) return
        val mapper = ObjectMapper()
        val now = mapper.readTree(http.inputStream)
        val item = now["item"]
        val current = mapper.createObjectNode().put("id", item["id"].asText()).put("uri", item["uri"].asText())
            .put("name", item["name"].asText()).put("duration_ms", item["duration_ms"].asDouble())
        current.putArray("artists").addAll(item["artists"].map { mapper.createObjectNode().put("name", it["name"].asText()).put("uri", "spotify:artist:" + it["id"].asText()) })
        current.putObject("album").put("name", item["album"]["name"].asText()).set<com.fasterxml.jackson.databind.JsonNode>("images", item["album"]["images"])
        val state = mapper.createObjectNode().put("timestamp", now["timestamp"].asDouble()).put("position", now["progress_ms"].asDouble())
            .put("duration", item["duration_ms"].asDouble()).put("paused", !now["is_playing"].asBoolean())
        state.putObject("track_window").set<com.fasterxml.jackson.databind.JsonNode>("current_track", current)
        val bridge = shadowOf(view).getJavascriptInterface("Android") as app.campaign.details.WebStateCallback
        Thread { bridge.receiveState(state.toString()) }.apply { start(); join() }
        idle(500)
    }

    /** The last web page the app opened in another app (a browser), and whether it still covers the app, which Android stopped. */
    private var page: Intent? = null
    private var away = false

    /** A web page that the app just opened (an http link that none of its activities takes) covers it: Android stops the app, its state saved. */
    private fun pageOpened() {
        if (!this::controller.isInitialized) return
        val started = shadowOf(activity).peekNextStartedActivity()
        if (started == null || started === page || started.action != Intent.ACTION_VIEW || started.data?.scheme !in listOf("http", "https") ||
            context.packageManager.queryIntentActivities(started, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()) return
        page = started
        away = true
        controller.pause().saveInstanceState(Bundle()).stop()
        out("  [app] in the background, under the page it opened: ${started.data}")
    }

    /** The user is in another app (on the page the app opened, if follow saw it): the app is stopped. */
    private fun leave() {
        if (!away) controller.pause().stop()
        away = true
    }

    /** The user comes back from the page: the app restarts; [link] (one the page sent back) reaches it before it resumes. */
    private fun comeBack(link: Intent? = null) {
        away = false
        out("  [app] back in the foreground")
        controller.restart()
        link?.let(::open)
        controller.resume()
    }

    /** An activity of [followed] that the app started comes to the front; one that finished goes, and its result reaches the one below. */
    private fun follow() {
        pageOpened()
        val shadow = shadowOf(activity)
        val started = shadow.peekNextStartedActivity()
        if (started != null && started.component?.className in followed) {
            shadow.nextStartedActivity
            below.addLast(controller to started)
            controller.pause().stop()
            @Suppress("UNCHECKED_CAST")
            controller = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup()
        }
        while (activity.isFinishing && below.isNotEmpty()) {
            val done = shadowOf(activity)
            val (previous, intent) = below.removeLast()
            controller.pause().stop().destroy()
            controller = previous
            controller.restart()
            out("  [activity] ${intent.component!!.shortClassName} finished: result ${done.resultCode} ${done.resultIntent?.extras?.let { e -> e.keySet().associateWith { e.get(it) } } ?: ""}")
            runCatching { shadowOf(activity).receiveResult(intent, done.resultCode, done.resultIntent) }
            controller.resume()
        }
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
            dialogs().forEach { d ->
                val v = d.window!!.decorView
                val loc = IntArray(2).also(v::getLocationOnScreen)
                val c = Canvas(bitmap)
                // the window manager dims what lies behind a dialog that asks for it
                d.window!!.attributes.takeIf { it.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0 }
                    ?.let { c.drawColor(android.graphics.Color.argb((it.dimAmount * 255).toInt(), 0, 0, 0)) }
                c.translate(loc[0].toFloat(), loc[1].toFloat())
                v.draw(c)
            }
            File(dir, "step-$step.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        step++
    }
}

/** The device's network as the app's HTTP clients see it: while it is off (no active network), no connection succeeds. */
private object DeviceNetwork : ProxySelector() {
    private val nowhere = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(InetAddress.getLoopbackAddress(), 1)))
    private fun online() = runCatching {
        RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
    }.getOrDefault(true)
    override fun select(uri: URI?): List<Proxy> = if (online()) listOf(Proxy.NO_PROXY) else nowhere
    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
}
