/*
 * Resource lookups that treat resource id 0 as "no resource" and return a neutral value instead of
 * querying resources.
 */
package com.liulishuo.phoenix.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class ResourceUtils {

    /**
     * Returns the dimension in pixels, or 0 when no id is set.
     */
    public static float getDimensionOrZero(Context context, int resId) {
        return resId == 0 ? 0 : context.getResources().getDimension(resId);
    }

    /**
     * ContextCompat picks the right drawable lookup for the running API level.
     */
    public static Drawable getDrawableOrNull(Context context, int resId) {
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }
}
