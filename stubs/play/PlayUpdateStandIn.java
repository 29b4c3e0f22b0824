// A stand-in for Google Play's in-app update service, which can't be had here (Play's library talks only to a
// Google-signed Play Store): Robolectric's shadow of AppUpdateManagerFactory gives the app Play's own
// FakeAppUpdateManager, offering the flexible update of the data file's "play_update" {"available_version_code": N}
// (none without it). The start action play-update:accept or play-update:reject is the user's answer in Play's
// update dialog; an accepted update then downloads.
package stubs.play;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(AppUpdateManagerFactory.class)
public class PlayUpdateStandIn {
    private static FakeAppUpdateManager manager;
    // The device whose Play the manager is: a test's new Application is a new device (Robolectric calls the
    // resetter only of its own shadows, so the manager would outlive the test)
    private static Context device;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        if (manager == null || device != context.getApplicationContext()) {
            device = context.getApplicationContext();
            manager = new FakeAppUpdateManager(context);
            int available = DataFile.read().path("play_update").path("available_version_code").asInt(0);
            if (available > 0) manager.setUpdateAvailable(available, AppUpdateType.FLEXIBLE);
        }
        return manager;
    }

    /** The user's answer in Play's update dialog, which the app opened; an accepted update downloads. */
    public static void answer(boolean accept) {
        if (manager == null || !manager.isConfirmationDialogVisible()) {
            throw new IllegalStateException("Play's update dialog is not open");
        }
        if (accept) {
            manager.userAcceptsUpdate();
            manager.downloadStarts();
            manager.downloadCompletes();
        } else {
            manager.userRejectsUpdate();
        }
    }

    /** Whether Play is installing the update (the app asked it to complete the update). */
    public static boolean installing() {
        return manager != null && manager.isInstallSplashScreenVisible();
    }

    @Resetter
    public static void reset() {
        manager = null;
    }
}
