/*
 * Pairs a QR code string with its bitmap, plus a stopQuery flag and optional check info.
 */
package login

import android.graphics.Bitmap

import com.privovio.data.models.account.QCodeCheckInfoBean

data class QrCodeBundle(
    val code: String,
    val bitmap: Bitmap,
    val stopQuery: Boolean = false,
    val checkInfo: QCodeCheckInfoBean? = null,
)
