/*
 * Client-side proxy whose isEnabled sends transaction code 7 through the RemoteProxy helpers and
 * reads the answer as one int.
 */
package app.serviceconnection;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.remote.RemoteProxy;
import app.parcel.ParcelFlags;

public final class ServiceBrokerClient extends RemoteProxy implements BrokerMarker {

    public boolean isEnabled() throws RemoteException {

        Parcel data = obtainData();

        Parcel reply = transact(data, 7);

        int flags = ParcelFlags.defaultFlags;

        // Any nonzero int counts as true, not only 1, matching how Parcel stores booleans as ints.
        boolean result = reply.readInt() != 0;

        reply.recycle();

        return result;
    }

    public ServiceBrokerClient(IBinder binder, String interfaceName, int requestCode) {
        super(binder, interfaceName, requestCode);
    }
}
