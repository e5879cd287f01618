package de

// Stream types under the names the live-stream layer imports.
typealias CameraLens = camera.CameraLens
typealias ClientKeyInfo = camera.ClientKeyInfo
typealias StreamManager = stream.StreamManager
typealias MediaStream2 = app.stream.MediaStream2
