/*
 * Draws the volume level as a round-capped arc that starts at twelve o'clock and sweeps clockwise
 * by the volume's percentage of a full circle, inside the padded content area. Styled attributes
 * set the stroke color and width once in init. Size and padding changes rebuild the cached arc
 * bounds that onDraw reads, and setVolume redraws only when the value really changes.
 */
package com.liulishuo.phoenix.lib.widget.microphone;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.liulishuo.phoenix.R;

public class VolumeView extends View {

    private Paint paint;
    private int color;
    private float strokeWidth;
    private RectF arcRect;
    /**
     * Read as a percentage: 0 draws nothing and 100 draws a full circle; the value is not clamped.
     */
    private int volume = 0;

    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;
    private int contentWidth;
    private int contentHeight;

    public VolumeView(Context context) {
        super(context);
        init(null, 0);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public VolumeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.VolumeView, defStyle, 0);

        // index 1: arc color, index 0: stroke width
        color = a.getColor(1, color);

        // Missing attributes keep the current field values, which start at 0, so without a color
        // attribute the arc is transparent.
        strokeWidth = a.getDimension(
                0,
                strokeWidth);

        if (isInEditMode()) {
            // Layout previews draw a sample 40 percent arc, which is 144 degrees.
            volume = 40;
        }

        a.recycle();

        // Set up the arc paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        if (this.volume != volume) {
            this.volume = volume;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            updateLayoutBounds();
        }
    }

    private void updateLayoutBounds() {
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        contentWidth = getWidth() - paddingLeft - paddingRight;
        contentHeight = getHeight() - paddingTop - paddingBottom;

        // arcRect stays null until the first size or padding change, and onDraw draws nothing
        // until then.
        if (arcRect == null) {
            arcRect = new RectF();
        }

        // A 100 by 100 view with 10 px padding on every side gives a rect from 10,10 to 90,90; the
        // stroke is centered on this rect's edge.
        arcRect.set(paddingLeft,
                paddingTop,
                paddingLeft + contentWidth,
                paddingTop + contentHeight);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);

        // The cached padding fields still hold the old values here, so this compares old against
        // new and rebuilds the bounds only when a side changed.
        if (left != paddingLeft || top != paddingTop || right != paddingRight || bottom != paddingBottom) {
            updateLayoutBounds();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (arcRect == null) {
            return;
        }

        // Skip drawing when the content is narrower than two stroke widths, for example under 8 px
        // wide with a 4 px stroke.
        if (arcRect.width() < strokeWidth * 2) {
            return;
        }

        canvas.save();

        float percent = volume / 100.f;

        // -90 degrees is the top of the circle; a volume of 25 sweeps 90 degrees clockwise, to
        // three o'clock.
        canvas.drawArc(arcRect, -90f, percent * 360f, false, paint);
    }

}
