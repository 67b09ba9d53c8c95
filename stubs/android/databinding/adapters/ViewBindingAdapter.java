// Stands in for android.databinding.adapters.ViewBindingAdapter of
// com.android.databinding:adapters (not served): background and padding setters that generated
// bindings call.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** padding is in pixels; the other three sides stay as they are. */
    public static void setPaddingBottom(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                pixelsToDimensionPixelSize(padding));
    }

    public static void setPaddingTop(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), pixelsToDimensionPixelSize(padding), view.getPaddingRight(),
                view.getPaddingBottom());
    }

    /** Rounds as Resources.getDimensionPixelSize does: a non-zero size is at least one pixel. */
    private static int pixelsToDimensionPixelSize(float pixels) {
        int result = (int) (pixels + 0.5f);
        if (result != 0) {
            return result;
        } else if (pixels == 0) {
            return 0;
        } else if (pixels > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
