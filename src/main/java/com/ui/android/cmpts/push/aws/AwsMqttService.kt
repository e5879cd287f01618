/*
 * Runs an Android service that keeps one AWS IoT MQTT connection open and sends incoming
 * remote-call messages to the RTC manager. A start command with extra_action 1, or a
 * RetryConnectEvent, fetches a key store, drops any earlier client and builds a new
 * AWSIotMqttManager; action 2 or a DisConnectEvent tears the client down. When the status callback
 * reports Connected, the service publishes an online event and registers a push token. Only after
 * that registration succeeds does it subscribe to the RPC request topic. Connection and
 * subscription state is written as flags onto the injected MqttClient.
 */
package com.ui.android.cmpts.push.aws

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.ServerHolder
import account.AccountManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.amazonaws.mobileconnectors.iot.AWSIotMqttLastWillAndTestament
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback
import com.google.gson.Gson
import res.R
import com.privovio.data.models.iot.PushOptions
import com.privovio.data.models.iot.PushTokenParam
import com.privovio.data.models.iot.aws.DisConnectEvent
import com.privovio.data.models.iot.aws.RetryConnectEvent
import com.privovio.data.models.notification.message.aws.AwsMessageData
import retry.RetryWithDelay
import app.core.rx.JsonResultTransformer
import app.di2.AppComponentFactory
import app.iot.AwsIotCertificateProvider
import app.iot.AwsIotPreferences
import app.iot.AwsIotTopics
import app.iot.MqttClient
import app.preference.AppPreferences
import logging.LoggerFactory
import repository.DoorAccessRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import api.ApiWrapper
import java.security.KeyStore
import java.util.UUID
import javax.inject.Inject

/**
 * 1. on/off-line update
 * 2. talk with cloudAPI
 */
class AwsMqttService : Service() {
    /**
     * Live broker client, or null when disconnected; createMqttManager replaces it and disconnect
     * clears it.
     */
    private var iotManager: AWSIotMqttManager? = null
    /**
     * clientId, companyId and serviceId are re-read by initMqttIds before every new client, so
     * they follow the current preferences.
     */
    private var clientId: String? = null
    private var companyId: String? = null
    private var serviceId: String? = null

    @Inject
    lateinit var context: Context

    val notificationManagerCompat by lazy {
        NotificationManagerCompat.from(this)
    }

    val connectivityManager: ConnectivityManager by lazy {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Only clears the subscribed flag when the network drops; it never starts a reconnect itself.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            logger.info("netWork Available")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            awsMqttManager.isSubscribed = false
            logger.info("netWork onLost")
        }

