/*
 * The activity hosts the navigation graph and bottom navigation, and decides what happens to
 * incoming links and to the session. A link in the intent is inspected before the layout is set:
 * when the user is logged out, an ordinary link is saved for later and removed, while
 * forgot-password and referral links are kept. isTokenValid reads the stored token expiry, and its
 * result sets secondFlag and decides whether a refresh request is sent, with firstFlag keeping
 * that request to one. Flags kept in mainViewModel carry this state across recreation, so that a
 * link is not handled twice.
 */
package com.obvadex

import updater.AppUpdater
import receiver.VerificationViewModel
import analytics.AnalyticsTracker
import app.binding.ActivityObserver
import app.binding.BottomNavListener
import app.binding.DeepLinkObserver2
import app.binding.LoginDialogObserver
import app.binding.LoginResultObserver
import app.binding.UserNameObserver
import app.binding2.HomeNavBinding
import app.viewmodel.FriendViewModel
import app.viewmodel.ToggleViewModel
import app.viewmodel.loadTranslations
import app.ui.support.NavigationChromeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obvadex.core.repository.AuthRepository
import com.obvadex.core.util.manager.DeepLinkManager
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.core.util.manager.SessionManager
import com.obvadex.core.util.manager.SharedPreferencesManager
import com.obvadex.core.util.manager.SkinManager
import com.obvadex.restful.FlipperInitializer
import com.obvadex.restful.core.NetworkClient
import com.obvadex.restful.core.ObvadexRequestInterceptor
import com.obvadex.restful.pojo.UserProfileData
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale

class MainActivity : AppCompatActivity() {

    /**
     * Set in onCreate by setContentView; dispatchTouchEvent and the bottom navigation setup read
     * it, so neither may run before onCreate.
     */
    lateinit var binding: HomeNavBinding
    val mainViewModel: ToggleViewModel by viewModels()
    val profileViewModel: FriendViewModel by viewModels()

    lateinit var navHelper: AppUpdater
    /**
     * Built when the activity object is constructed; onResume registers it for "pushed_message"
     * local broadcasts and onPause unregisters it, so it only receives while the activity is in
     * the foreground.
     */
    val pushReceiver = VerificationViewModel(this, 2)

    override fun attachBaseContext(newBase: Context) {
        // The context returned by LocaleManager carries the chosen locale, and every later step
        // here uses it instead of newBase.
        val ctx = LocaleManager.setLocale(newBase)

        super.attachBaseContext(ctx)

        applyOverrideConfiguration(ctx.resources.configuration)
        // Below API 26 the override configuration alone does not reach the activity's resources,
        // so they are updated by hand as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            resources.updateConfiguration(ctx.resources.configuration, ctx.resources.displayMetrics)
        }

        val client = NetworkClient.okHttpClient
        // If no OkHttp client exists yet, the safe calls make this a no-op; onCreate creates the
        // client later.
        client?.interceptors?.filterIsInstance<ObvadexRequestInterceptor>()?.forEach {
            it.setContext(ctx)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While pinterestView is visible it receives all touches
        if (binding.pinterestView.visibility == View.VISIBLE) {
            return binding.pinterestView.dispatchTouchEvent(ev)
        }

        // Clear the focus of an EditText when touching outside of it
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocusView = currentFocus
            if (currentFocusView is EditText) {
                // getGlobalVisibleRect fills the rect in screen coordinates, which matches rawX
                // and rawY, so a view inside a scrolled or offset parent is still tested
                // correctly.
                val rect = Rect()
                currentFocusView.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    currentFocusView.clearFocus()
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns false when logged out or when the stored expiry is more than ten minutes away, and
     * true in every other case: the expiry is missing, it is near or past, or it cannot be parsed
     * on older APIs. For an expiry at 12:00, a call at 11:45 returns false, while a call at 11:55
     * returns true. Callers treat true as the signal to refresh.
     */
    fun isTokenValid(): Boolean {
        if (!SessionManager.isLoggedIn(this)) return false

        // check local saved token expiry for logged-in users
        val savedExpiry = SharedPreferencesManager.getAccessTokenExpiredDatetime(this)
        if (!savedExpiry.isNullOrEmpty()) {
            // ZonedDateTime is available from API 26
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val expiryInstant = java.time.ZonedDateTime.parse(savedExpiry)

                // The token is still valid for more than 10 minutes
                if (java.time.ZonedDateTime.now().isBefore(expiryInstant.minusMinutes(10))) {
                    return false
                }
            } else {
                // Fallback for older APIs using legacy SimpleDateFormat
                try {
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault())
                    val serverDate = format.parse(savedExpiry)
                    if (serverDate != null) {
                        val currentTime = Date().time
                        // Ten minutes in milliseconds, which is 600,000, the same margin as the
                        // minusMinutes(10) branch.
                        val bufferTime = 10 * 60 * 1000
                        if (currentTime < (serverDate.time - bufferTime)) return false
                    }
                } catch (e: Exception) {
                    // In case of parsing error on older devices, default to true
                    return true
                }
            }
        }
        return true
    }

