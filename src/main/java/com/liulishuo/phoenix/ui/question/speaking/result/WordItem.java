/*
 * Pairs one word of the read text with its pronunciation score.
 */
package com.liulishuo.phoenix.ui.question.speaking.result;

public class WordItem {
    public String word;
    public PronunciationScore wordScore;
}
