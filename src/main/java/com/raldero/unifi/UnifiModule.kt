package com.raldero.unifi

import org.webrtc.EglBase

/** The console module, as the app's console providers name it: the one [UnifiService]. */
typealias UnifiModule = UnifiService

/** Hands out the console module. */
object UnifiModuleRegistry {
    fun getModule(): Any = UnifiService.instance
}

fun UnifiService.Companion.getRegistry(): UnifiModuleRegistry = UnifiModuleRegistry

fun UnifiService.logDebug(msg: String) = UnifiService.logDebug(msg)

fun UnifiService.logError(t: Throwable?, msg: String?) = UnifiService.logError(t, msg)

val UnifiService.eglContext: EglBase.Context
    get() = getEglContext()
