/*
 * Copies fields out of an optional metadata object into plain public fields next to the
 * application context and a caller-supplied timestamp, so later code reads this holder rather than
 * the metadata.
 */
package app.audience;

import android.content.Context;
import android.os.BaseBundle;

import app.serviceconnection.PredictionTextItem;

public final class AppInfo {
    public final Context appContext;
    public com.google.android.gms.internal.measurement.P_2 metadata;
    public String gmpAppId;
    public String appInstanceId;
    public String appVersion;
    /**
     * Stays true when no metadata is given; otherwise it is overwritten from the metadata below.
     */
    public boolean isEnabled = true;
    public long installTimestamp;
    public String appId;
    public final Long timestamp;
    public Boolean dataCollectionDefault;

    public AppInfo(Context context, com.google.android.gms.internal.measurement.P_2 metadata, Long timestamp) {
        PredictionTextItem.checkNotNull(context);
        // The application-wide context is stored rather than the one passed in, and both pass
        // through the same null check first.
        Context appCtx = context.getApplicationContext();
        PredictionTextItem.checkNotNull(appCtx);
        this.appContext = appCtx;
        this.timestamp = timestamp;
        if (metadata != null) {
            this.metadata = metadata;
            this.gmpAppId = metadata.t;
            this.appInstanceId = metadata.s;
            this.appVersion = metadata.r;
            this.isEnabled = metadata.q;
            this.installTimestamp = metadata.p;
            this.appId = metadata.v;
            BaseBundle extras = metadata.u;
            // With no bundle the default stays null; with a bundle lacking the key, getBoolean
            // yields the fallback true.
            this.dataCollectionDefault = extras == null ? null : extras.getBoolean("dataCollectionDefaultEnabled", true);
        }
    }
}
