/*
 * One grammar error: feedback text, a url, a qid and a time array.
 */
package com.liulishuo.phoenix.backend.practice.rephrasing;

import lombok.ToString;

@ToString
public class GrammarError {
    public String url;
    public String feedback;
    public String qid;
    public double time[];
}
