/*
 * Returns a logger from LoggerFactory.getInstance() on every call, using fixed names.
 */
package com.ui.android.ui.main

import logging.Logger
import logging.LoggerFactory

internal object ViewModelLookup : () -> Logger {
    override fun invoke(): Logger = LoggerFactory.getInstance().getLogger("ui", "MainViewModel")
}
