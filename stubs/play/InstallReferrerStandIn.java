// A stand-in for Google Play's Install Referrer service (the Play Store's GetInstallReferrerService), which can't be
// had here: with the data file's "install_referrer" {"referrer": "...", "click_timestamp_seconds": N,
// "install_begin_timestamp_seconds": N}, the device gets a Play Store package whose service answers the Play
// Install Referrer library (served) with that referrer. Without the key the device has no Play Store, as before.
package stubs.play;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import static org.robolectric.Shadows.shadowOf;

public final class InstallReferrerStandIn extends IGetInstallReferrerService.Stub {
    private static final String PLAY_STORE = "com.android.vending";
    private static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    private final JsonNode referrer;

    private InstallReferrerStandIn(JsonNode referrer) {
        this.referrer = referrer;
    }

    /** Installs the Play Store with its referrer service on the device, when the data file gives a referrer. */
    public static void install(Application application) {
        JsonNode referrer = DataFile.read().path("install_referrer");
        if (!referrer.isObject()) return;
        PackageInfo store = new PackageInfo();
        store.packageName = PLAY_STORE;
        store.versionCode = 83_000_000;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = PLAY_STORE;
        shadowOf(application.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(PLAY_STORE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(application.getPackageManager()).addOrUpdateService(serviceInfo(service));
        shadowOf(application.getPackageManager()).addIntentFilterForService(service, new IntentFilter(ACTION));
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setComponent(service), service, new InstallReferrerStandIn(referrer));
    }

    private static android.content.pm.ServiceInfo serviceInfo(ComponentName component) {
        android.content.pm.ServiceInfo info = new android.content.pm.ServiceInfo();
        info.packageName = component.getPackageName();
        info.name = component.getClassName();
        info.exported = true;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = component.getPackageName();
        return info;
    }

    @Override
    public Bundle getInstallReferrer(Bundle request) {
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer.path("referrer").asText(null));
        details.putLong("referrer_click_timestamp_seconds", referrer.path("click_timestamp_seconds").asLong(0));
        details.putLong("install_begin_timestamp_seconds", referrer.path("install_begin_timestamp_seconds").asLong(0));
        return details;
    }
}
