/*
 * Gson target for a list of units. Each item has an id, name, title, subtitle, a double score and
 * an integer audio size. Its finished_at and report_ready_at values are kept as raw strings.
 */
package com.liulishuo.phoenix.backend.unitlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnitListBean {
    public List<UnitListItemBean> units;

    public static class UnitListItemBean {
        public String name;
        public String title;
        public String subtitle;
        public int id;

        @SerializedName("finished_at")
        public String finishedAt;

        @SerializedName("audio_size")
        public int audioSize;

        public double score;

        @SerializedName("report_ready_at")
        public String reportReadyAt;
    }
}
