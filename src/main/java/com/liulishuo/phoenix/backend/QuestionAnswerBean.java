/*
 * One answer submitted for a question: either a chosen option or a recorded audio, kept by local
 * path and by URL.
 */
package com.liulishuo.phoenix.backend;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class QuestionAnswerBean implements PhoenixBackendModel {
    @SerializedName("question_id")
    public int questionId;

    @SerializedName("chosen_option_id")
    public Integer chosenOptionId = -1;

    // 若为-1则代表未选择选项
    public static final int OPTION_NOT_CHOSEN = -1;

    @SerializedName("audio_url")
    public String audioUrl;

    public String audioLocalPath;
}
