/*
 * Comment text with its list of words, used under high_score_vocabulary.
 */
package com.liulishuo.phoenix.backend.practice.rephrasing;

import java.util.List;

import lombok.ToString;

@ToString
public class HighScoreVocabularyBean {
    public String comment;
    public List<String> words;
}
