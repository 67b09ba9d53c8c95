/*
 * Holds one key point of a question and whether the answer hit it.
 */
package com.liulishuo.phoenix.ui.question.rephrasing.result;

public class KeyPoint {
    public final String text;
    public final boolean hit;

    public KeyPoint(String text, boolean hit) {
        this.text = text;
        this.hit = hit;
    }
}
