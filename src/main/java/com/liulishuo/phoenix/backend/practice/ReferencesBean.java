package com.liulishuo.phoenix.backend.practice;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

/**
 * A reference answer: its text and the audio reading it.
 */
@ToString
@Getter
public class ReferencesBean {
    @SerializedName("audio_text")
    private String audioText;

    @SerializedName("audio_url")
    private String audioUrl;
}
