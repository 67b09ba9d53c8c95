/*
 * Declares injection of WaitingReportActivity, with a builder that takes a WaitingReportModule.
 */
package com.liulishuo.phoenix.ui.question.waiting;

public interface WaitingReportComponent {
    void inject(WaitingReportActivity activity);

    interface Builder {
        Builder reportModule(WaitingReportModule module);

        WaitingReportComponent build();
    }

}
