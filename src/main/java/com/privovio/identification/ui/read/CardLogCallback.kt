package com.privovio.identification.ui.read

import com.alvavia.da.nfcv2.UACardManager
import logging.Logger

/**
 * Forwards card library log output to the app Logger, keeping any throwable.
 */
class CardLogCallback : UACardManager.LogCallback {
    override fun log(s: String) {
        Logger.log(s)
    }

    override fun log(s: String, throwable: Throwable) {
        Logger.log(s, throwable)
    }
}
