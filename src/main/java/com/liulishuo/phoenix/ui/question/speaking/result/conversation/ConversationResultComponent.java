/*
 * Dagger subcomponent, obtained from the app component through its argument-free builder, that
 * injects the activity.
 */
package com.liulishuo.phoenix.ui.question.speaking.result.conversation;

import dagger.Subcomponent;

@Subcomponent
public interface ConversationResultComponent {
    void inject(ConversationResultActivity activity);

    @Subcomponent.Builder
    interface Builder {
        ConversationResultComponent build();
    }
}
