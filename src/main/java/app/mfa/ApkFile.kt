/*
 * Wraps a single nullable File in a read-only property.
 */
package app.mfa

import java.io.File

class ApkFile(val apkFile: File?)
