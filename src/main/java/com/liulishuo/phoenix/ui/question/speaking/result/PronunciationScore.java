/*
 * Holds one word's pronunciation score, which WordHighlighter reads to pick a color.
 */
package com.liulishuo.phoenix.ui.question.speaking.result;

public class PronunciationScore {
    public int pronunciation;
}
