/*
 * Builds and submits an application-downloaded event on a background thread. In mode 0, the only
 * mode the constructor sets, it may sleep first. It then builds a URL-like string from the package
 * name, the version code and, when the file can be read, the MD5 hex of the installed APK. It also
 * builds a referrer string from the installer name plus any saved referrer extras. Both strings go
 * into the caller's payload, which is then submitted through the tracker's reporter.
 */
package app.referrer2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;


import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import core.AppStateStore;
import events.EventPayload;
import app.adapter.TypedAdapter;
import timber.log.Timber;
import utils.InternalUtils;

/**
 * Sends the install report (mode 0). The fragment library's special-effects step that R8 merged in
 * here as mode 1 is the fragment library's own code, which the real library runs itself.
 */
public final class ReferrerReportTask implements Runnable
{
    /**
     * Selects the branch in run; the only constructor sets 0, and any other value makes run do
     * nothing.
     */
    public final int mode;
    public final Object target;
    public final boolean delayed;
    public final Object event;
    public final Object extra;

    // Constructor for mode 0 (install referrer report)
    public ReferrerReportTask(InstallTracker referrerTracker, boolean shouldDelay, EventPayload event, TypedAdapter logger) {
        this.mode = 0;
        this.target = referrerTracker;
        this.delayed = shouldDelay;
        this.event = event;
        this.extra = logger;
    }


    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                InstallTracker referrerTracker = (InstallTracker) this.target;
                if (this.delayed) {
                    try {
                        // A three-second pause, used only when the installer was the Play Store;
                        // if the sleep is interrupted, it is logged and the report goes on at
                        // once.
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        Timber.tag("ContentValues").getClass();
                        TypedAdapter.notifyReset();
                    }
                }
                Timber.tag(referrerTracker.TAG).getClass();
                TypedAdapter.notifyDebug(new Object[0]);
                StringBuilder downloades = new StringBuilder("http://");
                PackageInfo currentPackageInfo = referrerTracker.packageInfo;
                String packageName = currentPackageInfo.packageName;
                downloades.append(packageName);
                downloades.append(":");
                downloades.append(Integer.toString(currentPackageInfo.versionCode));

                String str = null;
                // The logger's delegate must hold a PackageInfo, since any other type throws
                // ClassCastException outside the try; a null anywhere down to sourceDir skips
                // hashing.
                PackageInfo installedPackageInfo = (PackageInfo) ((TypedAdapter) this.extra).delegate;
                if (installedPackageInfo != null) {
                    ApplicationInfo applicationInfo = installedPackageInfo.applicationInfo;
                    if (applicationInfo != null) {
                        String sourceDir = applicationInfo.sourceDir;
                        if (sourceDir != null) {
                            try {
                                File sourceFile = new File(sourceDir);
                                if (sourceFile.isFile()) {
                                    FileInputStream inputStream = new FileInputStream(sourceFile);
                                    try {
                                        byte[] buffer = new byte[1024];
                                        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                                        // Reads in 1 KB chunks until read returns -1; a
                                        // zero-length read simply loops again.
                                        while (true) {
                                            int length = inputStream.read(buffer);
                                            if (length > 0) {
                                                messageDigest.update(buffer, 0, length);
                                            }
                                            if (length == -1) {
                                                break;
                                            }
                                        }
                                        byte[] digestBytes = messageDigest.digest();
                                        // The hex digest covers the whole APK file and becomes the
                                        // suffix appended below.
                                        str = InternalUtils.bytesToHex(digestBytes);
                                    } finally {
                                        inputStream.close();
                                    }
                                }
                            } catch (Exception e2) {
                                Timber.tag(referrerTracker.TAG).getClass();
                                TypedAdapter.notifyReset();
                            }
                        }
                    }
                }

                boolean recorded;

                if (str != null) {
                    downloades.append("/");
                    downloades.append(str);
                }

                String installerPackageName = referrerTracker.packageManager.getInstallerPackageName(currentPackageInfo.packageName);

                // Installer names longer than 200 characters are cut to their first 200
                // characters.
                recorded = installerPackageName != null && installerPackageName.length() > 200;

                if (recorded) {
                    installerPackageName = installerPackageName.substring(0, 200);
                }

                String referrerInfo = installerPackageName;

                // Only Play Store installs get the saved extras appended; for example, stored
                // extras utm=x give com.android.vending/?utm=x.
                if (installerPackageName != null && installerPackageName.equals("com.android.vending")) {
                    AppStateStore reporter = referrerTracker.reporter;
                    String mixin = reporter.state.preferences.getString("referrer.extras", null);
                    if (mixin != null) {
                        referrerInfo = installerPackageName + "/?" + mixin;
                    }
                }

                // With no installer recorded, referrerInfo stays null and is stored as null under
                // key 8.
                if (referrerInfo != null) {
                    referrerInfo = "http://" + referrerInfo;
                }

                // The caller's event object is filled in place rather than copied before it is
                // submitted.
                EventPayload payload = (EventPayload) this.event;
                payload.put(36, "Application");
                payload.put(37, "downloaded");
                payload.put(4, "application/downloaded");
                payload.put(3, "/application/downloaded");
                payload.put(25, downloades.toString());
                payload.put(8, referrerInfo);
                referrerTracker.reporter.submit(payload);
                Timber.tag(InstallTracker.TAG).getClass();
                TypedAdapter.notifyDebug(new Object[0]);
                break;
        }
    }
}
