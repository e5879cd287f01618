// Stand-in for the Twilio Video SDK's tvi.webrtc classes (native, not served by any registry):
// only the members the app calls.
package tvi.webrtc

class RendererCommon {
    interface RendererEvents {
        fun onFirstFrameRendered()
        fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int)
    }
}

/** A decoded frame (size only; the stand-in carries no pixels). */
class VideoFrame(val width: Int, val height: Int, val rotation: Int = 0)

interface VideoSink {
    fun onFrame(frame: VideoFrame)
}
