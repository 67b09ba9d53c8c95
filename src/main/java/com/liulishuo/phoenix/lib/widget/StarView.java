/*
 * Draws a fixed-size row of five star slots: the first starCount slots hold filled stars and the
 * rest hold empty ones. init takes the size of every slot from the empty-star bitmap and adds
 * density-scaled spacing. onMeasure always reports that size, whatever the parent asks.
 */
package com.liulishuo.phoenix.lib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.liulishuo.phoenix.R;

public class StarView extends View {
    /**
     * maxStars fixes the measured width, while starLimit bounds how far onDraw paints empty stars.
     */
    private final int maxStars = 5;
    private int starCount;
    private final int starLimit = 5;

    private Bitmap emptyStarBitmap;
    private Drawable starDrawable;
    private Paint paint;
    private int starWidth;
    private int height;
    private int width;
    private int spacing;

    public StarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        starDrawable = ContextCompat.getDrawable(context, R.drawable.ic_star_orange);
        starDrawable.setBounds(0, 0, starDrawable.getIntrinsicWidth(), starDrawable.getIntrinsicHeight());
        emptyStarBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_empty_star);
        starWidth = emptyStarBitmap.getWidth();
        height = emptyStarBitmap.getHeight();

        //5是间隔
        spacing = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);

        // Five slots and four gaps; with starWidth 40 px and spacing 10 px, width is 200 + 40 =
        // 240 px.
        width = starWidth * maxStars + spacing * (maxStars - 1);

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs, so layout parameters such as match_parent do not change the
        // size.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int i;

        // The filled drawable keeps bounds at the origin, so the canvas is shifted one slot per
        // star and restored afterwards.
        canvas.save();
        for (i = 0; i < starCount; i++) {
            starDrawable.draw(canvas);
            canvas.translate(starWidth + spacing, 0);
        }
        canvas.restore();

        // Continues from the first unfilled slot at absolute x positions; with starCount 3 it
        // draws empty stars in slots 3 and 4. A starCount above 5 draws filled stars beyond the
        // measured width.
        for (; i < starLimit; i++) {
            canvas.drawBitmap(emptyStarBitmap, i * (starWidth + spacing), 0, paint);
        }
    }
}
