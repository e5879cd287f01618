/*
 * Keeps one downloader per process. Setters store the found build's URL, name and MD5. Then
 * download or start fetches the build, one call at a time, over OkHttp into app storage, posting
 * start, progress, done, error and cancel callbacks. currentDownload holds the call in flight and
 * blocks new starts. It is cleared by cancel or when that same call finishes.
 */
package firmware

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import download.DownloadConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * Downloads the app build that FirmwareUpdater found into the app's Download folder, checks its
 * MD5 and reports to the listener of the last [DownloadConfig], on the main thread.
 */
class UpdateDownloader private constructor(private val context: Context) {
    private var apkMd5: String? = null
    private var apkName: String = "update.apk"
    private var apkUrl: String? = null
    private var apkVersionCode = 0
    private var apkVersionName: String? = null
    private var iconResId = 0
    private var config = DownloadConfig()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var currentDownload: Call? = null

    fun setApkMd5(md5: String?) = apply { apkMd5 = md5 }

    fun setApkName(name: String) = apply { apkName = name }

    fun setApkUrl(url: String) = apply { apkUrl = url }

    fun setApkVersionCode(versionCode: Int) = apply { apkVersionCode = versionCode }

    fun setApkVersionName(versionName: String?) = apply { apkVersionName = versionName }

    fun setIconResId(resId: Int) = apply { iconResId = resId }

    fun getCurrentDownload(): Call? = currentDownload

    /** Takes the config; once a build has been found, its download starts (or is reported done). */
    fun download(config: DownloadConfig) {
        this.config = config
        // Without a URL nothing happens now, and the config is kept for a later start.
        if (apkUrl != null) start(null)
    }

    fun start(activity: Activity?) {
        val url = apkUrl ?: return
        if (currentDownload != null) return
        // The listener is taken once here, so done and error reach it even if a new config arrives
        // mid-download. Progress and cancel read the config at the moment they are posted.
        val listener = config.downloadListener
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.cacheDir
        val file = File(dir, apkName)
        // A file already on disk is reused only when an MD5 is known and matches. With no MD5 the
        // build is always fetched again.
        if (!apkMd5.isNullOrEmpty() && file.exists() && md5Matches(file)) {
            mainHandler.post { listener?.onDone(file) }
            return
        }
        val client = OkHttpClient.Builder().followRedirects(config.redirect).build()
        val call = client.newCall(Request.Builder().url(url).build())
        currentDownload = call
        mainHandler.post { listener?.start() }
        call.enqueue(object : Callback {
            // A failure caused by cancel() is not reported as an error.
            override fun onFailure(call: Call, e: IOException) = finish(call) { if (!call.isCanceled()) listener?.onError(e) }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use { save(it, file) }
                    if (!md5Matches(file)) throw IOException("md5 mismatch for $apkName")
                    finish(call) { listener?.onDone(file) }
                } catch (e: Exception) {
                    // The partial or mismatching file is removed so that a later start cannot
                    // reuse it.
                    file.delete()
                    finish(call) { if (!call.isCanceled()) listener?.onError(e) }
                }
            }
        })
    }

    fun cancel() {
        val call = currentDownload ?: return
        // The field is cleared before cancelling so that a new start can run at once. The old
        // call's callbacks then leave the field alone in finish.
        currentDownload = null
        call.cancel()
        mainHandler.post { config.downloadListener?.cancel() }
    }

    private fun finish(call: Call, report: () -> Unit) {
        // Clears the field only if it still holds this call, so a late callback of a cancelled
        // call cannot clear a newer one.
        if (currentDownload === call) currentDownload = null
        mainHandler.post(report)
    }

    private fun save(response: Response, file: File) {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $apkName")
        val body = response.body ?: throw IOException("empty body for $apkName")
        // Is -1 when the server sends no length, and progress then reports a max of -1.
        val max = body.contentLength().toInt()
        file.parentFile?.mkdirs()
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var done = 0
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    done += read
                    // Copied to a val so that each posted callback reports the count at posting
                    // time, not the count when it runs.
                    val progress = done
                    mainHandler.post { config.downloadListener?.onProgress(progress, max) }
                }
            }
        }
    }

    /** With no MD5 on the firmware record there is nothing to compare, and the file counts as good. */
    private fun md5Matches(file: File): Boolean {
        val expected = apkMd5
        if (expected.isNullOrEmpty()) return true
        val digest = MessageDigest.getInstance("MD5").digest(file.readBytes())
        // Each byte becomes two lowercase hex digits, so 0x0a gives "0a", and case is ignored in
        // the comparison.
        return digest.joinToString("") { "%02x".format(it) }.equals(expected, ignoreCase = true)
    }

    companion object {
        @Volatile
        private var instance: UpdateDownloader? = null

        /**
         * The first call needs a non-null context, or requireNotNull throws. Its application
         * context is kept, and contexts passed later are ignored.
         */
        fun getInstance(context: Context?): UpdateDownloader =
            instance ?: synchronized(this) {
                instance ?: UpdateDownloader(requireNotNull(context).applicationContext).also { instance = it }
            }

        fun getInstanceOrNull(): UpdateDownloader? = instance
    }
}
