/*
 * One synonym entry: a word, its title and title_alternative, similar_words, and example sentences
 * with highlights.
 */
package com.liulishuo.phoenix.backend.practice.rephrasing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class SynonymDetailBean {
    public String title_alternative;
    public String word;
    public String title;
    @SerializedName("similar_words")
    public List<String> similarWords;
    public List<ExamplesBean> examples;
}
