/*
 * Fixed-size download indicator: a rounded filled square in the centre, ringed by a circle whose
 * arc shows progress clockwise from the top. setState swaps between a white palette and a blue
 * palette. setProgress stores the fraction and redraws. setSmoothPercent hands a target to a
 * smooth handler, which works through the ISmoothTarget pair getPercent/setPercent; setPercent
 * routes back into setProgress.
 */
package com.liulishuo.phoenix.ui.unit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.liulishuo.phoenix.R;

import java.lang.ref.WeakReference;

public class UnitDownloadProgressView extends View implements cn.dreamtobe.percentsmoothhandler.ISmoothTarget {
  public static final int STATE_COMPLETED = 1;
  public static final int STATE_UNCOMPLETED = 2;
  /**
   * Starts at 0, which matches neither constant, so the first setState call with either value
   * always applies its colours.
   */
  public int state;
  private RectF fillRect;
  private Paint fillPaint;
  private Paint progressPaint;
  private Paint trackPaint;
  private RectF arcRect;

  private Context mContext;
  /**
   * Until progress is set, the ring draws as half progress and half track.
   */
  private float percent = 0.5f;
  /**
   * Side length in pixels; every other piece of geometry is derived from it in init.
   */
  private int mSize;
  private int innerSize;
  private int strokeWidth;
  private int cornerRadius;
  private cn.dreamtobe.percentsmoothhandler.SmoothHandler smoothAnimator;

  public UnitDownloadProgressView(Context context) {
    this(context, null);
  }

  public UnitDownloadProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UnitDownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * The paints start with the STATE_UNCOMPLETED colours, so an untouched view looks uncompleted.
   */
  private void init(Context context) {
    this.mContext = context;
    // At density 2.0 this gives mSize 72, innerSize 24, strokeWidth 4 and cornerRadius 4 pixels.
    this.mSize = dpToPx(mContext, 36);
    this.innerSize = dpToPx(mContext, 12);
    strokeWidth = dpToPx(mContext, 2);
    cornerRadius = dpToPx(mContext, 2);

    progressPaint = new Paint();
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setAntiAlias(true);
    progressPaint.setColor(getResources().getColor(R.color.blue));
    progressPaint.setStrokeWidth(strokeWidth);

    trackPaint = new Paint();
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setAntiAlias(true);
    trackPaint.setColor(getResources().getColor(R.color.white_alpha_1A));
    trackPaint.setStrokeWidth(strokeWidth);

    fillPaint = new Paint();
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(getResources().getColor(R.color.blue));

    // Integer division centres the square; with 72 and 24 it spans 24 to 48 on both axes.
    fillRect =
        new RectF((mSize - innerSize) / 2, (mSize - innerSize) / 2, (mSize + innerSize) / 2,
            (mSize + innerSize) / 2);
    // Inset by strokeWidth: 4 to 68 at density 2.0. That is a radius of 32, the same r that onDraw
    // uses for full circles.
    arcRect = new RectF(strokeWidth, strokeWidth, mSize - strokeWidth, mSize - strokeWidth);
  }

  public static int dpToPx(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the cast rounds positive values to the nearest pixel: 36dp at density
    // 2.625 gives 94.5 + 0.5, which becomes 95.
    return (int) (dpValue * scale + 0.5f);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The parent's measure specs are ignored, so layout params cannot resize the view.
    setMeasuredDimension(mSize, mSize);
  }

  /**
   * set state of the progress view
   */
  public void setState(int state) {
    // Repeating the current state skips the colour lookups. A value other than the two constants
    // is stored but leaves the colours unchanged.
    if (this.state != state) {
      this.state = state;
      switch (state) {
        case STATE_COMPLETED:
          fillPaint.setColor(getResources().getColor(R.color.white));
          progressPaint.setColor(getResources().getColor(R.color.white));
          trackPaint.setColor(getResources().getColor(R.color.white_alpha_33));
          break;
        case STATE_UNCOMPLETED:
          fillPaint.setColor(getResources().getColor(R.color.blue));
          progressPaint.setColor(getResources().getColor(R.color.blue));
          trackPaint.setColor(getResources().getColor(R.color.white_alpha_1A));
          break;
      }
    }
  }

  /**
   * don't use it directly, because it cannot trigger animation
   */
  public void setProgress(float percentage) {
    // The value is used as is, with no clamping to 0..1 and no animation.
    percent = percentage;
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawRoundRect(fillRect, cornerRadius, cornerRadius, fillPaint);
    int x = mSize / 2;
    int y = mSize / 2;
    int r = mSize / 2 - strokeWidth;
    // Only exactly 0 and exactly 1 draw a single full circle. For 0.25 the progress sweep is 90
    // degrees from -90 (the top) and the track covers the remaining 270 degrees from 0.
    if (percent == 0) {
      canvas.drawCircle(x, y, r, trackPaint);
    } else if (percent == 1) {
      canvas.drawCircle(x, y, r, progressPaint);
    } else {
      float startAngle = percent * 360;
      canvas.drawArc(arcRect, -90, startAngle, false, progressPaint);
      canvas.drawArc(arcRect, startAngle - 90, 360 - startAngle, false, trackPaint);
    }
  }

  @Override public float getPercent() {
    return percent;
  }

  @Override public void setPercent(float percentage) {
    setProgress(percentage);
  }

  public void setSmoothPercent(float percent) {
    // Created once on first use; it refers to this view only through a WeakReference.
    if (smoothAnimator == null) {
      smoothAnimator = new cn.dreamtobe.percentsmoothhandler.SmoothHandler(
          new WeakReference<cn.dreamtobe.percentsmoothhandler.ISmoothTarget>(this));
    }
    smoothAnimator.loopSmooth(percent);
  }
}
