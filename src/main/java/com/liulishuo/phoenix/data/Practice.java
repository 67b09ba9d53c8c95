/*
 * Realm-persisted record of one practice attempt: unit and practice ids, a flag for whether the
 * answers were sent, the list of QuestionAnswer rows and a result JSON string. cascadeDelete
 * removes the attempt together with every answer in its list, so deleting a practice leaves no
 * orphaned answers behind.
 */
package com.liulishuo.phoenix.data;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Practice extends RealmObject {

    @Override
    public String toString() {
        return "Practice(" +
                "practiceId=" + getPracticeId() +
                ", unitId=" + getUnitId() +
                ", answersSent=" + isAnswersSent() +
                ", answers=" + getAnswers() +
                ", resultJson=" + getResultJson() +
                ")";
    }

    private int practiceId;
    private int unitId;
    private boolean answersSent;
    private RealmList<QuestionAnswer> answers;
    /**
     * Kept as raw text; nothing here parses it.
     */
    private String resultJson;

    public int getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(int practiceId) {
        this.practiceId = practiceId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public boolean isAnswersSent() {
        return answersSent;
    }

    public void setAnswersSent(boolean answersSent) {
        this.answersSent = answersSent;
    }

    public RealmList<QuestionAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(RealmList<QuestionAnswer> answers) {
        this.answers = answers;
    }

    public String getResultJson() {
        return resultJson;
    }

    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }

    public Practice() {
    }

    /**
     * Starts an attempt for a unit; practiceId stays 0 and answers stays null until they are set.
     */
    public Practice(int unitId) {
        this.unitId = unitId;
    }

    public void cascadeDelete() {
        if (answers != null) {
            // Walks from the last index to the first, so that if deleting an answer drops it from
            // the list, the indices still to visit are unaffected; with three answers it deletes
            // index 2, then 1, then 0.
            for (int i = answers.size() - 1; i >= 0; i--) {
                answers.get(i).cascadeDelete();
            }
        }
        // The practice goes last, after its answers, because a deleted object's list can no longer
        // be read.
        deleteFromRealm();
    }
}
