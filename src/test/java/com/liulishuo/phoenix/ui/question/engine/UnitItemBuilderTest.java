/*
 * Builds one fixed Unit per quiz type, with two groups of two questions, and turns what
 * UnitItemBuilder.buildItems returns into a string of item class names. Each InstructionHeader
 * name is followed by its header type, and each ChoiceSection name by its question labels. For
 * types 1 to 11, the expected strings pin down which items a unit becomes and how choice questions
 * are split into sections and numbered. Type 12 must throw QuizTypeNotSupportedException with its
 * message.
 */
package com.liulishuo.phoenix.ui.question.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.liulishuo.phoenix.data.Instruction;
import com.liulishuo.phoenix.data.Option;
import com.liulishuo.phoenix.data.Question;
import com.liulishuo.phoenix.data.QuestionGroup;
import com.liulishuo.phoenix.data.QuestionTable;
import com.liulishuo.phoenix.data.TextAudioCountdown;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.download.AndroidPathResolver;

import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quiz items a stored unit turns into, per quiz type. */
@RunWith(RobolectricTestRunner.class)
public class UnitItemBuilderTest {

    @Test
    public void itemsPerQuizTypeAndUnsupportedType() {
        // Two groups of two questions each; question labels show the numbering.
        assertEquals("InstructionHeader0 ChoiceSection1234", items(1));
        // Type 2 makes one section per group, with numbering that carries on from one to the next.
        assertEquals("InstructionHeader0 ChoiceSection12 ChoiceSection34", items(2));
        // Type 3 also makes one section per group, but numbering starts again in each.
        assertEquals("InstructionHeader0 ChoiceSection12 ChoiceSection12", items(3));
        for (int type = 4; type <= 6; type++) {
            assertEquals("InstructionHeader0 SpeakingNode SpeakingNode", items(type));
        }
        // From type 7 onward, the header type is 1 instead of 0.
        assertEquals("InstructionHeader1 SpeakingNode SpeakingNode", items(7));
        assertEquals("InstructionHeader1 SelectionRecordNode SelectionRecordNode", items(8));
        assertEquals("InstructionHeader1 SentenceGroup SentenceGroup", items(9));
        // Type 10 yields a single node for the whole two-group unit.
        assertEquals("InstructionHeader1 RephrasingNode", items(10));
        // Type 11 repeats the header before each group's nodes.
        assertEquals("InstructionHeader1 AskQuestionNode AskQuestionNode "
                + "InstructionHeader1 AskQuestionNode AskQuestionNode", items(11));
        try {
            items(12);
            // fail() is reached only when no exception is thrown.
            fail();
        } catch (QuizTypeNotSupportedException e) {
            assertEquals("Not supported quiz type: 12", e.getMessage());
        }
    }

    private static String items(int quizType) {
        UnitItemBuilder builder = new UnitItemBuilder(
                new AndroidPathResolver(RuntimeEnvironment.getApplication()), new Gson());
        StringBuilder sb = new StringBuilder();
        for (QuizItem item : builder.buildItems(unit(quizType))) {
            sb.append(' ').append(item.getClass().getSimpleName());
            if (item instanceof InstructionHeader) {
                sb.append(((InstructionHeader) item).headerType);
            } else if (item instanceof ChoiceSection) {
                for (ChoiceGroup group : ((ChoiceSection) item).groups) {
                    for (ChoiceQuestion question : group.questions) {
                        sb.append(question.label);
                    }
                }
            }
        }
        // Each name is written after a space, so trim removes the leading one.
        return sb.toString().trim();
    }

    /**
     * Every question and group gets audio paths, a hint, a description, options, an option pattern
     * and a table whose key points are an empty JSON array, so one unit serves every type.
     */
    private static Unit unit(int quizType) {
        Unit unit = new Unit();
        unit.setQuizType(quizType);
        unit.setTitle("title");
        Instruction instruction = new Instruction();
        instruction.setAudio("http://h/i.mp3");
        instruction.setAudioLocalPath("/downloadedAudio/i");
        unit.setInstruction(instruction);
        TextAudioCountdown hint = new TextAudioCountdown();
        hint.setAudio("http://h/h.mp3");
        RealmList<QuestionGroup> groups = new RealmList<>();
        for (int g = 0; g < 2; g++) {
            QuestionGroup group = new QuestionGroup();
            group.setAudioLocalPath("/downloadedAudio/g" + g);
            // One TextAudioCountdown serves as both the hint and the description of both groups.
            group.setHint(hint);
            group.setDescription(hint);
            RealmList<Question> questions = new RealmList<>();
            for (int q = 0; q < 2; q++) {
                // Question ids are 0, 1, 10 and 11: the group index times ten plus the position in
                // the group.
                Question question = new Question(10 * g + q);
                RealmList<Option> options = new RealmList<>();
                options.add(new Option(1, null, "yes"));
                options.add(new Option(2, null, "no"));
                question.setOptions(options);
                question.setOptionPattern("%s");
                question.setAudioLocalPath("/downloadedAudio/q");
                question.setHintAudioLocalPath("/downloadedAudio/qh");
                QuestionTable table = new QuestionTable();
                table.setKeyPointsJsonArray("[]");
                question.setTable(table);
                questions.add(question);
            }
            group.setQuestions(questions);
            groups.add(group);
        }
        unit.setQuestionGroups(groups);
        return unit;
    }
}
