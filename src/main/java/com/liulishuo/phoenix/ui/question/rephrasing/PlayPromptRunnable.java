/*
 * Handed to the beep's RawAudioAction in playContent; it plays the node's prompt audio and chains
 * AfterPromptRunnable so the end of playback re-enters playContent.
 */
package com.liulishuo.phoenix.ui.question.rephrasing;

final class PlayPromptRunnable implements Runnable {
  private final RephrasingFragment fragment;

  private PlayPromptRunnable(RephrasingFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(RephrasingFragment fragment) {
    return new PlayPromptRunnable(fragment);
  }

  @Override public void run() {
    fragment.playAudio(fragment.node.promptAudioPath, AfterPromptRunnable.create(fragment));
  }
}
