/*
 * Static helpers for ImageView bindings that start or stop a frame animation and apply a tint
 * across API levels.
 */
package com.liulishuo.phoenix.lib.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

public class ImageViewUtils {

    public static void setAnimating(ImageView imageView, boolean anim) {
        Drawable drawable = imageView.getDrawable();

        // Views with no drawable or a non-animated drawable are left unchanged.
        if (drawable != null && (drawable instanceof AnimationDrawable)) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (anim) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
                // Stopping alone leaves the current frame showing; selecting frame 0 rewinds to
                // the first frame.
                animationDrawable.selectDrawable(0);
            }
        }
    }

    public static void setTint(ImageView imageView, int color) {
        // Image tint lists exist from Lollipop on; older devices get a color filter with the same
        // color instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setImageTintList(ColorStateList.valueOf(color));
        } else {
            imageView.setColorFilter(color);
        }

    }
}
