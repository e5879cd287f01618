package app.livesource

import de.CameraLens
import de.ClientKeyInfo

@JvmInline
value class LiveStreamId(
  val id: String
) {

  /**
   * Two keys are equal when the joined text cameraId-lens-quality matches, using each part's
   * toString.
   */
  constructor(
      cameraId: String,
      cameraLens: CameraLens,
      streamQuality: ClientKeyInfo
  ) : this("$cameraId-$cameraLens-$streamQuality")
}
