/*
 * Declares one feature descriptor, CLIENT_TELEMETRY with 1L, and allScopes, an array holding only
 * that descriptor.
 */
package app.telemetry;

import app.features.FeatureDescriptor;

public abstract class ClientTelemetryScopes {
    public static final FeatureDescriptor clientTelemetry;
    public static final FeatureDescriptor[] allScopes;
    static {
        clientTelemetry = new FeatureDescriptor("CLIENT_TELEMETRY", 1L);
        allScopes = new FeatureDescriptor[] { clientTelemetry };
    }
}
