/*
 * Prepares the app process at startup by configuring CameraX logging, Firebase Remote Config,
 * downloadable emoji, analytics, phone number handling and the Koin dependency container. Steps
 * run in order inside onCreate. A one-time install report per app version is recorded through a
 * preferences flag. Koin is started last, so the earlier services already exist when its eager
 * instances are created.
 */
package com.obvadex.core.system

import analytics.AnalyticsTracker
import app.adapter.TypedAdapter
import core.AppStateStore
import app.referrer2.EventTracker
import app.referrer2.InstallTracker
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import answer.voice.ItemActions
import timber.log.Timber

import android.app.Application

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.obvadex.R
import com.obvadex.core.util.manager.PhoneNumUtil

import org.koin.core.error.KoinApplicationAlreadyStartedException

@StabilityInferred(parameters = 1)
class ObvadexApplication : Application(), CameraXConfig.Provider {

    /**
     * Builds on the Camera2 defaults but raises the minimum log level to ERROR, so lower-priority
     * CameraX logs are dropped.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
            .let { CameraXConfig.Builder.fromConfig(it) }
            .setMinimumLoggingLevel(android.util.Log.ERROR)
            .build()
    }

    /**
     * runCatching wraps startup, but onFailure rethrows, so any exception still escapes onCreate;
     * getOrDefault(Unit) only gives the expression its Unit type.
     */
    override fun onCreate() = runCatching {
        super.onCreate()

        // Defaults come from an XML resource, and the settings allow at most one remote fetch per
        // 3600 seconds (one hour); neither asynchronous call is awaited.
        FirebaseRemoteConfig.getInstance().apply {
            setDefaultsAsync(R.xml.remote_config_defaults)
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()
            setConfigSettingsAsync(configSettings)
        }

        // The emoji font is requested from the Google Play services font provider and checked
        // against the certificate array resource.
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs,
        )
        val config = FontRequestEmojiCompatConfig(applicationContext, fontRequest)
        // With replace-all set, EmojiCompat draws every emoji with the downloaded font, not only
        // those the system font lacks.
        config.setReplaceAll(true)
        EmojiCompat.init(config)

        // A tracker is created only when none exists, so an existing instance is kept.
        if (AnalyticsTracker.instance == null) {
            AnalyticsTracker.instance = AnalyticsTracker(this@ObvadexApplication)
        }

        // Report the download once per installed app version
        AnalyticsTracker.instance?.let {
            val eventTracker = EventTracker()
            val versionInfoAdapter = TypedAdapter(6, false)
            try {
                versionInfoAdapter.delegate = packageManager.getPackageInfo(packageName, 0)
            } catch (e: Exception) {
                Timber.tag(InstallTracker.TAG)
                TypedAdapter.notifyReset()
                versionInfoAdapter.delegate = null
            }

            // This cast fails if the tracker's store is not an AppStateStore, and runCatching then
            // rethrows the error.
            val appStateStore = it.appStateStore as AppStateStore
            val installTracker = InstallTracker(appStateStore)
            val event = eventTracker.event
            // For package com.obvadex at version code 42 the key is "downloaded:com.obvadex:42",
            // so each new version code gets its own flag and one more report.
            val key = "downloaded:" + installTracker.packageInfo.packageName + ":" +
                installTracker.packageInfo.versionCode.toString()
            // The flag is checked and set under the lock, so concurrent callers track at most
            // once. It is saved before report runs, so a failed report is not retried.
            synchronized(installTracker.lock) {
                if (!installTracker.prefs.getBoolean(key, false)) {
                    installTracker.prefs.edit().putBoolean(key, true).apply()
                    installTracker.report(event, versionInfoAdapter)
                }
            }
        }
        PhoneNumUtil.init(this)

        // Start the dependency container; starting it a second time is an error
        val appDeclaration = ItemActions(this@ObvadexApplication, 18)
        // Locking on GlobalContext makes the started check and startKoin one step for threads that
        // sync on the same object.
        synchronized(GlobalContext) {
            val moduleLoader = KoinApplication.init()
            if (GlobalContext.getOrNull() != null) {
                throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
            }
            // The application is registered before appDeclaration loads its modules, and eager
            // instances are created only afterwards, once their definitions exist.
            GlobalContext.startKoin(moduleLoader)
            appDeclaration.invoke(moduleLoader)
            moduleLoader.createEagerInstances()
        }
    }.onFailure {
        throw it
    }.getOrDefault(Unit)
}
