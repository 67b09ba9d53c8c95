/*
 * One example sentence together with a list of highlight strings.
 */
package com.liulishuo.phoenix.backend.practice.rephrasing;

import java.util.List;

import lombok.ToString;

@ToString
public class ExamplesBean {
    public String example;
    public List<String> highlights;
}
