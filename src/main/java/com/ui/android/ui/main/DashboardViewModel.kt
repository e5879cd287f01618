/*
 * Drives the door dashboard: it loads doors, emergency status, remote-view and remote-unlock
 * permission sets and location pins from the server in serverHolder, and stores them in
 * MainViewState. Each time one of these arrives, loadDashboardItems rebuilds the DashboardItemData
 * list. requestDashboard starts reloads. startPolling adds a ten-second door refresh and a
 * one-minute session-expiry tick; stopPolling and onCleared dispose both. Unlock commands write a
 * per-door, per-command LockState map that returns to NORMAL after a delay. EventBus events for
 * APK updates and device YAML changes feed the same state; init registers for them and onCleared
 * unregisters.
 */
package com.ui.android.ui.main

import access.AccessDoorService
import account.AccountManager
import account.KmsUtils
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.ui.base.MvRxViewModel
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.DoorUnlockMode
import com.ui.rxcache.stategy.CacheStrategy
import res.R
import com.privovio.data.models.access.AccessDoor
import com.privovio.data.models.access.EntDoorStatus
import app.mfa.ApkFile
import common.DeviceYamlChangeEvent
import app.mfa.MfaMethodHolder
import app.device.DeviceTypes
import api.ApiWrapper
import helper.AsyncUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import logging.LoggerFactory
import observer.LogObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.preference.AppPreferences
import app.preference.LocationPreferences
import app.repository.AppRepository
import app.ui.util.applyJsonResult
import app.ui.util.applyTransform
import app.ServerHolder
import app.door.LockState
import app.door.MainViewState
import account.DoorSorter
import account.DoorStatusResolver
import account.PrivilegeChecker
import account.ToastHelper
import com.airbnb.mvrx.Loading
import java.text.MessageFormat
import java.util.concurrent.TimeUnit

/**
 * Holds the dashboard's services and preferences; all reads and writes of screen data go through
 * MvRx setState and withState on MainViewState.
 */
