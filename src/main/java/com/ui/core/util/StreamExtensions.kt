package com.ui.core.util

/** The app's ratio nearest to a frame of [width] x [height]; null for an empty size. */
fun AspectRatio.Companion.of(width: Int, height: Int): AspectRatio? = closestAspectRatio(width, height)

/** The ratio as a constraint layout's height-first dimension ratio, "h,w:h". */
fun AspectRatio.getConstraintRatioHeight(): String = constraintRatioHeight

/** [SnapshotCache.SnapshotThrottle.maybeCapture] under the argument name the stream player passes. */
fun SnapshotCache.SnapshotThrottle.maybeCapture(cameraId: String, cameraLens: camera.CameraLens, playerView: com.ui.core.views.PlayerView) =
    maybeCapture(cameraId, cameraLens, player = playerView)
