/*
 * Shows a dashboard of door and location items in an Epoxy list driven by MainController, along
 * with a building chooser, an options menu, an emergency-mode dialog and app update checks.
 * onCreate injects the dependencies, then wires views and controller callbacks in initViews2,
 * which also subscribes to view model state. bindView reads the current MainViewState and switches
 * the controller between content, empty, loading and error. Polling runs between onResume and
 * onPause. The dialog field is shared: the emergency title click opens it, and the emergency
 * request subscription dismisses it on both success and failure.
 */
package com.ui.android.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import account.AccountManager
import app.ui.base.ViewBindingActivity
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.ui.access.cmpts.rtc.DoorCommand
import res.R
import com.privovio.basebusiness.cmpt.location.BuildingChooser
import com.privovio.library.mvrx.activityViewModel
import databinding.MainBinding
import app.device.DeviceTypes
import emergency.EmergencyModeDialog
import app.mfa.MfaEvent
import app.di2.AppComponentFactory
import javax.inject.Inject
import logging.Logger
import logging.LoggerFactory
import app.door.MainViewState
import app.preference.LocationPreferences
import router.ActivityRouter as Router
import app.ServerHolder
import update.UpdateManager
import account.AlertDialogs
import util.DimensionUtils

import account.PrivilegeChecker
import account.ToastHelper

class MainActivity : ViewBindingActivity<MainBinding>() {

    @Inject
    lateinit var viewModelFactory: DashboardViewModel.AssistedFactory

    @Inject
    lateinit var controller: MainController

    @Inject
    lateinit var buildingChooser: BuildingChooser

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var checkUpdateManager: UpdateManager

    @Inject
    lateinit var serverHolder: ServerHolder

    @Inject
    lateinit var appToast: ToastHelper

    @Inject
    lateinit var privilegeChecker: PrivilegeChecker

    @Inject
    lateinit var locationPreference: LocationPreferences

    fun injectDependencies() {
        AppComponentFactory.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): MainBinding {
        return MainBinding.inflate(inflater)
    }

    private val viewModel: DashboardViewModel by activityViewModel()

