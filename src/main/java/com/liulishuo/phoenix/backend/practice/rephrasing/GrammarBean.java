/*
 * Groups the grammar errors of one kind under their type label.
 */
package com.liulishuo.phoenix.backend.practice.rephrasing;

import java.util.List;

import lombok.ToString;

@ToString
public class GrammarBean {
    public String type;
    public List<GrammarError> errors;
}
