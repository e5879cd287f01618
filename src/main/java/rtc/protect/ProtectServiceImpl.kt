/*
 * Camera service that takes its access repository and user session from AppComponentFactory when
 * constructed. It always reports media stream use and serves the EGL context from the session's
 * rtc config.
 */
package rtc.protect

import access.repository.AccessRepository
import android.content.Context
import app.ServerHolder
import app.di.AppComponentFactory
import app.stream.CameraService
import logging.LoggerFactory
import org.webrtc.EglBase

class ProtectServiceImpl(context: Context) : CameraService(context) {

    val accessRepository: AccessRepository
    val serverHolder: ServerHolder
    private val logger = LoggerFactory.getInstance().getLogger("ui", "ProtectServiceImpl")

    override fun useMediaStream(): Boolean {
        return true
    }

    override val eglBase: EglBase.Context get() {
        // Throws ClassCastException if rtcConfig returns a context that is not an EglBase.Context.
        return serverHolder.rtcConfig.getEglContext() as EglBase.Context
    }

    init {
        // Construction throws NullPointerException if the factory, the api client or userSession
        // is null.
        accessRepository = AppComponentFactory.getInstance(context)!!.getApiClient()!!
        serverHolder = AppComponentFactory.getInstance(context)!!.userSession!!
    }
}
