/*
 * Pronunciation feedback: a comment plus detail entries. Each entry carries a qid and a word,
 * error_url and right_url strings, and a time array of doubles.
 */
package com.liulishuo.phoenix.backend.practice.rephrasing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class PronunciationBean {
    public String comment;
    @SerializedName("detail_info")
    public List<DetailInfoBean> detailInfo;

    public static class DetailInfoBean {
        public String qid;
        public String word;
        @SerializedName("error_url")
        public String errorUrl;
        @SerializedName("right_url")
        public String rightUrl;
        public double[] time;
    }
}
