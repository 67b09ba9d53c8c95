/*
 * Dagger subcomponent that injects TopicResultActivity; the app component supplies its builder.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.topic;

import dagger.Subcomponent;

@Subcomponent
public interface TopicResultComponent {
    void inject(TopicResultActivity activity);

    @Subcomponent.Builder
    interface Builder {
        TopicResultComponent build();
    }
}
