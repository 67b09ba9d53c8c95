/*
 * Builds a two-group Unit by hand, with three options on each question, and passes
 * ListeningResultActivity.buildGroups the chosen option ids together with, per question, the MD5
 * hex of the right option's id. It checks the second group's label, and for each question its
 * label, the index of the chosen option and the index of the right one.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.liulishuo.phoenix.data.Option;
import com.liulishuo.phoenix.data.Question;
import com.liulishuo.phoenix.data.QuestionGroup;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.download.AndroidPathResolver;
import com.liulishuo.phoenix.ui.question.engine.ChoiceGroup;
import com.liulishuo.phoenix.ui.question.engine.ChoiceQuestion;

import io.realm.RealmList;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The result's marks: the chosen option by its id, the right one by the MD5 hex of its id. */
@RunWith(RobolectricTestRunner.class)
public class ListeningResultActivityTest {

    @Test
    public void chosenAndRightOptionsAreMarkedFromTheAnswers() {
        Unit unit = new Unit();
        unit.setTitle("听短文");
        RealmList<QuestionGroup> groups = new RealmList<>();
        groups.add(group(101));
        groups.add(group(102, 103));
        unit.setQuestionGroups(groups);
        // Chosen option ids keyed by question id: 2 and 1 become indexes 1 and 0 among options 1
        // to 3, and -1 means nothing was chosen, so it stays -1.
        SparseIntArray chosen = new SparseIntArray();
        chosen.put(101, 2);
        chosen.put(102, 1);
        chosen.put(103, -1);
        // md5("2"): its bytes 0x06 and 0x0? must keep their leading zeros.
        SparseArray<String> right = new SparseArray<>();
        // Every question gets the same right hash, so every right index comes out the same: 1, the
        // position of option 2.
        for (int id = 101; id <= 103; id++) {
            right.put(id, "c81e728d9d4c2f636f067f89cc14862c");
        }
        // The activity is built with new rather than launched, so its pathResolver field is set
        // directly.
        ListeningResultActivity activity = new ListeningResultActivity();
        activity.pathResolver = new AndroidPathResolver(RuntimeEnvironment.getApplication());

        List<ChoiceGroup> result = activity.buildGroups(unit, chosen, right);
        // The second group's label is the unit title followed by its 1-based number.
        assertEquals("听短文2", result.get(1).label);
        // label: chosen index / right index, numbered on across groups
        assertEquals("1:1/1", marks(result.get(0).questions[0]));
        // Question labels keep counting across groups, so the second group's first question is
        // numbered 2.
        assertEquals("2:0/1", marks(result.get(1).questions[0]));
        assertEquals("3:-1/1", marks(result.get(1).questions[1]));
    }

    private static String marks(ChoiceQuestion question) {
        return question.label + ":" + question.selectedIndex + "/" + question.lastSelectedIndex;
    }

    /**
     * Options get ids 1 to 3, so the option with id n sits at index n minus 1.
     */
    private static QuestionGroup group(int... questionIds) {
        QuestionGroup group = new QuestionGroup();
        RealmList<Question> questions = new RealmList<>();
        for (int id : questionIds) {
            Question question = new Question(id);
            RealmList<Option> options = new RealmList<>();
            for (int option = 1; option <= 3; option++) {
                options.add(new Option(option, null, "option " + option));
            }
            question.setOptions(options);
            questions.add(question);
        }
        group.setQuestions(questions);
        return group;
    }
}
