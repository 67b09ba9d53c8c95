/*
 * One question as read from JSON. It may carry table content, text and audio, and an option list
 * with a text pattern. It also has hint text with audio and three integer timing values for
 * preparing, answering and reading the question.
 */
package com.liulishuo.phoenix.backend;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionBean {
    public int id;

    @SerializedName("question_no")
    public int questionNum; // question_group内的题号

    public TableBean table;

    public String text;

    public String audio;

    @SerializedName("option_text_pattern")
    public String optionPattern;

    /**
     * Options the answer's chosenOptionId refers to, matched by OptionBean.id.
     */
    public List<OptionBean> options;
    public String hint;
    @SerializedName("hint_audio")
    public String hintAudio;

    @SerializedName("preparing_time")
    public int preparingTime;

    @SerializedName("answering_time")
    public int answeringTime;
    @SerializedName("read_question_time")
    public int readQuestionTime;
}
