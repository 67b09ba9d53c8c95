/*
 * Click handler set on the reset form container; it reports the click through VdsAgent and then
 * asks the activity to hide the soft keyboard.
 */
package com.liulishuo.phoenix.ui.password;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ResetClickListener implements android.view.View.OnClickListener {
  private final ResetPasswordActivity activity;

  private ResetClickListener(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  static android.view.View.OnClickListener create(ResetPasswordActivity activity) {
    return new ResetClickListener(activity);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // analytics click tracking
    VdsAgent.onClick(this, view);
    activity.hideKeyboard();
  }
}
