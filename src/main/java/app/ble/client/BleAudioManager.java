/*
 * Binds to a service in the com.ui.core package, registers a Binder callback with it and forwards
 * a set of requests to it from one worker thread. Public request methods build Messages aimed at
 * the worker-thread Handler. sendMessage holds them in a queue while no service reference exists,
 * and onServiceConnected flushes that queue onto the worker once binding completes. Results from
 * the service are parsed, mostly from JSON, and handed to the single BleAudioCallback given to
 * setCallback: some through the creating thread's looper, the rest directly on the calling binder
 * thread. connectionState tracks the binding lifecycle, so a rebind after onServiceDisconnected
 * re-registers and reports onServiceReconnected instead of onServiceConnected; setCallback must
 * come before connect.
 */
package app.ble.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ui.core.BleAudioCoreService;
import com.ui.core.BleAudioCoreServiceCallback;
import sdk.protocol.CallState;
import sdk.protocol.ResultCode;
import sdk.protocol.ServiceCommand;

public class BleAudioManager implements ServiceConnection {

    private static final SecureRandom random = new SecureRandom();

    /**
     * Instance of the manager
     */
    private static BleAudioManager instance;

    /**
     * Implementation of the {@link BleAudioCoreServiceCallback}
     */
    private static volatile ServiceCallback serviceCallback;
    /**
     * Values as the code sets them: -1 initial or no callback set, 0 bind requested, -2
     * bindService refused, 1 connected, -3 disconnected, 2 rebinding after a disconnect.
     */
    private final AtomicInteger connectionState = new AtomicInteger(-1);

    /**
     * Handler on the worker thread that processes the queued commands
     */
    private static volatile Handler callbackHandler;

    /**
     * Handler on the creating thread's looper, used to deliver client callbacks
     */
    private static volatile Handler mainHandler;

    /**
     * Processes the command messages on the worker thread
     */
    private final Handler.Callback messageCallback = new Handler.Callback() {

        // Overwritten on every message and used only by the switch below.
        private ServiceCommand command = ServiceCommand.UNKNOWN_COMMAND;

        @Override
        public boolean handleMessage(Message msg) {
            // Codes that map to no handled command reach the default branch. Returning false there
            // lets the Handler's own handleMessage see the message.
            command = ServiceCommand.getCommand(msg.what);
            switch (command) {
                case SERVICE_CONNECT:
                    handleConnect();
                    break;
                case SERVICE_RELEASE:
                    handleRelease();
                    break;
                case SERVICE_CONNECT_DEVICE:
                    handleConnectDevice((String) msg.obj);
                    break;
                case SERVICE_REMOVE_DEVICE:
                    handleRemoveDevice();
                    break;
                case SERVICE_GET_SCANNED_DEVICES:
                    handleGetScannedDevices();
                    break;
                case SERVICE_SET_CALL_STATE:
                    // Unboxes the Integer that requestCallState stores as msg.obj; any other obj
                    // type throws ClassCastException on the worker thread.
                    handleSetCallState((int)msg.obj);
                    break;
                case SERVICE_SET_MICROPHONE:
                    handleSetMicrophoneMute((Boolean) msg.obj);
                    break;
                case SERVICE_GET_ALL_DEVICES_INFO:
                    handleGetAllDevicesInfo();
                    break;
                default:
                    return false;
            }
            return true;
        }
    };
    /**
     * Unique client identifier
     */
    private int clientId;

    /**
     * Reference to the remote service
     */
    private static volatile BleAudioCoreService service;

    /**
     * Application context
     */
    private Context context;

    /**
     * Listen to service death
     */
    private BinderDeathRecipient deathRecipient;

    /**
     * Collection of messages that need to be processed when the service reconnects
     */
    private Queue<Message> pendingMessages;

    /**
     * Thread used for handle the interaction between client and service
     */
    private HandlerThread handlerThread;

    private BleAudioManager(Context context) {
        initialize(context);
    }

