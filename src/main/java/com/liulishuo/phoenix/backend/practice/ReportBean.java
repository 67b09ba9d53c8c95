package com.liulishuo.phoenix.backend.practice;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * The speaking report of quiz types 4 to 7: scores on a 0-100 scale and a score per word.
 */
@ToString
@Getter
public class ReportBean implements IReportBean {
    private int fluency;
    private int pronunciation;
    private int integrity;
    private List<WordBean> words;
}
