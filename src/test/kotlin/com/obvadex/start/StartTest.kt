package com.obvadex.start

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.navigation.findNavController
import com.obvadex.R
import org.junit.After
import stubs.backend.BackendStub
import java.nio.file.Paths
import kotlin.coroutines.ContinuationInterceptor

/** A test of the app as the start command runs it, against a backend stand-in of its own started from the test resource [dataFile]. */
abstract class StartTest(dataFile: String) {
    protected val backend: BackendStub = BackendStub.start(Paths.get(StartTest::class.java.getResource(dataFile)!!.toURI()), 0).also {
        System.setProperty(AppStart.BASE_URL, it.baseUrl())
        System.setProperty(AppStart.SITE_URL, it.baseUrl().removeSuffix("v1/"))
        System.setProperty("obvadex.spotify_api_base_url", it.spotifyApiUrl())
        System.setProperty("obvadex.data_file", Paths.get(StartTest::class.java.getResource(dataFile)!!.toURI()).toString())
    }
    protected val driver = AppDriver(null) {}
    init {
        // Compose's main-thread dispatcher is the JVM's and outlives each test's app (a device's ends with its process): a dispatch or
        // frame it had posted when the last test ended went with that test's looper and Choreographer, and the dispatcher, which takes
        // it to be still on its way, would post none again (no recomposition, no effect). Its callback is posted anew.
        val compose = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val pending = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(compose)
        android.os.Handler(android.os.Looper.getMainLooper()).post(pending as Runnable)
        compose.choreographer.postFrameCallback(pending as android.view.Choreographer.FrameCallback)
    }
    private val bootFrameDelay = org.robolectric.shadows.ShadowChoreographer.getFrameDelay()

    /** Runs the actions, one after the other. */
    protected fun run(vararg actions: String) = actions.forEach(driver::perform)

    /** The sign-in menu's part: [user] and [password] in its fields (the code's ids: passwordInput takes the name), then Sign in. */
    protected fun signInOnMenu(user: String, password: String, run: AppDriver = driver) =
        listOf("idle:500", "type:passwordInput=$user", "type:emailInput=$password", "tap:Sign in").forEach(run::perform)

    /** A campaign's link: its confirmation is confirmed, then [shown] is waited for. */
    protected fun joinCampaign(token: String, shown: String, run: AppDriver = driver) {
        run.perform("link:https://mobile.app.example/campaigns/$token")
        until(run) { "Confirm" in run.texts() }
        run.perform("tap:Confirm")
        until(run) { shown in run.texts() }
    }

    /**
     * From the comment page's opening on, whether the rows that its list's adapter announced (inserted less removed) are the
     * rows it counts, as RecyclerView requires.
     */
    protected fun commentRowsAsAnnounced(): () -> Boolean {
        var adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>? = null
        var announced = 0
        (driver.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: android.view.View, state: android.os.Bundle?) {
                    if (f !is com.obvadex.ui.main.home.CommentFragment) return
                    val list = v.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter!!
                    adapter = list
                    announced = list.itemCount
                    list.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
                        override fun onChanged() { announced = list.itemCount }
                        override fun onItemRangeInserted(start: Int, count: Int) { announced += count }
                        override fun onItemRangeRemoved(start: Int, count: Int) { announced -= count }
                    })
                }
            }, true)
        return { adapter?.itemCount == announced }
    }

    protected fun destination() = driver.activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id

    /** Lets the app's clock run, 200 ms a step, until [done] holds; fails after 60 s (a loaded machine). */
    protected fun until(run: AppDriver = driver, done: () -> Boolean) {
        repeat(300) { if (done()) return; run.perform("idle:200") }
        org.junit.Assert.assertTrue("not reached within 60 s; on screen: ${run.texts()}", done())
    }

    /** The app starts Koin's global context and sets AppCompat's night mode once per process, as Android would; each test is a new process. */
    @After
    fun stop() {
        org.koin.core.context.stopKoin()
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // libphonenumber reads its metadata lazily through the context it was made with, which ends with the test
        com.obvadex.core.util.manager.PhoneNumUtil::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // the preset avatars' list, which the app fetches once per process from its backend
        com.obvadex.core.util.manager.ObvadexAvatarManager.avatarUrls = null
        // after a run's `frames:` pacing, the frame it still holds is drawn: the thread's Choreographer outlives the test and,
        // with a frame it thinks is on its way, would draw none in the next
        if (org.robolectric.shadows.ShadowChoreographer.isPaused()) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            org.robolectric.shadows.ShadowChoreographer.setPaused(false)
            org.robolectric.shadows.ShadowChoreographer.setFrameDelay(bootFrameDelay)
        }
        backend.stop()
    }
}
