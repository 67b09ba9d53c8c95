/*
 * Plain mutable row model for the unit list screen. Only id and name are fixed after construction;
 * the other fields are updated as a download or quiz state changes.
 */
package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.lib.progress.ProgressItem;

public class UnitItem {
    public final int id;
    public final String name;
    public long audioSize;
    public boolean downloaded;
    public boolean finished;
    public boolean reportReady;
    public double score;
    public ProgressItem progress;
    /**
     * selected is not set by the constructor, so it starts false.
     */
    public boolean selected;

    public UnitItem(int id, String name, long audioSize, boolean downloaded, boolean finished, boolean reportReady, double score, ProgressItem progress) {
        this.id = id;
        this.name = name;
        this.audioSize = audioSize;
        this.downloaded = downloaded;
        this.finished = finished;
        this.reportReady = reportReady;
        this.score = score;
        this.progress = progress;
    }
}