    fun observeViewModel() {
        profileViewModel.isOutOfDateDistinct.observe(this, ActivityObserver(this, 2))
        profileViewModel.isUpdateRequiredDistinct.observe(this, ActivityObserver(this, 3))
        profileViewModel.canAddFriend.observe(
            this,
            ActivityObserver(this, 0)
        )

        profileViewModel.reloadFriendData()
        profileViewModel.fetchFriends()
    }

    /**
     * Sorts a link into one of three paths: referral, forgot-password, or anything else. Only
     * links of the last kind reach DeepLinkObserver2, which is attached to secondFlag; onCreate
     * and onResume set secondFlag to true when isTokenValid holds.
     */
    fun handleDeepLink2(intent: Intent) {
        val data: Uri? = intent.data
        val dataString = data?.toString()

        AnalyticsTracker.instance?.logDeepLink("Launch", dataString)

        // Check for referral link to save username
        val isReferral =
            dataString?.takeIf { it.contains("users") }
                ?.let {
                    val uri = it.toUri()
                    val lastSegment = uri.lastPathSegment
                    if (lastSegment == "referrals") {
                        dataString
                    } else {
                        null
                    }
                }

        if (isReferral != null) {
            if (!SessionManager.isLoggedIn(this)) {
                val uri = isReferral.toUri()
                val segments = uri.pathSegments
                if (segments.size >= 2) {
                    // The user name is the segment just before the last one, so a path of
                    // /users/abc/referrals gives "abc". It is stored only for logged-out users,
                    // and referral links are never passed on to navigation.
                    val userName = segments[segments.size - 2]
                    SharedPreferencesManager.setReferralUserName(this, userName)
                }
            }
            return
        }

        // Check for forgot password link
        val isForgotPassword =
            dataString?.takeIf { it.contains("forgot-password") }
                ?.let { dataString }

        if (isForgotPassword != null) {
            if (SessionManager.isLoggedIn(this)) return

            val navController = Navigation.findNavController(this, R.id.nav_host_fragment)

            // This reads the activity's current intent, not the parameter; onNewIntent calls
            // setIntent first, so both refer to the same link.
            navController.handleDeepLink(this.intent)
            SharedPreferencesManager.clearPendingCampaignDeepLink(this)
            return
        }

        mainViewModel.secondFlag.observe(
            this,
            DeepLinkObserver2(mainViewModel.secondFlag, this, data, dataString)
        )
    }

    fun refreshSession() {
        try {
            val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
            val currentDestination = navController.currentDestination

            // Only continue on the VotingPage
            if (currentDestination != null && currentDestination.id != R.id.votingPage) {
                return
            }
        } catch (e: Exception) {
            // A navigation controller lookup that fails is recorded and nothing else happens, so
            // no refresh starts.
            val crashError = FirebaseCrashlytics.getInstance()
            crashError.recordException(e)
            return
        }

        if (!SessionManager.isLoggedIn(this)) {
            navigateToLogin()
            return
        }

        // Check Local Access Token Expiry
        if (!isTokenValid()) {
            // Here the token has more than ten minutes left, so the friend data is loaded instead
            // of requesting a new token.
            observeViewModel()
            return
        }

        // Refresh Logic
        if (mainViewModel.firstFlag.value != true) {
            // Set First Flag to true first to prevent double execution
            mainViewModel.firstFlag.value = true

            val data = AuthRepository.refreshToken(
                "CLIENT_ID_PLACEHOLDER",
                "CLIENT_SECRET_PLACEHOLDER",
                SharedPreferencesManager.getRefreshToken(this)
            )
            data.observe(this, LoginResultObserver(data, this))
        }
    }

