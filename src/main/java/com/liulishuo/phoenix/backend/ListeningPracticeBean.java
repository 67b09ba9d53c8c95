/*
 * Result of a listening practice: the practice id, the score earned against the total, and one
 * ListeningAnswerBean per answered question. Lombok supplies the accessors.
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
public class ListeningPracticeBean implements PhoenixBackendModel {
    @SerializedName("practice_id")
    private int practiceId;
    private double score;
    @SerializedName("total_score")
    private double totalScore;
    private List<ListeningAnswerBean> answers;
}
