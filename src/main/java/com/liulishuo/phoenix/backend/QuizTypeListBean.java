/*
 * Wrapper that reads the quiz_types JSON array into a list.
 */
package com.liulishuo.phoenix.backend;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizTypeListBean {
    @SerializedName("quiz_types")
    public List<QuizTypeBean> quizTypeList;
}
