/*
 * A Realm-stored table attached to a question. It holds plain title and hint strings, plus key
 * points kept as one JSON array string that getKeyPoints parses into a list when asked, using the
 * caller's Gson.
 */
package com.liulishuo.phoenix.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmObject;

import java.util.List;

public class QuestionTable extends RealmObject {

    private String title;
    private String hint;
    private String keyPointsJsonArray;

    public QuestionTable() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getKeyPointsJsonArray() {
        return keyPointsJsonArray;
    }

    public void setKeyPointsJsonArray(String keyPointsJsonArray) {
        this.keyPointsJsonArray = keyPointsJsonArray;
    }

    /**
     * Parses the stored JSON on every call, so "[\"a\",\"b\"]" yields a two-element list. A null
     * field makes Gson return null.
     */
    public List<String> getKeyPoints(final Gson gson) {
        return gson.fromJson(keyPointsJsonArray, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * 手动提供级联删除功能
     */
    public void cascadeDelete() {
        // There are no linked children, so cascading deletion removes only this row.
        deleteFromRealm();
    }
}
