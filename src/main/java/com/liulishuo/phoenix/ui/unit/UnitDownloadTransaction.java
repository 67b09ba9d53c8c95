/*
 * Marks a unit as downloaded and stores the relative cache path for each audio reference. Paths
 * are set on the unit instruction, on every question group, and on each question's audio and hint
 * audio. It needs the unit, its instruction and its groups to be present in Realm already;
 * UnitSaveTransaction writes them earlier in the same fetch. All changes are made in place on the
 * managed unit.
 */
package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.data.Instruction;
import com.liulishuo.phoenix.data.Question;
import com.liulishuo.phoenix.data.QuestionGroup;
import com.liulishuo.phoenix.data.Unit;

import io.realm.Realm;
import io.realm.RealmList;

final class UnitDownloadTransaction implements Realm.Transaction {

    private final UnitRepository repository;
    private final int unitId;

    private UnitDownloadTransaction(UnitRepository repository, int unitId) {
        this.repository = repository;
        this.unitId = unitId;
    }

    public static Realm.Transaction create(UnitRepository repository, int unitId) {
        return new UnitDownloadTransaction(repository, unitId);
    }

    @Override
    public void execute(Realm realm) {
        Unit unit = realm.where(Unit.class).equalTo("id", unitId).findFirst();
        unit.setDownloaded(true);
        Instruction instruction = unit.getInstruction();
        if (instruction.getAudio() != null) {
            // Only non-null audio gets a local path; a null reference leaves its local path field
            // unchanged.
            instruction.setAudioLocalPath(repository.fileCache.getRelativeAudioPath(instruction.getAudio()));
        }
        for (QuestionGroup group: unit.getQuestionGroups()) {
            // Group audio gets no null check here, unlike the instruction and question audio.
            group.setAudioLocalPath(repository.fileCache.getRelativeAudioPath(group.getAudio()));
            RealmList<Question> questions = group.getQuestions();
            if (questions != null) {
                for (Question question : questions) {
                    if (question.getAudio() != null) {
                        question.setAudioLocalPath(repository.fileCache.getRelativeAudioPath(question.getAudio()));
                    }
                    if (question.getHintAudio() != null) {
                        question.setHintAudioLocalPath(repository.fileCache.getRelativeAudioPath(question.getHintAudio()));
                    }
                }
            }
        }
        // The unit is already managed, so its setters have already written the changes; this call
        // writes it back once more by primary key.
        realm.copyToRealmOrUpdate(unit);
    }

}
