/*
 * Plain holder for one article-reading report: the unit title, scores, both audio paths and
 * per-word pronunciation, filled in by ResultCallable.
 */
package com.liulishuo.phoenix.ui.question.speaking.result;

import java.util.List;

public class ArticleReadingResult {

    public String title;

    public int fluency;
    public double score;
    public double totalScore;
    public int pronunciation;
    public int integrity;

    public String userAudioPath;
    public String referenceAudioPath;

    public List<WordItem> words;
}
