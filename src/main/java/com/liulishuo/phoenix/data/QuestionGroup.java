/*
 * Realm-persisted group of questions that share a hint block and a description block
 * (TextAudioCountdown), plus group-level audio text, audio and a local audio path. cascadeDelete
 * removes the whole tree: every question with its own children, then the hint and the description,
 * and finally the group.
 */
package com.liulishuo.phoenix.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class QuestionGroup extends RealmObject {

    private TextAudioCountdown hint;
    private TextAudioCountdown description;

    /**
     * Gson reads this from the JSON key audio_text.
     */
    @SerializedName("audio_text")
    private String audioText;
    private String audio;
    private String audioLocalPath;

    private RealmList<Question> questions;

    public QuestionGroup() {
    }

    public TextAudioCountdown getHint() {
        return hint;
    }

    public void setHint(TextAudioCountdown hint) {
        this.hint = hint;
    }

    public TextAudioCountdown getDescription() {
        return description;
    }

    public void setDescription(TextAudioCountdown description) {
        this.description = description;
    }

    public String getAudioText() {
        return audioText;
    }

    public void setAudioText(String audioText) {
        this.audioText = audioText;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public RealmList<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(RealmList<Question> questions) {
        this.questions = questions;
    }

    public void cascadeDelete() {
        if (questions != null) {
            for (int i = questions.size() - 1; i >= 0; i--) {
                // Each question first deletes its own options and table; walking backwards keeps
                // the remaining indices valid if the list shrinks.
                questions.get(i).cascadeDelete();
            }
            // Then deletes, in one call, whatever rows the list still references.
            questions.deleteAllFromRealm();
        }
        // The hint and the description are optional and are deleted through their own
        // cascadeDelete.
        if (hint != null) {
            hint.cascadeDelete();
        }
        if (description != null) {
            description.cascadeDelete();
        }
        // The group goes last, because the links of a deleted group can no longer be read.
        deleteFromRealm();
    }

    public String getAudioLocalPath() {
        return audioLocalPath;
    }

    public void setAudioLocalPath(String audioLocalPath) {
        this.audioLocalPath = audioLocalPath;
    }
}
