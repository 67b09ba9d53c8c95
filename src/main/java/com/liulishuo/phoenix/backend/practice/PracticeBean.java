package com.liulishuo.phoenix.backend.practice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

/**
 * One practice of a unit as the backend reports it. R is the report type of the quiz type, chosen
 * by the TypeToken the bean is parsed with. answers stays null while the report is not ready.
 */
@ToString
public class PracticeBean<R extends IReportBean> {
    @SerializedName("practice_id")
    public int practiceId;
    public double score;
    @SerializedName("total_score")
    public double totalScore;
    public List<AnswerBean<R>> answers;
}
