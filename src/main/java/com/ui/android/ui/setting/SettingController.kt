/*
 * Epoxy controller that builds a fixed settings list in this order: an account header, the app
 * version, feedback, export and terms rows, a divider and a sign-out row. Each clickable row
 * forwards to mCallback, which SettingActivity sets. The row lambdas read mCallback only when
 * clicked, so changing it needs no rebuild, and a null value makes taps do nothing.
 */
package com.ui.android.ui.setting

import account.AccountManager
import android.content.Context
import com.airbnb.epoxy.SimpleEpoxyModel
import com.airbnb.epoxy.EpoxyController
import res.R
import epoxy.DividerModel
import javax.inject.Inject
import listener.Debouncer
import listener.SettingItemListener
import app.preference.AppPreferences
import settings.SettingIconModel
import settings.SettingKeyMapModel
import settings.SettingSimpleItem
import settings.SettingSimpleModel

class SettingController constructor(val context: Context) : EpoxyController() {

    @Inject
    lateinit var mAppPreference: AppPreferences

    @Inject
    lateinit var accountManager: AccountManager

    var mCallback: SettingCallback? = null

    /**
     * Account fields are reread from accountManager on every build, so a rebuild shows changed
     * profile data. accountManager must be injected before the first build, because the lateinit
     * read throws otherwise.
     */
    override fun buildModels() {
        val userInfoModel = SettingIconModel()
        userInfoModel
            .setSubtitle("ICON")
            .setUserAvatarUri(accountManager.getAvatarUri())
            .setUserFirstName(accountManager.getFirstName())
            .setUserName(accountManager.getUserName())
            .setUserLastName(accountManager.getLastName())
            .setUserEmail(accountManager.getEmail())
        // The header's handler is a Debouncer given 5 that runs onOptionsClick. This is a second
        // way into the options screen besides the activity's long press.
        userInfoModel.setHandler(Debouncer(5) {
            mCallback?.onOptionsClick()
        })

        add(userInfoModel)

        val versionModel = SettingKeyMapModel()
        versionModel
            .setSubtitle("VERSION")
            .setContent(
                Pair(
                    context.getString(R.string.setting_version),
                    "0.90.2 (1752)"
                )
            )
            .setClickable(false)
        add(versionModel)

        val feedbackModel = SettingSimpleModel()
        feedbackModel.setSubtitle("FEEDBACK").setContentText(context.getString(R.string.setting_feedback))
            .setListener(object : SettingItemListener<SettingSimpleItem>() {
                override fun onItemClick(item: SettingSimpleItem?) {
                    mCallback?.onFeedbackClick()
                }
            })
            .setShowTopDivider(true)

        add(feedbackModel)

        val exportModel = SettingSimpleModel()
        exportModel.setSubtitle("export").setContentText(context.getString(R.string.settings_upload))
            .setListener(object : SettingItemListener<SettingSimpleItem>() {
                override fun onItemClick(item: SettingSimpleItem?) {
                    mCallback?.onExportClick()
                }
            })
            .setShowTopDivider(true)

        add(exportModel)

        val termsModel = SettingSimpleModel()
        termsModel.setSubtitle("TERMS_AND_PRIVACY").setContentText(context.getString(R.string.setting_terms_and_privacy))
            .setListener(object : SettingItemListener<SettingSimpleItem>() {
                override fun onItemClick(item: SettingSimpleItem?) {
                    mCallback?.onPrivacyClick()
                }
            })
            .setShowTopDivider(true)

        add(termsModel)

        // The divider and the sign-out row get fixed ids, so Epoxy's diffing matches them to the
        // same entries on each rebuild.
        DividerModel().id("DIVIDER").addTo(this)

        SimpleEpoxyModel(R.layout.setting_sign_out_item).onClick {
            mCallback?.onLogoutClick()
        }.id("SIGN_OUT").addTo(this)
    }

    /**
     * Implemented by SettingActivity, with one method per clickable row; onOptionsClick is reached
     * through the header's Debouncer handler.
     */
    interface SettingCallback {
        fun onFeedbackClick()

        fun onPrivacyClick()

        fun onExportClick()

        fun onLogoutClick()

        fun onOptionsClick()
    }
}
