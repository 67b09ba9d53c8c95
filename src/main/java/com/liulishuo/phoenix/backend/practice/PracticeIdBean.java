/*
 * Gson-mapped holder for a single practice_id integer.
 */
package com.liulishuo.phoenix.backend.practice;

import com.google.gson.annotations.SerializedName;

public class PracticeIdBean {
    @SerializedName("practice_id")
    public int practiceId;
}
