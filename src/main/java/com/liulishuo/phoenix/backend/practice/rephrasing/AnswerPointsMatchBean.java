/*
 * Pairs a question with its key points, each flagged as hit or not.
 */
package com.liulishuo.phoenix.backend.practice.rephrasing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class AnswerPointsMatchBean {
    public String question;
    /**
     * The JSON key is the all-lowercase "keypoints".
     */
    @SerializedName(value = "keypoints")
    public List<KeyPointsBean> keyPoints;


}
