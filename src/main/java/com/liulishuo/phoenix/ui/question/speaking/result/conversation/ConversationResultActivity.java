/*
 * Shows a conversation practice report. onCreate binds the layout, injects dependencies, creates
 * one AudioPlayer shared through the binding, then subscribes to the repository's report stream.
 * ConversationMapper builds a ConversationSummary off the main thread, and
 * ConversationResultConsumer sets it on the binding. Lifecycle callbacks pause, resume and stop
 * the shared player, and pause or release each question's user-audio player once a summary is
 * bound.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.conversation;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.google.gson.Gson;
import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.databinding.ConversationResultBinding;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.media.AudioPlayer;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;
import com.liulishuo.phoenix.ui.question.RedoQuizActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import javax.inject.Inject;

public class ConversationResultActivity extends RedoQuizActivity {
    /**
     * Puts the unit id under the "unit_id" extra before launching.
     */
    public static void start(Context context, int unitId) {
        Intent intent = new Intent(context, ConversationResultActivity.class);
        intent.putExtra("unit_id", unitId);
        context.startActivity(intent);
    }

    ConversationResultBinding binding;

    @Inject RealmConfiguration realmConfiguration;

    @Inject PathResolver pathResolver;

    @Inject Gson gson;

    @Inject PracticeReportRepository repository;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Shared player bound to the layout; it is created in onCreate before loading, so the
     * lifecycle methods use it without null checks.
     */
    private AudioPlayer audioPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_conversation_result);
        setSupportActionBar(binding.toolbar);

        PhoenixApp.getAppComponent(this)
                .conversationResultComponentBuilder()
                .build()
                .inject(this);

        audioPlayer = new AudioPlayer();
        binding.setMediaPlayer(audioPlayer);

        loadResults();
    }

    private void loadResults() {
        // Subscribed on io and observed on the main thread, so the consumer sets the binding on
        // the UI thread.
        Disposable disposable = repository
                .fetchReportByQuizType(unitId)
                .flatMapMaybe(ConversationMapper.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConversationResultConsumer.create(this),
                        ConversationErrorConsumer.create(this));

        compositeDisposable.add(disposable);
    }

    @Override
    protected void onPause() {
        // When finishing, pausing is skipped because onDestroy stops the shared player and
        // releases every question player.
        if (!isFinishing()) {
            audioPlayer.pause();
            // The result stays null until a summary arrives, so the question loop runs only after
            // loading.
            if (binding.getResult() != null) {
                for (ConversationQuestion question : binding.getResult().questions) {
                    question.getAudioViewModel().pause();
                }
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        audioPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        // Disposing before cleanup keeps a late summary from being bound while the players are
        // torn down.
        compositeDisposable.dispose();

        audioPlayer.stop();

        if (binding.getResult() != null) {
            for (ConversationQuestion question : binding.getResult().questions) {
                question.getAudioViewModel().release();
            }
        }
        super.onDestroy();
    }
}
