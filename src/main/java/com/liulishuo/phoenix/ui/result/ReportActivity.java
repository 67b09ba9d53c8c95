/*
 * Loads a practice report and shows it as a list of report items. onCreate inflates the layout,
 * sets up the toolbar, reads the unit id and calls loadReport. loadReport zips the subclass's
 * PracticeBean stream with a Unit read from Realm on the io scheduler. ReportCombiner hands the
 * pair to buildResult, and ReportConsumer passes the result to showResult on the main thread. The
 * load is held in one CompositeDisposable, which onDestroy clears.
 */
package com.liulishuo.phoenix.ui.result;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.backend.practice.IReportBean;
import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.databinding.ActivityStripsReportBinding;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.media.AudioPlayer;
import com.liulishuo.phoenix.lib.widget.LinearLayoutManagerWithSmoothScroller;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;
import com.liulishuo.phoenix.ui.question.RedoQuizActivity;
import com.liulishuo.phoenix.ui.question.rephrasing.result.RephrasingResultAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import timber.log.Timber;

public abstract class ReportActivity<T extends IReportBean> extends RedoQuizActivity {

    protected PracticeReportRepository questionHelper;
    protected PathResolver dataHelper;
    protected RealmConfiguration realmConfiguration;
    protected AudioPlayer audioPlayer;

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public ActivityStripsReportBinding binding;

    protected int unitId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_strips_report);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        audioPlayer = new AudioPlayer();

        // A missing extra gives 0, and the Unit query then looks for id 0.
        unitId = getIntent().getIntExtra("unit_id", 0);

        loadReport();
    }

    private void loadReport() {
        // zip pairs items by position, and the Unit source emits a single item, so at most one
        // ReportResult is built however many beans observePracticeBeans emits. buildResult runs
        // before observeOn, on whichever thread delivers the second item of the pair.
        Disposable subscription = Observable
                .zip(
                        observePracticeBeans(),
                        Observable.fromCallable(UnitCallable.create(this))
                              .subscribeOn(Schedulers.io()),
                        ReportCombiner.create(this)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReportConsumer.create(this), error -> {
                    // Failures from either source or from buildResult end up here; the error is
                    // cast back to Throwable because the chain is built from raw types.
                    Timber.e((Throwable) error, "error load report");
                    handleError((Throwable) error);
                });

        subscriptions.add(subscription);
    }

    protected abstract Observable<PracticeBean<T>> observePracticeBeans();

    protected abstract ReportResult buildResult(PracticeBean<T> pb, Unit unit);

    protected void showResult(ReportResult result) {
        binding.setReport(result);
        binding.contentListInCard.recyclerView.setLayoutManager(
                new LinearLayoutManagerWithSmoothScroller(this));
        RephrasingResultAdapter adapter = new RephrasingResultAdapter();
        adapter.setResults(result.strips);
        binding.contentListInCard.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending load so neither handler touches the binding after the activity is
        // gone; clear leaves the container usable.
        subscriptions.clear();
        super.onDestroy();
    }

}
