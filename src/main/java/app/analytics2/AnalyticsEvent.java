/*
 * Holds one measurement-library value in an immutable public field.
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.m0_2;

public final class AnalyticsEvent {

    public final m0_2 event;
    public AnalyticsEvent(m0_2 event) {
        this.event = event;
    }
}