    /**
     * Shows the add-card item only when canEditNfc is true, and does nothing if the menu has not
     * been inflated yet.
     */
    private fun updateAddCardMenuItem() {
        val menuItem = binding.toolbar.menu?.findItem(R.id.menu_add_card_action)
        if (menuItem != null) {
            withState(viewModel) {
                menuItem.isVisible = it.canEditNfc
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ulp_menu_main, menu)
        menu.findItem(R.id.menu_settings)?.isVisible = showSettingsMenu()
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        updateAddCardMenuItem()
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Debounce for menu clicks: a click is acted on only if more than 500 ms have passed since the
     * last accepted one. For example, if t=1000 is accepted, then t=1300 and t=1500 are ignored
     * and t=1501 is accepted. super is called either way.
     */
    private var lastMenuClickTime = 0L
    private val menuClickIntervalMs = 500L
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastMenuClickTime > menuClickIntervalMs) {
            lastMenuClickTime = currentTime
            when (item.itemId) {
                R.id.menu_add_card_action -> Router.build("/talk/read").navigate(this)
                R.id.menu_settings -> onSettingsClicked()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun onSettingsClicked() {
        Router.build("/setting").navigate(this)
    }

    fun showSettingsMenu(): Boolean = true

    private fun initViewModelSubscribe() {
        // The first lambda handles a failed request and the second a successful one. On failure, a
        // current site door status of "open" or "lock" means a deactivation failed; any other
        // value means an activation failed. In both cases the dialog is dismissed.
        viewModel.asyncSubscribe(MainViewState::changeDoorEmergencyRequest, uniqueOnly(), {
            withState(viewModel) { state ->
                val siteDoorStatusType = state.accessEmergency?.getSiteDoorStatusType()
                val message = when (siteDoorStatusType) {
                    "open" -> getString(R.string.access_emergency_deacticated_fail_tip)
                    "lock" -> getString(R.string.access_emergency_deacticated_fail_tip)
                    else -> getString(R.string.access_emergency_activated_fail_tip)
                }
                appToast.showFailToast(message)
            }
            dialog?.dismiss()
        }) {
            // A status of "open" or "lock" picks an activated message. Otherwise the previous door
            // status picks the matching deactivated message, falling back to evacuation. For
            // example, status "none" with doorStatus "lock" gives the lockdown-deactivated tip.
            val (status, doorStatus) = it
            val name = when {
                status == "open" -> R.string.access_emergency_evacuation_mode_tip
                status == "lock" -> R.string.access_emergency_lockdown_mode_tip
                doorStatus == "open" -> R.string.access_emergency_evacuation_mode_tip_deactivated
                doorStatus == "lock" -> R.string.access_emergency_lockdown_mode_tip_deactivated
                else -> R.string.access_emergency_evacuation_mode_tip_deactivated
            }
            appToast.showTextMessage(getString(name))
            dialog?.dismiss()
        }
        // A change in canEditNfc goes through invalidateOptionsMenu to onPrepareOptionsMenu and
        // then to updateAddCardMenuItem.
        viewModel.onEach(MainViewState::canEditNfc, uniqueOnly()) {
            invalidateOptionsMenu()
        }
        // A change of either the channel or the site triggers checkAppUpdate(true).
        viewModel.onEach(MainViewState::apkUpdateChannel, MainViewState::siteId, uniqueOnly()) { channel, siteId ->
            logger.info("apkUpdateChannel changed: $siteId $channel")
            checkAppUpdate(true)
        }
        // When a non-empty update tip arrives, the list scrolls to its first item 300 ms later.
        viewModel.onEach(MainViewState::apkUpdateTip, uniqueOnly()) {
            if (!it.isNullOrEmpty()) {
                binding.recyclerView.postDelayed({
                    binding.recyclerView.smoothScrollToPosition(0)
                }, 300)
            }
        }
    }

    /**
     * Null if the system service is not a PowerManager; isIgnoringBatteryOptimizations then
     * reports false.
     */
    private val powerManager: PowerManager? by lazy {
        getSystemService(Context.POWER_SERVICE) as? PowerManager
    }

    private fun isIgnoringBatteryOptimizations(): Boolean {
        return powerManager?.isIgnoringBatteryOptimizations(packageName) ?: false
    }

    /**
     * Opens the system prompt for this package. Any Throwable from startActivity, such as no
     * activity handling the intent, is logged and not rethrown.
     */
    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent = Intent(
                android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            ).apply {
                data = Uri.parse("package:$packageName")
            }
            startActivity(intent)
        } catch (e: Throwable) {
            logger.error(e, "requestIgnoreBatteryOptimizations error")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(showNavigationIcon())
        if (!isIgnoringBatteryOptimizations()) {
            requestIgnoreBatteryOptimizations()
        }
        logger.info("isIgnoringBatteryOptimizations: ${isIgnoringBatteryOptimizations()}")
        initViews2()
        viewModel.downloadDeviceYaml()
    }

    /**
     * Holds only the most recently created emergency dialog; the subscription dismisses that one.
     */
    private var dialog: EmergencyModeDialog? = null

    // The views are set up in initViews2, once the binding exists.
    override fun initViews() {}

    private fun initViews2() {
        val isPortrait = DeviceTypes.isPortrait(this)
        logger.info("isPortrait $isPortrait")

        val epoxyRecyclerView = binding.recyclerView
        epoxyRecyclerView.setItemAnimator(null)
        epoxyRecyclerView.setLayoutManager(LinearLayoutManager(this))
        epoxyRecyclerView.setController(controller)
        epoxyRecyclerView.setAdapter(controller.adapter)

        binding.layoutBuilding.setOnClickListener {
            buildingChooser.show(binding.tvBuildingName, 0, DimensionUtils.dpToPx(this, 15.0f))
        }

        // Row actions go from the controller's callback interface to the view model.
        controller.callback = object : MainController.MainCallback {
            override fun onLocationClicked(item: DashboardItemData) {
                viewModel.openDoorItem(this@MainActivity, item)
            }

            override fun onLocationEntryMethodClicked(item: DashboardItemData, entryMethod: DoorCommand) {
                // UEL hub devices need a confirmation dialog before unlocking; every other device
                // type unlocks straight away.
                if (DeviceTypes.isUel(item.hubDevice?.deviceType)) {
                    AlertDialogs.showConfirmDialog(
                        this@MainActivity,
                        getString(R.string.uum_unlock_floor_buttons),
                        getString(R.string.uum_unlock_floor_buttons_tip),
                        confirm = getString(R.string.uum_unlock),
                        cancelTip = getString(R.string.uum_cancel),
                        confirmAction = {
                            viewModel.unlockDevice(item, entryMethod)
                        },
                        contentGravity = Gravity.START,
                    )
                } else {
                    viewModel.unlockDevice(item, entryMethod)
                }
            }

            // Posts an MfaEvent on the default event bus for its subscribers to handle.
            override fun onExpireTipClicked() {
                EventDispatcher.getDefault().post(MfaEvent())
            }

            // Installs the apkUpdateFile from the current state.
            override fun onUpdateClicked() {
                withState(viewModel) {
                    checkUpdateManager.installApk(this@MainActivity, it.apkUpdateFile)
                }
            }
        }

        controller.emerCallback = object : MainController.EmergencyCallback {
            override fun onEmergencyTipClicked() {
                // Sets the emergency status to "none".
                viewModel.setEmergencyStatus("none", this@MainActivity)
            }

            // Each click creates a new dialog and replaces the reference. The chosen type is
            // passed on to setEmergencyStatus.
            override fun onEmergencyTitleClicked() {
                dialog = EmergencyModeDialog.create(
                    this@MainActivity,
                    null,
                    object : EmergencyModeDialog.OnModeSelectedListener {
                        override fun onModeSelected(type: String) {
                            viewModel.setEmergencyStatus(type, this@MainActivity)
                        }
                    }
                )
                dialog?.show()
            }
        }

        initViewModelSubscribe()
        // Retry calls loadData(false); pull-to-refresh calls loadData(true).
        controller.setOnRetryClickListener {
            loadData()
        }
        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        // When a building is chosen, the label shows its name, or the account's site name if the
        // name is empty. The dashboard is then requested with isChangedSite set.
        buildingChooser.init(this, lifecycle, binding.tvBuildingName, false) { siteId, buildingName ->
            binding.tvBuildingName.text = if (TextUtils.isEmpty(buildingName)) accountManager.getSiteName() else buildingName
            viewModel.requestDashboard(true, "BUILDING_CHOOSER", isRefresh = false, isChangedSite = true)
        }
    }

    /**
     * If no location is selected, this only asks the chooser to load buildings and makes no
     * dashboard request. A refresh resets the data and requests with a first argument of false; a
     * retry requests with true. Both pass isRefresh = true.
     */
    private fun loadData(isRefresh: Boolean = false) {
        if (locationPreference.getSelectedLocation() == null) {
            buildingChooser.loadBuildings()
            return
        }
        if (isRefresh) {
            viewModel.resetData()
            viewModel.requestDashboard(false, "REFRESH_LAYOUT", isRefresh = true)
        } else {
            viewModel.requestDashboard(true, "RETRY_CLICK_LISTENER", isRefresh = true)
        }
    }

    /**
     * isLogout finishes the activity, but the rest of the block still runs on this state.
     */
    override fun bindView(binding: MainBinding) {
        withState(viewModel) { state ->
            if (state.isLogout) {
                finish()
            }
            val request_state = state.devicesRequest
            logger.info("request_state ->$request_state")

            val isUpdate = state.apkUpdateFile != null
            // Content is shown only once both the devices request has succeeded and locations have
            // finished loading. The empty view needs no door items and no pending update file.
            if (request_state is Success && state.finishLoadLocations) {
                binding.refreshLayout.finishRefresh()
                this.controller.mState = state
                if (state.dashboardDoorItems.isEmpty() && !isUpdate) {
                    controller.showEmpty()
                } else {
                    controller.showContent(true)
                }
            } else if (request_state is Loading && state.showLoading) {
                controller.showLoading()
            }

            // With a pending update file, a failure leaves the list and the refresh indicator as
            // they are.
            if (request_state is Fail) {
                if (!isUpdate) {
                    binding.refreshLayout.finishRefresh()
                    controller.showError()
                }
            }
        }
    }

    /**
     * onResume calls this with isUpdate false; a change of channel or site calls it with true.
     */
    private fun checkAppUpdate(isUpdate: Boolean = false) {
        withState(viewModel) {
            checkUpdateManager.checkUpdate(this, it.apkUpdateChannel, isUpdate)
        }
    }

    /**
     * Polling starts here and stops in onPause, so it runs only while the screen is in the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.startPolling()
        viewModel.refreshState()
        viewModel.requestDashboard(false, "ON_RESUME", isRefresh = false)
        checkAppUpdate()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopPolling()
    }

    /**
     * The update manager is released before super.onDestroy.
     */
    override fun onDestroy() {
        checkUpdateManager.release()
        super.onDestroy()
    }

    /**
     * Returning false keeps the action bar's up arrow hidden (see onCreate).
     */
    fun showNavigationIcon(): Boolean {
        return false
    }

    /**
     * Created on first use; every log line in this activity uses the "ui" and "MainActivity" tags.
     */
    private val logger: Logger by lazy {
        LoggerFactory.getInstance().getLogger("ui", "MainActivity")
    }

    companion object
}
