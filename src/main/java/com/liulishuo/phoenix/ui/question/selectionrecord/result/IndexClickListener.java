/*
 * Scrolls the result list to the start of a group when its entry in the bottom index view is
 * picked.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord.result;

import com.liulishuo.phoenix.lib.widget.BottomScrollIndexView;

final class IndexClickListener implements BottomScrollIndexView.OnIndexSelectedListener {

  private final SelectionRecordResultActivity activity;

  private IndexClickListener(SelectionRecordResultActivity activity) {
    this.activity = activity;
  }

  public static BottomScrollIndexView.OnIndexSelectedListener create(
      SelectionRecordResultActivity activity) {
    return new IndexClickListener(activity);
  }

  @Override public void onIndexSelected(int index) {
    // The index is used directly as a position into groupStartPositions. An index outside that
    // list's size throws IndexOutOfBoundsException.
    activity.binding.contentListInCard.recyclerView.smoothScrollToPosition(
        activity.groupStartPositions.get(index));
  }
}
