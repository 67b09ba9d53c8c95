/*
 * Per-quiz-type progress: finished out of total, finish time and score.
 */
package com.liulishuo.phoenix.backend;

import com.google.gson.annotations.SerializedName;

public class QuizTypeBean {
    @SerializedName("quiz_type")
    public int type;
    public String title;

    public int total;
    public int finished;
    @SerializedName("finished_at")
    public String finishedAt;
    /**
     * Field initializers run because the class has a no-argument constructor, so -1 stays when the
     * JSON omits score.
     */
    public float score = -1;
}
