/*
 * Single exam question as stored by Realm and, through its SerializedName keys, read from JSON by
 * Gson: text and hint, timing values, a list of Option choices, an optional table, and separate
 * strings for question and hint audio. cascadeDelete tears the question down children first,
 * deleting its options and table before the question itself. Nothing here checks the values, so
 * ids and timings are whatever the source supplied, and int fields that are never set stay 0.
 */
package com.liulishuo.phoenix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Question extends RealmObject {

    private int id;
    private String hint;
    private String text;
    /**
     * Gson fills this from the JSON key preparing_time rather than from the field name.
     */
    @SerializedName("preparing_time")
    private int preparingTime;
    /**
     * Same mapping, from the JSON key answering_time.
     */
    @SerializedName("answering_time")
    private int answeringTime;
    /**
     * Linked Option rows; cascadeDelete deletes each of them along with the question.
     */
    private RealmList<Option> options;
    private String optionPattern;
    private int readQuestionTime;
    private int questionNum;
    private String audio;
    private String audioLocalPath;
    private String hintAudio;
    private String hintAudioLocalPath;
    /**
     * Single linked row, deleted directly with deleteFromRealm rather than through a cascade of
     * its own.
     */
    private QuestionTable table;

    @Override
    public String toString() {
        return "Question(" +
                "id=" + getId() +
                ", hint=" + getHint() +
                ", text=" + getText() +
                ", preparingTime=" + getPreparingTime() +
                ", answeringTime=" + getAnsweringTime() +
                ", options=" + getOptions() +
                ", optionPattern=" + getOptionPattern() +
                ", readQuestionTime=" + getReadQuestionTime() +
                ", questionNum=" + getQuestionNum() +
                ", audio=" + getAudio() +
                ", audioLocalPath=" + getAudioLocalPath() +
                ", hintAudio=" + getHintAudio() +
                ", hintAudioLocalPath=" + getHintAudioLocalPath() +
                ", table=" + getTable() +
                ")";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getPreparingTime() {
        return preparingTime;
    }

    public void setPreparingTime(int preparingTime) {
        this.preparingTime = preparingTime;
    }

    public int getAnsweringTime() {
        return answeringTime;
    }

    public void setAnsweringTime(int answeringTime) {
        this.answeringTime = answeringTime;
    }

    public RealmList<Option> getOptions() {
        return options;
    }

    public void setOptions(RealmList<Option> options) {
        this.options = options;
    }

    public String getOptionPattern() {
        return optionPattern;
    }

    public void setOptionPattern(String optionPattern) {
        this.optionPattern = optionPattern;
    }

    public int getReadQuestionTime() {
        return readQuestionTime;
    }

    public void setReadQuestionTime(int readQuestionTime) {
        this.readQuestionTime = readQuestionTime;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudioLocalPath() {
        return audioLocalPath;
    }

    public void setAudioLocalPath(String audioLocalPath) {
        this.audioLocalPath = audioLocalPath;
    }

    public String getHintAudio() {
        return hintAudio;
    }

    public void setHintAudio(String hintAudio) {
        this.hintAudio = hintAudio;
    }

    public String getHintAudioLocalPath() {
        return hintAudioLocalPath;
    }

    public void setHintAudioLocalPath(String hintAudioLocalPath) {
        this.hintAudioLocalPath = hintAudioLocalPath;
    }

    public QuestionTable getTable() {
        return table;
    }

    public void setTable(QuestionTable table) {
        this.table = table;
    }

    public Question() {
    }

    /**
     * Builds an unsaved question that carries only its id; every other field keeps its default.
     */
    public Question(int id) {
        this.id = id;
    }

    public void cascadeDelete() {
        if (options != null) {
            // Deleting from the highest index down keeps the unvisited indices valid if each
            // delete also shrinks the list.
            for (int i = options.size() - 1; i >= 0; i--) {
                options.get(i).cascadeDelete();
            }
        }
        // The table may be absent, so it is only deleted when one is linked.
        if (table != null) {
            table.deleteFromRealm();
        }
        // The question is deleted last because once it is gone, its option and table links can no
        // longer be read.
        deleteFromRealm();
    }
}
