/*
 * A wrapper around the cache key string, which joins camera id, lens and quality with hyphens.
 */
package app.livesource

import camera.CameraLens
import camera.ClientKeyInfo

@JvmInline
value class LiveStreamId(
  val id: String
) {

  constructor(
      cameraId: String,
      cameraLens: CameraLens,
      streamQuality: ClientKeyInfo
  ) : this("$cameraId-$cameraLens-$streamQuality")
}
