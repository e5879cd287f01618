package media

// Camera stream types as the stream provider names them.
typealias CameraLens = camera.CameraLens
typealias ClientKeyInfo = camera.ClientKeyInfo
typealias ChannelSession = stream.StreamManager
