package app.stream

import analytics.PlaybackAnalytics
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.core.models.TalkBackSettings
import com.ui.unifi.core.base.net.client.MediaStreamController
import events.Event
import logging.LoggerFactory
import media.CameraLens
import media.ChannelSession
import nm.b_2
import nm.u_2
import org.webrtc.EglBase
import playback.StreamManager

abstract class CameraStreamProvider(
    val service: CameraService
) : StreamManager {

  abstract override fun openChannel(
    cameraId: String,
    cameraLens: CameraLens,
    channelId: Int
  ): u_2<ChannelSession>

  override fun isAvailable(): Boolean {
    return true
  }

  abstract override fun startStream(cameraId: String): b_2
  abstract override fun stopStream(cameraId: String): b_2
  abstract val eglContext: EglBase.Context
  abstract override fun useMediaStream(): Boolean
  abstract fun getMsid(
    cameraId: String,
    cameraLens: CameraLens,
    channelId: Int
  ): u_2<MediaStreamController.Msid>

  abstract override fun configureTalkBack(
    cameraId: String,
    settings: TalkBackSettings
  ): u_2<Event>

  abstract override fun getTalkBackSettings(camId: String): u_2<TalkBackSettings>

  private val apiPrefix = "api"
  private val apiBasePath = "/api"
  val camerasPath = apiBasePath + "/cameras"

  val logger by lazy {
    LoggerFactory.instance().getLogger(
        RtcEngineController.LOG_MODULE, "StreamProviderExt"
    )
  }
  val deviceSourceName = "deviceSource"

  private inner class PlayerFactoryImpl : PlaybackAnalytics.Factory {
    override fun create(
      playerType: PlaybackAnalytics.PlayerType,
      cameraType: String?
    ): PlaybackAnalytics = PlaybackAnalytics(
        playerType, cameraType,
        service.mTimeProvider
    )
  }

  val playerFactory: PlaybackAnalytics.Factory by lazy { PlayerFactoryImpl() }
}
