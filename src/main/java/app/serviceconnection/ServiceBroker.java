/*
 * Binder interface declaring a version query and a method returning a BrokerResult.
 */
package app.serviceconnection;

import android.os.IInterface;

import app.broker.BrokerResult;

public interface ServiceBroker extends IInterface {

    int getVersion();
    BrokerResult getService();
}
