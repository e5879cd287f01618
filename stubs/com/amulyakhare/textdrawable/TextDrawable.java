// Stand-in for amulyakhare's TextDrawable (a letter-avatar drawable; served only by the retired
// JCenter), with the fork's border colour. Only the members AvatarDrawables calls: a round or
// rounded-rectangle shape in one colour with centred text and an optional border.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;

public class TextDrawable extends ShapeDrawable {
    /**
     * The library sets a sans-serif-light typeface on this paint by default, while this stub
     * leaves the platform's default typeface.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int border;

    private TextDrawable(Builder b, String text, int color) {
        super(b.radius < 0 ? new OvalShape()
                : new RoundRectShape(new float[]{b.radius, b.radius, b.radius, b.radius, b.radius, b.radius, b.radius, b.radius}, null, null));
        getPaint().setColor(color);
        this.text = b.upperCase ? text.toUpperCase() : text;
        this.border = b.border;
        textPaint.setColor(b.textColor);
        textPaint.setFakeBoldText(b.bold);
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(b.border);
        borderPaint.setColor(b.borderColor);
    }

    public static IBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        if (border > 0) {
            RectF f = new RectF(r);
            f.inset(border / 2f, border / 2f);
            // For a rounded-rectangle shape this stub strokes a square-cornered border, whereas
            // the library draws the border as a rounded rectangle with the shape's corner radius.
            if (getShape() instanceof OvalShape) canvas.drawOval(f, borderPaint);
            else canvas.drawRect(f, borderPaint);
        }
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        canvas.drawText(text, r.centerX(), r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    public interface IConfigBuilder {
        IConfigBuilder textColor(int color);
        IConfigBuilder bold();
        IConfigBuilder toUpperCase();
        IConfigBuilder withBorder(int thickness);
        IConfigBuilder borderColor(int color);
        IShapeBuilder endConfig();
    }

    public interface IShapeBuilder {
        IBuilder round();
        IBuilder roundRect(int radius);
    }

    public interface IBuilder {
        IConfigBuilder beginConfig();
        TextDrawable build(String text, int color);
    }

    private static class Builder implements IConfigBuilder, IShapeBuilder, IBuilder {
        int textColor = 0xffffffff, border, borderColor = 0xff000000, radius = -1;
        boolean bold, upperCase;

        public IConfigBuilder textColor(int color) { textColor = color; return this; }
        public IConfigBuilder bold() { bold = true; return this; }
        public IConfigBuilder toUpperCase() { upperCase = true; return this; }
        public IConfigBuilder withBorder(int thickness) { border = thickness; return this; }
        public IConfigBuilder borderColor(int color) { borderColor = color; return this; }
        public IShapeBuilder endConfig() { return this; }
        public IBuilder round() { radius = -1; return this; }
        public IBuilder roundRect(int r) { radius = r; return this; }
        public IConfigBuilder beginConfig() { return this; }
        public TextDrawable build(String text, int color) { return new TextDrawable(this, text, color); }
    }
}
