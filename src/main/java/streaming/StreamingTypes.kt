package streaming

// The lens and quality types, named here by the player contracts.
typealias CameraLens = camera.CameraLens
typealias ClientKeyInfo = camera.ClientKeyInfo
