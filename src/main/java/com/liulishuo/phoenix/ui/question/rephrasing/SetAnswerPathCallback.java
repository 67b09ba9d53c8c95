/*
 * Stores the value a finished recording hands back as the node's answer audio path, then cancels
 * the fragment's pending actions.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

import com.liulishuo.phoenix.lib.ValueConsumer;

final class SetAnswerPathCallback implements ValueConsumer {
  private final RephrasingFragment fragment;

  private SetAnswerPathCallback(RephrasingFragment fragment) {
    this.fragment = fragment;
  }

  public static ValueConsumer create(RephrasingFragment fragment) {
    return new SetAnswerPathCallback(fragment);
  }

  @Override public void accept(Object object) {
    // A non-String value throws ClassCastException here; null is stored as it is.
    fragment.node.answerAudioPath = (String) object;
    fragment.cancelActions();
  }
}