class DashboardViewModel(
    initialState: MainViewState,
    private val context: Context,
    private val locationPreference: LocationPreferences,
    val serverHolder: ServerHolder,
    val appPreference: AppPreferences,
    private val mfaMethodHolder: MfaMethodHolder,
    private val accountManager: AccountManager,
    private val appRepository: AppRepository,
    private val privilegeUtils: PrivilegeChecker,
    val appToast: ToastHelper
) : MvRxViewModel<MainViewState>(initialState) {

    /**
     * MvRx calls this factory; it casts the activity to MainActivity and uses its
     * viewModelFactory, so the cast fails when the view model is requested from any other
     * activity.
     */
    companion object : MvRxViewModelFactory<DashboardViewModel, MainViewState> {
        /**
         * Thresholds in seconds for the session tip: 172800 is 2 × 86400, and 86400 is 24 × 3600.
         */
        private const val TWO_DAYS_SECONDS = 172800
        private const val ONE_DAY_SECONDS = 86400

        override fun create(viewModelContext: ViewModelContext, state: MainViewState): DashboardViewModel {
            return (viewModelContext.activity as MainActivity).viewModelFactory.create(state)
        }
    }

    val logger: Logger by lazy { LoggerFactory.getInstance().getLogger("ui", "DashboardViewModel") }
    /**
     * Per-command states for a door that has no entry yet in doorUnlockStateMap; setEntryStatus
     * starts from this map and overrides one command.
     */
    val entryStatusMap = mapOf(
            DoorCommand.DEFAULT to LockState.NORMAL,
            DoorCommand.IN to LockState.NORMAL,
            DoorCommand.OUT to LockState.NORMAL,
            DoorCommand.CONTROL_OPEN to LockState.NORMAL,
            DoorCommand.CONTROL_STOP to LockState.NORMAL,
            DoorCommand.CONTROL_CLOSE to LockState.NORMAL
    )
    /**
     * Each pattern is parsed once, on first use, and receives the count as its single format
     * argument.
     */
    private val dayMessageFormat by lazy { MessageFormat(context.getString(R.string.app_session_expires_tips_day)) }
    private val hourMessageFormat by lazy { MessageFormat(context.getString(R.string.app_session_expires_tips_hour)) }
    private val minuteMessageFormat by lazy { MessageFormat(context.getString(R.string.app_session_expires_tips_minute)) }
    /**
     * Handle of the ten-second door poll; startDoorsLoop disposes the previous one before
     * replacing it.
     */
    private var doorsLoopDisposable: Disposable? = null
    /** Where the emergency chain's step-up MFA page (MfaProcessFlatMapper) is loaded from: the workspace portal. */
    val appConfig: MfaPageConfig get() = MfaPageConfig(appPreference.portalUrl)
    /**
     * Handle of the one-minute session tick, kept so that stopAccountTokenLoop can end it.
     */
    private var accountTokenLoopDisposable: Disposable? = null

    /**
     * siteId is stored before pin collection starts, and EventBus registration comes last, after
     * the initial state is set.
     */
    init {
        logger.info("init enter->")
        logStateChanges()
        setState { copy(siteId = locationPreference.getSiteId()) }
        loadInitialData()
        EventBus.getDefault().register(this)
    }

    /**
     * Builds the view model from an initial state; the companion's create reaches it through
     * MainActivity.viewModelFactory.
     */
    interface AssistedFactory {
        fun create(initialState: MainViewState): DashboardViewModel
    }

    /**
     * The four loads run independently and none waits for another. The door, emergency and
     * permission loads each rebuild the items when their data arrives, so the list can be built
     * several times from partial inputs.
     */
    private fun loadAll(showLoading: Boolean, strategy: CacheStrategy) {
        refreshAppStatus()
        loadEmergencyStatus()
        loadPermissions()
        loadDevices(showLoading, strategy)
    }

    private fun loadDevices(showLoading: Boolean, strategy: CacheStrategy) {
        withState { state ->
            logger.info("loadDevices enter-> showLoading=$showLoading")
            // showLoading is written even when the in-flight check below then returns early.
            setState { copy(showLoading = showLoading) }
            // Drops this call while a door request is in flight, for example a poll tick that
            // arrives during a slow fetch.
            if (state.doorsRequest is Loading) {
                return@withState
            }

            val access =  serverHolder.getServer() ?: return@withState
            // The first doOnNext stores the list before the second one rebuilds the items, which
            // read doorList from state.
            ApiWrapper.wrap(access.getAccessDoors(strategy))
                    .doOnNext { result -> setState { copy(doorList = result.data) } }
                    .doOnNext { loadDashboardItems() }
                    .execute { copy(doorsRequest = it) }
        }
    }

    /**
     * load emergency
     */
    private fun loadEmergencyStatus() {
        withState { state ->
            if (AsyncUtils.isLoading(state.emergencyRequest)) {
                return@withState
            }
            val access = serverHolder.getServer() ?: return@withState

            ApiWrapper.wrap(access.getAccessDoorEmergencyStatus())
                    .applyJsonResult()
                    .doOnNext { result -> setState { copy(emergency = result.data?.find { it.site_id == state.siteId } ?: result.data?.firstOrNull()) } }
                    .doOnNext { loadDashboardItems() }
                    .execute { copy(emergencyRequest = it) }
        }
    }


    private fun loadInitialData() {
        // Without a server, no pin collection starts and placedDoors stays whatever the state
        // holds.
        val access = serverHolder.getServer() ?: return
        observerLocationPinDeviceData(access)
    }

    private fun loadPermissions() {
        val access =  serverHolder.getServer() ?: return
        // Both permission requests run independently. A null data field keeps the previous set,
        // but the items are rebuilt either way.
        ApiWrapper.wrap(access.getCanRemoteViewDoors())
                .doOnNext { result ->
                    result.data?.let {
                        setState { copy(remoteViewSet = it.toSet()) }
                    }
                }
                .doOnNext { loadDashboardItems() }
                .execute { this }
        ApiWrapper.wrap(access.getCanRemoteUnlockDoors())
                .doOnNext { result ->
                    result.data?.let {
                        setState { copy(remoteUnLockSet = it.toSet()) }
                    }
                }
                .doOnNext { loadDashboardItems() }
                .execute { this }
    }

    private fun loadDashboardItems() {
        // Returns until doorList is set, so pins, permissions or emergency data that arrive first
        // only take effect on a later rebuild.
        withState { state ->
            val doorList = state.doorList ?: return@withState
            // The location ids of pins are compared against door ids, both for sorting and for
            // isPinned.
            val placedDoors = state.locationPinWithDevices.map { it.locationId }
            val sortedDoors = DoorSorter.sortDoors(doorList, placedDoors)

            val dashboardDoorItems = sortedDoors.map { door ->
                val isPlaced: Boolean = placedDoors.contains(door.fetchDoorId())
                val device = door.findHub()  //根據door找到對應Hub
                // The status combines the door, its hub and the site's emergency entry, which can
                // be null.
                val doorStatus: EntDoorStatus = DoorStatusResolver.resolveDoorStatus(door, device, state.emergency)
                val canRemoteView = door.getRemoteViewDeviceList(state.remoteViewSet).isNotEmpty()
                val canRemoteUnlock: Boolean = door.canRemoteUnlock(state.remoteUnLockSet)
                var midKeyButton = door.hubGateDoorMode
                // The unlock style depends on remote-unlock permission, the hub gate mode and the
                // number of manual buttons.
                var unlockMode = DoorUnlockMode.resolveUnlockMode(
                    canRemoteUnlock,
                    midKeyButton,
                    door.manuallyActionButtonNumber()
                )


                // The multi-door props exist only for UDA hubs. hasNoDps is true only when a hub
                // is present, reports no DPS and the door is a gate door.
                val multi = if (DeviceTypes.isUda(device?.deviceType)) {
                    MultiDoorHubProp(
                        hasNoDps = device != null && device.doorNotDps() && door.isGateDoor()
                    )
                } else null
                // Converts seconds to milliseconds: an endTimeInterval of 30 gives 30000. Without
                // a hub or lock rule it is 0.
                val remainLockTime = (device?.lockRule?.endTimeInterval ?: 0L) * 1000L
                DashboardItemData(
                    doorId = door.fetchDoorId(),
                    hubDevice = device,
                    name = door.getShowName(),
                    thumbnailPath = door.thumbnailUrl,
                    isPinned = isPlaced,
                    doorState = doorStatus, //门的状态
                    canRemoteView = canRemoteView,
                    canUnlock = canRemoteUnlock,
                    isOffline = device?.isOnline != true,
                    rtcUnlockStyle = unlockMode,
                    multiDoorHubProp = multi,
                    lockEndTime = remainLockTime
                )
            }
            // This call also marks finishLoadLocations true, so the first rebuild ends the initial
            // loading view.
            setDashboardItems(dashboardDoorItems)
        }
    }

    private fun refreshAppStatus() {
        // On each profile fetch, privileges are reloaded before hasNfcEdit is read; canEditNfc
        // also requires KMS verification.
        ApiWrapper.wrap(appRepository.fetchProfile(true))
                .doOnNext {
                    privilegeUtils.reloadProfile()
                    val reopenApp = privilegeUtils.hasNfcEdit(true)
                    setPermissionFlag(reopenApp)
                }
                .subscribe(LogObserver(logger, "refreshAppStatus fetchProfile"))
    }

    /**
     * Only logs the site and re-resolves the update channel.
     */
    private fun selectSite(from: String) {
        withState { state -> logger.debug("selectSite $from ${state.siteId}") }
        refreshUpdateChannel(from)
    }

    fun refreshUpdateChannel(trigger: String) {
        withState {
            // On resume, an already resolved channel is kept and the API is not called again.
            if (trigger == "ON_RESUME" && it.apkUpdateChannel.isNotEmpty()) {
                return@withState
            }

            // Dev mode always uses "dev" and never queries the server.
            if (appPreference.isDevMode) {
                setState {
                    copy(apkUpdateChannel = "dev")
                }
            } else {
                serverHolder.rtcConfig.getAccessUpdateChannel()
                    .doOnSubscribe {
                        logger.info("refreshUpdateChannel doOnSubscribe")
                    }
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(
                        { channels ->
                            logger.info("refreshUpdateChannel success $channels")

                            // Checks run in priority order: a list with both "beta" and "qa"
                            // yields "dev", and a list with none of the names yields "release".
                            val channel = when {
                                channels.contains("qa") -> "dev"
                                channels.contains("internal") || channels.contains(
                                    "alpha"
                                ) -> "alpha"
                                channels.contains("beta") -> "beta"
                                else -> "release"
                            }

                            setState {
                                copy(apkUpdateChannel = channel)
                            }
                        },
                        { error ->
                            logger.error(
                                "refreshUpdateChannel error channel=>${it.apkUpdateChannel} error=> ${
                                    error.stackTraceToString()
                                }"
                            )

                            // Without a known channel, derive one from the local channel setting.
                            if (it.apkUpdateChannel.isEmpty()) {
                                // Used only when no channel is known yet; for example "dogfood"
                                // maps to "df" and "proto" maps to "dev". An already known channel
                                // is kept.
                                val updateChannel =
                                    when (appPreference.channelSetting) {
                                        "df", "dogfood" -> "df"
                                        "alpha" -> "alpha"
                                        "mfa", "pii", "proto" -> "dev"
                                        else -> "release"
                                    }

                                setState {
                                    copy(
                                        apkUpdateChannel = updateChannel
                                    )
                                }
                            }
                        }
                    )
            }
        }

    }

    private fun resetDoorStatusAfterDelay(delayMs: Long, doorId: String, command: DoorCommand) {
        // After the delay, the command returns to NORMAL and the doors are fetched from remote, so
        // the shown status follows the server.
        io.reactivex.Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .doOnNext { ignored ->
                    setEntryStatus(doorId, command, LockState.NORMAL)
                   loadDevices(false, CacheStrategy.OnlyRemote)
                }
                .execute { this }
    }

    private fun handleDoors(doors: List<AccessDoor>) {}

    /**
     * Example: door "d1" with no entry and (IN, UNLOCKING) gives six commands, IN set to UNLOCKING
     * and the rest NORMAL. statusMap comes from the withState snapshot, while the outer map comes
     * from the reducer's current state.
     */
    private fun setEntryStatus(doorId: String, method: DoorCommand, value: LockState) {
        withState { state ->
            val statusMap = (state.doorUnlockStateMap[doorId] ?: entryStatusMap) + (method to value)
            setState {
                copy(doorUnlockStateMap = doorUnlockStateMap + (doorId to statusMap))
            }
        }
    }

    fun requestDashboard(showLoading: Boolean, from: String, isRefresh: Boolean, isChangedSite: Boolean = false) {
        withState { state ->
            val current = locationPreference.getSiteId()
            // Reloads unless all three hold: a site change is reported, the saved site id equals
            // the one in state, and no refresh is asked. A refresh picks OnlyRemote; otherwise
            // CacheAndRemote.
            if (!isChangedSite || current != state.siteId || isRefresh) {
                logger.info("refresh enter-> $from")
                loadAll(showLoading, if (isRefresh) CacheStrategy.OnlyRemote else CacheStrategy.CacheAndRemote)
                selectSite(from)
                // Stored after the loads start, so the next call with isChangedSite compares
                // against this site.
                setState { copy(siteId = current) }
            }
        }
    }

    fun downloadDeviceYaml() {
        serverHolder.getServer()?.downloadUaDevicesYaml()
    }

    fun openDoorItem(activity: AppCompatActivity, item: DashboardItemData) {
        // The tapped item is recorded before its remote view opens.
        withState { setState { copy(lastOpenedItem = item) } }
        showRemoteView(activity, item)
    }

    fun startPolling() {
        startDoorsLoop()
        startAccountTokenLoop()
    }

    fun stopPolling() {
        stopDoorsLoop()
        stopAccountTokenLoop()
    }

    // Re-reads the selected site, so that the next request sees a site changed elsewhere.
    fun refreshState() {
        withState { state -> logger.debug("refreshState ${state.siteId} -> ${locationPreference.getSiteId()}") }
    }

    // Pull-to-refresh starts from an empty list.
    fun resetData() {
        setState { copy(doorList = null, dashboardDoorItems = emptyList(), finishLoadLocations = false) }
    }

    /**
     * Stops any earlier tick first, so only one session loop runs at a time.
     */
    fun startAccountTokenLoop() {
        withState { state ->
            stopAccountTokenLoop()
            logger.debug("startLoopAccountTokenExpires")
            // Fires at once and then every 60 seconds. sessionTimeout receives the tick count, not
            // seconds. Ticks are observed on the main thread because updateSessionTip may show a
            // toast.
            accountTokenLoopDisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext {
                        setState {
                            copy(sessionTimeout = it)
                        }
                        updateSessionTip()
                    }

                    .subscribe({
                    }, {
                    })

        }
    }

    /**
     * The session-expiry tip (MainViewModel's countdown, merged here on the token loop's tick): shown once the token
     * has two days or less left, in whole days, hours or minutes (never zero minutes); after expiry a toast says so.
     */
    private fun updateSessionTip() {
        // Seconds left: tokenExpire is compared against the current time divided from milliseconds
        // into seconds.
        val time = accountManager.tokenExpire - System.currentTimeMillis() / 1000
        if (time <= 0) {
            // After expiry a toast is shown on every tick while the loop runs, and
            // tokenExpiresTimeTip keeps its last value.
            appToast.showTextMessage(context.getString(R.string.app_session_expired))
            return
        }
        // Example: 90000 s gives 1 day; exactly 172800 gives 2 days; 7200 gives 2 hours; 3600
        // falls to minutes and gives 60; 30 s gives 0, raised to 1 minute. Above two days the tip
        // is cleared.
        val tip = when {
            time > TWO_DAYS_SECONDS -> null
            time > ONE_DAY_SECONDS -> dayMessageFormat.format(arrayOf((time / ONE_DAY_SECONDS).toInt()))
            time > 3600 -> hourMessageFormat.format(arrayOf((time / 3600).toInt()))
            else -> minuteMessageFormat.format(arrayOf((time / 60).toInt().coerceAtLeast(1)))
        }
        setState { copy(tokenExpiresTimeTip = tip) }
    }

    fun startDoorsLoop() {
        stopDoorsLoop()
        logger.debug("startLoopDoors")
        // Unlike the session loop, the first tick comes after 10 seconds. Ticks that find a door
        // request in flight are skipped by loadDevices.
        doorsLoopDisposable = Observable.interval(10, TimeUnit.SECONDS)
            .doOnNext { withState { loadDevices(false, CacheStrategy.OnlyRemote) } }
            .subscribe({
            }, {
            })
    }

    /**
     * Both loops are disposed and EventBus is unregistered before the base cleanup.
     */
    override fun onCleared() {
        stopDoorsLoop()
        stopAccountTokenLoop()
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    fun stopDoorsLoop() {
        // The field keeps the disposed handle; calling this again does nothing because of the
        // isDisposed check.
        doorsLoopDisposable?.let {
            if (!it.isDisposed) {
                logger.debug("stopLoopDoors")
                doorsLoopDisposable?.dispose()
            }
        }

    }

    private fun stopAccountTokenLoop() {
        accountTokenLoopDisposable?.let {
            if (!it.isDisposed) {
                logger.debug("stopLoopAccountTokenExpires")
                accountTokenLoopDisposable?.dispose()
            }
        }

    }

    fun unlockDevice(itemData: DashboardItemData, entryMethod: DoorCommand) {
        val doorId = itemData.doorId
        logger.info("unlockDevice $doorId/${itemData.name} $entryMethod")
        val access = serverHolder.getServer() ?: return
        val name = itemData.name
        // A missing hub sends an empty hubId.
        val id = itemData.hubDevice?.uniqueId ?:""
        access.relayUnlock(
            hubId = id,
            doorId = doorId,
            method = entryMethod.method,
            controlCmd = entryMethod.controlCmd
        )
            .applyTransform()
            .applyJsonResult()
            .doOnSubscribe {
                // The state changes when the request is subscribed, before any response arrives.
                setEntryStatus(doorId, entryMethod, LockState.UNLOCKING)
            }
            .doOnError {
             // On failure the UNLOCK_FAIL state stays for 2 seconds before the reset.
             appToast.showFailToast(context.getString(R.string.uum_door_unlock_fail,name))
                setEntryStatus(doorId, entryMethod, LockState.UNLOCK_FAIL)
                resetDoorStatusAfterDelay(2000, doorId, entryMethod)
            }
            .delay(500,TimeUnit.MILLISECONDS)
            .doOnNext { ignored ->
                setEntryStatus(doorId, entryMethod, LockState.UNLOCK_SUCCESS)
                resetDoorStatusAfterDelay(500, doorId, entryMethod)
            }
            .subscribe(LogObserver(logger, "unlockDevice_$doorId"))
    }

    /**
     * Delivered on the main thread. A file name of the form prefix, version, "+", suffix yields
     * only the version part for the tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppUpdateEvent(event: ApkFile) {
        event.apkFile?.let { file ->
            var rawVersion = file.nameWithoutExtension.replace("uid-identity-talk-app-v", "")
            if (rawVersion.indexOf("+") != -1) {
                rawVersion = rawVersion.substring(0, rawVersion.indexOf("+"))
            }
            val apkUpdateTip = context.getString(R.string.uum_app_update_tip, rawVersion)
            setState {
                copy(
                    apkUpdateFile = file,
                    apkUpdateTip = apkUpdateTip
                )
            }
        }
    }

    /**
     * Runs on the posting thread and rebuilds from cached doors only, without a network request.
     */
    @Subscribe
    fun onDeviceYamlChangeEvent(event: DeviceYamlChangeEvent) {
       loadDevices(false, CacheStrategy.OnlyCache)
    }

    fun setEmergencyStatus(type: String, activity: Activity) {
        withState { state ->
            if (state.setEmergencyRequest is Loading) return@withState

            val first = serverHolder.getServer() ?: return@withState
            val mfaMethod = mfaMethodHolder.getMfaMethod()
            val siteId = locationPreference.getSiteId()
            // The previous status is captured before the request, so the result pair holds the
            // requested type and the status before the change.
            val lastStatus = state.emergency?.getSiteDoorStatusType()
            ApiWrapper.wrap(first.setAccessDoorEmergencyStatus(type, null))
                    .applyJsonResult()
                    .flatMap(MfaProcessFlatMapper(mfaMethod, siteId, this, activity, first, type))
                    .doOnNext { requestDashboard(false, "emergency", false) }
                    .map { Pair(type, lastStatus) }
                    .execute { copy(setEmergencyRequest = it) }
        }
    }

    fun observerLocationPinDeviceData(accessService: AccessDoorService) {
        // The collection runs in viewModelScope and ends when the scope is cancelled. Each
        // emission stores the pins and rebuilds the items.
        viewModelScope.launch {
            val flow = accessService.fetchLocationPinWithDevices()

            flow.map { pins ->
                setState {
                    copy(locationPinWithDevices = pins)
                }
                loadDashboardItems()
            }.collect()
        }
    }


    fun setPermissionFlag(flag: Boolean) {
        setState {
            copy(
                canEditNfc = flag && KmsUtils.isKmsVerified()
            )
        }
    }

    fun setDashboardItems(list: List<DashboardItemData>) {
        setState {
            copy(
                dashboardDoorItems = list,
                finishLoadLocations = true
            )
        }
    }

    fun showRemoteView(activity: AppCompatActivity, data: DashboardItemData) {
        withState {
            val doorItem = it.doorList.orEmpty().find { it.fetchDoorId() == data.doorId } ?: return@withState
            // Returns if the door is no longer in doorList. The remote view opens on the UI
            // thread, and not at all when accessService is null.
            val isRemoteUnlock = it.remoteUnlockSet.contains(doorItem.fetchDoorId())
            activity.runOnUiThread {
                serverHolder.accessService?.let {
                    it.remoteView(activity, doorItem, isRemoteUnlock)
                }
            }
        }

    }
}

/**
 * A new instance is built at each read of appConfig from the current portalUrl.
 */
class MfaPageConfig(val mfaUrl: String)