        override fun onUnavailable() {
            super.onUnavailable()
            awsMqttManager.isSubscribed = false
            logger.info("netWork onUnavailable")
        }
    }

    /**
     * Pending key store fetch; it is disposed before a new fetch starts and on disconnect, so the
     * result of an older fetch is dropped.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null
    @Inject
    lateinit var keystoreHelperV2: AwsIotCertificateProvider
    @Inject
    lateinit var awsIotPreference: AwsIotPreferences
    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var awsMqttManager: MqttClient
    @Inject
    lateinit var serverHolder: ServerHolder
    @Inject
    lateinit var doorAccessRepository: DoorAccessRepository
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var mAppPreference: AppPreferences

    companion object {
		private val logger = LoggerFactory.getInstance().getLogger("push", "AwsMqttService " + AwsMqttService::class.java.name)
    }

    /**
     * The last will publishes a connect event with false to the status topic if the broker loses
     * this client without a clean disconnect. Port 8883 uses a plain TLS connect and port 443 uses
     * ALPN. Any other port starts no connection, yet the client is still stored.
     */
    private fun createMqttManager(store: KeyStore) {
        val mqttClient = AWSIotMqttManager(clientId, awsIotPreference.messageBrokerEndpoint).apply {
            setKeepAlive(10)
            setMqttLastWillAndTestament(
                AWSIotMqttLastWillAndTestament(
                    AwsIotTopics.getStatusTopic(companyId, serviceId),
                    AwsIotTopics.buildConnectEventJson(serviceId, false),
                    AWSIotMqttQos.QOS1
                )
            )
        }
        val statusCallback = AWSIotMqttClientStatusCallback(::onConnectStatusChanged)
        if (awsIotPreference.messageBrokerTlsPort == 8883) {
            mqttClient.connect(store, statusCallback)
        } else if (awsIotPreference.messageBrokerTlsPort == 443) {
            mqttClient.connectUsingALPN(store, statusCallback)
        }

        iotManager = mqttClient
    }

    /**
     * Any error clears both flags. Every transition to Connected, including automatic reconnects,
     * runs pushToken again.
     */
    private fun onConnectStatusChanged(status: AWSIotMqttClientStatus, throwable: Throwable?) {
        logger.info("connect status:$status")
        if (throwable != null) {
            awsMqttManager.isConnected = false
            awsMqttManager.isSubscribed = false
            logger.error("connect error:${throwable.message}")
        }
        if (status == AWSIotMqttClientStatus.Connected) {
            pushToken()
        }
    }

    private fun initMqttIds() {
        companyId = awsIotPreference.companyId
        serviceId = awsIotPreference.serviceId
        // For example, serviceId "abc" gives the client id "android_client_abc".
        clientId = "android_client_$serviceId"
        logger.debug("initAWSIotMqttManager==>>companyId:$companyId==>>serviceId:$serviceId==>>mqttClientId:$clientId")
    }

    /**
     * Publishes the online event with QoS 1 to the sync status topic; the delivery result is only
     * logged.
     */
    private fun reportOnLine(){
        val topic = AwsIotTopics.syncStatusTopic(companyId, serviceId)
        val message = AwsIotTopics.buildOnlineEventJson(serviceId)
        logger.info("message:${message}")
        iotManager?.publishString(message, topic, AWSIotMqttQos.QOS1,
            ::onDeliveryStatus, null)
    }

    private fun onDeliveryStatus(status: MessageDeliveryStatus, tag: Any?) {
        logger.info("reportOnLine status:${status}")
    }

    private fun subscribeToTopic() {
        logger.debug("subscribeToTopic enter-> $iotManager")
        val manager = iotManager ?: return
        // The request topic is scoped by company, signed-in user and this install's unique client
        // id.
        val rpcRequestTopic = AwsIotTopics.rpcRequestTopic(companyId, accountManager.userId, mAppPreference.clientUniqueId)
        manager.subscribeToTopic(rpcRequestTopic,
            AWSIotMqttQos.QOS1,
            object : AWSIotMqttSubscriptionStatusCallback {
                override fun onFailure(exception: Throwable?) {
                    // The connection is treated as still up here; only the subscription is marked
                    // as failed.
                    awsMqttManager.isConnected = true
                    awsMqttManager.isSubscribed = false
                    logger.warn(exception, "subscribeToTopic onFailure: " + exception?.message)
                }

                override fun onSuccess() {
                    logger.info("subscribeToTopic success")
                    // Auto-resubscribe is off and auto-reconnect is on. After a reconnect, the
                    // Connected status reruns pushToken, and its success handler subscribes again.
                    manager.setAutoResubscribe(false)
                    manager.setAutoReconnect(true)
                    awsMqttManager.isConnected = true
                    awsMqttManager.isSubscribed = true
                }
            }, { topic, data ->
            try {
                // The topic passed on is always the subscribed request topic, not the callback's
                // own topic argument. Parse errors and handler errors are caught and logged here,
                // so they do not propagate into the MQTT client's callback.
                handleMessage(rpcRequestTopic, data)
            } catch (e: Throwable) {
                logger.info("onMessageArrived==>>Exception:${e.message}")
            }
        })
    }

    /**
     * A null action field never equals the non-null action string, so a missing field simply does
     * not match.
     */
    private fun matchesAction(action: String, firstMatch: String?, secondMatch: String?): Boolean {
        return action == firstMatch || action == secondMatch
    }

    fun handleMessage(topic: String?, data: ByteArray?) {
        logger.debug("handleMsg enter-> ${data?.size}")
        data ?: return

        val content = data.toString(Charsets.UTF_8)
        logger.debug("onMessageArrived==>>topic:$topic==>>data:$content")
        val messageData = gson.fromJson(content, AwsMessageData::class.java)
        val messageParam = messageData.params?.firstOrNull()
        val clickAction = messageParam?.clickAction
        val clientTaskAction = messageParam?.fcmData?.display?.body?.clientTasks?.firstOrNull()?.taskAction?.name
        logger.debug("clickAction = $clickAction/$clientTaskAction")

        var isRemoteCall = matchesAction("uum://internal/access/remote_call", clickAction, clientTaskAction)
        if(isRemoteCall) {
            logger.debug("go remote call ")
            serverHolder.rtcManager?.onRemoteCallReceive(messageParam?.fcmData?.display)
        }
        isRemoteCall = matchesAction("uum://internal/access/task_remote_call_handled", clickAction, clientTaskAction)
        if(isRemoteCall) {
            logger.debug("go remote call handled")
            serverHolder.rtcManager?.onRemoteCallHandled(messageParam?.fcmData?.display)
        }
    }

    /**
     * Safe to call repeatedly; a missing or already disposed subscription is left alone.
     */
    private fun disposeKeystoreSubscription() {
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * Synchronized so that concurrent callers, such as a start command and an EventBus event, do
     * not interleave swapping the fetch subscription.
     */
    @Synchronized
    private fun connect() {
        logger.info("connect")
        disposeKeystoreSubscription()
        val observable = keystoreHelperV2.fetchKeyStore()
        disposable = ApiWrapper.wrap(observable)
            .subscribe(
                { keyStore ->
                    logger.info(" getKeystore success")
                    // The old client is closed before ids are re-read and a new client is built,
                    // so at most one client stays stored.
                    disconnect()
                    initMqttIds()
                    createMqttManager(keyStore)
                },
                {
                    logger.error(" getKeystore  onError:", it)
                }
            )
    }

    /**
     * The online report is published before token registration starts. The registration is retried
     * through RetryWithDelay(10, 5000). The topic subscription happens only if the registration
     * finally succeeds; on final failure it is only logged and no subscription is made.
     */
    private fun pushToken() {
        reportOnLine()
        logger.info("pushToken")
        val pushTokenParam = PushTokenParam(
            "AWS_IOT",
            null,
            PushOptions(true, listOf("device.target_call")),
            "ui.uvp"
        )
        doorAccessRepository.registerPushToken(pushTokenParam)
            .compose(JsonResultTransformer())
            .retryWhen(RetryWithDelay(10, 5000)).subscribe(
                {
                    logger.info("aws pushToken success")
                    subscribeToTopic()
                },
                {
                    logger.info("aws pushToken fail")
                }
            )
    }

    /**
     * Also cancels a pending key store fetch. The flags are reset only when a client actually
     * existed.
     */
    private fun disconnect() {
        logger.info("to disConnectLast")
        disposeKeystoreSubscription()
        if (iotManager != null) {
            logger.info("disconnect last")
            iotManager?.disconnect()
            iotManager = null

            awsMqttManager.isConnected = false
            awsMqttManager.isSubscribed = false
        }
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        logger.info("onCreate")
        // Injection runs first, because onCreate below uses the injected fields indirectly through
        // the network callback.
        AppComponentFactory.inject(this)
        super.onCreate()
        // On API 26 and above the service creates the default channel and runs in the foreground.
        // The notification id is a random hash, so it differs on each creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                     // The id of the channel.
            val channelId = getString(R.string.default_notification_channel_id)
            val channel = NotificationChannel(channelId, getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManagerCompat.createNotificationChannel(channel)
            val notification = NotificationCompat.Builder(this, channelId)
                .setContentTitle("title")
                .setContentText("text")
                .build()
            startForeground(UUID.randomUUID().hashCode(), notification)
        }
        // EventBus registration lets disconnect and retry events reach the two @Subscribe handlers
        // below.
        EventBus.getDefault().register(this)
        connectivityManager.requestNetwork(NetworkRequest.Builder().build(), networkCallback);
    }

    /**
     * Both listeners are removed before the client is closed, so no event or network callback acts
     * on a service that is being destroyed.
     */
    override fun onDestroy() {
        logger.info("onDestroy")
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        connectivityManager.unregisterNetworkCallback(networkCallback)
        disconnect()
        super.onDestroy()
    }

    @Subscribe
    fun onDisConnectEvent(event: DisConnectEvent?){
        logger.info("Attempting to disconnect Mqtt")
        disconnect()
    }

    @Subscribe
    fun onRetryConnectEvent(event: RetryConnectEvent?) {
        logger.info("Attempting to reconnect Mqtt")
        connect()
    }

    /**
     * Action 1 connects, action 2 disconnects, and any other value, including a missing extra read
     * as -1, does neither. CheckJobService is scheduled in every case. START_REDELIVER_INTENT
     * makes the system restart the service after it is killed and deliver the last intent again,
     * so a connect request is replayed.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val action = intent.getIntExtra("extra_action", -1)
        logger.info("onStartCommand action $action")
        when (action) {
            1 -> {
                connect()
            }
            2 -> {
                disconnect()
            }
        }
        CheckJobService.schedule(this)
        return Service.START_REDELIVER_INTENT
    }

    override fun onUnbind(intent: Intent): Boolean {
        logger.info("onUnbind")
        return super.onUnbind(intent)
    }

    /**
     * Only adds logging around the framework unbind.
     */
    override fun unbindService(conn: ServiceConnection) {
        logger.info("unbindService")
        super.unbindService(conn)
    }
}
