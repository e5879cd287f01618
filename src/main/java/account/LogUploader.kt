/*
 * Packs the app's log directory into a feedback zip. Work happens inside a Single: on subscription
 * the directory is gathered, after rotated logs beyond a fixed count are pruned, then ZipUtil
 * compresses it and the resulting CompressTask is emitted.
 */
package account

import android.content.Context
import android.util.Log
import compress.CompressTask
import java.io.File
import io.reactivex.Single

object LogUploader {
    private const val TAG = "UploadUtils"

    @JvmStatic
    fun createUploadObservable(context: Context): Single<CompressTask<File>> {
        val logDir = AppUtils.logDir(context)
        // Single.create defers the listing and pruning until subscription, on whatever scheduler
        // the subscriber chooses.
        val out = Single.create<List<File>> { emitter ->
            val files = collectLogFiles(logDir)
            if (files != null) {
                emitter.onSuccess(files)
            } else {
                emitter.onError(RuntimeException("files is empty"))
            }
        }
        return out.map { files ->
            zipLogFiles(logDir, files)
        }
    }

    private fun collectLogFiles(targetDir: String): List<File>? {
        // The list holds the log directory itself, not its individual files, and stays empty when
        // the directory does not exist.
        val files = ArrayList<File>(1)
        val tempLog4j = File(targetDir)
        if (tempLog4j.exists()) {
            removeOldLog4jLogs(tempLog4j.absolutePath, "uid", 2)
            files.add(tempLog4j)
        }

        return files
    }

    private fun removeOldLog4jLogs(logDirPath: String, prefix: String, maxLogCount: Int) {
        // Only files named "uid.log.<suffix>" are considered, and nothing is deleted unless there
        // are more than maxLogCount of them.
        val timeLogFiles = File(logDirPath).listFiles { dir, name -> name.startsWith("${prefix}.log.") }
        if ((timeLogFiles?.size ?: 0) <= maxLogCount) {
            return
        }
        timeLogFiles?.forEach { file ->
            try {
                val filename = file.name.replace("${prefix}.log.", "")
                // With maxLogCount 2, uid.log.0 and uid.log.1 are kept while uid.log.2 and higher
                // are deleted. A non-numeric suffix throws NumberFormatException, which is logged
                // and skipped.
                if (filename.toInt() > (maxLogCount - 1)) {
                    file.delete()
                }
            } catch (throwable: Exception) {
                Log.w(TAG, "removeOldLog4jLogs: prefix=$prefix${throwable.message}")
            }
        }

        File(logDirPath).listFiles { _, name -> name.startsWith("${prefix}.log.") }
    }

    private fun zipLogFiles(targetDir: String, files: List<File>): CompressTask<File> {
        val compressTask: CompressTask<File>
        val zipFilename = "feedback.zip"
        // The zip goes in the log directory's parent, outside the folder being compressed.
        val outputDir = File(targetDir).parent
        val zipFile = File("${outputDir}/$zipFilename")
        // An earlier feedback.zip is deleted so each run writes a fresh archive.
        if (zipFile.exists()) {
            zipFile.delete()
        }
        compressTask = ZipUtil().blockCompress(files, zipFile.absolutePath)
        return compressTask
    }
}
