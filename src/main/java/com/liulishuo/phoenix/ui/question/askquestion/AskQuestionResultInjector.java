/*
 * Lets a component fill the result activity's injected fields; InjectorProvider creates such an
 * injector on demand.
 */
package com.liulishuo.phoenix.ui.question.askquestion;

import com.liulishuo.phoenix.ui.question.askquestion.result.AskQuestionResultActivity;

public interface AskQuestionResultInjector {

    void injectResult(AskQuestionResultActivity activity);

    interface InjectorProvider {
        AskQuestionResultInjector createInjector();
    }
}
