/*
 * Nested score: pronunciation kept as a string, overall as an int.
 */
package com.liulishuo.phoenix.backend.practice.rephrasing;

import lombok.ToString;

@ToString
public class ScoreBean {
    public String pronunciation;
    public int overall;
}
