/*
 * Result for one listening question: the option chosen, the right option and the score. It is read
 * from snake_case JSON keys, and Lombok adds getters, setters and toString.
 */
package com.liulishuo.phoenix.backend;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class ListeningAnswerBean {
    @SerializedName("question_id")
    private int questionId;

    @SerializedName("chosen_option_id")
    private int chosenOptionId;

    @SerializedName("right_option_id")
    private String rightOptionId;

    private int score;
}
