/*
 * Runs update checks. Each checkUpdate call with a non-empty channel is pushed into a subject and
 * debounced for 30 seconds. The surviving request then starts an APK download, unless one is
 * already running, and asks the FirmwareUpdater built in init to check for an update on the main
 * thread. A finished download is posted on the EventBus as an ApkFile, and installApk hands a file
 * to the installer. release stops the pipeline and resets and cancels the updater.
 */
package update

import android.app.Activity
import android.content.Context
import app.firmware.FirmwareUpdater
import app.mfa.ApkFile
import app.preference.AppPreferences
import res.R
import download.DownloadConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import firmware.UpdateDownloader
import installer.ApkInstaller
import installer.InstallMode
import listener.DownloadListener
import logging.LoggerFactory
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Service for checks and pulls for updates
 */
class UpdateManager constructor(context : Context,okHttpClient : OkHttpClient){
    private val logger = LoggerFactory.getInstance().getLogger("ui","UpdateMangerImpl")

    private val updateService : FirmwareUpdater
    /**
     * Carries (activity, channel) requests. As a PublishSubject it drops items sent while nothing
     * is subscribed, for example after release.
     */
    private val updateSubject = PublishSubject.create<Pair<Activity?,String>>()
    private var disposable : Disposable? = null

    init {
        val fwUpdateApi = Retrofit.Builder()
                .baseUrl("https://fw-update.example")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(FirmwareApi::class.java)

        // Configured once here. setHttpManager routes fetches through FirmwareRepositoryImpl and
        // so through the Retrofit client above, and the host is read from AppPreferences only when
        // this manager is built.
        updateService = FirmwareUpdater.create {
            setIconResId(R.drawable.ic_notification_logo)
            setChannel("release")
            setProduct("uid-identity-talk-app")
            setContext(context)
            setToken("YOUR_UPDATE_TOKEN")
            setHttpManager(FirmwareRepositoryImpl(fwUpdateApi))
            setHost(AppPreferences(context).firmwareHost)
        }

        // Only the last request in any 30-second quiet window goes through. debounce emits on
        // RxJava's computation scheduler by default, so the download step below runs off the main
        // thread.
        disposable = updateSubject
                .debounce(30L,TimeUnit.SECONDS)
                .doOnNext { // download the apk unless a download is already known
                    fun startUpdate(context: Context){
                        val config = DownloadConfig()
                        config.setInstallMode(true)
                        config.setUnknownSourceInquiry(false)
                        config.setRedirect(false)
                        config.setAutoContinue(false)
                        config.setDownloadListener(object : DownloadListener{
                            override fun onError(e1: Exception?) {
                                e1.also { it?.printStackTrace(); logger.info("update apk error  $it")  }
                            }
                            override fun onDone(file: File?) {
                                // Subscribers for ApkFile on the default EventBus receive the
                                // downloaded file, which may be null.
                                EventBus.getDefault().post(ApkFile(file))
                                logger.info("update apk done -> ${file?.name}")
                            }
                            override fun cancel() { logger.info("update apk cancel") }
                            override fun onProgress(progress: Int, max: Int) {logger.debug("update apk downloading  $progress ->$max")}
                            override fun start() { logger.info("update apk start") }
                        })
                        UpdateDownloader.getInstance(context).download(config)
                    }
                    fun downloadApk(context: Context) {
                        // Returns early when the downloader already reports a current download, so
                        // repeated checks do not start a second one.
                        if(UpdateDownloader.getInstance(context).getCurrentDownload() != null){

                            return
                        }
                        startUpdate(context)
                    }
                    downloadApk(context)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    logger.info("checkUpdate start")
                    // Runs on the main thread after the download step, with the debounced activity
                    // and channel.
                    updateService.update(it.first,it.second)
                }
        logger.info("init complete")
    }

    fun checkUpdate(activity: Activity?,channel : String?, force : Boolean) {
        logger.info("checkUpdate channel $channel, force=$force")
        // A null or empty channel ends here, so nothing is emitted.
        if(channel.isNullOrEmpty()) return
        // The reset happens right away, not after the 30-second debounce that delays the check
        // itself.
        if(force) { updateService.reset() }
        updateSubject.onNext(Pair(activity,channel))
    }

    fun installApk(context: Context,apk: File?){
        ApkInstaller.install(context, InstallMode.DEFAULT, apk)
    }

    fun release() {
        logger.info("release")
        // Disposing first keeps pending debounced requests from reaching the updater after it has
        // been reset and cancelled.
        disposable?.dispose()
        updateService.reset()
        updateService.cancel()
    }
}
