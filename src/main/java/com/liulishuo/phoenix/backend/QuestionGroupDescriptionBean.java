/*
 * Group description text, an audio reference and a countdown held as long.
 */
package com.liulishuo.phoenix.backend;

public class QuestionGroupDescriptionBean {
    public String text;
    public String audio;
    public long countdown;
}
