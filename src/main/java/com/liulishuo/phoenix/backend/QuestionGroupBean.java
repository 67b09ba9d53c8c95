/*
 * Group of questions that share one audio with its text, a hint and a timed description.
 */
package com.liulishuo.phoenix.backend;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionGroupBean {
    public String audio;
    @SerializedName("audio_text")
    public String audioText;
    public HintBean hint;
    public QuestionGroupDescriptionBean description;
    public List<QuestionBean> questions;
}
