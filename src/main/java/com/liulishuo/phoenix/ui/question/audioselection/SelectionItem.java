/*
 * Bindable row model that pairs a ChoiceQuestion with its label; the selection is read from and
 * written to the question itself.
 */
package com.liulishuo.phoenix.ui.question.audioselection;

import android.databinding.BaseObservable;

import com.liulishuo.phoenix.ui.question.engine.ChoiceQuestion;

public class SelectionItem extends BaseObservable {
    public final ChoiceQuestion option;
    public final String label;

    public SelectionItem(ChoiceQuestion option, String label) {
        this.option = option;
        this.label = label;
    }

    public void toggleChoice(int optionIndex) {
        // Tapping the selected option again clears it to -1, and tapping any other option selects
        // that one.
        if (this.option.selectedIndex == optionIndex) {
            this.option.selectedIndex = -1;
        } else {
            this.option.selectedIndex = optionIndex;
        }
        notifyPropertyChanged(6);
    }

    public int getSelectedIndex() {
        return option.selectedIndex;
    }
}
