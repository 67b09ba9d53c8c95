package com.liulishuo.phoenix.ui.password;

import com.google.gson.Gson;
import com.liulishuo.phoenix.ui.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Runs the code request and the reset through the repository and reports to the attached view.
 * Each subscription is added to disposables.
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContract.View>
    implements ResetPasswordContract.ResetPasswordHandler {

  private final PasswordResetRepository repository;

  final Gson gson;

  public ResetPasswordPresenter(PasswordResetRepository repository,
      Gson gson) {
    this.repository = repository;
    this.gson = gson;
  }

  @Override
  public void detach() {
    // Detaching means attaching null, so the callbacks check the view before using it.
    this.attach(null);
  }

  @Override
  public void requestVerificationCode(String mobile) {
    // This flow signals loading through showLoading; the reset flow below uses setLoading.
    disposables.b(repository.requestVerificationCode(mobile)
        .d(AndroidSchedulers.mainThread())
        .d(LoadingStartConsumer.create(this))
        .c(LoadingStopAction.create(this))
        .a(CodeSentConsumer.create(this), CodeErrorConsumer.create(this)));
  }

  @Override
  public void resetPassword(String mobile, String verificationCode, String newPassword) {
    disposables.b(repository.resetPassword(mobile, verificationCode, newPassword)
        .d(AndroidSchedulers.mainThread())
        .d(ResetStartConsumer.create(this))
        .c(ResetStopAction.create(this))
        .a(ResetSuccessConsumer.create(this), ResetErrorConsumer.create(this)));
  }
}