    fun handlePendingAudioDeepLink() {
        val deepLinkUri = SharedPreferencesManager.getPendingAudioCampaignDeepLink(this) ?: return
        try {
            val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
            // The link goes into the intent because handleDeepLink reads its data from there.
            intent.data = deepLinkUri
            // as for any link: the missions tab follows this one on its first resume
            DeepLinkManager.didRedirectDeepLink = false
            navController.handleDeepLink(intent)
            // The pending link is cleared only after handling succeeds; if findNavController
            // throws, it stays stored and the next call tries again.
            SharedPreferencesManager.setPendingAudioCampaignDeepLink(this, null)
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun navigateToLogin() {
        // Logging out comes first, so the session is cleared even if navigation fails.
        SessionManager.logout(this)
        try {
            Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.loginPage)
        } catch (e: Exception) {
            val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
            // Fallback route: registerPage replaces the back stack up to and including
            // ContainerFragment.
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.ContainerFragment, true)
                .build()
            navController.navigate(R.id.registerPage, null, options)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create the network client with the Flipper plugins when none exists yet
        val client = NetworkClient.okHttpClient
        // The client is created only once; attachBaseContext in later activities then finds it and
        // passes the context on to its interceptors.
        if (client == null) {
            NetworkClient.okHttpClient = FlipperInitializer.initFlipperPlugins(applicationContext).okHttpClient
        }

        AppCompatDelegate.setDefaultNightMode(SharedPreferencesManager.getNightMode(this))

        // Before setContentView: the navigation graph it builds opens the intent's link at once.
        val data: Uri? = intent.data
        val dataString = data?.toString()

        // Check for forgot password link
        val isForgotPassword =
            dataString?.takeIf { it.contains("forgot-password") }
                ?.let { dataString }

        // Check for referrals link
        val isReferral =
            dataString?.takeIf { it.contains("referrals") }
                ?.let { dataString }

        // Only a logged-out user with an ordinary link gets here. The link is saved and taken out
        // of the intent, so the graph built by setContentView does not open it. Forgot-password
        // and referral links are left in place.
        if (dataString != null && !SessionManager.isLoggedIn(this) && isForgotPassword == null && isReferral == null) {
             // Save for later
             SharedPreferencesManager.setPendingCampaignDeepLink(this, data)
             intent?.data = null
        }

        binding = DataBindingUtil.setContentView(this, R.layout.layout_main)

        // Lets the secondFlag observer attached by handleDeepLink2 route the link as soon as it is
        // registered.
        if (isTokenValid()) {
            mainViewModel.secondFlag.value = true
        }

        val locale = LocaleManager.getWebAPILocale(this)
        // A system property, if set, takes precedence over the base URL from resources.
        val apiBaseUrl = System.getProperty("obvadex.api_base_url") ?: getString(R.string.API_base_URL)

        mainViewModel.viewModelScope.launch {
            // Translations load in the view model's scope, so the work is not cancelled when the
            // activity is recreated.
            mainViewModel.loadTranslations(locale, apiBaseUrl)
        }

        profileViewModel.profile.observe(this, UserNameObserver())

        mainViewModel.toggleDistinct.observe(this, ActivityObserver(this, 1))

        NavigationChromeManager(this)

        navHelper = AppUpdater(this, app.tracking.AnalyticsTracker(this, 15))

        binding.bottomNavigation.itemIconTintList = null
        binding.bottomNavigation.setOnItemReselectedListener(BottomNavListener(this))

        // setupWithNavController installs its own selection listener; the custom listener is set
        // afterwards, so it replaces that one.
        NavigationUI.setupWithNavController(binding.bottomNavigation, findNavController(R.id.nav_host_fragment))
        binding.bottomNavigation.setOnItemSelectedListener(BottomNavListener(this))

        SkinManager.init(applicationContext, binding.bottomNavigation)

        if (SharedPreferencesManager.getNotificationReceived(this)) {
            // The badge shown depends on a stored flag rather than on live notification data.
            binding.bottomNavigation.getOrCreateBadge(R.id.notifyIcon)
        } else {
            binding.bottomNavigation.removeBadge(R.id.notifyIcon)
        }

        // isEnabled is set only by onNewIntent. A recreated activity has a saved state, so it does
        // not re-handle a link that was already processed.
        if (savedInstanceState == null && !mainViewModel.isEnabled) {
            handleDeepLink2(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        mainViewModel.isEnabled = true

        handleDeepLink2(intent)

        // Check the pending audio campaign deep link after a delay
        Handler(Looper.getMainLooper()).postDelayed({
            // Handling is delayed by 3 seconds after each new intent; if the navigation host is
            // still not ready, handlePendingAudioDeepLink records the error and keeps the link.
            handlePendingAudioDeepLink()
        }, 3000L)
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if (isTokenValid()) {
            mainViewModel.secondFlag.value = true
        }

        // Listen for pushed messages
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(pushReceiver, IntentFilter("pushed_message"))

        // The remote config result goes to checkServer on the view model, whatever the outcome of
        // the fetch.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener(mainViewModel::checkServer)

        // firstFlag must hold a value by this point, or the !! throws.
        val firstFlag = mainViewModel.firstFlag.value!!

        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // The graph must have a current destination here; otherwise the !! throws.
        val currentDestination = navController.currentDestination!!

        // votingPage is excluded because refreshSession handles the session there.
        if (currentDestination.id != R.id.votingPage && SessionManager.isLoggedIn(this) && !firstFlag) {
            val profileValue = profileViewModel.profile.value as UserProfileData?
            val friendsValue = profileViewModel.friendLists.value as List<*>?

            if (isTokenValid()) {
                mainViewModel.firstFlag.value = true
                val data = AuthRepository.refreshToken(
                    "CLIENT_ID_PLACEHOLDER",
                    "CLIENT_SECRET_PLACEHOLDER",
                    SharedPreferencesManager.getRefreshToken(this)
                )
                // The profile and friend list held at this moment go to LoginDialogObserver along
                // with the refresh result.
                data.observe(this, LoginDialogObserver(data, this, profileValue, friendsValue))
            } else if (profileValue == null || friendsValue == null) {
                profileViewModel.reloadFriendData()
                profileViewModel.fetchFriends()
            }
        }
    }
}
