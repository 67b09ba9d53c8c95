/*
 * Binding helpers for PlayBar that set its progress and switch its idle look and first-child icon
 * from the playing and selected flags.
 */
package com.liulishuo.phoenix.lib.binding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.view.View;
import android.widget.ImageView;

import com.liulishuo.phoenix.lib.widget.PlayBar;

public class PlayBarUtils {

    public static void setProgress(PlayBar playBar, float progress) {
        playBar.setPercent(progress);
    }

    public static void setIdleState(PlayBar playBar, boolean isPlaying, boolean isSelected) {
        // An unselected bar is idle, whatever isPlaying says.
        playBar.setIdle(!isSelected);

        // The icon is expected as the first child; bars without one, or whose first child is not
        // an ImageView with a DrawableContainer, only get the idle change.
        if (playBar.getChildCount() >= 1) {
            View view = playBar.getChildAt(0);
            if (view instanceof ImageView) {
                Drawable drawable = ((ImageView) view).getDrawable();

                if (drawable instanceof DrawableContainer) {
                    // second drawable only when selected but not playing
                    ((DrawableContainer) drawable).selectDrawable(isSelected & !isPlaying ? 1 : 0);
                }
            }
        }
    }
}
