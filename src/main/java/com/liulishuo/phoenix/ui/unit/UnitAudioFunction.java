/*
 * Builds the audio download progress stream for one unit bean. The unit's total audio size is read
 * from Realm, so the unit row must already exist, which UnitBeanConsumer ensures earlier in the
 * chain. Every non-null audio reference in the bean becomes a ProgressTask. The tasks go to a
 * ProgressAggregator, whose stream is mapped to ProgressItem and then logged on each item and on
 * completion.
 */
package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.backend.QuestionBean;
import com.liulishuo.phoenix.backend.QuestionGroupBean;
import com.liulishuo.phoenix.backend.UnitBean;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.lib.progress.ProgressAggregator;
import com.liulishuo.phoenix.lib.progress.ProgressTask;

import io.reactivex.functions.Function;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

final class UnitAudioFunction implements Function {

    private final UnitRepository repository;

    private UnitAudioFunction(UnitRepository repository) {
        this.repository = repository;
    }

    public static Function create(UnitRepository repository) {
        return new UnitAudioFunction(repository);
    }

    @Override
    public Object apply(Object o) {
        final UnitBean bean = (UnitBean) o;
        // The Realm instance is opened and closed within this call, so only the primitive
        // audioSize escapes it and no managed object is read after close.
        final Realm realm = Realm.getInstance(repository.realmConfiguration);
        long audioSize = realm.where(Unit.class).equalTo("id", bean.id).findFirst().getAudioSize();
        realm.close();
        // Tasks are collected in this order: unit description audio, then for each group its own
        // audio, hint audio and description audio, followed by each question's audio and hint
        // audio. Example: a unit with description audio and one group that has audio and two
        // questions, each with audio only, yields 4 tasks. Every task starts at 0L.
        List<ProgressTask> tasks = new ArrayList<>();
        if (bean.description.audio != null) {
            tasks.add(new ProgressTask(bean.description.audio, 0L));
        }
        for (QuestionGroupBean groupBean: bean.questionGroups) {
            if (groupBean.audio != null) {
                tasks.add(new ProgressTask(groupBean.audio, 0L));
            }
            if (groupBean.hint != null && groupBean.hint.audio != null) {
                tasks.add(new ProgressTask(groupBean.hint.audio, 0L));
            }
            if (groupBean.description != null && groupBean.description.audio != null) {
                tasks.add(new ProgressTask(groupBean.description.audio, 0L));
            }
            if (groupBean.questions != null && !groupBean.questions.isEmpty()) {
                for (QuestionBean questionBean: groupBean.questions) {
                    if (questionBean.audio != null) {
                        tasks.add(new ProgressTask(questionBean.audio, 0L));
                    }
                    if (questionBean.hintAudio != null) {
                        tasks.add(new ProgressTask(questionBean.hintAudio, 0L));
                    }
                }
            }
        }

        // The same audioSize is given to the aggregator and to ProgressMapper, so every emitted
        // item reports progress against one total.
        ProgressAggregator aggregator = new ProgressAggregator(repository.audioLoader, tasks, audioSize);
        return aggregator.observe(1)
                .map(ProgressMapper.create(audioSize))
                .doOnNext(ProgressLogger.getInstance())
                .doOnComplete(CompleteLogger.getInstance());
    }
}
