package org.webrtc;

import android.graphics.Point;
import android.view.View;

/** Stand-in for WebRTC's RendererCommon (native library not served): renderer callbacks and layout. */
public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    /** Draws textures and buffers; the stand-in renderer draws nothing. */
    public interface GlDrawer {
        void release();
    }

    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    /** Measures a view for a frame size, keeping the frame's aspect ratio as the scaling type asks. */
    public static class VideoLayoutMeasure {
        private ScalingType scalingType = ScalingType.SCALE_ASPECT_FIT;

        public void setScalingType(ScalingType scalingType) { this.scalingType = scalingType; }

        public Point measure(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
            int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
            int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightSpec);
            if (frameWidth == 0 || frameHeight == 0 || maxWidth == 0 || maxHeight == 0
                    || scalingType == ScalingType.SCALE_ASPECT_FILL) {
                return new Point(maxWidth, maxHeight);
            }
            float frameAspect = frameWidth / (float) frameHeight;
            int width = maxWidth;
            int height = Math.round(width / frameAspect);
            if (height > maxHeight) {
                height = maxHeight;
                width = Math.round(height * frameAspect);
            }
            if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) width = maxWidth;
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) height = maxHeight;
            return new Point(width, height);
        }
    }
}
