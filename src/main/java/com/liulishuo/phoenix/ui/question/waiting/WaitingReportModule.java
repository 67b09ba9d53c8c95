/*
 * Empty module passed to the waiting report component builder.
 */
package com.liulishuo.phoenix.ui.question.waiting;

public class WaitingReportModule {
    public WaitingReportModule() {
    }
}
