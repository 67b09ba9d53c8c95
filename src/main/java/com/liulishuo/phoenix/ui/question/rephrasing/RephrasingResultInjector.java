/*
 * Declares an injector for RephrasingResultActivity and a holder interface that exposes such an
 * injector.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

import com.liulishuo.phoenix.ui.question.rephrasing.result.RephrasingResultActivity;

public interface RephrasingResultInjector {
  void inject(RephrasingResultActivity scoreActivity);

  interface RephrasingResultComponentHolder {
    RephrasingResultInjector resultComponent();
  }
}
