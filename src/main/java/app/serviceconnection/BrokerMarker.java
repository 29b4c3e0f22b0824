/*
 * Marker interface over IInterface, implemented by the broker client and stub.
 */
package app.serviceconnection;

import android.os.IInterface;

public interface BrokerMarker extends IInterface {

}
