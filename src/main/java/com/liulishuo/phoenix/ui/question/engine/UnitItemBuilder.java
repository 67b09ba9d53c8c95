/*
 * Converts a Unit into the ordered list of quiz items the question screens step through, choosing
 * a layout by quiz type and resolving audio and file references through the PathResolver.
 * buildItems must run first: it replaces the item list and resets the cursor, after which nextItem
 * hands items out one at a time. Both public methods are synchronized on the builder, so a build
 * and a read cannot interleave. Quiz types outside 1 to 11 raise QuizTypeNotSupportedException.
 */
package com.liulishuo.phoenix.ui.question.engine;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.liulishuo.phoenix.data.Option;
import com.liulishuo.phoenix.data.Question;
import com.liulishuo.phoenix.data.QuestionGroup;
import com.liulishuo.phoenix.data.TextAudioCountdown;
import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.CollectionUtils;
import com.liulishuo.phoenix.lib.StringUtils;
import com.liulishuo.phoenix.ui.question.askquestion.AskQuestionNode;
import com.liulishuo.phoenix.ui.question.rephrasing.RephrasingNode;
import com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordNode;
import com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordQuestion;

import io.realm.RealmList;
import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UnitItemBuilder {

    /**
     * Used two ways below: getAudioPath for audio values from hints, groups and instructions, and
     * getFilePath for local-path values of groups and questions.
     */
    private final PathResolver resourceCache;
    /**
     * Needed only to decode a table question's key points in addTable.
     */
    private final Gson gson;
    private List<QuizItem> resultItems;
    /**
     * Index of the item last returned by nextItem; -1 means none yet.
     */
    private int currentIndex = -1;

    public UnitItemBuilder(PathResolver resourceCache, Gson gson) {
        this.resourceCache = resourceCache;
        this.gson = gson;
    }

    /**
     * Returns null once every item has been handed out, and throws NullPointerException before
     * buildItems has run. buildItems resets currentIndex.
     */
    public synchronized QuizItem nextItem() {
        if (currentIndex + 1 >= resultItems.size()) {
            return null;
        } else {
            return resultItems.get(++currentIndex);
        }
    }

    /**
     * The quiz type decides the layout. Example: a unit with three groups of two questions yields,
     * as type 1, an intro header plus one ChoiceSection of three groups labelled 1-2, 3-4 and 5-6;
     * as type 2, the header plus three one-group sections with the same labels; as type 3, three
     * one-group sections each numbered 1-2.
     */
    public synchronized List<QuizItem> buildItems(Unit unit) {
        // A new list on every call, so a list returned earlier is not changed by later builds; the
        // returned list is the same object nextItem reads, so a caller that edits it changes what
        // nextItem hands out.
        resultItems = new ArrayList<>();
        currentIndex = -1;
        switch (unit.getQuizType()) {
            case 1:
                addIntro(unit, resultItems);
                List<ChoiceGroup> groups = groupQuestions(unit);
                ChoiceGroup[] choiceGroups = groups.toArray(new ChoiceGroup[groups.size()]);
                resultItems.add(new ChoiceSection(unit.getTitle(), choiceGroups));
                break;
            case 2:
            case 3:
                addIntro(unit, resultItems);
                for (ChoiceGroup group : groupQuestions(unit)) {
                    resultItems.add(new ChoiceSection(unit.getTitle(), new ChoiceGroup[]{group}));
                }
                break;
            // Types 4 to 6 share the intro header (type 0) and one SpeakingNode per group; type 7
            // uses an instruction header (type 1) before the same speaking nodes.
            case 4:
            case 5:
            case 6:
                addIntro(unit, resultItems);
                addSpeaking(unit, resultItems);
                break;
            case 7:
                addInstruction(unit, resultItems, 1);
                addSpeaking(unit, resultItems);
                break;
            case 8:
                addInstruction(unit, resultItems, 1);
                addSelectionRecord(unit, resultItems);
                break;
            case 9:
                addInstruction(unit, resultItems, 1);
                addSentences(unit, resultItems);
                break;
            // Types 10 and 11 add no unit-level header; any header comes from a group description
            // through addDescription.
            case 10:
                addTable(unit, resultItems);
                break;
            case 11:
                addAskQuestions(unit, resultItems);
                break;
            default:
                throw new QuizTypeNotSupportedException(unit.getQuizType());
        }
        return resultItems;
    }

    /**
     * One SelectionRecordNode per question group. A missing hint is logged and leaves an empty
     * hint audio path and a countdown of 0 instead of failing. Each question's option texts are
     * joined with " / " and put into the question's option pattern, so options Yes and No with the
     * pattern "Say %s" become "Say Yes / No"; the question text is prefixed with its number, so 3
     * and "Hello" show as "3. Hello".
     */
    private void addSelectionRecord(Unit unit, List<QuizItem> quizItems) {
        RealmList<QuestionGroup> questionGroups = unit.getQuestionGroups();
        if (CollectionUtils.sizeOf(questionGroups) > 0) {
            for (int j = 0; j < questionGroups.size(); j++) {
                QuestionGroup questionGroup = questionGroups.get(j);
                long countdown = 0;
                String hintAudioPath = "";
                TextAudioCountdown hint = questionGroup.getHint();
                if (hint != null) {
                    hintAudioPath = resourceCache.getAudioPath(hint.getAudio());
                    countdown = hint.getCountdown();
                } else {
                    Timber.e("hint null for Selection Record unit: %s", unit.getId());
                }
                String audioPath = resourceCache.getAudioPath(questionGroup.getAudio());
                ArrayList<SelectionRecordQuestion> questions = new ArrayList<>();
                RealmList<Question> realmQuestions = questionGroup.getQuestions();
                if (CollectionUtils.sizeOf(realmQuestions) > 0) {
                    for (int i = 0; i < realmQuestions.size(); i++) {
                        Question question = realmQuestions.get(i);
                        List<String> options = new ArrayList<>();
                        if (CollectionUtils.sizeOf(question.getOptions()) > 0) {
                            for (Option option : question.getOptions()) {
                                options.add(option.text);
                            }
                        }
                        String optionsString = TextUtils.join(" / ", options);
                        String optionPattern = question.getOptionPattern();
                        // Any locale-sensitive conversion in the pattern follows the device's
                        // default locale.
                        optionsString = String.format(Locale.getDefault(), optionPattern, optionsString);
                        questions.add(new SelectionRecordQuestion(
                                question.getId(),
                                question.getQuestionNum() + ". " + question.getText(),
                                resourceCache.getFilePath(question.getAudioLocalPath()),
                                question.getAnsweringTime(),
                                optionsString
                        ));
                    }
                }
                // The repeat count comes from the unit, not the group, so every node of a unit
                // shares it.
                quizItems.add(new SelectionRecordNode(questions, hintAudioPath, audioPath, countdown, unit.getRepeat()));
            }
        }
    }

    /**
     * For each group the description header, if any, comes first, then one AskQuestionNode per
     * question, so headers and questions interleave in group order.
     */
    private void addAskQuestions(Unit unit, List<QuizItem> quizItems) {
        RealmList<QuestionGroup> questionGroups = unit.getQuestionGroups();
        if (CollectionUtils.sizeOf(questionGroups) > 0) {
            for (QuestionGroup questionGroup : questionGroups) {
                addDescription(unit, questionGroup, quizItems);
                if (questionGroup.getQuestions() != null) {
                    for (Question question : questionGroup.getQuestions()) {
                        quizItems.add(new AskQuestionNode(
                                question.getId(),
                                question.getHint(),
                                resourceCache.getFilePath(question.getHintAudioLocalPath()),
                                question.getPreparingTime(),
                                question.getAnsweringTime()));
                    }
                }
            }
        }
    }

    /**
     * One SentenceGroup per question group, titled with the unit title. It makes no null or size
     * checks, so every group must have a question list and a hint. The hint audio is passed as
     * stored, while the group audio is resolved with getFilePath.
     */
    private void addSentences(Unit unit, List<QuizItem> quizItems) {
        RealmList<QuestionGroup> questionGroups = unit.getQuestionGroups();
        for (int i = 0; i < questionGroups.size(); i++) {
            QuestionGroup questionGroup = questionGroups.get(i);

            ArrayList<SentenceGroup.Sentence> sentences = new ArrayList<>();
            for (Question question : questionGroup.getQuestions()) {
                sentences.add(
                        new SentenceGroup.Sentence(
                                question.getId(),
                                question.getQuestionNum(),
                                question.getAudio(),
                                question.getText(),
                                question.getAnsweringTime()
                        )
                );
            }
            quizItems.add(
                    new SentenceGroup(
                            unit.getTitle(),
                            questionGroup.getHint().getAudio(),
                            questionGroup.getHint().getCountdown(),
                            resourceCache.getFilePath(questionGroup.getAudioLocalPath()),
                            sentences,
                            unit.getRepeat()
                    )
            );
        }
    }

    /**
     * Uses only the first group and its first question; others are ignored. After the group's
     * description header, if present, it adds one RephrasingNode built from the question's table,
     * the group hint's countdown and audio, and the group audio, so that group needs a hint and at
     * least one question.
     */
    private void addTable(Unit unit, List<QuizItem> quizItems) {
        QuestionGroup questionGroup = unit.getQuestionGroups().get(0);
        addDescription(unit, questionGroup, quizItems);
        Question question = questionGroup.getQuestions().get(0);
        quizItems.add(
                new RephrasingNode(
                        question.getId(),
                        question.getTable().getTitle(),
                        question.getTable().getKeyPoints(gson),
                        question.getTable().getHint(),
                        questionGroup.getHint().getCountdown(),
                        question.getPreparingTime(),
                        question.getAnsweringTime(),
                        resourceCache.getAudioPath(questionGroup.getHint().getAudio()),
                        resourceCache.getFilePath(questionGroup.getAudioLocalPath()),
                        unit.getRepeat()
                )
        );
    }

    /**
     * One SpeakingNode per group, built from its first question. Defaults are repeat 3, no source
     * file and the question's own preparing time; type 5 sets repeat to 0, attaches the group
     * audio when a local path exists and zeroes preparing time after the first group, so three
     * groups of 10 seconds give 10, 0 and 0. buildItems calls this only for types 4 to 7, so the
     * default branch is not reached from there.
     */
    private void addSpeaking(Unit unit, List<QuizItem> quizItems) {
        RealmList<QuestionGroup> questionGroups = unit.getQuestionGroups();
        for (int i = 0; i < questionGroups.size(); i++) {
            QuestionGroup questionGroup = questionGroups.get(i);
            Question question = questionGroup.getQuestions().get(0);
            int repeat = 3;
            File sourceFile = null;
            int preparingTime = question.getPreparingTime();
            switch (unit.getQuizType()) {
                case 4:
                    break;
                case 5:
                    if (questionGroup.getAudioLocalPath() != null) {
                        sourceFile = new File(resourceCache.getFilePath(questionGroup.getAudioLocalPath()));
                    }
                    // only the first group keeps its preparing time
                    if (i != 0) {
                        preparingTime = 0;
                    }
                    repeat = 0;
                    break;
                case 6:
                case 7:
                    break;
                default:
                    throw new IllegalStateException("create speaking nodes for type: " + unit.getQuizType());
            }
            quizItems.add(new SpeakingNode(
                    question.getId(),
                    unit.getTitle(),
                    question.getHint(),
                    question.getText(),
                    sourceFile,
                    preparingTime,
                    question.getAnsweringTime(),
                    repeat,
                    unit.getRepeat()));
        }
    }

    /**
     * One ChoiceGroup per question group, with the group audio attached as a File only when a
     * local path exists. questionNum keeps counting across groups for types 1 and 2 but stays at 1
     * for type 3, so type 3 numbers each group from 1.
     */
    private List<ChoiceGroup> groupQuestions(Unit unit) {
        RealmList<QuestionGroup> questionGroups = unit.getQuestionGroups();
        ArrayList<ChoiceGroup> result = new ArrayList<>(questionGroups.size());
        int questionNum = 1;
        for (QuestionGroup questionGroup : questionGroups) {
            File audioFile = null;
            if (questionGroup.getAudioLocalPath() != null) {
                audioFile = new File(resourceCache.getFilePath(questionGroup.getAudioLocalPath()));
            }
            ChoiceQuestion[] choiceQuestions = buildQuestions(questionNum, questionGroup.getQuestions());
            if (unit.getQuizType() == 2 || unit.getQuizType() == 1) {
                questionNum += choiceQuestions.length;
            }
            result.add(new ChoiceGroup(audioFile, choiceQuestions, unit.getRepeat()));
        }
        return result;
    }

    /**
     * Labels questions with consecutive numbers from startQuestionNum and letters each option by
     * its position through StringUtils.indexToLetter, so three options get the letters for indices
     * 0, 1 and 2. The labels are set on the Option objects placed in the array.
     */
    private ChoiceQuestion[] buildQuestions(int startQuestionNum, List<Question> questions) {
        int length = questions.size();
        ChoiceQuestion[] result = new ChoiceQuestion[length];
        for (int i = 0; i < length; i++, startQuestionNum++) {
            Question question = questions.get(i);
            Option[] options = question.getOptions().toArray(new Option[question.getOptions().size()]);
            for (int j = 0; j < options.length; j++) {
                options[j].label = StringUtils.indexToLetter(j);
            }
            result[i] = new ChoiceQuestion(question.getId(),
                    String.valueOf(startQuestionNum),
                    question.getText(),
                    options,
                    question.getPreparingTime(),
                    question.getAnsweringTime());
        }
        return result;
    }

    /**
     * Adds a header of type 1 for a group's description and adds nothing for groups without one;
     * the header reuses the unit's title and subtitle.
     */
    private void addDescription(Unit unit, QuestionGroup questionGroup, List<QuizItem> quizItems) {
        TextAudioCountdown instruction = questionGroup.getDescription();
        if (instruction != null) {
            quizItems.add(new InstructionHeader(
                    unit.getQuizType(),
                    1, unit.getTitle(),
                    unit.getSubTitle(),
                    instruction.getText(),
                    resourceCache.getAudioPath(instruction.getAudio())));
        }
    }

    private void addIntro(Unit unit, List<QuizItem> quizItems) {
        addInstruction(unit, quizItems, 0);
    }

    /**
     * Resolves instruction audio only when a local path is recorded, otherwise the header carries
     * null audio; the unit must have an instruction, since both the audio check and the text read
     * go through getInstruction().
     */
    private void addInstruction(Unit unit, List<QuizItem> quizItems, int headerType) {
        String audioPath = unit.getInstruction().getAudioLocalPath() != null ?
                resourceCache.getAudioPath(unit.getInstruction().getAudio()) :
                null;
        quizItems.add(new InstructionHeader(
                unit.getQuizType(),
                headerType,
                unit.getTitle(),
                unit.getSubTitle(),
                unit.getInstruction().getText(),
                audioPath));
    }
}
