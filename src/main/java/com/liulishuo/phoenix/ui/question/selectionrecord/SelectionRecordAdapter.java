/*
 * Lists a node's questions in a RecyclerView, first showing all of them and then narrowing to the
 * one being asked. selectedIndex starts at -1, meaning show all; each nextQuestion call moves it
 * forward, and from then on getItemCount reports one row and getQuestion binds the selected
 * question whatever the position.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.liulishuo.phoenix.databinding.ItemSelectionRecordBinding;
import com.liulishuo.phoenix.lib.CollectionUtils;
import com.liulishuo.phoenix.lib.widget.BindingViewHolder;

import java.util.List;

public class SelectionRecordAdapter extends RecyclerView.Adapter {
    private List<SelectionRecordQuestion> questions;
    private int selectedIndex = -1;

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindQuestion((BindingViewHolder<SelectionRecordQuestion>) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createQuestionHolder(viewGroup, i);
    }

    public BindingViewHolder<SelectionRecordQuestion> createQuestionHolder(ViewGroup viewGroup, int i) {
        return new BindingViewHolder<>(ItemSelectionRecordBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public void bindQuestion(BindingViewHolder<SelectionRecordQuestion> holder, int i) {
        holder.bind(getQuestion(i));
    }

    private SelectionRecordQuestion getQuestion(int position) {
        return selectedIndex == -1 ? questions.get(position) : questions.get(selectedIndex);
    }

    public void setQuestions(List<SelectionRecordQuestion> questions) {
        // Kept by reference; later changes to the list show up at the next bind.
        this.questions = questions;
        notifyDataSetChanged();
    }

    public SelectionRecordQuestion nextQuestion() {
        SelectionRecordQuestion question;
        // Example with three questions: -1 becomes 0, rows 1 and 2 are removed and q0 is returned;
        // next calls select 1 and 2 and refresh row 0; at 2, 2 >= 2 returns null. With one
        // question the else branch selects it and refreshes row 0.
        if (selectedIndex >= CollectionUtils.sizeOf(questions) - 1) {
            question = null;
        } else {
            if (selectedIndex == -1 && CollectionUtils.sizeOf(questions) > 1) {
                selectedIndex++;
                notifyItemRangeRemoved(1, CollectionUtils.sizeOf(questions) - 1);
            } else {
                selectedIndex++;
                notifyItemChanged(0);
            }
            question = questions.get(selectedIndex);
        }
        return question;
    }

    @Override
    public int getItemCount() {
        return selectedIndex == -1 ? CollectionUtils.sizeOf(questions) : 1;
    }
}
