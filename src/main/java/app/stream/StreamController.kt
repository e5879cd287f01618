/*
 * Holds the active stream provider and two lazily built controllers fed from it.
 */
package app.stream

import app.livesource.LiveStreamController
import app.livesource.MediaStreamManager

class StreamController(
    streamProvider: CameraStreamProvider,
    val service: CameraService
) {
  var streamProvider: CameraStreamProvider = streamProvider
    private set

  val controller: LiveStreamController by lazy {
    LiveStreamController(
        streamProvider,
        service.schedulerProvider
    )
  }

  val sessionController: MediaStreamManager by lazy {
    MediaStreamManager(
        streamProvider,
        service.mTimeProvider,
        service.schedulerProvider
    )
  }

  fun switchProvider(provider: CameraStreamProvider) {
    streamProvider = provider
    // The lazy blocks capture the constructor's provider, so a first switch builds each controller
    // with that provider and then hands it the new one.
    controller.setController(provider)
    sessionController.setProtectClient(provider)
  }
}
