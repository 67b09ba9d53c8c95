/*
 * Runs a two-step screen: first the user binds a phone number with a verification code, then the
 * same form is reused to set a new password. The presenter comes from the subcomponent built in
 * onCreate, runs the requests and calls back into the view methods here. The field state (0, then
 * 1 after showBindSuccess) decides which presenter call the main button makes and which inputs
 * must be filled to enable it. A 60-second countdown on the send-code button is cancelled in
 * onPause, started again in onResume and dropped in onDestroy. When the password is set, end
 * either returns RESULT_OK to a caller that asked for a result or opens the main screen.
 */
package com.liulishuo.phoenix.ui.bindmobile;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.backend.ErrorBean;
import com.liulishuo.phoenix.databinding.ActivityBindMobileBinding;
import com.liulishuo.phoenix.lib.CountDownTimer2;
import com.liulishuo.phoenix.ui.BaseActivity;
import com.liulishuo.phoenix.ui.main.MainActivity;

import javax.inject.Inject;

/**
 * 绑定手机号，绑定成功后设置新密码。
 */
public class BindMobileActivity extends BaseActivity implements TextViewBindingAdapter.AfterTextChanged , BindMobileContract.BindMobileView {

  private BindMobileComponent component;
  ActivityBindMobileBinding binding;

  int state = 0;// 0 绑定手机号, 1 设置新密码

  public static void start(Context context) {
    context.startActivity(new Intent(context, BindMobileActivity.class));
  }

  /**
   * onCreate reads "can_skip" with a default of true, so start() without the extra keeps the
   * submit button visible and only an explicit false hides it.
   */
  public static void startWithSkip(Context context, boolean can_skip) {
    Intent intent = new Intent(context, BindMobileActivity.class);
    intent.putExtra("can_skip", can_skip);
    context.startActivity(intent);
  }

  /**
   * Filled by component.inject in onCreate; nothing below may use it before that call.
   */
  @Inject BindMobilePresenter presenter;

