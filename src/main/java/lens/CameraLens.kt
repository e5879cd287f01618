package lens

typealias CameraLens = camera.CameraLens
