/*
 * Asks a firmware service for the newest build of this app's product on a channel and downloads it
 * when its build number is above the installed version code. All settings live in the nested
 * Builder and are read through its getters at each call. The update method runs checkForUpdate,
 * which fetches on the IO scheduler, keeps the first result and compares it on the main thread. A
 * newer build then goes to buildRequest and the downloader's start. After a newer build is found,
 * further update calls are ignored until reset; cancel stops both the request and the downloader.
 */
package app.firmware

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import com.raldero.appupdate.models.Firmware
import com.raldero.appupdate.models.FirmwareResult
import firmware.FirmwareService
import firmware.UpdateDownloader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

/**
 * FirmwareUpdater
 * Checks whether an update is available for the current build of the app. Call [update] to check and start the download.
 */
class FirmwareUpdater(private val config: Builder){


    /**
     * Set only when a newer build was found, so a check that finds nothing leaves later update
     * calls free to run.
     */
    private var updateStarted = false
    /**
     * Starts already disposed so the first dispose in checkForUpdate does nothing, and each new
     * check drops the previous request.
     */
    private var subscription: Disposable = Disposables.disposed()

    private fun checkForUpdate(channel: String?, callback: (firmware: Firmware) -> Unit) {

        // An explicit channel overrides the builder's channel, which defaults to "dev".
        val _channel = channel ?: config.channel2
        // Filters by platform, product and channel, sorts newest created first and asks for one
        // result.
        val query =
            "${config.host2}/api/firmware?filter=eq~~platform~~android&filter=eq~~product~~${config.product2}&filter=eq~~channel~~$_channel&limit=1&sort=-created"

        // auth token
        val token = "Bearer token:${config.token2}"
        // Without an HTTP manager no request is made and the callback never runs.
        config.httpManager2?.let { manager ->
          subscription.dispose()
          // An empty firmware list becomes a NoSuchElementException, which the error handler only
          // prints. A versionBuild of "42" against an installed code of 41 invokes the callback.
          subscription = manager.fetchFirmware(query, token)
                .subscribeOn(Schedulers.io())
                .map { response: FirmwareResult ->
                    response.embedded.firmware.firstOrNull()
                        ?: throw NoSuchElementException()
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { firmware ->
                        if (firmware.versionBuild.toInt() > getVersionCode()) {
                            updateStarted = true
                            callback.invoke(firmware)
                        }
                    },
                     { it.printStackTrace() }
                )
        }
    }

    /**
     * Falls back to 1 when there is no context or the package lookup fails, so any build above 1
     * then counts as newer.
     */
    private fun getVersionCode(): Int {
        var versionCode = 1
        try {
            val pInfo: PackageInfo = config.context2?.packageManager
                ?.getPackageInfo(config.context2?.packageName.toString(), 0) ?: return versionCode
            versionCode = pInfo.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionCode
    }

    private fun buildRequest(item: Firmware): UpdateDownloader? {
        return UpdateDownloader.getInstance(config.context2).apply {
            setApkMd5(item.md5)
            // For product "cam" and version "1.2" the file name is "cam-1.2.apk".
            setApkName("${item.product}-${item.version}.apk")
            setApkUrl(item.links.data.href)
            setApkVersionCode(item.versionBuild.toInt())
            setApkVersionName(item.version)
            setIconResId(config.iconResId2)
        }
    }

    /**
     * Checks for a newer build on the given channel (or the configured one) and starts its download.
     */
    fun update(activity: Activity?, channel: String?) {
        // Blocks repeated checks once an update has begun, until reset is called.
        if (updateStarted) return
        checkForUpdate(channel) { firmware ->
            buildRequest(firmware)?.start(activity)
        }
    }

    fun cancel() {
        // Does not clear updateStarted, so update stays blocked after cancel until reset.
        subscription.dispose()
        UpdateDownloader.getInstanceOrNull()?.cancel()
    }

    fun reset() {
        updateStarted = false
    }

    companion object Factory{
        fun create(block: Builder.() -> Unit): FirmwareUpdater =
            Builder().apply(block).build()
    }

    /**
     * Each setter returns the builder itself, so the calls can be chained inside the create block.
     */
    class Builder {

        private var context: Context? = null

        private var token: String = ""
        private var product: String? = null
        private var channel: String = "dev"

        private var httpManager: FirmwareService? = null
        private var iconResId: Int = 0
        private var host: String = "https://fw-upload.example"




        fun setContext(context: Context) = apply { this.context = context }

        fun setToken(token: String) = apply { this.token = token }

        fun setProduct(product: String) = apply { this.product = product }

        fun setChannel(channel: String) = apply { this.channel = channel }

        fun setHttpManager(httpManager: FirmwareService) = apply { this.httpManager = httpManager }

        fun setIconResId(iconResId: Int) = apply { this.iconResId = iconResId }

        fun setHost(host: String) = apply { this.host = host }




        /**
         * The updater keeps this builder rather than a copy, so setter calls made after build
         * still change its configuration.
         */
        fun build() = FirmwareUpdater(this)

        /**
         * Read-only views of the private settings, used by FirmwareUpdater.
         */
        val context2: Context?
            get() = context

        val token2: String?
            get() = token

        val product2: String?
            get() = product

        val channel2: String?
            get() = channel

        val httpManager2: FirmwareService?
            get() = httpManager

        val iconResId2: Int
            get() = iconResId

        val host2: String
            get() = host
    }
}
