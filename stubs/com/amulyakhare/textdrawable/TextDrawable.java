// Stand-in for com.amulyakhare:textdrawable (not served): a round coloured drawable with a text
// (e.g. a number) drawn in its middle.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * Only round shapes can be built here, while the library's builder also makes rectangles and takes
 * font and border settings.
 */
public class TextDrawable extends ShapeDrawable {
    public interface IShapeBuilder {
        TextDrawable buildRound(String text, int color);
    }

    public static class Builder implements IShapeBuilder {
        @Override
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(text, color);
        }
    }

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color) {
        super(new OvalShape());
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        canvas.drawText(text, r.centerX(), r.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
    }
}
