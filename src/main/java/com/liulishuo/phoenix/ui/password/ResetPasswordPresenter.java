/*
 * Drives the reset screen through two RxJava chains, one for the verification code and one for the
 * reset itself. Each chain moves results to the Android main thread, toggles the view's loading
 * state on subscribe and in doFinally, and routes the outcome to small consumer classes that read
 * this presenter's view field. Every subscription is added to the inherited disposables container.
 */
package com.liulishuo.phoenix.ui.password;

import com.google.gson.Gson;
import com.liulishuo.phoenix.ui.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContract.View>
    implements ResetPasswordContract.ResetPasswordHandler {

  private final PasswordResetRepository repository;

  /**
   * Package-visible so ResetErrorConsumer can parse error bodies with it.
   */
  final Gson gson;

  public ResetPasswordPresenter(PasswordResetRepository repository,
      Gson gson) {
    this.repository = repository;
    this.gson = gson;
  }

  @Override
  public void detach() {
    // Detaching sets the view to null; the start, stop and success callbacks check for that and
    // skip the view.
    this.attach(null);
  }

  @Override
  public void requestVerificationCode(String mobile) {
    // doFinally sits after observeOn, so after success or error the loading indicator is turned
    // off on the main thread.
    disposables.add(repository.requestVerificationCode(mobile)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(LoadingStartConsumer.create(this))
        .doFinally(LoadingStopAction.create(this))
        .subscribe(CodeSentConsumer.create(this), CodeErrorConsumer.create(this)));
  }

  @Override
  public void resetPassword(String mobile, String verificationCode, String newPassword) {
    // Uses the setLoading callbacks rather than showLoading, so the activity hides the form and
    // shows its progress view while the reset runs.
    disposables.add(repository.resetPassword(mobile, verificationCode, newPassword)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(ResetStartConsumer.create(this))
        .doFinally(ResetStopAction.create(this))
        .subscribe(ResetSuccessConsumer.create(this), ResetErrorConsumer.create(this)));
  }
}
