// Stand-in for the binder interface of the device's enhancer service (package com.ui.enhancerapi, a
// separate system app that this project does not hold). Written as aidl would generate it: the proxy
// sends isEnabled and openSession over the binder; nothing answers on a device without that app.
package command;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface EnhancerApiService extends IInterface {
  String DESCRIPTOR = "command.EnhancerApiService";

  boolean isEnabled() throws RemoteException;

  CommandResult openSession(String cmd) throws RemoteException;

  abstract class Stub extends Binder implements EnhancerApiService {
    static final int TRANSACTION_isEnabled = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_openSession = IBinder.FIRST_CALL_TRANSACTION + 1;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static EnhancerApiService asInterface(IBinder obj) {
      if (obj == null) return null;
      IInterface local = obj.queryLocalInterface(DESCRIPTOR);
      if (local instanceof EnhancerApiService) return (EnhancerApiService) local;
      return new Proxy(obj);
    }

    @Override public IBinder asBinder() {
      return this;
    }

    @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case TRANSACTION_isEnabled:
          data.enforceInterface(DESCRIPTOR);
          reply.writeNoException();
          reply.writeInt(isEnabled() ? 1 : 0);
          return true;
        case TRANSACTION_openSession:
          data.enforceInterface(DESCRIPTOR);
          CommandResult result = openSession(data.readString());
          reply.writeNoException();
          if (result == null) {
            reply.writeInt(0);
          } else {
            reply.writeInt(1);
            // Here the flags argument is 0, whereas aidl-generated code writes a returned
            // parcelable with Parcelable.PARCELABLE_WRITE_RETURN_VALUE, so a CommandResult that
            // reacts to that flag writes itself differently in this stub.
            result.writeToParcel(reply, 0);
          }
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static final class Proxy implements EnhancerApiService {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override public IBinder asBinder() {
        return remote;
      }

      @Override public boolean isEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(TRANSACTION_isEnabled, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override public CommandResult openSession(String cmd) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(cmd);
          remote.transact(TRANSACTION_openSession, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0 ? CommandResult.CREATOR.createFromParcel(reply) : null;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
