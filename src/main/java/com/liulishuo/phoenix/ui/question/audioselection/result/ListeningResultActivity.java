/*
 * Shows the result of a listening quiz unit. On create it injects dependencies, sets up the list
 * and starts loading. Loading fetches the practice report and maps it through ResultMapper and
 * ResultCallable into a ResultSummary built by buildGroups. That summary goes to ResultConsumer,
 * or a failure goes to ErrorConsumer, on the main thread. A single MediaPlayer and playingItem are
 * shared with the listener classes, and play requests, completion, pause, resume and destroy each
 * reuse or tear that player down.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.gson.Gson;
import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.data.Option;
import com.liulishuo.phoenix.data.Question;
import com.liulishuo.phoenix.data.QuestionGroup;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.databinding.ListeningResultBinding;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.StringUtils;
import com.liulishuo.phoenix.lib.widget.LastItemOffsetDecoration;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;
import com.liulishuo.phoenix.ui.question.RedoQuizActivity;
import com.liulishuo.phoenix.ui.question.engine.ChoiceGroup;
import com.liulishuo.phoenix.ui.question.engine.ChoiceQuestion;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ListeningResultActivity extends RedoQuizActivity implements AudioItem.AudioItemListener {
    /**
     * Starts the screen with the unit id placed under the "unit_id" extra.
     */
    public static void start(Context context, int unitId) {
        Intent intent = new Intent(context, ListeningResultActivity.class);
        intent.putExtra("unit_id", unitId);
        context.startActivity(intent);
    }

    @Inject Gson gson;
    @Inject RealmConfiguration realmConfiguration;
    @Inject PathResolver pathResolver;
    @Inject PracticeReportRepository practiceService;
    ListeningResultBinding binding;
    /**
     * CompletionListener nulls both of these fields when playback ends, and every path that makes
     * a new player releases the old one first, so at most one player exists at a time.
     */
    MediaPlayer mediaPlayer;
    AudioItem playingItem;
    ResultAdapter adapter;
    /**
     * Set only when onPause paused an active player, so onResume restarts only playback that was
     * interrupted by leaving the screen.
     */
    private boolean pausedWhilePlaying;
    /**
     * Kept so that onDestroy can cancel a load that is still in flight.
     */
    private Disposable loadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_listening_result);
        setSupportActionBar(binding.toolbar);
        // Injection comes before loadResult, which needs practiceService, realmConfiguration and
        // pathResolver.
        PhoenixApp.getAppComponent(this).getComponentProvider().getComponent().inject(this);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LastItemOffsetDecoration decoration = new LastItemOffsetDecoration(
                this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.list_bottom_margin)
        );
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        binding.recyclerView.addItemDecoration(decoration);
        adapter = new ResultAdapter(this);
        adapter.setListener(this);
        binding.recyclerView.setAdapter(adapter);
        loadResult();
    }

    private void loadResult() {
        // subscribeOn(io) starts the fetch off the main thread. observeOn then delivers the
        // summary or the error on the main thread, where ResultConsumer touches the adapter and
        // the binding.
        loadDisposable = practiceService.fetchReportByQuizType(unitId)
                .flatMap(ResultMapper.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer.create(this), ErrorConsumer.create(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a player that onPause paused. If the player was released in the meantime,
        // mediaPlayer is null and this step is skipped.
        if (pausedWhilePlaying && mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                Timber.e(e, "error resume player");
            } finally {
                // The flag is cleared even if start throws, so a failed resume is not tried again
                // on every later onResume.
                pausedWhilePlaying = false;
            }
        }
    }

    @Override
    protected void onPause() {
        // Skipped while finishing, since nothing will resume; onDestroy then releases the player.
        if (!isFinishing() && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pausedWhilePlaying = true;
        }
        super.onPause();
    }
    
    /**
     * Called from ResultCallable. Turns each question group of the unit into a ChoiceGroup and
     * numbers the questions across all groups: groups of 3 and 2 questions get 1–3 and 4–5. Each
     * label is the unit title with the 1-based group index appended, so the title "Part" gives
     * "Part1", "Part2".
     */
    final List<ChoiceGroup> buildGroups(Unit unit, SparseIntArray chosenOptionIds, SparseArray<String> rightOptionHashes) {
        RealmList<QuestionGroup> questionGroups = unit.getQuestionGroups();
        List<ChoiceGroup> result = new ArrayList<>(questionGroups.size());
        int number = 1;
        for (int i = 0; i < questionGroups.size(); i++) {
            QuestionGroup group = questionGroups.get(i);
            File audioFile = null;
            // A group with no local audio path keeps a null file, and onItemPlayRequested treats
            // that as nothing to play.
            if (group.getAudioLocalPath() != null) {
                audioFile = new File(pathResolver.getFilePath(group.getAudioLocalPath()));
            }
            ChoiceQuestion[] choiceQuestions = buildQuestions(number, group.getQuestions(),
                    chosenOptionIds, rightOptionHashes);
            number += choiceQuestions.length;
            ChoiceGroup cg = new ChoiceGroup(audioFile, choiceQuestions, unit.getRepeat());
            cg.transcript = group.getAudioText();
            cg.label = unit.getTitle() + (i + 1);
            result.add(cg);
        }
        return result;
    }

    /**
     * Builds one group's questions, with display numbers starting at q. Each option gets a letter
     * label. The option whose id hashes to the stored right-option hash becomes lastSelectedIndex,
     * and the option matching the chosen id becomes selectedIndex. Both stay -1 when nothing
     * matches.
     */
    private ChoiceQuestion[] buildQuestions(int q, List<Question> questions,
                                            SparseIntArray chosenOptionIds, SparseArray<String> rightOptionHashes) {
        int size = questions.size();
        ChoiceQuestion[] result = new ChoiceQuestion[size];
        for (int i = 0; i < size; i++, q++) {
            Question question = questions.get(i);
            Option[] options = question.getOptions().toArray(new Option[question.getOptions().size()]);
            int selectedIndex = -1;
            int lastSelectedIndex = -1;
            for (int j = 0; j < options.length; j++) {
                Timber.d("optionIndex:%d, optionId:%s", j, options[j].id);
                options[j].label = StringUtils.indexToLetter(j);
                // The right option is only known as the MD5 hex of its id
                String md5 = md5Hex(options[j].id);
                // A question with no stored hash gives a null refMd5, so equals is false and no
                // option is marked right.
                String refMd5 = rightOptionHashes.get(question.getId());
                Timber.d("md5: %s, refMd5: %s", md5, refMd5);
                if (md5.equals(refMd5)) {
                    lastSelectedIndex = j;
                }
                // SparseIntArray.get returns 0 when the question has no recorded answer.
                if (options[j].id == chosenOptionIds.get(question.getId())) {
                    selectedIndex = j;
                }
            }
            // The display number is q as a string, so the group's first question carries the
            // number passed in by buildGroups.
            ChoiceQuestion cq = result[i] = new ChoiceQuestion(question.getId(), String.valueOf(q),
                    question.getText(), options, question.getPreparingTime(), question.getAnsweringTime());
            cq.lastSelectedIndex = lastSelectedIndex;
            cq.selectedIndex = selectedIndex;
        }
        return result;
    }

    /**
     * Returns the MD5 digest of the value's decimal text as lowercase hex, two digits per byte, 32
     * characters in all. Masking with 0xFF makes negative bytes print as 80–ff. Single-digit
     * values get a leading zero, so 0x0a becomes "0a", not "a".
     */
    private static String md5Hex(int value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(String.valueOf(value).getBytes());
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this branch is not expected
            // to run.
            throw new IllegalStateException("impossible", e);
        }
    }

    @Override
    public void onItemPlayRequested(AudioItem item) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingItem != null) {
            playingItem.setPlaying(false);
        }
        if (item == playingItem) {
            playingItem = null;
        } else if (item.group.audio == null) {
            playingItem = null;
        } else {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(item.group.audio.getAbsolutePath());
                mediaPlayer.setOnPreparedListener(PreparedListener.create(item));
                mediaPlayer.setOnCompletionListener(CompletionListener.create(this, item));
                mediaPlayer.prepareAsync();
                // playingItem is set before preparation completes, so a second tap on this item
                // during preparation already stops it.
                playingItem = item;
            } catch (IOException e) {
                // If the data source cannot be set, the new player is released and no item is left
                // marked as playing.
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                playingItem = null;
                Timber.e(e, "error set data source");
            }
        }
    }

    @Override
    protected void onDestroy() {
        adapter.setListener(null);
        // Disposing the load stops ResultConsumer or ErrorConsumer from running against the
        // destroyed activity.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
