/*
 * Realm-persisted answer to one question within a practice of a unit. It holds the chosen option
 * id and the right option id, plus a local path and a URL string for an answer audio. It links to
 * no other objects, so cascadeDelete removes just this row. Practice keeps these in its answers
 * list and deletes them through this method.
 */
package com.liulishuo.phoenix.data;

import io.realm.RealmObject;

public class QuestionAnswer extends RealmObject {

    @Override
    public String toString() {
        // Covers all seven fields; Practice.toString embeds these strings through its answers
        // list.
        return "QuestionAnswer(" +
                "unitId=" + getUnitId() +
                ", practiceId=" + getPracticeId() +
                ", questionId=" + getQuestionId() +
                ", chosenOptionId=" + getChosenOptionId() +
                ", rightOptionId=" + getRightOptionId() +
                ", answerLocalPath=" + getAnswerLocalPath() +
                ", answerAudioUrl=" + getAnswerAudioUrl() +
                ")";
    }

    private int unitId;
    private int practiceId;
    private int questionId;
    /**
     * Both option ids are plain ints that start at 0, so an answer whose option was never set
     * reads as id 0.
     */
    private int chosenOptionId;
    private int rightOptionId;
    /**
     * The local path and the URL are independent fields; setting one does not fill the other.
     */
    private String answerLocalPath;
    private String answerAudioUrl;

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(int practiceId) {
        this.practiceId = practiceId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getChosenOptionId() {
        return chosenOptionId;
    }

    public void setChosenOptionId(int chosenOptionId) {
        this.chosenOptionId = chosenOptionId;
    }

    public int getRightOptionId() {
        return rightOptionId;
    }

    public void setRightOptionId(int rightOptionId) {
        this.rightOptionId = rightOptionId;
    }

    public String getAnswerLocalPath() {
        return answerLocalPath;
    }

    public void setAnswerLocalPath(String answerLocalPath) {
        this.answerLocalPath = answerLocalPath;
    }

    public String getAnswerAudioUrl() {
        return answerAudioUrl;
    }

    public void setAnswerAudioUrl(String answerAudioUrl) {
        this.answerAudioUrl = answerAudioUrl;
    }

    public QuestionAnswer() {
    }

    /**
     * Removes only this row; it must run inside a Realm write transaction on a managed object.
     */
    public void cascadeDelete() {
        deleteFromRealm();
    }
}
