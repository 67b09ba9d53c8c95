/*
 * Shows a waiting animation while polling for a unit's practice report, then routes to the result
 * screen for the unit's quiz type. Each fetch that completes without answers repeats five seconds
 * later through TimeoutFunction. The first answered report ends the loop and reaches
 * ReportResultConsumer, which calls loadReport. loadReport reads the quiz type from Realm, and
 * QuizTypeNavigator opens the matching screen and finishes this one.
 */
package com.liulishuo.phoenix.ui.question.waiting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.BaseActivity;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;

import io.realm.RealmConfiguration;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class WaitingReportActivity extends BaseActivity {
    /**
     * Read directly by QuizTypeCallable.
     */
    RealmConfiguration realmConfiguration;
    PracticeReportRepository practiceService;

    /**
     * Holds the poll and navigation subscriptions so onDestroy can cancel both.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Read by QuizTypeCallable, QuizTypeNavigator and NavigationErrorConsumer.
     */
    int unitId;

    public static void start(Context context, int unitId) {
        Intent intent = new Intent(context, WaitingReportActivity.class);
        intent.putExtra("unit_id", unitId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_report);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        ImageView image = (ImageView) findViewById(R.id.waiting_animation);
        Drawable animation = image.getDrawable();
        // Only an AnimationDrawable is started; any other drawable stays static.
        if (animation != null && (animation instanceof AnimationDrawable)) {
            ((AnimationDrawable) animation).start();
        }

        Context context = this;
        PhoenixApp.getAppComponent(context).waitingReportComponentBuilder()
                .reportModule(new WaitingReportModule())
                .build()
                .inject(this);

        // Falls back to -1 when the extra is missing, and the poll and the Realm lookup then use
        // that id.
        unitId = getIntent().getIntExtra("unit_id", -1);

        // wait until the report has answers, then open the matching result screen
        disposables.add(practiceService
                .fetchReport(unitId)
                .repeatWhen(TimeoutFunction.getInstance())
                .takeUntil(AnswersPresentPredicate.getInstance())
                .filter(ReportReadyPredicate.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReportResultConsumer.create(this),
                        ReportErrorConsumer.create(this)));
    }

    /**
     * Called from ReportResultConsumer on the main thread; the Realm read moves to io and
     * navigation comes back to the main thread.
     */
    final void loadReport() {
        disposables.add(Observable.fromCallable(QuizTypeCallable.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QuizTypeNavigator.create(this),
                        NavigationErrorConsumer.create(this)));
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending delayed fetch or quiz type read, so nothing navigates after this
        // screen is gone.
        disposables.dispose();
        super.onDestroy();
    }
}
