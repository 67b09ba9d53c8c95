/*
 * Holds a title and its string items in final fields; the list is stored as passed.
 */
package com.liulishuo.phoenix.ui.question.rephrasing.result;

import java.util.List;

public class ResultSection {

    public final String title;

    public final List<String> items;

    public ResultSection(String title, List<String> items) {
        this.title = title;
        this.items = items;
    }
}
