/*
 * Result of a speaking practice: the practice id, the score earned against the total, and one
 * SpeakingAnswerBean per answer. Lombok supplies getters, setters and toString.
 */
package com.liulishuo.phoenix.backend;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class SpeakingPracticeBean implements PhoenixBackendModel {
    @SerializedName("practice_id")
    private int practiceId;
    private double score;
    @SerializedName("total_score")
    private double totalScore;
    private List<SpeakingAnswerBean> answers;
}
