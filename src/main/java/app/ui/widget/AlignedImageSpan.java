/*
 * ImageSpan that reshapes the line's font metrics around its drawable. When built with centerAlign
 * it draws the drawable centred on the text, where ImageSpan's own path would align it to the
 * bottom or the baseline. getSize sets the space the span reserves, and draw shifts the canvas
 * before painting.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class AlignedImageSpan extends ImageSpan {
    /**
     * Alignment value that draw checks to choose centred placement.
     */
    public static final int centerAlign = 2;

    public AlignedImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public AlignedImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public AlignedImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = drHeight / 2;
            int alignY = centerY - fontHeight / 4;
            fm.top = fm.ascent = -(centerY + fontHeight / 4);
            fm.bottom = alignY;
            fm.descent = alignY;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();

        canvas.save();
        FontMetricsInt fm = paint.getFontMetricsInt();
        // By default the drawable's bottom sits on the line bottom.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fm.descent;
        } else if (mVerticalAlignment == centerAlign) {
            // Centres on the midpoint of ascent and descent around baseline y. Example: y 100,
            // ascent -30, descent 8 and bounds bottom 40 give (108 + 70) / 2 - 20 = 69.
            transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
