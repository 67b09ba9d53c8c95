/*
 * Declares inject for SelectionRecordResultActivity, and a nested ComponentProvider whose
 * resultComponent returns an instance of this interface.
 */
package com.liulishuo.phoenix.ui.question.selectionrecord;

import com.liulishuo.phoenix.ui.question.selectionrecord.result.SelectionRecordResultActivity;

public interface SelectionRecordComponent {
    void inject(SelectionRecordResultActivity activity);

    interface ComponentProvider {
        SelectionRecordComponent resultComponent();
    }
}
