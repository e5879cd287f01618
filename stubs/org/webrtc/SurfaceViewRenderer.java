package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

/** Stand-in for WebRTC's SurfaceViewRenderer (native library not served): a view that is a video sink. */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;

    public SurfaceViewRenderer(Context context) { super(context); }

    public void setScalingType(RendererCommon.ScalingType scalingType) { this.scalingType = scalingType; }

    public void release() { }

    @Override
    public void onFrame(VideoFrame frame) { }
}
