/*
 * Static helpers that map an option's answered, right and blank flags to a text color or a result
 * icon for result rows.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.liulishuo.phoenix.R;

public class ResultStyles {
    public static int getOptionTextColor(boolean answered, boolean right, Context context) {
        int colorId;
        // Right takes precedence over answered, so a correctly chosen option and an unchosen right
        // option both get the right color. Only a chosen wrong option gets the wrong color.
        if (right) {
            colorId = R.color.text_option_right;
        } else if (answered) {
            colorId = R.color.text_option_wrong;
        } else{
            colorId = R.color.text_black_default;
        }
        return ContextCompat.getColor(context, colorId);
    }

    public static Drawable getResultIcon(boolean blank, boolean answered, boolean right, Context context) {
        int drawableId = 0;
        // A chosen option gets a tick or a cross. An unchosen right option gets the no-answer icon
        // unless blank is set. Every other case returns null, meaning no icon.
        if (answered) {
            drawableId = right ? R.drawable.ic_tick : R.drawable.ic_cross;
        } else if (right && !blank) {
            drawableId = R.drawable.ic_no_answer;
        }
        return drawableId != 0 ? ContextCompat.getDrawable(context, drawableId) : null;
    }
}
