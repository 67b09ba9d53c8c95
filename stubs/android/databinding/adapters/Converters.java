// Stands in for android.databinding.adapters.Converters of com.android.databinding:adapters (not
// served): a colour int bound to a Drawable attribute becomes a ColorDrawable.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
