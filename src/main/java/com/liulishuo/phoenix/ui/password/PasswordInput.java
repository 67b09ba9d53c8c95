/*
 * Mutable form model bound to the reset password screen; all three fields must be non-empty before
 * the activity enables submit.
 */
package com.liulishuo.phoenix.ui.password;

public class PasswordInput {
  public String mobile;
  public String verificationCode;
  public String newPassword;

  @Override public String toString() {
    return "PasswordInput("
        + "mobile=" + mobile
        + ", verification=" + verificationCode
        + ", newPassword=" + newPassword
        + ")";
  }
}