  /**
   * Runs during injection and registers this activity as the presenter's view, so its success and
   * error callbacks reach the methods below.
   */
  @Inject public void attachPresenter(BindMobilePresenter presenter) {
    presenter.attach(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_mobile);

    // inject must come before setPresenter and before any click, because it fills presenter and
    // attaches this view to a presenter.
    component = PhoenixApp.getAppComponent(this).bindMobileBuilder().module(new BindMobileModule()).build();
    component.inject(this);

    // The click handler and afterTextChanged read phone and code from this state object rather
    // than from the input views.
    BindMobileState bindMobileState = new BindMobileState();
    bindMobileState.phone = binding.mobileInput.getText().toString();
    bindMobileState.code = binding.codeInput.getText().toString();
    binding.setState(bindMobileState);

    binding.bindMobileButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // In step 0 phone and code go to bindFirstPhone; in step 1 showBindSuccess has turned the
        // mobile input into the new-password field, so its text goes to resetPassword.
        if (state == 0) {
          presenter.bindFirstPhone(binding.getState().phone, binding.getState().code);
        } else if(state == 1) {
          presenter.resetPassword(binding.getState().phone);
        }
      }
    });

    binding.setPresenter(presenter);
    // This activity is the AfterTextChanged callback, so every edit runs afterTextChanged, which
    // enables or disables the main button.
    binding.setTextWatcher(this);

    binding.formLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideKeyboard();
      }
    });

    // Only an explicit false extra hides the submit button; a missing extra counts as true.
    if (!getIntent().getBooleanExtra("can_skip", true)) {
      binding.submitButton.setVisibility(View.GONE);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // countDownTimer is null when no countdown is pending, because onFinish clears it, so this
    // only restarts one that onPause cancelled.
    if (countDownTimer != null) {
      countDownTimer.start();
    }
  }

  @Override protected void onPause() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onPause();
  }

  /**
   * The timer is cancelled and cleared so no later tick writes to the binding of a destroyed
   * activity.
   */
  @Override protected void onDestroy() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    component = null;
    super.onDestroy();
  }

  @Override public void goToMain() {
    MainActivity.start(BindMobileActivity.this);
    finish();
  }

  /**
   * Switches to step 1: state becomes 1, both inputs are cleared and the code row is hidden, so
   * afterTextChanged now checks only the mobile input, which holds the new password.
   */
  @Override public void showBindSuccess() {
    state = 1;

    // Stays disabled until the user types a password, since afterTextChanged in state 1 enables it
    // once the mobile input is non-empty.
    binding.bindMobileButton.setEnabled(false);

    binding.bindMobileButton.setText(android.R.string.ok);
    binding.titleText.setText(R.string.bound_success);
    binding.subtitleText.setText(R.string.please_set_new_password);
    binding.mobileLayout.setHint(getString(R.string.new_password));
    binding.mobileInput.setText(null);
    binding.codeInput.setText(null);
    binding.verificationGroup.setVisibility(View.GONE);
  }

  /**
   * Non-null only while a countdown is scheduled or paused; onFinish and onDestroy set it back to
   * null.
   */
  private CountDownTimer2 countDownTimer;

  /**
   * An existing timer is cancelled and started again instead of being replaced, so only one
   * countdown ever updates the button.
   */
  @Override public void startCountDown() {
    binding.sendCodeButton.setEnabled(false);
    if(countDownTimer != null) {
      countDownTimer.cancel();
    } else {
      countDownTimer = new CountDownTimer2(60 * 1000, 1000) {
        @Override public void onTick(long millisUntilFinished) {
          // Integer division drops the part second: 42500 ms left shows 42, and the tick interval
          // is 1000 ms out of a 60000 ms total.
          String text = getString(R.string.format_count_down_retry, millisUntilFinished / 1000);
          binding.sendCodeButton.setText(text);
        }

        @Override public void onFinish() {
          countDownTimer = null;
          binding.sendCodeButton.setEnabled(true);
          binding.sendCodeButton.setText(R.string.get_verification_code);
        }
      };
    }
    countDownTimer.start();
  }

  /**
   * The error code chooses the message, and any code not listed falls to the default text; the
   * message stays visible until the next edit, when afterTextChanged makes it invisible.
   */
  @Override public void showError(ErrorBean errorBean) {
    binding.bindMobileError.setVisibility(View.VISIBLE);
    switch (errorBean.code) {
      case 20001:
        binding.bindMobileError.setText(R.string.error_msg_20001);
        break;
      case 20004:
        binding.bindMobileError.setText("\u60a8\u5df2\u7ecf\u7ed1\u5b9a\u4e86\u53e6\u4e00\u4e2a\u624b\u673a\u53f7");
        break;
      case 1: binding.bindMobileError.setText(R.string.error_msg_1); break;
      case 2: binding.bindMobileError.setText(R.string.error_msg_2); break;
      case 3: binding.bindMobileError.setText(R.string.error_msg_3); break;
      case 5: binding.bindMobileError.setText(R.string.error_msg_5); break;
      case 20002: binding.bindMobileError.setText(R.string.error_msg_20002); break;
      case 20003: binding.bindMobileError.setText(R.string.error_msg_20003); break;
      case 20005: binding.bindMobileError.setText(R.string.error_msg_20005); break;
      default:
        binding.bindMobileError.setText("未知错误");
        break;
    }
  }

  @Override public void showLoading(boolean show) {

  }

  /**
   * The presenter passes true when a bind or reset request subscribes and false when it finishes,
   * so the form and submit button come back whether the request succeeds or fails.
   */
  @Override public void showProgress(boolean show) {
    binding.submitButton.setVisibility(show ? View.GONE : View.VISIBLE);
    binding.formScroll.setVisibility(show ? View.GONE : View.VISIBLE);
    binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * getCallingActivity is non-null only when this screen was started for a result; then RESULT_OK
   * goes back to that caller, otherwise the main screen is opened.
   */
  @Override public void end() {
    ComponentName callingActivity = getCallingActivity();
    if (callingActivity != null && callingActivity.getPackageName() != null) {
      setResult(RESULT_OK);
    } else {
      goToMain();
    }
    finish();
  }

  /**
   * Any edit hides the error. In step 0 both phone and code must be non-empty; in step 1 only the
   * mobile input, which holds the password, must be non-empty.
   */
  @Override public void afterTextChanged(Editable s) {
    binding.bindMobileError.setVisibility(View.INVISIBLE);
    BindMobileState bindMobileState = binding.getState();
    if(state == 0) {
      boolean enable = !TextUtils.isEmpty(bindMobileState.phone) && !TextUtils.isEmpty(bindMobileState.code);
      binding.bindMobileButton.setEnabled(enable);
    } else {
      boolean enable = !TextUtils.isEmpty(bindMobileState.phone);
      binding.bindMobileButton.setEnabled(enable);
    }
  }
}
