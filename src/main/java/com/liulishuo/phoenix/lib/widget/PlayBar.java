/*
 * A rounded, pill-shaped progress bar drawn behind the layout's children. While idle it fills the
 * whole view with idleColor. Otherwise it draws the full track and then a bar whose width grows
 * with percent. Colors come from the PlayBar styleable attributes or from the setters. Unless
 * backward movement is allowed, progress only increases until setIdle(true) resets it to zero.
 */
package com.liulishuo.phoenix.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.liulishuo.phoenix.R;

public class PlayBar extends LinearLayout {
    private Paint paint;
    private RectF rect;
    private int trackColor, barColor, idleColor;
    private float percent;
    private boolean idle = true;
    private boolean allowBackward;

    public PlayBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public PlayBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public PlayBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public PlayBar(Context context, AttributeSet attrs, int defStyle, int res) {
        super(context, attrs, defStyle, res);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(idleColor);
        rect = new RectF();
        // LinearLayout skips onDraw by default; without this the bar would never be painted.
        setWillNotDraw(false);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PlayBar);
        // The indices must follow the attribute order in R.styleable.PlayBar. The
        // defaults are -1 (0xFFFFFFFF), opaque black and opaque green.
        idleColor = a.getColor(2, -1);
        trackColor = a.getColor(0, 0xFF000000);
        barColor = a.getColor(1, 0xff00ff00);
        a.recycle();
    }

    public void setAllowBackward(boolean allowBackward){
        this.allowBackward = allowBackward;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // The idle branch does not call super.onDraw, while the progress branch does.
        if (idle) {
            paint.setColor(idleColor);
            rect.set(0, 0, width, height);
            canvas.drawRoundRect(rect, height / 2, height / 2, paint);
        } else {
            //draw track
            paint.setColor(trackColor);
            rect.set(0, 0, width, height);
            canvas.drawRoundRect(rect, height / 2, height / 2, paint);

            paint.setColor(barColor);
            // The bar starts at a full circle of diameter height and grows to the full width; with
            // width 300, height 20 and percent 0.5, r = 20 + 280 * 0.5 = 160. Nothing clamps
            // percent, so values outside 0..1 draw outside this range.
            float r = height + (width - height) * percent;
            rect.set(0, 0, r, height);
            canvas.drawRoundRect(rect, height / 2, height / 2, paint);
            super.onDraw(canvas);
        }
    }

    public void setPercent(float percent) {
        // Without allowBackward a smaller value is ignored: at 0.6, setPercent(0.4) keeps 0.6.
        this.percent = allowBackward ? percent : Math.max(this.percent, percent);
        invalidate();
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
        if (idle) {
            // Resetting here lets the next run start from 0 even when backward movement is not
            // allowed.
            percent = 0f;
        }
        invalidate();
    }

    /**
     * None of the color setters calls invalidate, so a new color shows only on the next redraw.
     */
    public void setIdleColor(int idleColor) {
        this.idleColor = idleColor;
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }
}
