/*
 * Serves the door-access screens by wrapping DoorAccessApi calls, caching some of them through
 * RxCache, and storing door pins through LocationPinDao. It also keeps a device config YAML file
 * in app storage up to date. syncUaDevices first parses the copy already on disk into DeviceTypes.
 * It then asks AppRepository for resource hosts and downloads the YAML, sending the saved etag
 * when it can. After a fresh download it stores the new etag and parses the file again, this time
 * posting DeviceYamlChangeEvent. The field-injected lateinit members must be set before any method
 * that reads them runs.
 */
package access.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ui.access.cmpts.rtc.bean.CallAdminResultParam
import com.ui.access.cmpts.rtc.bean.RelayUnlockParam
import com.ui.access.cmpts.rtc.bean.RemoteCallCompleteParam
import com.ui.access.cmpts.rtc.bean.RemoteViewParam
import com.ui.rxcache.stategy.CacheStrategy
import com.privovio.base.func.webview.MfaProcessResult
import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessDoor
import com.privovio.data.models.access.AccessEmergencyParam
import com.privovio.data.models.access.LocationPinWithDevice
import app.device.DeviceConfig
import app.device.DeviceTypes
import app.injection.AppComponentProvider
import common.DeviceYamlChangeEvent
import app.preference.AppPreferences
import app.preference.LocationPreferences
import app.repository.AppRepository
import app.ui.util.None
import app.ui.util.Some
import app.ui.util.applyJsonResult
import dagger.hilt.android.qualifiers.ApplicationContext
import db.LocationPinDao
import rxutil.LoggingObserver
import rxutil.RxSchedulers
import rxcache.RxCache
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.inject.Inject
import logging.LoggerFactory
import org.yaml.snakeyaml.Yaml
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * Only the API and location preferences come in through the constructor; the other dependencies
 * are field-injected. Reading one of them before injection throws
 * UninitializedPropertyAccessException.
 */
