/*
 * Wires the bottom index view to the result list. It builds one label per recorded group start and
 * sets the click listener. It also adds a scroll listener so that, when scrolling stops, the index
 * entry of the group holding the first fully visible item is checked. It depends on
 * SelectionRecordResultActivity having filled groupStartPositions before it runs.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord.result;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

final class IndexSetupRunnable implements Runnable {

  private final SelectionRecordResultActivity activity;

  private IndexSetupRunnable(SelectionRecordResultActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(SelectionRecordResultActivity activity) {
    return new IndexSetupRunnable(activity);
  }

  @Override public void run() {
    ArrayList<String> indexLabels = new ArrayList<>();
    // Label count equals the number of recorded group starts, so index i lines up with
    // groupStartPositions.get(i).
    for (int i = 0; i < activity.groupStartPositions.size(); i++) {
      indexLabels.add(activity.groupTitle(i));
    }
    activity.binding.indexView.setIndexLabels(indexLabels);
    activity.binding.indexView.setListener(IndexClickListener.create(activity));
    activity.binding.contentListInCard.recyclerView
        .addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // The cast assumes the list uses a LinearLayoutManager. If no item is fully visible,
          // this returns -1, which matches no group, so the checked entry stays as it was.
          int firstCompletelyPos = ((LinearLayoutManager) recyclerView.getLayoutManager())
              .findFirstCompletelyVisibleItemPosition();
          // check the index entry of the group the list has stopped at
          for (int j = 0; j < activity.groupStartPositions.size(); j++) {
            // With starts [0, 30, 55] and position 40, j=0 fails because 40 is not below 30, and
            // j=1 matches because 30 ≤ 40 < 55. For the last group, the j check skips the upper
            // bound, so any position from 55 on selects j=2.
            if (firstCompletelyPos >= activity.groupStartPositions.get(j) &&
                (j >= activity.groupStartPositions.size() - 1 ||
                firstCompletelyPos < activity.groupStartPositions.get(j + 1))) {
              activity.binding.indexView.setChecked(j);
              break;
            }
          }
        }
      }
    });
  }
}
