package com.liulishuo.phoenix.backend.practice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * The result of one question of a practice.
 */
@ToString
@Getter
public class AnswerBean<R> {
    @SerializedName("question_id")
    private int questionId;

    @SerializedName("chosen_option_id")
    private int chosenOptionId;

    /**
     * The MD5 hex of the right option id, so it is compared with a hashed option id, not with
     * chosenOptionId.
     */
    @SerializedName("right_option_id")
    private String rightOptionId;

    private double score;

    @SerializedName("total_score")
    private double totalScore;

    @SerializedName("user_audio_url")
    private String userAudioUrl;

    private List<ReferencesBean> references;

    private R report;
}
