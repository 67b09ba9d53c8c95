/*
 * Shows one article-reading report. onCreate binds the layout, injects dependencies, then
 * subscribes to the repository's report stream. ResultMapper turns each report into an
 * ArticleReadingResult built off the main thread, and ResultConsumer sets it on the binding and
 * creates the user and reference audio players. The helpers read the activity's package-visible
 * fields, so renaming or hiding those fields breaks them. Pausing pauses both players, and
 * destroying disposes the subscription before releasing them.
 */
package com.liulishuo.phoenix.ui.question.speaking.result;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.google.gson.Gson;
import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.databinding.ActivityArticleReadingResultBinding;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.AudioPlayerViewModel;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;
import com.liulishuo.phoenix.ui.question.RedoQuizActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import javax.inject.Inject;

public class ArticleReadingResultActivity extends RedoQuizActivity {

    /**
     * Puts the unit id under the "unit_id" extra before launching.
     */
    public static void start(Context context, int unitId) {
        Intent intent = new Intent(context, ArticleReadingResultActivity.class);
        intent.putExtra("unit_id", unitId);
        context.startActivity(intent);
    }

    ActivityArticleReadingResultBinding binding;

    @Inject PhoenixApi api;

    @Inject RealmConfiguration realmConfiguration;

    @Inject PathResolver pathResolver;

    @Inject Gson gson;

    /**
     * Both players stay null until ResultConsumer receives a report, which is why onPause and
     * onDestroy check for null.
     */
    AudioPlayerViewModel userAudioPlayer;
    AudioPlayerViewModel referenceAudioPlayer;

    @Inject PracticeReportRepository repository;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_article_reading_result);
        setSupportActionBar(binding.toolbar);

        // Injection must finish before loadResults, because the pipeline uses repository and
        // ResultCallable reads realmConfiguration and pathResolver.
        PhoenixApp.getAppComponent(this)
                .articleReadingResultComponentBuilder()
                .build()
                .inject(this);

        loadResults();
    }

    private void loadResults() {
        // Work is subscribed on the io scheduler and results arrive on the main thread, so
        // ResultConsumer can touch the binding.
        Disposable disposable = repository.fetchReportByQuizType(unitId)
                .flatMapMaybe(ResultMapper.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer.create(this),
                        ErrorConsumer.create(this));

        compositeDisposable.add(disposable);
    }

    @Override
    protected void onPause() {
        if (userAudioPlayer != null) {
            userAudioPlayer.pause();
        }

        if (referenceAudioPlayer != null) {
            referenceAudioPlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps a late report from creating players after they have been released.
        compositeDisposable.dispose();

        if (userAudioPlayer != null) {
            userAudioPlayer.release();
        }

        if (referenceAudioPlayer != null) {
            referenceAudioPlayer.release();
        }

        super.onDestroy();
    }
}
