/*
 * Shows the result of a topic speaking exercise for one unit. onCreate binds the layout, injects
 * dependencies, creates the page-wide audio player and calls loadResult. loadResult fetches the
 * report on the io scheduler, builds a TopicResultItem through ResultObservableMapper and
 * ResultCallable, and delivers it to ResultConsumer or ErrorConsumer on the main thread. The
 * shared player and the item's audio controller are paused in onPause and stopped or released in
 * onDestroy.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.topic;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.google.gson.Gson;
import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.databinding.ActivityTopicResultBinding;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.media.AudioPlayer;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;
import com.liulishuo.phoenix.ui.question.RedoQuizActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

public class TopicResultActivity extends RedoQuizActivity {
    /**
     * Holds the load subscription so onDestroy can cancel it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    ActivityTopicResultBinding binding;

    /**
     * Package-private so ResultCallable and ResultConsumer can read these directly.
     */
    RealmConfiguration realmConfiguration;
    Gson gson;
    PathResolver answerFileResolver;
    PracticeReportRepository practiceService;

    private AudioPlayer audioPlayer;

    /**
     * The unit id travels as the unit_id extra.
     */
    public static void start(Context context, int unitId) {
        Intent intent = new Intent(context, TopicResultActivity.class);
        intent.putExtra("unit_id", unitId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_topic_result);
        setSupportActionBar(binding.toolbar);
        Context context = this;
        // Runs before loadResult, which uses practiceService.
        PhoenixApp.getAppComponent(context).topicResultComponentBuilder().build().inject(this);

        audioPlayer = new AudioPlayer();
        binding.setAudioPlayer(audioPlayer);

        loadResult();
    }

    private void loadResult() {
        disposables.add(practiceService
                .fetchReportByQuizType(unitId)
                .flatMap(ResultObservableMapper.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer.create(this), ErrorConsumer.create(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        audioPlayer.resume();
    }

    @Override
    protected void onPause() {
        // When finishing, onDestroy stops and releases the audio, so pausing is skipped.
        if (!isFinishing()) {
            audioPlayer.pause();
            TopicResultItem item = binding.getItem();
            if (item != null) {
                item.getAudioController().pause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposing first means no result can arrive and set a new item after the audio is
        // released.
        disposables.dispose();
        audioPlayer.stop();
        // The item is null if loading failed or is still pending.
        TopicResultItem item = binding.getItem();
        if (item != null) {
            item.getAudioController().release();
        }
        super.onDestroy();
    }
}
