package com.liulishuo.phoenix.backend;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The speaking counterpart of ListeningAnswerBean: the recording sent for a question instead of a
 * chosen option.
 */
@ToString
@Getter
@Setter
public class SpeakingAnswerBean {
    @SerializedName("question_id")
    private int questionId;

    @SerializedName("audio_url")
    private String audioUrl;

    private double score;
}
