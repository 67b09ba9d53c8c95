/*
 * Turns the view's requests into repository calls. Each request method adds an RxJava subscription
 * to disposables, observes on the Android main thread and turns the view's loading or progress
 * indicator on at subscribe and off at the end. On success it moves the view on: countdown, then
 * bind success, then end. Failures are logged and passed to showRequestError. The indicator and
 * success callbacks check view for null, because detach clears it.
 */
package com.liulishuo.phoenix.ui.bindmobile;

import com.google.gson.Gson;
import com.liulishuo.phoenix.backend.ErrorBean;
import com.liulishuo.phoenix.ui.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class BindMobilePresenter extends BasePresenter<BindMobileContract.BindMobileView> implements BindMobileContract.Presenter {
  private final BindMobileRepository repository;

  final Gson gson;

  public BindMobilePresenter(BindMobileRepository repository, Gson gson) {
    this.repository = repository;
    this.gson = gson;
  }

  /**
   * Attaching null makes the null checks in the callbacks skip view updates for responses that
   * arrive after the view has gone.
   */
  @Override
  public void detach() {
    attach(null);
  }

  @Override
  public void submit() {
    view.goToMain();
  }

  /**
   * Holds the number whose verification-code request last succeeded.
   */
  String boundPhone;

  @Override
  public void sendVerificationCode(String phoneNumber) {
    // doOnSubscribe runs when the request starts, and doFinally after success, error or disposal,
    // so the loading indicator is turned off in every outcome.
    disposables.add(repository.requestVerificationCode(phoneNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
              if(view != null) {
                view.showLoading(true);
              }
            })
            .doFinally(() -> {
              if (view != null) {
                view.showLoading(false);
              }
            })
            .subscribe(o -> {
              if (view != null) {
                boundPhone = phoneNumber;
                view.startCountDown();
              }
            }, throwable -> {
              Timber.e(throwable, "error request verification");
              showRequestError(throwable);
            }));
  }

  /**
   * Uses the full-screen progress indicator; on success the view switches to the new-password
   * step.
   */
  public void bindFirstPhone(String phone, String verificationCode) {
    disposables.add(repository.bindPhone(phone, verificationCode)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
              if(view != null) {
                view.showProgress(true);
              }
            })
            .doFinally(() -> {
              if (view != null) {
                view.showProgress(false);
              }
            })
            .subscribe(o -> {
              if (view != null) {
                view.showBindSuccess();
              }
            }, throwable -> {
              Timber.e(throwable, "error binding first");
              showRequestError(throwable);
            }));
  }

  /**
   * The argument is the new password read from the repurposed phone field; on success the view's
   * end closes the screen.
   */
  public void resetPassword(String password) {
    disposables.add(repository.resetPassword(password)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
              if(view != null) {
                view.showProgress(true);
              }
            })
            .doFinally(() -> {
              if (view != null) {
                view.showProgress(false);
              }
            })
            .subscribe(o -> {
              if (view != null) {
                view.end();
              }
            }, throwable -> {
              Timber.e(throwable, "error reset password");
              showRequestError(throwable);
            }));
  }

  /**
   * The HTTP error body is read as ErrorBean JSON, and its code picks the message in showError. A
   * body that can't be read that way, and any other error, go to handleError.
   */
  private void showRequestError(Throwable throwable) {
    ErrorBean errorBean = ErrorBean.fromHttpError(gson, throwable);
    if (errorBean != null) {
      view.showError(errorBean);
    } else {
      view.handleError(throwable);
    }
  }
}
