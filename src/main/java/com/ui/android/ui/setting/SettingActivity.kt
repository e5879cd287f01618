/*
 * Settings screen that hosts SettingController's list and turns its row clicks into navigation, a
 * browser page, a log-export share or a logout event. onCreate hands the controller its callback
 * and attaches its adapter. onResume requests a new model build, so account details are reread
 * every time the screen returns. The options button has a hidden path: taps feed a Debouncer that
 * sets longPressArmed, and a later long press consumes that flag.
 */
package com.ui.android.ui.setting

import account.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import app.ui.base.ViewBindingActivity
import res.R
import com.privovio.basebusiness.ui.browser.BrowserOpener
import databinding.SettingBinding
import app.di2.AppComponentFactory
import display.DpConverter
import event.LogoutEvent
import javax.inject.Inject
import listener.Debouncer
import logging.LoggerFactory
import app.preference.AppPreferences
import com.afollestad.materialdialogs.MaterialDialog
import router.ActivityRouter
import account.LogUploader
import org.greenrobot.eventbus.EventBus

class SettingActivity : ViewBindingActivity<SettingBinding>() {

    @Inject
    lateinit var mSettingController: SettingController

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var appPreference: AppPreferences

    val logger by lazy { LoggerFactory.getInstance().getLogger("ui", "SettingActivity") }

    override fun isLightStatusBar(): Boolean = DpConverter.isLightMode(this)

    /**
     * Injection runs here, and onCreate reads mSettingController right after super.onCreate.
     * Injection must therefore have run by the time super.onCreate returns, or the lateinit read
     * throws.
     */
    override fun initViews() {
        AppComponentFactory.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): SettingBinding {
        return SettingBinding.inflate(inflater)
    }

    override fun bindView(binding: SettingBinding) {}

    private var longPressArmed = false

    // Two taps on the options button arm the long-press shortcut to the options screen
    private val debouncer = Debouncer(2) {
        longPressArmed = true
    }

    private val callback = object : SettingController.SettingCallback {
        override fun onFeedbackClick() {
            ActivityRouter.build("/feedback").navigate(this@SettingActivity)
        }

        override fun onPrivacyClick() {
            BrowserOpener.open(this@SettingActivity, "https://www.company.example/legal/privacypolicy/")
        }

        // The log archive is built on the IO scheduler and results are handled on the main thread.
        // The loading dialog shows on subscribe, and doFinally dismisses it after both success and
        // error; errors are only logged.
        override fun onExportClick() {
            LogUploader.createUploadObservable(this@SettingActivity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe({
                    showLoading()
                }).doFinally({
                    dismissLoadingDialog()
                })
                .subscribe({ zipFile ->
                    binding.btnOptions.postDelayed({
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(zipFile.value))
                        intent.type = "application/zip"
                        startActivity(Intent.createChooser(intent, "Export Support File"))
                    }, 200)
                }, {
                    logger.error(it, "export error")
                })
        }

        // Logout needs confirmation. The positive button only posts a LogoutEvent on the default
        // EventBus, and handling that event is left to its subscribers.
        override fun onLogoutClick() {
            MaterialDialog.Builder(this@SettingActivity)
                .content(R.string.app_logout_hint)
                .positiveText(R.string.uum_ok)
                .negativeText(R.string.uum_cancel)
                .onPositive { _, _ -> EventBus.getDefault().post(LogoutEvent()) }
                .show()
        }

        override fun onOptionsClick() {
            ActivityRouter.build("/options").navigate(this@SettingActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSettingController.mCallback = callback
        with(DpConverter) {
            // setupRecyclerView is a member extension declared in DpConverter, which with brings
            // into scope here.
            this@SettingActivity.setupRecyclerView(
                binding.rvList,
                mSettingController.adapter
            )
        }
        binding.btnOptions.setOnClickListener {
            debouncer.onClick()
        }
        // Returning true consumes the long press in every case, so a long press never also fires
        // the click listener. When armed, it clears the flag first, so each arming opens the
        // options screen only once.
        binding.btnOptions.setOnLongClickListener {
            if (longPressArmed) {
                longPressArmed = false
                ActivityRouter.build("/options").navigate(this@SettingActivity)
            }
            true
        }

        // Replace the VM policy so sharing file:// URIs does not throw
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    override fun onResume() {
        super.onResume()
        mSettingController.requestModelBuild()
    }
}
