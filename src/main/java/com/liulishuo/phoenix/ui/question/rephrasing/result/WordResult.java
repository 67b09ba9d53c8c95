package com.liulishuo.phoenix.ui.question.rephrasing.result;

/**
 * A word with its phonetic, meaning and time values. The time array is kept by reference, not
 * copied.
 */
public class WordResult {

    public final String word;

    public final String phonetic;

    public final String meaning;

    public final double[] time;

    public WordResult(String word, String phonetic, String meaning, double[] time) {
        this.word = word;
        this.phonetic = phonetic;
        this.meaning = meaning;
        this.time = time;
    }

}
