// Stand-in for PercentSmoothHandler's ISmoothTarget (cn.dreamtobe.percentsmoothhandler), which no
// registry serves here; ui/unit/UnitDownloadProgressView implements it. SmoothHandler reads and
// sets the percent; setSmoothPercent is the target's own entry point for a smoothed change.
package cn.dreamtobe.percentsmoothhandler;

public interface ISmoothTarget {

    float getPercent();

    /** Shows percent at once. */
    void setPercent(float percent);

    /** Moves towards percent in small steps, usually through SmoothHandler.loopSmooth. */
    void setSmoothPercent(float percent);
}
