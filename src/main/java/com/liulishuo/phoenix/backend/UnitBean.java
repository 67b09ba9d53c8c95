/*
 * One unit to work through: its quiz type, a description, the ordered question groups, a repeat
 * count and the total score available.
 */
package com.liulishuo.phoenix.backend;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnitBean {
    public int id;
    public String title;

    @SerializedName("quiz_type")
    public int quizType;

    public DescriptionBean description;

    @SerializedName("question_groups")
    public List<QuestionGroupBean> questionGroups;

    public int repeat;

    @SerializedName("total_score")
    public int totalScore;
}
