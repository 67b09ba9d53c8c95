/*
 * Holds one grammar feedback item: its display text, the user's recording URL and the time values
 * passed to the audio strip.
 */
package com.liulishuo.phoenix.ui.question.rephrasing.result;

public class GrammarAdvice {
    public final String text;
    public final String userAudioUrl;
    public final double[] time;

    public GrammarAdvice(String text, String userAudioUrl, double[] time) {
        this.text = text;
        this.userAudioUrl = userAudioUrl;
        this.time = time;
    }
}
