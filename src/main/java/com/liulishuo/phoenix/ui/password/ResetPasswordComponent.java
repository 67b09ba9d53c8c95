/*
 * Declares the injector for ResetPasswordActivity and a builder that takes a ResetPasswordModule
 * before build.
 */
package com.liulishuo.phoenix.ui.password;

public interface ResetPasswordComponent {
  void inject(ResetPasswordActivity activity);

  interface Builder {
    ResetPasswordComponent.Builder module(ResetPasswordModule module);

    ResetPasswordComponent build();
  }
}