    /**
     * Gets the instance of the client manager
     *
     * @param context Context of the App
     * @return Instance of the {@link BleAudioManager}
     */
    public static BleAudioManager getInstance(Context context) {
        // Locking on the class makes concurrent first calls create a single instance. The Context
        // from the first call is kept and later ones are ignored.
        synchronized (BleAudioManager.class) {
            if (instance == null) {
                instance = new BleAudioManager(context);
            }
        }
        return instance;
    }

    public static int generateRandomId() {
        // The long time is XORed with the sign-extended int and cut to its low 32 bits; for
        // example, low time bits 0x10 with nextInt 0x01 give 0x11, which is 17.
        int res = (int) (System.currentTimeMillis() ^ random.nextInt());
        Log.d("uible-BleAudioCoreManager", "random number is " + res);
        return res;
    }

    /**
     * Must finish before any request method is used, since it creates the handlers and the pending
     * queue that sendMessage and the handle methods rely on.
     */
    private void initialize(Context context) {
        try {
            Log.d("uible-BleAudioCoreManager", "Create Manager, Version:" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.context = context;

        // Generates the ID
        clientId = generateRandomId();

        // Create deathRecipient
        deathRecipient = new BinderDeathRecipient();

        // Create the handler that references the messages
        handlerThread = new HandlerThread("BleAudioCoreService-Manager-" + android.os.Process.myPid());
        // The thread has to be started first, because getLooper returns null for a thread that is
        // not alive.
        handlerThread.start();

        // Initialize the callback handler and queue
        callbackHandler = new Handler(handlerThread.getLooper(), messageCallback);
        if (Looper.getMainLooper() == null && Looper.myLooper() == null) { // no looper available: prepare one on this thread
            Looper.prepare();
            mainHandler = new Handler();
            Looper.loop();
        } else {
            // Client callbacks posted to mainHandler run on the looper of the thread that first
            // called getInstance.
            mainHandler = new Handler(Looper.myLooper());
        }
        // A concurrent queue, because client threads offer to it under the manager lock while the
        // worker thread drains it without that lock.
        pendingMessages = new ConcurrentLinkedQueue<>();
    }

    /**
     * Releases the connection with the service
     */
    private void handleRelease() {
        // Unlinking the death recipient before unregistering means an intentional teardown
        // delivers no binderDied call.
        if (service != null) {
            // Remove from service the callbacks
            try {
                service.asBinder().unlinkToDeath(deathRecipient, 0);
                service.unregisterCallback(clientId, serviceCallback);
            } catch (RemoteException e) {
                Log.e("uible-BleAudioCoreManager", "Release service failed, cause " + e.getCause());
            }
        }

        // Unbind service
        context.unbindService(this);
        // Release resources
        pendingMessages.clear();
        // Drops every command still waiting on the worker thread, including ones posted after this
        // release was queued.
        callbackHandler.removeCallbacksAndMessages(null);
        // Cleared before notifyClientDisconnected posts, so the onServiceStopped notification
        // survives while earlier posted client callbacks are dropped.
        mainHandler.removeCallbacksAndMessages(null);
        // Notifies that the service is not available
        serviceCallback.notifyClientDisconnected();
        // Cleared last, so requests made from now on are queued again until a new binding.
        service = null;
    }

    /**
     * Sends a remove device request to the service
     */
    private void handleRemoveDevice() {
        if (service != null) {
            try {
                // Like every handle method here, it silently does nothing when no service is bound
                // and only logs a RemoteException. This one maps to the service's stop.
                service.stop(clientId);
            } catch (RemoteException e) {
                Log.e("uible-BleAudioCoreManager", "handleRemoveDevice device service request failed, cause " + e.getCause());
            }
        }
    }

    /**
     * Send set call state request to service
     *
     * @param state The call state value
     */
    private void handleSetCallState(int state) {
        if (service != null) {
            try {
                // The call-state int goes unchanged to the service's setVolume.
                service.setVolume(clientId, state);
            } catch (RemoteException e) {
                Log.e("uible-BleAudioCoreManager", "handleSetCallState service request failed, cause " + e.getCause());
            }
        }
    }

    /**
     * Send set microphone request to the service
     */
    private void handleSetMicrophoneMute(boolean mute) {
        if (service != null) {
            try {
                // Passes the flag to the service's setMuted.
                service.setMuted(clientId, mute);
            } catch (RemoteException e) {
                Log.e("uible-BleAudioCoreManager", "handleSetMicrophoneMute service request failed, cause " + e.getCause());
            }
        }
    }

    /**
     * Sends a message to the service
     *
     * @param msg Message to send
     */
    private synchronized void sendMessage(Message msg) {
        // If the service is null we need to store the message temporally
        if (service == null) {
            // A queued message keeps callbackHandler as its target and is resent from the flush
            // runnable in onServiceConnected. Messages sent directly after the service is set can
            // still be handled before queued ones that have not been flushed yet.
            pendingMessages.offer(msg);
        } else { // Otherwise, we send the message
            Log.d("uible-BleAudioCoreManager", "sendToTarget " + msg);
            // Delivers to callbackHandler, the handler each message was obtained with, so the work
            // runs on the worker thread.
            msg.sendToTarget();
        }
    }

    /**
     * Registers the callback with the service
     */
    private void handleConnect() {
        // Runs on the worker thread, normally as the first queued command after a fresh bind. It
        // registers serviceCallback under clientId so results flow back.
        if (service != null) {
                // Register callback
                try {
                    service.registerCallback(clientId, serviceCallback);
                } catch (RemoteException e) {
                    Log.e("uible-BleAudioCoreManager", "Connect service request failed, cause " + e.getCause());
                }
        }
    }

    /**
     * Sends a set address request to the service
     */
    private void handleConnectDevice(String address) {
        if (service != null) {
            try {
                // Maps to the service's setAddress for this client.
                service.setAddress(clientId, address);
            } catch (RemoteException e) {
                Log.e("uible-BleAudioCoreManager", "handleConnectDevice service request failed, cause " + e.getCause());
            }
        }
    }

    /**
     * Requests the info of all devices from the service
     */
    private void handleGetAllDevicesInfo() {
        if (service != null) {
            try {
                // Maps to the service's setActive; the info itself comes back through
                // onDisconnected.
                service.setActive(clientId);
            } catch (RemoteException e) {
                Log.e("uible-BleAudioCoreManager", "handleGetAllDevicesInfo service request failed, cause " + e.getCause());
            }
        }
    }

    /**
     * Requests the list of scanned devices from the service
     */
    private void handleGetScannedDevices() {
        if (service != null) {
            try {
                // Maps to the service's release; scanned devices come back through onAudioStarted.
                service.release(clientId);
            } catch (RemoteException e) {
                Log.e("uible-BleAudioCoreManager", "handleGetScannedDevices service request failed, cause " + e.getCause());
            }
        }
    }

    /**
     * Send release request to the service
     */
    public synchronized void requestRelease() {
        // Passes through sendMessage, so before a binding exists the release waits in the queue
        // and runs only after the service connects.
        sendMessage(Message.obtain(callbackHandler, ServiceCommand.SERVICE_RELEASE.getCode()));
    }

    public synchronized void requestCallState(CallState callState) {
        // getValue is boxed into msg.obj and unboxed again in the SERVICE_SET_CALL_STATE case.
        sendMessage(Message.obtain(callbackHandler, ServiceCommand.SERVICE_SET_CALL_STATE.getCode(), callState.getValue()));
    }

    /**
     * Send callback notifications
     * @param callback Callback to be notified, only the first set callback is kept
     */
    public synchronized void setCallback(BleAudioCallback callback) {
        // Only the first callback is kept; later calls are ignored even with a different client.
        if (serviceCallback != null) {
            return;
        }

        // Store the client interface for notifications
        serviceCallback = new ServiceCallback(callback);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // Links before publishing the service, so a death right after binding is still
            // reported. A failure here is only printed and the binding proceeds.
            binder.linkToDeath(instance.deathRecipient, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Takes the same lock as sendMessage, so a message either sees the null service and is
        // queued before the flush below is posted, or sees the new service and is sent directly.
        synchronized (this) {
            service = BleAudioCoreService.Stub.asInterface(binder);
        }
        // Flushing on the worker thread keeps queued commands on the same thread as new ones and
        // in their queue order.
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                // Send pending messages
                while (!instance.pendingMessages.isEmpty()) {
                    Message msg = instance.pendingMessages.poll();
                    callbackHandler.sendMessage(msg);
                }
            }
        });
        // Worked trace: after onServiceDisconnected set -3, the rebind sets 2 and calls connect.
        // With service now set, connect sends SERVICE_CONNECT, and the service's onDeviceFound
        // then sees 2, sets 1 and reports onServiceReconnected. A first bind just goes from 0 to
        // 1.
        if (connectionState.get() == -3) {
            connectionState.set(2);
            connect();
        } else {
            connectionState.set(1);
        }
        Log.d("uible-BleAudioCoreManager", "Service connected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d("uible-BleAudioCoreManager", "onServiceDisconnected");
        // Posted rather than done here, so commands already waiting on the worker still run
        // against the old reference before it is cleared.
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reset the service reference
                service = null;

                // Deletes all pending messages
                pendingMessages.clear();

                // Notifies that the service has disconnected
                serviceCallback.notifyClientDisconnected();
            }
        });
        // Set at once on this thread, not in the posted runnable, so the next onServiceConnected
        // can tell it is a rebind.
        connectionState.set(-3);

        Log.d("uible-BleAudioCoreManager", "Service disconnected");
    }

    /**
     * Connects to the service
     */
    public synchronized void connect() {
        // We check if the serviceCallback was set
        if (serviceCallback == null) {
            // Nothing is bound without a callback, because both the registration and every result
            // depend on serviceCallback.
            Log.e("uible-BleAudioCoreManager", "Need to set callbacks");
            connectionState.set(-1);
            return;
        } else {
            // Binds only when there is no service reference; otherwise it takes the rebind branch
            // or the duplicate path below.
            if (service == null) {
                Intent bindIntent = new Intent();
                bindIntent.setComponent(new ComponentName("com.ui.core", "com.ui.core.BleAudioCoreService"));
                bindIntent.setAction("com.ui.core.action.START");
                bindIntent.setPackage("com.ui.core");
                // An explicit component and package target the one service. BIND_AUTO_CREATE
                // starts the service if it is not already running, and a false return means the
                // system refused the bind.
                boolean isConnecting = context.bindService(bindIntent, this, Context.BIND_AUTO_CREATE);
                if (!isConnecting) {
                    Log.e("uible-BleAudioCoreManager", "Request to bind BleAudioService failed");
                    connectionState.set(-2);
                    return;
                } else {
                    Log.d("uible-BleAudioCoreManager", "Request to bind BleAudioCoreService success! application: " + clientId);
                    // service is still null at this point, so SERVICE_CONNECT is queued and only
                    // runs after onServiceConnected flushes it.
                    sendMessage(Message.obtain(callbackHandler, ServiceCommand.SERVICE_CONNECT.getCode()));
                    connectionState.set(0);
                    return;
                }
            } else if (connectionState.get() == 2) {
                // Reached from onServiceConnected after a disconnect; the registration is sent
                // straight away because the new service reference is already set.
                Log.i("uible-BleAudioCoreManager", "Request to rebind BleAudioCoreService");
                sendMessage(Message.obtain(callbackHandler, ServiceCommand.SERVICE_CONNECT.getCode()));
                return;
            }
        }
        // Reached when a service is already bound and no rebind is pending, for example a second
        // connect call. The state is forced to 1.
        Log.w("uible-BleAudioCoreManager", "Duplicated connection!!!");
        connectionState.set(1);
    }

    /**
     * Request send all device info
     */
    public synchronized void requestAllDevicesInfo() {
        // Runs as handleGetAllDevicesInfo on the worker thread, queued until the service connects.
        sendMessage(Message.obtain(callbackHandler, ServiceCommand.SERVICE_GET_ALL_DEVICES_INFO.getCode()));
    }


    /**
     * Implementation of the service callback
     */
    private class ServiceCallback extends BleAudioCoreServiceCallback.Stub {

        /**
         * notifyClientDisconnected and onDeviceFound skip their post when this is null.
         */
        private final BleAudioCallback client;

        /**
         * Constructor of the class
         *
         * @param client Implementation of the {@link BleAudioCallback} to notify
         */
        public ServiceCallback(BleAudioCallback client) {
            this.client = client;
        }

        /**
         * Notifies the client that the service is not available
         */
        public void notifyClientDisconnected() {
            if (client != null) {
                // Posted so onServiceStopped runs on the creating thread's looper rather than the
                // worker or binder thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        client.onServiceStopped();
                    }
                });
            }
        }

        /**
         * Notify device disconnected result
         *
         * @param status JSON with the result status
         */
        @Override
        public void onStateChanged(final String status) {
            // Reads "status" from the JSON and reports it as onDeviceDisconnected. Unrecognised
            // codes become UNKNOWN_ERROR, malformed JSON or a missing key throws a
            // RuntimeException, and the client is called directly on the binder thread.
            Log.d("uible-BleAudioCoreManager", "onDeviceDisconnected " + status);
            try {
                JSONObject obj = new JSONObject(status);
                ResultCode code = ResultCode.getValue(obj.getString("status"));
                if (code == null) {
                    code = ResultCode.UNKNOWN_ERROR;
                }
                ResultCode finalCode = code;
                client.onDeviceDisconnected(finalCode);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Gets called when the service has accepted the connection
         *
         * @param address Identifier reported by the service
         */
        @Override
        public void onDeviceFound(final String address) {
            if (client != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked inside the posted runnable, so it reads the state as it stands
                        // when the main looper runs the callback.
                        if (connectionState.get() == 2) {
                            connectionState.set(1);
                            client.onServiceReconnected();
                            Log.d("uible-BleAudioCoreManager", "Manager reconnect service successfully, Service: " + address + ",Client: " + clientId);
                        } else {
                            client.onServiceConnected(address);
                            Log.d("uible-BleAudioCoreManager", "Connect service successfully, Service: " + address + ",Client: " + clientId);
                        }
                    }
                });
            }
        }

        /**
         * Notify set microphone mute result
         *
         * @param result result code value
         */
        @Override
        public void onDeviceLost(String result) {
            Log.d("uible-BleAudioCoreManager", "onSetMicrophoneMute " + result);
            // Takes the plain string as a result code, not JSON, and reports it as
            // onSetMicrophoneMute.
            ResultCode code = ResultCode.getValue(result);
            if (code == null) {
                code = ResultCode.UNKNOWN_ERROR;
            }
            ResultCode finalCode = code;
            client.onSetMicrophoneMute(finalCode);
        }

        /**
         * Gets called on device connected
         *
         * @param result JSON with the device address and the result status
         */
        @Override
        public void onError(String result) {
            Log.d("uible-BleAudioCoreManager", "onDeviceConnected " + result);
            try {
                // Reports onDeviceConnected with the "address" and "status" fields; a missing
                // field throws before the client is called.
                JSONObject obj = new JSONObject(result);
                String address = obj.getString("address");
                ResultCode code = ResultCode.getValue(obj.getString("status"));
                if (code == null) {
                    code = ResultCode.UNKNOWN_ERROR;
                }
                ResultCode finalCode = code;
                client.onDeviceConnected(address, finalCode);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Notify set call state result
         *
         * @param result result code value
         */
        @Override
        public void onVolumeChanged(String result) {
            Log.d("uible-BleAudioCoreManager", "onSetCallState " + result);
            // The plain result string is reported as onSetCallState.
            ResultCode code = ResultCode.getValue(result);
            if (code == null) {
                code = ResultCode.UNKNOWN_ERROR;
            }
            client.onSetCallState(code);
        }

        @Override
        public void onAudioStarted(String devices) {
            Log.d("uible-BleAudioCoreManager", "onScannedDevices " + devices);
            List<List<String>> dataList = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(devices);
                for (int i = 0; i < array.length(); i++) {
                    List<String> data = new ArrayList<>();
                    String address =  array.getJSONObject(i).getString("address");
                    data.add(address);
                    String name =  array.getJSONObject(i).getString("name");
                    data.add(name);
                    int rssi =  array.getJSONObject(i).getInt("rssi");
                    data.add(String.valueOf(rssi));
                    Log.d("uible-BleAudioCoreManager", "address: " + address + ", name: " + name + ", rssi: " + rssi);
                    dataList.add(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("uible-BleAudioCoreManager", "Parse JsonArray e: " + e.getMessage());
            }
            client.onScannedDevices(dataList);
        }

        /**
         * Notify when call control button pressed
         *
         */
        @Override
        public void onStreamStopped() {
            // Reported to the client as onCallControlButton.
            Log.d("uible-BleAudioCoreManager", "callControlButtonEvent ");
            client.onCallControlButton();
        }

        /**
         * Notify when call control mic button pressed
         *
         */
        @Override
        public void onReady() {
            // Reported to the client as onMicMuteButton.
            Log.d("uible-BleAudioCoreManager", "micMuteButtonEvent");
            client.onMicMuteButton();
        }

        /**
         * Notify command result has changed
         *
         * @param result related to the command
         */
        @Override
        public void onScanResult(String result) {
            // Only logged; nothing reaches the client.
            Log.d("uible-BleAudioCoreManager", "onCommandChanged " + result);
        }

        /**
         * Notify remove device result
         *
         * @param result JSON with the result status
         */
        @Override
        public void onMessage(String result) {
            Log.d("uible-BleAudioCoreManager", "onDeviceRemoved " + result);
            try {
                // Reads "status" and reports it as onDeviceRemoved.
                JSONObject obj = new JSONObject(result);
                ResultCode code = ResultCode.getValue(obj.getString("status"));
                if (code == null) {
                    code = ResultCode.UNKNOWN_ERROR;
                }
                ResultCode finalCode = code;
                client.onDeviceRemoved(finalCode);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onDisconnected(String result) {
            // Reports onAllDevicesInfo: "level" is passed as the statue argument, and the result
            // code comes from the "state" key rather than "status".
            Log.d("uible-BleAudioCoreManager", "onGetAllDevicesInfo " + result);
            try {
                JSONObject obj = new JSONObject(result);
                String gwVersion = obj.getString("gwVersion");
                String hsVersion = obj.getString("hsVersion");
                String address = obj.getString("address");
                String name = obj.getString("name");
                int rssi = obj.getInt("rssi");
                int level = obj.getInt("level");
                ResultCode code = ResultCode.getValue(obj.getString("state"));
                if (code == null) {
                    code = ResultCode.UNKNOWN_ERROR;
                }
                ResultCode finalCode = code;
                client.onAllDevicesInfo(gwVersion, hsVersion, address, name, rssi, level, finalCode);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private class BinderDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            // Captures the reference at the moment of death. The recipient only unlinks itself on
            // the worker thread; clearing service and notifying the client happen in
            // onServiceDisconnected.
            final BleAudioCoreService deadService = service;
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d("uible-BleAudioCoreManager", "BleAudioCoreService has died");
                    if (deadService != null) {
                        deadService.asBinder().unlinkToDeath(deathRecipient, 0);
                    }
                }
            });
        }
    }
}
