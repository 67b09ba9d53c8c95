package com.liulishuo.phoenix.ui.question.rephrasing.result;

/**
 * A word with its errorAudioUrl, rightAudioUrl (the report's error_url and right_url) and time
 * values. The time array is kept by reference, not copied.
 */
public class WordResult {

    public final String word;

    public final String errorAudioUrl;

    public final String rightAudioUrl;

    public final double[] time;

    public WordResult(String word, String errorAudioUrl, String rightAudioUrl, double[] time) {
        this.word = word;
        this.errorAudioUrl = errorAudioUrl;
        this.rightAudioUrl = rightAudioUrl;
        this.time = time;
    }

}
