/*
 * Loads a unit's most recent practice report from the backend and writes it back into Realm. Each
 * path starts with a Realm read inside Observable.fromCallable, so nothing happens until
 * subscription. It then calls PhoenixApi, parses the JSON with the shared Gson and persists the
 * result in doOnNext before the subscriber sees it. The package-private fields are read directly
 * by the helper callables, functions and transactions, which each receive this repository.
 */
package com.liulishuo.phoenix.ui.question;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.phoenix.backend.practice.IReportBean;
import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.backend.practice.ReportBean;
import com.liulishuo.phoenix.di.PhoenixApi;

import io.reactivex.Observable;
import io.realm.RealmConfiguration;

public class PracticeReportRepository {

    final PhoenixApi api;

    final RealmConfiguration realmConfig;

    final Gson gson;

    public PracticeReportRepository(PhoenixApi api,
                                    RealmConfiguration realmConfig,
                                    Gson gson) {
        this.api = api;
        this.realmConfig = realmConfig;
        this.gson = gson;
    }

    public Observable<PracticeBean<ReportBean>> fetchReport(int unitId) {
        return fetchPractice(unitId, new TypeToken<PracticeBean<ReportBean>>() {});
    }

    public <R extends IReportBean> Observable<PracticeBean<R>> fetchPractice(
            int unitId,
            TypeToken<PracticeBean<R>> typeToken) {
        // The unit must already have a recent practice, because its stored id is the one
        // requested. The Realm write is skipped when the parsed bean has no answers.
        return Observable.fromCallable(UnitPracticeIdsCallable.create(this, unitId))
                .flatMap(PracticeIdsFetchFunction.create(this))
                .map(ParsePracticeBeanFunction.create(this, typeToken))
                .doOnNext(ReportPersistConsumer.create(this, unitId));
    }

    // Get recent practice by unit's quiz type.
    public Observable<PracticeBean<ReportBean>> fetchReportByQuizType(int unitId) {
        return fetchPracticeByQuizType(unitId, new TypeToken<PracticeBean<ReportBean>>() {});
    }

    // Get recent practice by unit's quiz type.
    public <R extends IReportBean> Observable<PracticeBean<R>> fetchPracticeByQuizType(
            int unitId,
            TypeToken<PracticeBean<R>> typeToken) {
        // The quiz type is read from Realm first, and QuizTypeBranchFunction uses it to choose the
        // request and save chain.
        return Observable.fromCallable(QuizTypeCallable.create(this, unitId))
                .flatMap(QuizTypeBranchFunction.create(this, unitId, typeToken));
    }
}
