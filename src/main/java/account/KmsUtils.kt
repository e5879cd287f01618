/*
 * Offers one static check that returns KmsServiceUtils.verifyKms() unchanged; the companion also
 * holds a lazily created logger and a holder-created instance.
 */
package account

import com.alvavia.da.nfcv2.KmsServiceUtils
import logging.LoggerFactory

class KmsUtils {
    companion object {
        private val log by lazy { LoggerFactory.getInstance().getLogger("ui", "AppUtils") }
        private val instance = KmsHolder.instance.sharedInstance

        fun isKmsVerified(): Boolean {
            return KmsServiceUtils.verifyKms()
        }
    }

    private class KmsHolder {
        companion object {
            val instance = KmsHolder()
        }

        val sharedInstance = KmsUtils()
    }
}
