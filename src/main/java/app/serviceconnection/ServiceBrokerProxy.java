/*
 * Proxy that wraps an IBinder and sends a connect request to a remote service broker in one
 * synchronous transaction.
 */
package app.serviceconnection;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class ServiceBrokerProxy implements IInterface {

    public final IBinder binder;

    public ServiceBrokerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public void connect(ServiceCallback callback, ConnectRequest request) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(callback);
                // Marks the request as present before its fields, following the usual AIDL layout
                // for a non-null Parcelable argument.
                data.writeInt(1);
                ConnectRequestCreator.writeToParcel(request, data, 0);
                binder.transact(46, data, reply, 0);
                // Rethrows an exception reported by the remote side; the finally block still
                // recycles both parcels when that or the transaction fails.
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
