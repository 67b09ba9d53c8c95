/*
 * One word of ReportBean's words list, holding the word and its scores.
 */
package com.liulishuo.phoenix.backend.practice;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class WordBean {
    private String word;
    private ScoresBean scores;
}
