/*
 * Defines a Binder call contract with three operations: register a callback with a string and get
 * an int back, unregister a callback with an int, and broadcast an int with a string array. Proxy
 * runs on the calling side and packs the arguments into a Parcel. It tags each call with the
 * shared descriptor and a code from 1 to 3. Stub runs on the receiving side and unpacks the
 * arguments in the same order before passing them to the abstract methods. Each write order in
 * Proxy must match the read order in onTransact, or the arguments are misread.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationService extends IInterface {
    void broadcastInvalidation(int i, String[] strArr) throws RemoteException;

    void unregisterCallback(InvalidationCallback invalidationCallback, int i) throws RemoteException;

    int registerCallback(InvalidationCallback invalidationCallback, String str) throws RemoteException;

    public static abstract class Stub extends Binder implements IMultiInstanceInvalidationService {


        static final class Proxy implements IMultiInstanceInvalidationService {
            /**
             * Fallback used only when transact returns false and this is non-null; the call is
             * then handed to it instead of reading a reply.
             */
            private static IMultiInstanceInvalidationService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }


            @Override
            public final int registerCallback(InvalidationCallback callback, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token written first is what the stub's enforceInterface checks before
                    // reading any argument.
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    // A null callback is sent as a null binder rather than causing an exception
                    // here.
                    obtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    obtain.writeString(str);
                    // Code 1 with flags 0 waits for the reply parcel to be filled.
                    if (!this.remote.transact(1, obtain, obtain2, 0)) {
                        if (sDefaultImpl != null) {
                            return sDefaultImpl.registerCallback(callback, str);
                        }
                    }
                    // Rethrows any exception the stub recorded, so the int is read only after a
                    // successful reply.
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    return readInt;
                } finally {
                    // Both parcels come from a pool and are returned in finally, even when
                    // transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void unregisterCallback(InvalidationCallback callback, int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    obtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    obtain.writeInt(i);
                    // Code 2 also waits for a reply, which holds only the exception status.
                    if (!this.remote.transact(2, obtain, obtain2, 0)) {
                        if (sDefaultImpl != null) {
                            sDefaultImpl.unregisterCallback(callback, i);
                            return;
                        }
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void broadcastInvalidation(int i, String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    obtain.writeInt(i);
                    obtain.writeStringArray(strArr);
                    // No reply parcel is passed and flag 1 is set, and the stub's case 3 writes
                    // nothing back, so no result or remote exception reaches the caller.
                    if (this.remote.transact(3, obtain, null, 1) || sDefaultImpl == null) {
                        return;
                    }
                    sDefaultImpl.broadcastInvalidation(i, strArr);
                } finally {
                    obtain.recycle();
                }
            }
        }

        /**
         * Attaching the descriptor lets a lookup of this descriptor within the same process find
         * this object directly.
         */
        public Stub() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Each case reads its arguments in exactly the order the matching Proxy method wrote
            // them.
            switch (i) {
                case 1:
                    parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    // The binder is read before the string, mirroring registerCallback in Proxy.
                    int registerCallback = registerCallback(InvalidationCallback.Stub.asInterface(parcel.readStrongBinder()), parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(registerCallback);
                    return true;
                case 2:
                    parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    unregisterCallback(InvalidationCallback.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case 3:
                    parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    // Nothing is written to the reply here, matching the Proxy's broadcast call,
                    // which passes no reply parcel.
                    broadcastInvalidation(parcel.readInt(), parcel.createStringArray());
                    return true;
                // Answers a descriptor query by writing the interface descriptor back, without
                // calling enforceInterface.
                case 1598968902:
                    parcel2.writeString("androidx.room.IMultiInstanceInvalidationService");
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }
}
