/*
 * Builds the main dashboard's Epoxy list from a MainViewState: an optional update banner, an
 * optional token-expiry tip, a locations title, an emergency tip while emergency mode is on, and
 * one grouped block of location items. Clicks are forwarded to MainCallback or EmergencyCallback,
 * which the caller assigns along with mState before asking for a build. buildContentModels adds
 * nothing when mState is null. Empty and loading states are produced through the
 * MultiStatusController overrides buildEmptyView and buildLoadingView.
 */
package com.ui.android.ui.main

import android.content.Context
import app.door.MainViewState
import util.dpToPxInt
import account.PrivilegeChecker
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.android.ui.main.model.DashboardLocationModel
import com.ui.android.ui.main.model.DashboardLocationsEpoxyModel
import com.ui.android.ui.main.model.DashboardLocationsTitleEpoxyModel
import com.ui.android.ui.main.model.EmergencyTipModel2
import com.ui.android.ui.main.model.EmptyViewModel
import com.ui.android.ui.main.model.ExpireTipModel
import com.ui.android.ui.main.model.LoadingModel
import com.ui.android.ui.main.model.LocationItemModel
import com.ui.android.ui.main.model.UpdateModel
import com.privovio.library.epoxy.MultiStatusController
import epoxy.SpaceModel

class MainController(private val context: Context, private val privilegeUtils: PrivilegeChecker) : MultiStatusController() {

    /**
     * Read at the start of each content build, so a null state yields no content models.
     */
    var mState: MainViewState? = null
    /**
     * While unset, item, banner and tip clicks are silently dropped through the safe calls.
     */
    var callback: MainCallback? = null
    var emerCallback: EmergencyCallback? = null

    /**
     * The 8dp spacer and the banner are added together, so the spacer appears only when
     * apkUpdateTip is non-empty.
     */
    private fun showAppUpdateView() {
        val updateTxt = mState?.apkUpdateTip
        if (!updateTxt.isNullOrEmpty()) {
            add(SpaceModel().id("update space").height(dpToPxInt(8)))
            add(UpdateModel().id("update")
                    .setUpdateTip(updateTxt)
                    .setClickListener2 {
                        callback?.onUpdateClicked()
                    })
        }
    }

    override fun buildContentModels() {
        val state = mState ?: return
        showAppUpdateView()
        val expireTipTxt = state.tokenExpiresTimeTip
        if (!expireTipTxt.isNullOrEmpty()) {
            add(SpaceModel().id("expire space").height(dpToPxInt(8)))
            add(
                ExpireTipModel().id("expire tip")
                    .setTip(expireTipTxt)
                    .setCallback2 {
                        callback?.onExpireTipClicked()
                    })
        }
        val sites = state.dashboardDoorItems
        // The title offers the emergency action only with at least one site, emergency data
        // present but not yet in emergency mode, and both evacuation and lockdown privileges.
        val showEmerView =
            !sites.isEmpty() && state.doorEmergency != null && !(state.doorEmergency!!.isDoorEmergencyMode()) &&
                    privilegeUtils.hasDoorEvacuation() && privilegeUtils.hasDoorLockdown()
        // For example, three sites give "(3)" and an empty list gives "(0)".
        val emerCntString = "(${sites.size})"
        add(DashboardLocationsTitleEpoxyModel().key("location title")
                .tip(emerCntString)
                .showEmer(showEmerView)
                .clickListener {
                    emerCallback?.onEmergencyTitleClicked()
                })
        // In emergency mode site_evacuation picks evacuation or lockdown; a null value falls back
        // to false, so lockdown is flagged. Editing needs only the evacuation privilege.
        if (state.doorEmergency != null && state.doorEmergency!!.isDoorEmergencyMode()) {
            val siteEvacuation = state.doorEmergency?.site_evacuation ?: false
            add(
                EmergencyTipModel2().id("emer tip")
                    .setEmerEvacuation(siteEvacuation)
                    .setEmerLockdown(!siteEvacuation)
                    .setEditable(privilegeUtils.hasDoorEvacuation())
                    .setCallback3 { emerCallback?.onEmergencyTipClicked() })
            add(SpaceModel().id("emer space").height(dpToPxInt(16)))
        }

        if (!sites.isEmpty()) {
            val models = arrayListOf<LocationItemModel>()
            // With exactly one site its item fills every span of the row; with two or more each
            // takes a single span.
            val isOneCount = sites.size == 1
            sites.forEachIndexed { i, site ->
                models.add(LocationItemModel()
                        .id("location item $i")
                        .setDashboardItemData(site)
                        .setUnlockStateMap(state.doorUnlockStateMap[site.doorId])
                        // a single location spans the whole row, otherwise each item takes one span
                        .spanSizeOverride { totalSpanCount, _, _ ->
                            if (isOneCount) {
                                totalSpanCount
                            } else {
                                1
                            }
                        }
                        .setCallback(object : DashboardLocationModel.DoorActionListener {
                            override fun onPlay() {
                                callback?.onLocationClicked(site)
                            }

                            override fun onEntry(entryMethod: DoorCommand) {
                                callback?.onLocationEntryMethodClicked(site, entryMethod)
                            }
                        })
                )
            }
            // Items go in as child models of one grouped model rather than being added
            // individually, and the group is skipped when there are no sites.
            add(DashboardLocationsEpoxyModel()
                    .key("locations model")
                    .paddingDp(0)
                    .models(models)
            )
        }
    }

    /**
     * The empty view spans the whole grid and retries through the base class's retryClickListener.
     */
    override fun buildEmptyView() {
        add(EmptyViewModel()
                .id(2)
                .clickListener(retryClickListener)
                .spanSizeOverride { _, _, _ -> totalSpanSize })
    }

    override fun buildLoadingView() {
        LoadingModel().id("loading").addTo(this)
    }

    interface MainCallback {
        fun onLocationClicked(item: DashboardItemData)
        fun onLocationEntryMethodClicked(item: DashboardItemData, entryMethod: DoorCommand)
        fun onExpireTipClicked()
        fun onUpdateClicked()
    }

    interface EmergencyCallback {
        fun onEmergencyTipClicked()
        fun onEmergencyTitleClicked()
    }

}
