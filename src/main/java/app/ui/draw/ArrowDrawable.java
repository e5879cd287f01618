/*
 * Draws a downward-pointing arrow that fills its bounds: the tip sits at bottom centre, the head
 * spans the full width, and the shaft runs up to the top edge, all as one closed path reused
 * between draws.
 */
package app.ui.draw;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import drawable.BaseDrawable;

public class ArrowDrawable extends BaseDrawable {
    private int lastWidth = 0;
    private int lastHeight = 0;
    private final Path path;

    public ArrowDrawable() {
        path = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // The path is rebuilt only when the bounds size changes.
        if (lastWidth != width || lastHeight != height) {
            // Integer division: width 225 gives lineSize 30, cut ≈ 21.2 (30 × 1/√2) and ln2 ≈ 42.4
            // (30 × √2), which set the thickness offsets of the head's slanted edges and of the
            // shaft joint.
            int lineSize = width * 30 / 225;
            float cut = lineSize * .70710678f;
            float ln2 = lineSize / .70710678f;

            path.reset();
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(cut, height / 2f - cut);
            path.lineTo(width / 2f - lineSize / 2f, height - ln2 - lineSize / 2f);
            path.lineTo(width / 2f - lineSize / 2f, 0);
            path.lineTo(width / 2f + lineSize / 2f, 0);
            path.lineTo(width / 2f + lineSize / 2f, height - ln2 - lineSize / 2f);
            path.lineTo(width - cut, height / 2f - cut);
            path.lineTo(width, height / 2f);
            path.close();
            lastWidth = width;
            lastHeight = height;

        }
        canvas.drawPath(path, paint);
    }
}
