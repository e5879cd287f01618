package listener

import java.io.File

/** Progress of an app-update download, reported on the main thread. */
interface DownloadListener {
    fun start()
    fun onProgress(progress: Int, max: Int)
    fun onDone(file: File?)
    fun cancel()
    fun onError(e1: Exception?)
}
