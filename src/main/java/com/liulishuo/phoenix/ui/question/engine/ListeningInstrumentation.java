/*
 * Turns an array of choice groups into a flat list of playback steps, each summing the preparing
 * and answering seconds of one group's questions and recording where that group's questions start
 * in the overall selection order. load must run before next returns anything; next and previous
 * then move one cursor over the steps.
 */
package com.liulishuo.phoenix.ui.question.engine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListeningInstrumentation {

    public static class Item {

        public final int preparingSeconds;
        public final int answeringSeconds;
        /**
         * Position of the group's first question among all questions across groups, so
         * per-question selections can be indexed globally.
         */
        public final int startIndexOfSelections;
        public final File audio;
        public final int repeat;

        @Override
        public String toString() {
            return "ListeningInstrumentation.Item(preparingSeconds=" + preparingSeconds + ", answeringSeconds=" + answeringSeconds + ", startIndexOfSelections=" + startIndexOfSelections + ", audio=" + audio + ", repeat=" + repeat + ")";
        }

        public Item(int preparingSeconds, int answeringSeconds, int startIndexOfSelections, File audio, int repeat) {
            this.preparingSeconds = preparingSeconds;
            this.answeringSeconds = answeringSeconds;
            this.startIndexOfSelections = startIndexOfSelections;
            this.audio = audio;
            this.repeat = repeat;
        }
    }

    private List<Item> items;
    private int currentIndex = -1;

    /**
     * Replaces any earlier list but leaves currentIndex unchanged. Example: groups of 2, 3 and 1
     * questions give start indices 0, 2 and 5.
     */
    public void load(ChoiceGroup[] choiceGroups) {
        items = new ArrayList<>(choiceGroups.length);
        int startSelectionIndex = 0;
        for (ChoiceGroup choiceGroup : choiceGroups) {
            int sumPreparingSeconds = 0;
            int sumAnsweringSeconds = 0;
            for (int i = 0; i < choiceGroup.questions.length; i++) {
                ChoiceQuestion choiceQuestion = choiceGroup.questions[i];
                sumPreparingSeconds += choiceQuestion.preparingTime;
                sumAnsweringSeconds += choiceQuestion.answeringTime;
            }
            Item item = new Item(sumPreparingSeconds, sumAnsweringSeconds, startSelectionIndex, choiceGroup.audio, choiceGroup.repeat);
            startSelectionIndex += choiceGroup.questions.length;
            items.add(item);
        }
    }

    /**
     * Returns null before load or when the cursor already sits on the last step; otherwise
     * advances and returns that step, so the first call from -1 yields step 0.
     */
    public Item next() {
        if (items != null && currentIndex < items.size() - 1) {
            return items.get(++currentIndex);
        }
        return null;
    }

    /**
     * Moves the cursor back one without returning anything, so the following next replays the step
     * last returned; the cursor never drops below -1.
     */
    public void previous() {
        if (--currentIndex < -1) {
            currentIndex = -1;
        }
    }
}
