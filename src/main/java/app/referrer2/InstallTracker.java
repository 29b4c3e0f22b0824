/*
 * Reads this app's package info and PackageManager once, then each report call decides whether to
 * wait before sending an install event on a background thread. The constructor logs a failed
 * package lookup and rethrows it as a RuntimeException. report waits only when the recorded
 * installer is the Play Store, and passes that choice, the event and the logger to a
 * ReferrerReportTask.
 */
package app.referrer2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import core.AppState;
import core.AppStateStore;
import events.EventPayload;
import app.adapter.TypedAdapter;
import timber.log.Timber;

public final class InstallTracker
{
    public static final String TAG = AppState.tagFor(InstallTracker.class);
    public final Object lock;
    public final AppStateStore reporter;
    public final SharedPreferences prefs;
    public final PackageManager packageManager;
    public final PackageInfo packageInfo;
    /**
     * True when the looked-up package name matches the context's own name; the Play Store check in
     * report runs only in that case.
     */
    public final boolean samePackage;

    public InstallTracker(AppStateStore reporter) throws PackageManager.NameNotFoundException {
        AppState appState = reporter.state;
        Context context = appState.context;
        PackageInfo packageInfo;

        try {
            // Get context and package info
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            Timber.tag(TAG).getClass();
            TypedAdapter.notifyReset();

            throw new RuntimeException(e);
        }

        this.lock = new Object();
        this.reporter = reporter;
        AppState appState2 = reporter.state;
        this.prefs = reporter.preferences();
        this.packageManager = appState2.context.getPackageManager();
        this.packageInfo = packageInfo;

        // Initialize properties
        samePackage = packageInfo.packageName.equals(context.getPackageName());
    }

    public final void report(EventPayload event, TypedAdapter logger) {
        boolean shouldDelay;

        if (samePackage) {
            // Check if downloaded from Google Play Store
            String sourceApkPackageName = packageInfo.packageName;
            shouldDelay = "com.android.vending".equals(packageManager.getInstallerPackageName(sourceApkPackageName));
        } else {
            shouldDelay = false;
        }

        if (shouldDelay) {
            Timber.tag(TAG).getClass();
            TypedAdapter.notifyDebug(new Object[0]);
        }

        // Starts a new thread on every call, and nothing joins it, so report returns before the
        // event is sent.
        new Thread(new ReferrerReportTask(this, shouldDelay, event, logger))
                .start();
    }
}