class AccessRepository(
    private val accessApi: DoorAccessApi,
    private val locationPreference: LocationPreferences
) {
    private val logger = LoggerFactory.getInstance().getLogger("http", "AccessRepository")

    @Inject
    lateinit var appRepository: AppRepository

    @Inject
    lateinit var locationPinWithDeviceDao: LocationPinDao

    @Inject
    @ApplicationContext
    lateinit var context: Context

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var appMMKVPreference: AppPreferences

    /**
     * Creates the web_file directory as a side effect, so later writes to the returned path have a
     * parent directory. The parser and the downloader both use this path, so they always agree on
     * the file.
     */
    private fun getUaDevicesYamlPath(): String {
        val configPath = "${context.filesDir.absolutePath}${File.separator}web_file"
        val configFileDir = File(configPath)
        if (!configFileDir.exists()) {
            configFileDir.mkdirs()
        }
        return "$configPath${File.separator}ua_devices.yaml"
    }

    /**
     * This is a cold observable, so the file is read again on each subscription. It always emits
     * one "" and then completes, even when the file is missing or fails to parse, because parse
     * errors are only logged. That is what lets syncUaDevices go on to the network step.
     * postChangeEvent decides whether listeners hear about the reload.
     */
    private fun createUaDevicesObservable(postChangeEvent: Boolean) =
        Observable.create<Any> {
            val yamlPath = getUaDevicesYamlPath()
            val uaDevicesYaml = File(yamlPath)
            if (uaDevicesYaml.exists()) {
                FileInputStream(uaDevicesYaml)
                    .use { inputStream ->
                        try {
                            val yamlLoaded = Yaml().load<Any>(inputStream)
                            @Suppress("UNCHECKED_CAST")
                            val device = (yamlLoaded as Map<String, Object>)["device"]
                            // Serializing to JSON and back with Gson turns the raw YAML maps and
                            // lists into typed DeviceConfig objects.
                            val deviceConfigs: List<DeviceConfig> =
                                gson.fromJson(
                                    gson.toJson(device),
                                    object :
                                        TypeToken<List<DeviceConfig?>?>() {}.type
                                )
                            // Configs without a model are dropped. With a repeated model key,
                            // associateBy keeps the last one. For example, two entries with model
                            // "A" leave only the second in the map.
                            deviceConfigs.filter { config -> config.model != null }
                                .associateBy {
                                    it.model.orEmpty()
                                }
                                .let { deviceConfigMap ->
                                    DeviceTypes.setDeviceConfigs(deviceConfigMap)
                                    if (postChangeEvent) {
                                        EventBus.getDefault().post(DeviceYamlChangeEvent())
                                    }
                                }
                            logger.info("parseUaDevicesYaml complete")
                        } catch (e: Exception) {
                            logger.error("parseUaDevicesYaml", e)
                        }
                    }
            }
            it.onNext("")
            it.onComplete()
        }

    /**
     * Loads through RxCache with the CacheAndRemote strategy under a fixed key that does not
     * include the building id, then unwraps the list of door ids.
     */
    fun getCanRemoteViewDoors() =
        accessApi.getCanRemoteViewDoors()
            .applyJsonResult()
            .compose(
                RxCache.getDefault()
                    .load<JsonResult<List<String>>>("getCanRemoteViewDoors",
                        object :
                            TypeToken<JsonResult<List<String>>>() {}.type,
                        CacheStrategy.CacheAndRemote)
            )
            .map { it.data }

    fun getCanRemoteUnlockDoors() =
        accessApi.getCanRemoteUnlockDoors()
            .applyJsonResult()
            .compose(
                RxCache.getDefault()
                    .load<JsonResult<List<String>>>("getCanRemoteUnlockDoors",
                        object : TypeToken<JsonResult<List<String>>>() {}.type,
                        CacheStrategy.CacheAndRemote)
            )
            .map { it.data }

    fun prepareRemoteCall(param: String) =
        accessApi.getTwilioTokens(param)

    /**
     * Pinning inserts a fresh LocationPinWithDevice with an empty list and the current time.
     * Unpinning deletes by door id. The Some/None wrapper only selects the branch, and the Some
     * branch does nothing more. The DAO runs on whatever scheduler subscribes.
     */
    fun setLocationPinned(pin: Boolean, doorId: String) =
        Completable.create {
            when(
                if (pin) Some(
                    locationPinWithDeviceDao.insert(
                        LocationPinWithDevice(
                            doorId,
                            mutableListOf(),
                            System.currentTimeMillis()
                        )
                    )
                ) else None
            ) {
                is None -> {
                    locationPinWithDeviceDao.deleteByDoorId(doorId)
                }
                is Some -> {}
            }
            it.onComplete()
        }

    fun unlockRelay(
        param: RelayUnlockParam
    ) = RxSchedulers.doOnIO(accessApi.relayUnlock(param)).applyJsonResult()

    fun startRemoteView(
        param: RemoteViewParam
    ) = accessApi.requestRemoteView(param)

    /**
     * Sends the request for the currently checked building and passes stateToken through
     * unchanged.
     */
    fun setEmergencyState(
        type: String,
        stateToken: String?
    ): Observable<JsonResult<MfaProcessResult>> {
        val buildingId = locationPreference.checkedBuildingId
        // Any unrecognized type falls back to reset, the same as "none". For example, "lock" posts
        // to .../advance_setting/doors_lockdown.
        val uri = when (type) {
            "open" -> "doors_evacuation"
            "lock" -> "doors_lockdown"
            "none" -> "doors_reset"
            else -> "doors_reset"
        }
        return accessApi.verifyEmergencyAccess(
            "door-access/api/v1/admin/base/advance_setting/$uri",
            AccessEmergencyParam(buildingId),
            stateToken
        )
    }

    fun completeRemoteCall(
        param: RemoteCallCompleteParam
    ) = accessApi.completeDoorbellCall(param)

    fun reportCallAdminResult(
        param: CallAdminResultParam
    ) = accessApi.submitCallAdminResult(param).applyJsonResult()

    fun isDoorPinned(
        doorId: String
    ) = Single.create<Boolean> {
        // Emits true only when a pin row exists for this door.
        it.onSuccess(locationPinWithDeviceDao.findByDoorId(doorId) != null)
    }

    fun syncUaDevices() {
        val yamlPath = getUaDevicesYamlPath()
        // false here, so parsing the existing copy at startup posts no change event.
        createUaDevicesObservable(false)
            .flatMap {
                appRepository.getResourceDomains()
            }
            .flatMap<Response> {
                // The web_icons host is saved only when it is non-empty. The same variable is then
                // reused for the web_file host.
                var webIcons = it.data?.web_icons
                if (!webIcons.isNullOrEmpty()) {
                    appMMKVPreference.setWebIconHost(webIcons)
                }
                webIcons = it.data?.web_file
                if (!webIcons.isNullOrEmpty()) {
                    val etag =
                        appMMKVPreference.getWebFileDownloadCompleteEtag("ua_devices")
                    val call = Request.Builder()
                        .url("$webIcons/configs/unifi-devices/ua_devices.yaml")
                        .get()
                        .apply {
                            // Only ask for a conditional download while the local copy still exists
                            if (!etag.isNullOrEmpty()) {
                                // The etag is sent only while the file exists, so a deleted local
                                // copy forces a full 200 download instead of a 304.
                                if (File(yamlPath).exists()) {
                                    header("If-None-Match", etag)
                                }
                            }
                        }
                        .build()
                        .let { request ->
                            Observable.just(
                                AppComponentProvider.provideHttpClient(context)
                                    .build()
                                    .newCall(request)
                                    .execute()
                            )
                        }
                    call
                } else {
                    // Throwing inside flatMap turns into onError, which LoggingObserver receives,
                    // and no download happens.
                    throw NullPointerException("webFile is null,code = ${it.code}, msg = ${it.msg}")
                }
            }
            .subscribeOn(Schedulers.io())
            .doOnNext {
                if (it.code == 200) {
                    // On 200 the body is streamed over the existing file in 8 KB chunks. A null
                    // body skips both the write and the etag update.
                    it.body?.byteStream()?.use { input ->
                        FileOutputStream(File(yamlPath)).use { output ->
                            val bufferSize = 8192
                            val buffer = ByteArray(bufferSize)
                            var read: Int
                            while (input.read(buffer)
                                    .also { read = it } != -1
                            ) {
                                output.write(buffer, 0, read)
                            }
                            output.flush()
                            // The etag is saved only after the whole body has been written. A
                            // failure partway through keeps the old etag.
                            appMMKVPreference.setWebFileDownloadCompleteEtag(
                                "ua_devices",
                                it.header("etag")
                            )
                            logger.info("downloadUaDevicesYaml complete")
                            // Parses the new file and posts DeviceYamlChangeEvent so listeners can
                            // reload.
                            createUaDevicesObservable(true)
                                .subscribe(LoggingObserver(logger, "parseUaDevicesYaml"))
                        }
                    }
                } else if (it.code == 304) {
                    logger.info("downloadUaDevicesYaml not change")
                    // The body is never read on this path, so the response is closed here to
                    // release the connection.
                    it.close()
                } else {
                    logger.info("downloadUaDevicesYaml ${it.code}")
                    it.close()
                }
            }
            .subscribe(LoggingObserver(logger,"downloadUaDevicesYaml"))
    }

    /**
     * Exposes the DAO's observable stream of all stored pins.
     */
    fun observeLocationPins() = locationPinWithDeviceDao.observeAll()

    fun getEmergencyStatus() =
        accessApi.getAccessDoorEmergencyStatus()

    fun getAccessDoors(
        cacheStrategy: CacheStrategy
    ): Observable<JsonResult<List<AccessDoor>>> {
        // The cache key contains the checked building id, so each building's door list is cached
        // separately. The caller chooses the cache strategy, and the include list always requests
        // the same fixed related data.
        return accessApi.getDoors("device_alarm,paired_resource,door_operator,thumbnail,no_device_elevator,lock_rule")
            .compose(
                RxCache.getDefault()
                    .load<JsonResult<List<AccessDoor>>>(
                        "getAccessDoors ${locationPreference.checkedBuildingId}",
                        @Suppress("Unchecked_cast")
                        object :
                            TypeToken<JsonResult<List<AccessDoor>>>() {}.type,
                        cacheStrategy
                    )
            )
            .map {
                it.data
            }
    }
}
