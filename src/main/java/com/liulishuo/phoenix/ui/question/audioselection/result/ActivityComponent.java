/*
 * Declares the injector that fills the listening result activity's @Inject fields, and a provider
 * that hands that injector out.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

public interface ActivityComponent {
    void inject(ListeningResultActivity activity);

    interface ComponentProvider {
        ActivityComponent getComponent();
    }
}
