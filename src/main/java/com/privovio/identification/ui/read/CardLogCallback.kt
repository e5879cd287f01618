/*
 * Forwards the card library's log messages to the "nfc"/"UACard" logger: plain messages through
 * log, and messages with a throwable at debug level.
 */
package com.privovio.identification.ui.read

import com.alvavia.da.nfcv2.UACardManager
import logging.LoggerFactory

class CardLogCallback : UACardManager.LogCallback {
    private val logger = LoggerFactory.getInstance().getLogger("nfc", "UACard")

    override fun log(s: String) {
        logger.log(s)
    }

    override fun log(s: String, throwable: Throwable) {
        logger.debug(s, throwable)
    }
}
