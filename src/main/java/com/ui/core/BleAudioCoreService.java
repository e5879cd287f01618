/*
 * Builds the client side of a Binder interface for controlling a BLE audio service. asInterface
 * turns an IBinder into a BleAudioCoreService: it returns the same-process object when one is
 * registered under the descriptor, and otherwise wraps the binder in a Proxy. Each Proxy method
 * writes the interface token, its requestId and its arguments into a pooled Parcel, then sends
 * them as a one-way transaction with its own code, so nothing is read back and the call does not
 * wait for the service. When transact reports that the code was not handled, the call is forwarded
 * to the shared default implementation if one is set.
 */
package com.ui.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the BLE audio core service, with its client-side proxy.
 */
public interface BleAudioCoreService extends IInterface {

    /**
     * Every Proxy method writes requestId right after the interface token, so each parcel holds
     * requestId first, followed by the method's other arguments in declaration order.
     */
    public void registerCallback(int requestId, BleAudioCoreServiceCallback callback) throws RemoteException;
    public void unregisterCallback(int requestId, BleAudioCoreServiceCallback callback) throws RemoteException;
    public void setAddress(int requestId, String address) throws RemoteException;
    public void stop(int requestId) throws RemoteException;
    public void release(int requestId) throws RemoteException;
    public void setVolume(int requestId, int volume) throws RemoteException;
    public void setMuted(int requestId, boolean muted) throws RemoteException;
    public void setActive(int requestId) throws RemoteException;

    /**
     * Abstract base holding the static helpers that obtain a BleAudioCoreService from an IBinder.
     */
    public abstract static class Stub extends Binder implements BleAudioCoreService {

        /**
         * A null binder gives null. A same-process binder answers queryLocalInterface with its own
         * object, which is returned as-is so calls skip parceling. Any other binder, including one
         * whose local object is not a BleAudioCoreService, is wrapped in a new Proxy.
         */
        public static BleAudioCoreService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface("com.ui.core.IBleAudioCoreService");
            if (iin != null && iin instanceof BleAudioCoreService) {
                return (BleAudioCoreService) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Returns the process-wide fallback that every Proxy method uses when transact returns
         * false; it is null until Proxy.sDefaultImpl is assigned.
         */
        public static BleAudioCoreService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements BleAudioCoreService {

            /**
             * Shared by all proxies. While it is null, a call the remote side did not handle is
             * dropped without any error.
             */
            public static BleAudioCoreService sDefaultImpl;
            /**
             * Every transaction is sent through this binder, and asBinder returns it so the proxy
             * itself can be passed over Binder.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Transaction codes follow this pattern: registerCallback 1, unregisterCallback 2,
             * setAddress 3, stop 4, release 5, setVolume 6, setMuted 7, setActive 8. The receiving
             * side tells the methods apart only by these numbers.
             */
            @Override
            public void stop(int requestId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    // The token must equal the descriptor that the receiving side enforces, or the
                    // transaction is rejected before any argument is read.
                    _data.writeInterfaceToken("com.ui.core.IBleAudioCoreService");
                    _data.writeInt(requestId);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so the reply parcel is null and nothing is
                    // read back. A false result means the remote did not handle code 4.
                    if (!this.mRemote.transact(4, _data, null, 1)) {
                        if (Stub.getDefaultImpl() != null) {
                            // The fallback receives the original arguments, not the parcel.
                            Stub.getDefaultImpl().stop(requestId);
                        }
                        return;
                    }
                } finally {
                    // Runs on every path, including the early return and a RemoteException from
                    // transact, so the pooled parcel is handed back each time.
                    _data.recycle();
                }
            }

            @Override
            public void release(int requestId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ui.core.IBleAudioCoreService");
                    _data.writeInt(requestId);
                    // Same one-way pattern as stop, with code 5 and only the requestId in the
                    // parcel.
                    if (!this.mRemote.transact(5, _data, null, 1)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().release(requestId);
                        }
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setActive(int requestId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ui.core.IBleAudioCoreService");
                    _data.writeInt(requestId);
                    if (!this.mRemote.transact(8, _data, null, 1)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().setActive(requestId);
                        }
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setVolume(int requestId, int volume) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ui.core.IBleAudioCoreService");
                    _data.writeInt(requestId);
                    // The volume is written unchanged after requestId; this side enforces no
                    // range.
                    _data.writeInt(volume);
                    if (!this.mRemote.transact(6, _data, null, 1)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().setVolume(requestId, volume);
                        }
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setMuted(int requestId, boolean muted) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ui.core.IBleAudioCoreService");
                    _data.writeInt(requestId);
                    // The boolean goes over as an int: 1 for muted and 0 otherwise.
                    _data.writeInt(muted ? 1 : 0);
                    if (!this.mRemote.transact(7, _data, null, 1)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().setMuted(requestId, muted);
                        }
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setAddress(int requestId, String address) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ui.core.IBleAudioCoreService");
                    _data.writeInt(requestId);
                    // Parcel.writeString accepts null, so a null address is sent as a null string
                    // rather than failing here.
                    _data.writeString(address);
                    if (!this.mRemote.transact(3, _data, null, 1)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().setAddress(requestId, address);
                        }
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(int requestId, BleAudioCoreServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ui.core.IBleAudioCoreService");
                    _data.writeInt(requestId);
                    // The callback is sent as its binder so the service can call it across
                    // processes; a null callback sends a null binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!this.mRemote.transact(1, _data, null, 1)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().registerCallback(requestId, callback);
                        }
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(int requestId, BleAudioCoreServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ui.core.IBleAudioCoreService");
                    _data.writeInt(requestId);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Same encoding as registerCallback, sent with code 2.
                    if (!this.mRemote.transact(2, _data, null, 1)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().unregisterCallback(requestId, callback);
                        }
                        return;
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
