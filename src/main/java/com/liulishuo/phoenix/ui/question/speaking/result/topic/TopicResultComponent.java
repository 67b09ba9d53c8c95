package com.liulishuo.phoenix.ui.question.speaking.result.topic;

public interface TopicResultComponent {
    void inject(TopicResultActivity activity);

    /**
     * Takes no module, unlike WaitingReportComponent's builder.
     */
    interface Builder {
        TopicResultComponent build();
    }
}
