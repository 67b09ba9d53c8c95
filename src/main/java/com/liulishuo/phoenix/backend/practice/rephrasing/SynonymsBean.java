/*
 * Synonym section: a comment and the entries read from the inner "synonym" array.
 */
package com.liulishuo.phoenix.backend.practice.rephrasing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class SynonymsBean {
    public String comment;
    @SerializedName("synonym")
    public List<SynonymDetailBean> synonyms;
}
