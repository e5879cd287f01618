/*
 * Abstract StreamManager base. Subclasses supply channel opening, stream start and stop,
 * talk-back, the EGL context and msid lookup. This class adds fixed API paths, a logger, an
 * analytics factory tied to the service's clock, and methods that forward to StreamManager members
 * under other names.
 */
package app.stream

import analytics.PlaybackAnalytics
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.core.models.TalkBackSettings
import com.ui.unifi.core.base.net.client.MediaStreamController
import events.Event
import logging.LoggerFactory
import media.CameraLens
import media.ChannelSession
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.webrtc.EglBase
import playback.StreamManager
import playback.StreamSession
import app.media.MediaFrameQueue
import media.ClientKeyInfo

abstract class CameraStreamProvider(
    val service: CameraService
) : StreamManager {

  abstract override fun openChannel(
    cameraId: String,
    cameraLens: CameraLens,
    channelId: Int
  ): Single<ChannelSession>

  override fun isAvailable(): Boolean {
    return true
  }

  abstract override fun startStream(cameraId: String): Completable
  abstract override fun stopStream(cameraId: String): Completable
  abstract val eglContext: EglBase.Context
  abstract override fun useMediaStream(): Boolean

  /**
   * Open so a subclass can replace it; by default each read calls useMediaStream().
   */
  open val useMediaStream: Boolean
    get() = useMediaStream()
  abstract fun getMsid(
    cameraId: String,
    cameraLens: CameraLens,
    channelId: Int
  ): Single<MediaStreamController.Msid>

  abstract override fun configureTalkBack(
    cameraId: String,
    settings: TalkBackSettings
  ): Single<Event>

  abstract override fun getTalkBackSettings(camId: String): Single<TalkBackSettings>

  private val apiPrefix = "api"
  private val apiBasePath = "/api"
  /**
   * Resolves to /api/cameras.
   */
  val camerasPath = apiBasePath + "/cameras"

  val logger by lazy {
    LoggerFactory.instance().getLogger(
        RtcEngineController.LOG_MODULE, "StreamProviderExt"
    )
  }
  val deviceSourceName = "deviceSource"

  /**
   * Inner so that each analytics instance takes its clock from this provider's service.
   */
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

  // The names the players and the media-stream cache call this provider's parts by.

  fun requestStream(cameraId: String, cameraLens: CameraLens, quality: ClientKeyInfo?): Single<MediaFrameQueue> =
    openStream(cameraId, cameraLens, quality)

  /**
   * This and the members around it only forward to StreamManager members, so their results follow
   * those members.
   */
  fun openLiveStream(cameraId: String, cameraLens: CameraLens, quality: ClientKeyInfo?): Single<StreamSession> =
    openSession(cameraId, cameraLens, quality)

  fun currentQuality(): ClientKeyInfo? = quality

  val streamInfo: ClientKeyInfo?
    get() = quality

  fun isQualityRestricted(): Boolean = isReady

  /**
   * Calls the function directly, so it ignores any override of the useMediaStream property.
   */
  fun hasMediaStreamConnection(): Boolean = useMediaStream()

  /** True on a direct connection to the console. */
  fun connectionType(): Boolean = isStreaming

  /**
   * Returns the same value as connectionType.
   */
  val isConnected: Boolean
    get() = isStreaming

  fun mediaStreamController(): Single<MediaStreamController> = controller

  /**
   * Returns the same Single as mediaStreamController().
   */
  fun observeMediaStreamController(): Single<MediaStreamController> = controller
}
