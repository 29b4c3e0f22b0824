/*
 * Abstract service-side broker stub that passes 0 to RemoteStub and adds no members.
 */
package app.serviceconnection;

import app.remote.RemoteStub;

public abstract class ServiceBrokerStub extends RemoteStub implements BrokerMarker {

    public static final int DEFAULT_FLAGS = 0;

    protected ServiceBrokerStub() {
        super(0);
    }
}
