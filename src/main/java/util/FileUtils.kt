package util

import java.io.File
import java.io.FileWriter

object FileUtils {

    /**
     * Writes text to the file at path (appending or replacing), creating its folder; false when it fails.
     */
    @JvmStatic
    fun writeFile(path: String, text: String, append: Boolean): Boolean {
        return runCatching {
            File(path).parentFile?.mkdirs()
            FileWriter(path, append).use { it.write(text) }
            true
        }.getOrDefault(false)
    }
}
