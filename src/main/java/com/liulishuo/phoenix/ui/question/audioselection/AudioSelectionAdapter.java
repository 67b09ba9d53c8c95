/*
 * Shows every question of every choice group as one flat RecyclerView list. The constructor
 * flattens the groups into items, one SelectionIndex per question in group order, and records each
 * group's half-open span of positions in ranges. Binding maps a position back through items to its
 * ChoiceQuestion.
 */
package com.liulishuo.phoenix.ui.question.audioselection;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.widget.BindingViewHolder;
import com.liulishuo.phoenix.ui.question.engine.ChoiceGroup;
import com.liulishuo.phoenix.ui.question.engine.ChoiceQuestion;

import java.util.ArrayList;

public class AudioSelectionAdapter extends RecyclerView.Adapter<BindingViewHolder<SelectionItem>> {
    private final ChoiceGroup[] selectionGroups;
    private final SelectionRange[] ranges;
    private final ArrayList<SelectionIndex> items = new ArrayList<>();
    private final AudioSelectionFragment.SelectionListener listener;

    public AudioSelectionAdapter(ChoiceGroup[] selectionGroups, AudioSelectionFragment.SelectionListener listener) {
        this.selectionGroups = selectionGroups;
        this.listener = listener;

        // A null group array leaves items empty and ranges null, so the list has zero rows. For
        // groups of 2 and 3 questions, items becomes (0,0),(0,1),(1,0),(1,1),(1,2) and ranges
        // becomes [0,2) and [2,5).
        if (this.selectionGroups != null) {
            this.ranges = new SelectionRange[this.selectionGroups.length];
            for (int group = 0; group < this.selectionGroups.length; group++) {
                int numberOfQuestions = this.selectionGroups[group].questions.length;
                this.ranges[group] = new SelectionRange(this.items.size(), this.items.size() + numberOfQuestions);
                for (int question = 0; question < numberOfQuestions; question++) {
                    this.items.add(new SelectionIndex(group, question));
                }
            }
        } else {
            this.ranges = null;
        }
    }

    @Override
    public BindingViewHolder<SelectionItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_selection_3, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<SelectionItem> holder, int position) {
        final SelectionIndex index = this.items.get(position);
        final ChoiceQuestion choice = this.selectionGroups[index.groupIndex].questions[index.questionIndex];
        // A fresh SelectionItem wraps the shared ChoiceQuestion on each bind, so the selected
        // index lives on the question and survives view recycling.
        holder.bind(new SelectionItem(choice, choice.label));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
