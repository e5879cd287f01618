/*
 * Holds playback dependencies, each built lazily on first use: a clock, Rx schedulers, a quality
 * provider with no key info, a snapshot cache, player factories and a camera info store. It also
 * caches one CameraInfo per device id. getAndCacheCameraInfo fills deviceMap, and getRatio and
 * observeCamera read it, so observeCamera needs an earlier getAndCacheCameraInfo for the same id.
 * Subclasses supply the EGL context and the media-stream choice.
 */
package app.stream

import android.content.Context
import app.device.DeviceIconMapper
import app.device.DeviceTypes
import camera.CameraAspectRatio
import camera.CameraInfo
import camera.CameraInfoStoreBase
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.core.util.AspectRatio
import com.ui.core.util.SnapshotCache
import media.ClientKeyInfo
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import org.webrtc.EglBase
import player.PastPlayerFactory
import player.PlayerFactory
import playback.StreamPlayer
import providers.SchedulerProvider
import providers.TimeProvider

abstract class CameraService(val context: Context) {
  abstract val eglBase: EglBase.Context

  abstract fun useMediaStream(): Boolean

  val mTimeProvider: TimeProvider by lazy {
    object : TimeProvider {
      override fun now() = System.currentTimeMillis()
    }
  }
  val schedulerProvider: SchedulerProvider by lazy {
    object : SchedulerProvider {
      override fun computation(): Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation()

      override fun background(): Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
    }
  }
  val qualityProvider: StreamPlayer.QualityProvider by lazy {
    object : StreamPlayer.QualityProvider {
      override fun clientKeyInfo(): ClientKeyInfo? {
        return null
      }
    }
  }
  /**
   * enableSnapshotRatio is read only when the cache is first built; later changes to its result do
   * not reach the cache.
   */
  val playerSnapshotCache by lazy {
    SnapshotCache(context, enableSnapshotRatio(), 1)
  }

  val playerFactory by lazy {
    PlayerFactory(
        playerSnapshotCache,
        mTimeProvider,
        qualityProvider
    )
  }
  val pastPlayerFactory by lazy {
    PastPlayerFactory()
  }

  val cameraInfos: CameraInfoStoreBase by lazy {
    CameraInfoStore(CameraInfoStoreBase.Builder())
  }

  val deviceMap: MutableMap<String, CameraInfo> by lazy {
    mutableMapOf<String, CameraInfo>()
  }

  open fun enableSnapshotRatio(): Boolean = false

  open fun getAndCacheCameraInfo(rtcDevice: RtcDevice): CameraInfo {
    // The first call for a device id builds and stores the info, and later calls return that
    // stored info even if the device's type has changed.
    return deviceMap[rtcDevice.deviceId] ?: run {
      val deviceType = rtcDevice.deviceType
      val cameraInfo = if (!rtcDevice.isCamera) {
        // Non-camera devices get a minimal info built from their device type
        val ratio = if (DeviceTypes.instance.isUda(deviceType)) {
          CameraAspectRatio.ASPECT_RATIO_4_3
        } else {
          CameraAspectRatio.ASPECT_RATIO_3_4
        }
        // A non-camera device always gets three stream qualities and the one aspect ratio chosen
        // above.
        CameraInfo(
            type = deviceType,
            model = deviceType,
            name = deviceType,
            iconImage = DeviceIconMapper.getIconResId(deviceType),
            streamQualities = 3,
            aspectRatios = listOf(ratio)
        )
      } else {
        cameraInfos.getCameraInfo(deviceType)
      }
      deviceMap[rtcDevice.deviceId] = cameraInfo
      cameraInfo
    }
  }

  fun getRatio(rtcDevice: RtcDevice): AspectRatio {
    // A ratio carried by the device wins; only without one is the info looked up, which also
    // caches it.
    return rtcDevice.aspectRatio ?: transRatio(getAndCacheCameraInfo(rtcDevice))
  }

  open fun observeCamera(cameraId: String): Flowable<CameraInfo> {
    // Deferred, so the map is read at subscription time; an id not yet cached makes the !! throw,
    // and the subscriber receives that as an error.
    return Flowable.defer { Flowable.just(deviceMap[cameraId]!!) }
  }

  fun transRatio(info: CameraInfo): AspectRatio {
    // Checked in order, so info listing both 4:3 and 1:1 maps to H4_3, and info with none of the
    // three maps to H16_9.
    return when {
      info.hasAspectRatio(CameraAspectRatio.ASPECT_RATIO_4_3) -> AspectRatio.H4_3
      info.hasAspectRatio(CameraAspectRatio.ASPECT_RATIO_3_4) -> AspectRatio.H3_4
      info.hasAspectRatio(CameraAspectRatio.ASPECT_RATIO_1_1) -> AspectRatio.H1_1
      else -> AspectRatio.H16_9
    }
  }

  companion object {
    const val LOG_MODULE = ""
  }

  private class CameraInfoStore(builder: CameraInfoStoreBase.Builder) : CameraInfoStoreBase(builder)
}

/** The devices' camera models by device id, as the stream provider reads them. */
fun CameraService.getDeviceMap(): MutableMap<String, CameraInfo> = deviceMap
