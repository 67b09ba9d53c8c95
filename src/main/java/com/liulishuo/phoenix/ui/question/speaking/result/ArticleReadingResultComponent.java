/*
 * Dagger subcomponent, built without arguments from the app component, that fills the activity's
 * @Inject fields.
 */
package com.liulishuo.phoenix.ui.question.speaking.result;

import dagger.Subcomponent;

@Subcomponent
public interface ArticleReadingResultComponent {

    void inject(ArticleReadingResultActivity articleReadingResultActivity);

    @Subcomponent.Builder
    interface Builder {
        ArticleReadingResultComponent build();
    }
}
