/*
 * Abstract receiver for the results and events that BleAudioManager forwards from the bound
 * service. Each method carries the parsed ResultCode or values of one service callback, and
 * onServiceConnected, onServiceReconnected and onServiceStopped report the binding lifecycle.
 */
package app.ble.client;

import java.util.List;

import sdk.protocol.ResultCode;

public abstract class BleAudioCallback {
    public abstract void onDeviceConnected(final String address, ResultCode result);
    public abstract void onDeviceDisconnected(final ResultCode result);
    public abstract void onDeviceRemoved(final ResultCode result);
    /**
     * statue receives the service's "level" field.
     */
    public abstract void onAllDevicesInfo(final String gwVersion, final String hsVersion, final String address, final String name, final int rssi, final int statue, final ResultCode result);
    public abstract void onCallControlButton();
    public abstract void onMicMuteButton();
    public abstract void onSetCallState(final ResultCode result);
    public abstract void onSetMicrophoneMute(final ResultCode result);
    public abstract void onScannedDevices(final List<List<String>> devices);
    public abstract void onServiceConnected(final String address);
    public abstract void onServiceReconnected();
    public abstract void onServiceStopped();
}
