/*
 * One key point's text and whether the answer hit it.
 */
package com.liulishuo.phoenix.backend.practice.rephrasing;

import lombok.ToString;

@ToString
public class KeyPointsBean {
    public String point;
    public boolean hit;
}
