/*
 * A Realm-stored unit keyed by an integer id. It holds display text, scoring and quiz settings and
 * its ordered question groups. It also holds local progress: download state, score, most recent
 * practice, finished and report-ready flags. setReportReady keeps the rule that a ready report
 * marks the unit finished. cascadeDelete removes the unit together with its question groups and
 * whatever each group's own cascadeDelete removes.
 */
package com.liulishuo.phoenix.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Unit extends RealmObject {

    /**
     * Primary key of the unit; the Unit(int) constructor fills only this field.
     */
    @PrimaryKey
    private int id;

    private String name;
    private String title;
    private String subTitle;
    private long audioSize;
    /**
     * This column is added to existing databases by the version 0 to 1 migration step.
     */
    private int totalScore;
    private Instruction instruction;
    private int quizType;
    private int repeat;
    private RealmList<QuestionGroup> questionGroups;

    private boolean downloaded;
    private double score;
    private Practice recentPractice;
    private boolean finished;
    private boolean reportReady;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public Instruction getInstruction() {
        return instruction;
    }

    public void setInstruction(Instruction instruction) {
        this.instruction = instruction;
    }

    public int getQuizType() {
        return quizType;
    }

    public void setQuizType(int quizType) {
        this.quizType = quizType;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public RealmList<QuestionGroup> getQuestionGroups() {
        return questionGroups;
    }

    public void setQuestionGroups(RealmList<QuestionGroup> questionGroups) {
        this.questionGroups = questionGroups;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public Practice getRecentPractice() {
        return recentPractice;
    }

    public void setRecentPractice(Practice recentPractice) {
        this.recentPractice = recentPractice;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isReportReady() {
        return reportReady;
    }

    /**
     * Sets only the key; every other field keeps its Java default (null, 0 or false) until a
     * setter runs.
     */
    public Unit(int id) {
        this.id = id;
    }

    public Unit() {
    }

    public void setReportReady(boolean reportReady) {
        this.reportReady = reportReady;
        // Setting true also sets finished. Setting false leaves finished as it was, so a finished
        // unit stays finished after its report flag is cleared.
        if (reportReady) {
            setFinished(true);
        }
    }

    /**
     * 手动提供级联删除功能
     */
    public void cascadeDelete() {
        // When no group list is set, this step is skipped and the unit itself is still deleted
        // below.
        if (questionGroups != null) {
            // Walking from the last index down keeps the indices still to be visited valid if a
            // group's cascadeDelete takes it out of this list. For three groups the order is index
            // 2, then 1, then 0.
            for (int i = questionGroups.size() - 1; i >= 0; i--) {
                questionGroups.get(i).cascadeDelete();
            }
            // After each group has cleared its own children, this deletes the group objects the
            // list still references.
            questionGroups.deleteAllFromRealm();
        }
        // The unit is deleted last because a deleted Realm object can no longer be read, and the
        // steps above still need questionGroups.
        deleteFromRealm();
    }

    @Override
    public String toString() {
        // Reads every field through its getter, nesting the toString output of the instruction,
        // the question groups and the recent practice.
        return "Unit(" +
                "id=" + getId() +
                ", name=" + getName() +
                ", title=" + getTitle() +
                ", subTitle=" + getSubTitle() +
                ", audioSize=" + getAudioSize() +
                ", totalScore=" + getTotalScore() +
                ", instruction=" + getInstruction() +
                ", quizType=" + getQuizType() +
                ", repeat=" + getRepeat() +
                ", questionGroups=" + getQuestionGroups() +
                ", downloaded=" + isDownloaded() +
                ", score=" + getScore() +
                ", recentPractice=" + getRecentPractice() +
                ", finished=" + isFinished() +
                ", reportReady=" + isReportReady() +
                ')';
    }
}
