// Stand-in for a device vendor's OAID service AIDL interface (a ROM service, not served by any registry): the client side of the binder calls.
package hwid.opendevice.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidService extends IInterface {
    String getOaid() throws RemoteException;

    boolean isTrackLimited() throws RemoteException;

    /**
     * Unlike a Stub that aidl generates, this one neither calls attachInterface nor overrides
     * onTransact, so a local Stub is still wrapped in a Proxy and answers none of these calls.
     */
    abstract class Stub extends Binder implements OaidService {
        private static final String DESCRIPTOR = "hwid.opendevice.oaid.aidl.OaidService";

        public static OaidService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof OaidService) {
                return (OaidService) local;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements OaidService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Parcel reply) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    return call(IBinder.FIRST_CALL_TRANSACTION, reply).readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean isTrackLimited() throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    return call(IBinder.FIRST_CALL_TRANSACTION + 1, reply).readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
