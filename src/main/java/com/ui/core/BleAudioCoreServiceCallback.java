/*
 * Declares the events a BLE audio service reports to a client, together with the receiving Stub
 * that turns incoming Binder transactions back into calls on these methods. A client subclasses
 * Stub, implements the eleven callbacks and can pass the Stub to
 * BleAudioCoreService.registerCallback, which sends it as a binder. onTransact checks the
 * interface token, reads at most one string argument and invokes the method whose position matches
 * the transaction code.
 */
package com.ui.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callbacks the service delivers to a client. String payloads are passed on as received; onReady
 * and onStreamStopped (the handset's button events) carry none.
 */
public interface BleAudioCoreServiceCallback extends IInterface {

    public void onReady();

    public void onStateChanged(String json);

    public void onMessage(String json);

    public void onAudioStarted(String json);

    public void onStreamStopped();

    public void onDisconnected(String json);

    public void onError(String json);

    public void onDeviceFound(String json);

    public void onDeviceLost(String json);

    public void onVolumeChanged(String json);

    public void onScanResult(String json);

    public abstract static class Stub extends Binder implements BleAudioCoreServiceCallback {

        /**
         * Registering itself under the descriptor makes queryLocalInterface return this object, so
         * a same-process caller invokes the methods directly instead of through transactions.
         */
        public Stub() {
            this.attachInterface(this, "com.ui.core.IBleAudioCoreServiceCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each handled case returns true to mark the code as consumed. Only the descriptor query
         * writes to reply, which suits callers that send one-way transactions.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the standard descriptor query by writing the descriptor string into
                // reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.ui.core.IBleAudioCoreServiceCallback");
                    return true;
                }
                // Codes 1 to 11 follow the declaration order of the callback methods, from onReady
                // through onScanResult.
                case 1: {
                    // Throws if the parcel's interface token differs, before anything else is
                    // read.
                    data.enforceInterface("com.ui.core.IBleAudioCoreServiceCallback");
                    this.onReady();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.ui.core.IBleAudioCoreServiceCallback");
                    // readString yields null if the sender wrote null; the value reaches the
                    // callback without checks.
                    String _arg0 = data.readString();
                    this.onStateChanged(_arg0);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.ui.core.IBleAudioCoreServiceCallback");
                    String _arg0 = data.readString();
                    this.onMessage(_arg0);
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.ui.core.IBleAudioCoreServiceCallback");
                    String _arg0 = data.readString();
                    this.onAudioStarted(_arg0);
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.ui.core.IBleAudioCoreServiceCallback");
                    this.onStreamStopped();
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.ui.core.IBleAudioCoreServiceCallback");
                    String _arg0 = data.readString();
                    this.onDisconnected(_arg0);
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.ui.core.IBleAudioCoreServiceCallback");
                    String _arg0 = data.readString();
                    this.onError(_arg0);
                    return true;
                }
                case 8: {
                    data.enforceInterface("com.ui.core.IBleAudioCoreServiceCallback");
                    String _arg0 = data.readString();
                    this.onDeviceFound(_arg0);
                    return true;
                }
                case 9: {
                    data.enforceInterface("com.ui.core.IBleAudioCoreServiceCallback");
                    String _arg0 = data.readString();
                    this.onDeviceLost(_arg0);
                    return true;
                }
                case 10: {
                    data.enforceInterface("com.ui.core.IBleAudioCoreServiceCallback");
                    String _arg0 = data.readString();
                    this.onVolumeChanged(_arg0);
                    return true;
                }
                case 11: {
                    data.enforceInterface("com.ui.core.IBleAudioCoreServiceCallback");
                    String _arg0 = data.readString();
                    this.onScanResult(_arg0);
                    return true;
                }
                // Unknown codes go to Binder's default handling, which reports them as unhandled
                // so the sender's transact returns false.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }
}
