/*
 * Table content for a question: a title, a hint and an array of answer points.
 */
package com.liulishuo.phoenix.backend;

import com.google.gson.annotations.SerializedName;

public class TableBean {
    public String title;
    public String hint;

    @SerializedName("answer_points")
    public String[] answerPoints;
}
