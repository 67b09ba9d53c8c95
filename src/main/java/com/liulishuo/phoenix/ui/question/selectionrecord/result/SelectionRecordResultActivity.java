/*
 * Builds the report screen for a selection-record unit. It fetches a PracticeBean with ReportBean1
 * answers, then turns each question group and question into a flat list of strips. Each question
 * gets a title with its score, the option line with the right, chosen or skipped options coloured,
 * the user's recording, an overall comment and optional pronunciation, grammar and vocabulary
 * advice. While building, it records the list position where each group starts. That list then
 * drives the bottom index view through IndexSetupRunnable and IndexClickListener.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.backend.practice.AnswerBean;
import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.backend.practice.ReportBean1;
import com.liulishuo.phoenix.backend.practice.rephrasing.GrammarBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.GrammarError;
import com.liulishuo.phoenix.backend.practice.rephrasing.PronunciationBean;
import com.liulishuo.phoenix.backend.practice.rephrasing.SynonymDetailBean;
import com.liulishuo.phoenix.data.Option;
import com.liulishuo.phoenix.data.Question;
import com.liulishuo.phoenix.data.QuestionGroup;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.lib.CollectionUtils;
import com.liulishuo.phoenix.lib.StringUtils;
import com.liulishuo.phoenix.ui.result.ReportActivity;
import com.liulishuo.phoenix.ui.result.ReportItem;
import com.liulishuo.phoenix.ui.result.ReportResult;
import com.liulishuo.phoenix.ui.result.strip.AudioTextStrip;
import com.liulishuo.phoenix.ui.result.strip.CountStrip;
import com.liulishuo.phoenix.ui.result.strip.DualAudioWordStrip;
import com.liulishuo.phoenix.ui.result.strip.FlaggedTextStrip;
import com.liulishuo.phoenix.ui.result.strip.ListStrip;
import com.liulishuo.phoenix.ui.result.strip.PlainTextStrip;
import com.liulishuo.phoenix.ui.result.strip.PlayBarStrip;
import com.liulishuo.phoenix.ui.result.strip.RangeStrip;
import com.liulishuo.phoenix.ui.result.strip.SpannableTextStrip;
import com.liulishuo.phoenix.ui.result.strip.TextPairStrip;
import com.liulishuo.phoenix.ui.result.strip.TextStrip;
import com.liulishuo.phoenix.ui.result.strip.TitleScoreStrip;
import com.liulishuo.phoenix.ui.result.strip.TitleTextWithAudioIconExpandStrip;
import com.liulishuo.phoenix.ui.result.strip.WordListStrip;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SelectionRecordResultActivity extends ReportActivity<ReportBean1> {
  /**
   * Filled by buildResult and read by the index runnable and listeners. A copy-on-write list means
   * iterating it never throws ConcurrentModificationException while appends happen.
   */
  final List<Integer> groupStartPositions = new CopyOnWriteArrayList<>();

  public static void start(Context context, int unitId) {
    Intent intent = new Intent(context, SelectionRecordResultActivity.class);
    // The unit id goes in under the key "unit_id".
    intent.putExtra("unit_id", unitId);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so injected fields are already set when the base
    // class's onCreate executes.
    PhoenixApp.getAppComponent(this).sessionComponent().resultComponent().inject(this);
    super.onCreate(savedInstanceState);

    binding.indexView.setVisibility(View.VISIBLE);
  }

  @Override protected ReportResult buildResult(PracticeBean<ReportBean1> report, Unit unit) {
    double score = report.score;
    // The total is truncated to an int, so 9.7 becomes 9, while the score stays a double.
    int totalScore = (int) report.totalScore;
    final List<ReportItem> items = new ArrayList<>();

    final Map<Integer, AnswerBean<ReportBean1>> answersMap = new HashMap<>();
    // Answers are keyed by question id. If two answers share an id, the later one replaces the
    // earlier.
    if (CollectionUtils.sizeOf(report.answers) > 0) {
      for (AnswerBean<ReportBean1> answerBean : report.answers) {
        answersMap.put(answerBean.getQuestionId(), answerBean);
      }
    }

    RealmList<QuestionGroup> questionGroups = unit.getQuestionGroups();
    for (int i = 0; i < questionGroups.size(); i++) {
      QuestionGroup qg = questionGroups.get(i);
      // Records the index of the group's first strip before adding it. The first group therefore
      // starts at 0, and each later group starts at the item count reached so far.
      groupStartPositions.add(items.size());
      items.add(new CountStrip(R.dimen.dp_22));
      items.add(new TitleTextWithAudioIconExpandStrip(
          groupTitle(i), qg.getAudioText(), dataHelper.getFilePath(qg.getAudioLocalPath()),
          audioPlayer, getLifecycle()));

      items.add(new CountStrip(R.dimen.dp_22));
      boolean isFirstQuestion = true;
      for (Question q : qg.getQuestions()) {
        if (!isFirstQuestion) {
          items.add(new RangeStrip(0, R.dimen.dp_20));
        }
        AnswerBean<ReportBean1> answer = answersMap.get(q.getId());
        // Every question in the unit must have a matching answer. One missing answer aborts the
        // whole report with an exception rather than skipping the question.
        if (answer == null) {
          throw new IllegalStateException("answer not found for question: " + q.getId());
        }
        items.add(new TitleScoreStrip("问题 " + q.getQuestionNum(), answer.getScore(),
            (int) answer.getTotalScore()));
        items.add(new CountStrip(R.dimen.dp_12));
        items.add(new SpannableTextStrip(q.getText(), R.dimen.text_h3));

        items.add(new CountStrip(R.dimen.dp_40));
        items.add(new FlaggedTextStrip("回答要点选择", false));
        items.add(new CountStrip(R.dimen.dp_12));
        // chosenOptionId is -1 when the user skipped. The right option arrives only as a hash,
        // which addOptionStrips compares against each option id.
        addOptionStrips(
            items, q.getOptions(), answer.getChosenOptionId(), answer.getRightOptionId(),
            q.getOptionPattern());

        items.add(new CountStrip(R.dimen.dp_40));
        items.add(new FlaggedTextStrip("我的回答", false));
        items.add(new CountStrip(R.dimen.dp_12));
        items.add(new PlayBarStrip(answer.getUserAudioUrl(), getLifecycle()));

        items.add(new CountStrip(R.dimen.dp_40));
        items.add(new FlaggedTextStrip("总评", true));
        items.add(new CountStrip(R.dimen.dp_12));
        items.add(new SpannableTextStrip(answer.getReport().overallComment,
            R.dimen.text_h3));

        items.add(new CountStrip(R.dimen.dp_40));
        final PronunciationBean pronunciation = answer.getReport().pronunciation;
        final List<GrammarBean> grammar = answer.getReport().grammar;
        // Each section counts as present only when its list is non-null and non-empty. A
        // pronunciation bean with no details, for example, adds nothing.
        final boolean hasPronunciation =
            pronunciation != null && CollectionUtils.sizeOf(pronunciation.detailInfo) > 0;
        final boolean hasGrammar = CollectionUtils.sizeOf(grammar) > 0;
        final boolean hasHighScore = answer.getReport().highScoreVocabulary != null &&
            CollectionUtils.sizeOf(answer.getReport().highScoreVocabulary.words) > 0;
        final boolean hasSynonyms = answer.getReport().synonyms != null
            && CollectionUtils.sizeOf(answer.getReport().synonyms.synonyms) > 0;
        final boolean hasVocabularyTips = hasHighScore || hasSynonyms;

        // The advice header appears only if at least one section below will be shown.
        if (hasPronunciation || hasGrammar || hasVocabularyTips) {
          items.add(new FlaggedTextStrip("提分建议", true));
        }
        // Tracks whether an advice section is already shown. The first section gets a 12dp gap
        // under the header, and each later one gets a 40dp gap instead.
        boolean preAppended = false;
        if (hasPronunciation) {
          items.add(new CountStrip(R.dimen.dp_12));
          items.add(new PlainTextStrip("发音"));
          for (PronunciationBean.DetailInfoBean detail : pronunciation.detailInfo) {
            items.add(new DualAudioWordStrip(detail.word, detail.errorUrl, detail.rightUrl,
                detail.time, mediaMutex, getLifecycle()));
          }
          preAppended = true;
        }
        if (hasGrammar) {
          if (preAppended) {
            items.add(new CountStrip(R.dimen.dp_40));
          } else {
            items.add(new CountStrip(R.dimen.dp_12));
            preAppended = true;
          }
          items.add(new PlainTextStrip("语法"));
          for (GrammarBean item : grammar) {
            // Grammar entries whose errors list is null or empty produce no strips.
            if (CollectionUtils.sizeOf(item.errors) > 0) {
              for (GrammarError source : item.errors) {
                items.add(new AudioTextStrip(source.url,
                    formatGrammarType(item.type, source.feedback), source.time, mediaMutex,
                    getLifecycle()));
              }
            }
          }
        }

        // The vocabulary section is always last, so preAppended is not updated here.
        if (hasVocabularyTips) {
          if (preAppended) {
            items.add(new CountStrip(R.dimen.dp_40));
          } else {
            items.add(new CountStrip(R.dimen.dp_12));
          }
          items.add(new PlainTextStrip("词汇"));
          if (hasHighScore) {
            items.add(new CountStrip(R.dimen.dp_28));
            items.add(new TextStrip("你使用了以下高分表达"));
            items.add(new CountStrip(R.dimen.dp_14));
            items.add(new WordListStrip(answer.getReport().highScoreVocabulary.words));
          }
          if (hasSynonyms) {
            items.add(new CountStrip(R.dimen.dp_28));
            items.add(new TextStrip(answer.getReport().synonyms.comment));
            items.add(new CountStrip(R.dimen.dp_17));

            items.add(
                new TextPairStrip(getString(R.string.your_expression),
                    getString(R.string.alternative_expression)));

            items.add(new CountStrip(R.dimen.dp_14));
            final List<SynonymDetailBean> synonyms = answer.getReport().synonyms.synonyms;
            for (int j = 0; j < synonyms.size(); j++) {
              SynonymDetailBean synonym = synonyms.get(j);
              List<String> mine = Collections.singletonList(synonym.word);
              List<String> other = synonym.similarWords;
              // Only the first synonym row gets true, which lets ListStrip treat it differently
              // from the rows after it.
              items.add(new ListStrip(j == 0, mine, other));
            }
          }
        }
        items.add(new CountStrip(R.dimen.dp_40));
        isFirstQuestion = false;
      }
      // A grey 15dp strip closes each group. A taller 75dp grey strip ends the whole list after
      // the loop.
      items.add(new CountStrip(R.dimen.dp_15, R.color.bg_gray));
    }
    items.add(new CountStrip(R.dimen.dp_75, R.color.bg_gray));
    // Called after every group start has been recorded, so the runnable builds one label per
    // group.
    scheduleIndexSetup();
    return new ReportResult(score, totalScore, items);
  }

  private void scheduleIndexSetup() {
    // runOnUiThread runs the runnable at once on the UI thread, or posts it there from any other
    // thread.
    runOnUiThread(IndexSetupRunnable.create(this));
  }

  final String groupTitle(int i) {
    // Groups are numbered from 1, so i = 0 gives the first label.
    return "第 " + (i + 1) + " 段话";
  }

  /**
   * Builds one line with all options joined by " / " and coloured by role. It fits that line into
   * the question's pattern and follows it with a strip showing a coloured correct, off-topic or
   * wrong verdict with an icon.
   */
  private void addOptionStrips(
      List<ReportItem> items,
      RealmList<Option> options,
      int chosenOptionId,
      String rightOptionHash,
      String optionPattern) {
    // A skip is signalled by -1, so no option id can mean "skipped" unless it is also -1.
    boolean isSkipped = chosenOptionId == -1;
    boolean hitRightAnswer = false;
    boolean significantFound = false;
    CharSequence optionContent = "";
    for (int i = 0; i < options.size(); ++i) {
      int optionId = options.get(i).id;
      boolean chosen = chosenOptionId == optionId;
      boolean right = false;
      // only the first option matching the right answer is marked
      if (!significantFound) {
        // The option id is hashed with md5Hex and compared to rightOptionHash, because the answer
        // carries only a hash of the right option.
        right = StringUtils.md5Hex(optionId).equals(rightOptionHash);
        significantFound = right;
      }

      if (chosen && right) {
        hitRightAnswer = true;
      }

      // Adds the separator before every option except the first, so options A, B, C give "A / B /
      // C".
      if (i != 0) {
        optionContent = TextUtils.concat(optionContent, " / ");
      }
      String optionText = options.get(i).text;
      // The right option is always coloured as a hit, whether chosen or not.
      if (right) {
        SpannableString content = new SpannableString(optionText);
        content.setSpan(createHitColorSpan(R.color.text_point_hit), 0, content.length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        optionContent = TextUtils.concat(optionContent, content);
      } else {
        // When skipped, every non-right option is coloured wrong. Otherwise only the chosen wrong
        // option is, and the rest stay plain.
        if (isSkipped || chosen) {
          SpannableString content = new SpannableString(optionText);
          content.setSpan(createHitColorSpan(R.color.text_option_wrong), 0, content.length(),
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          optionContent = TextUtils.concat(optionContent, content);
        } else {
          optionContent = TextUtils.concat(optionContent, optionText);
        }
      }
    }

    CharSequence content;
    String prefix = "";
    String postfix = "";

    if (optionPattern != null) {
      int findIndex = optionPattern.indexOf("%s");
      if (findIndex >= 0) {
        prefix = optionPattern.substring(0, findIndex);
        // If "%s" ends the pattern, the postfix stays empty, which avoids calling substring at the
        // string's length.
        if (optionPattern.length() > findIndex + 2) {
          postfix = optionPattern.substring(findIndex + 2);
        }
      }
    }
    content = TextUtils.concat(prefix, optionContent, postfix);
    items.add(new SpannableTextStrip(content, R.dimen.text_h3));

    items.add(new CountStrip(R.dimen.dp_8));

    final String hintText;
    final int drawableRes;
    final int colorRes;

    // A correct hit wins over everything else. Otherwise a skip gets the off-topic verdict and any
    // other choice the wrong verdict, and both use the cross icon and the wrong colour.
    if (hitRightAnswer) {
      hintText = "回答正确";
      drawableRes = R.drawable.ic_tick;
      colorRes = R.color.text_point_hit;
    } else {
      if (isSkipped) {
        hintText = "回答偏题";
        drawableRes = R.drawable.ic_cross;
        colorRes = R.color.text_option_wrong;
      } else {
        hintText = "回答错误";
        drawableRes = R.drawable.ic_cross;
        colorRes = R.color.text_option_wrong;
      }
    }
    SpannableString trailing = new SpannableString(hintText);
    trailing.setSpan(createHitColorSpan(colorRes), 0, trailing.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    items.add(new SpannableTextStrip(trailing, R.dimen.text_h3, drawableRes));
  }

  private ForegroundColorSpan createHitColorSpan(int colorRes) {
    // The colour resource is resolved to an actual colour now, using this activity as the Context.
    return new ForegroundColorSpan(ContextCompat.getColor(this, colorRes));
  }

  private String formatGrammarType(String type, String msg) {
    // Puts the type in brackets on its own line above the message, so type "tense" and message
    // "use past" give "[tense]\nuse past".
    return String.format(Locale.getDefault(), "[%s]\n%s", type, msg);
  }

  @Override protected io.reactivex.Observable<PracticeBean<ReportBean1>> observePracticeBeans() {
    // The anonymous TypeToken subclass keeps the full generic type PracticeBean<ReportBean1>,
    // which Gson needs to deserialize the nested report beans.
    return questionHelper.fetchPracticeByQuizType(unitId,
        new TypeToken<PracticeBean<ReportBean1>>() {
        });
  }
}
