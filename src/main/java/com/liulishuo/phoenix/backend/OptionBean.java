/*
 * Selectable answer option, identified by its integer id, with its display text.
 */
package com.liulishuo.phoenix.backend;

public class OptionBean {
    public int id;
    public String text;
}
