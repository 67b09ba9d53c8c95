/*
 * Shows the reset password form and acts as the View side of the reset contract. onCreate injects
 * the presenter, binds a PasswordInput prefilled with the mobile number from the launching intent,
 * and gives the presenter to the layout as its handler. Each text change re-checks the three
 * fields to enable submit. A successful code request starts a 60 second resend countdown that is
 * cancelled in onPause and started again in onResume, and a reset either shows a coded error or
 * finishes the activity.
 */
package com.liulishuo.phoenix.ui.password;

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
import com.liulishuo.phoenix.databinding.ActivityResetPasswordBinding;
import com.liulishuo.phoenix.lib.CountDownTimer2;
import com.liulishuo.phoenix.ui.BaseActivity;

public class ResetPasswordActivity extends BaseActivity
    implements TextViewBindingAdapter.AfterTextChanged, ResetPasswordContract.View {

  private ActivityResetPasswordBinding binding;

  private CountDownTimer2 countDownTimer;

  ResetPasswordPresenter presenter;

  public static void start(Context context, String phoneText) {
    Intent intent = new Intent(context, ResetPasswordActivity.class);
    // The extra key must match the one read in onCreate; a null phoneText ends up as an empty
    // mobile field.
    intent.putExtra("mobile_text", phoneText);
    context.startActivity(intent);
  }

  /**
   * Called by the members injector during inject, setting this activity as the presenter's view.
   */
  public void attachPresenter(ResetPasswordPresenter presenter) {
    presenter.attach(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
    // Injection must run before setHandler below, because it is what fills the presenter field.
    PhoenixApp.getAppComponent(this).resetPasswordComponentBuilder()
        .module(new ResetPasswordModule())
        .build()
        .inject(this);

    binding.setTextWatcher(this);

    // Only builds a form when the binding has none, so an existing form is kept.
    if (binding.getForm() == null) {
      PasswordInput input = new PasswordInput();
      input.mobile = getIntent().getStringExtra("mobile_text");

      // A missing extra becomes an empty string, so neither the text field nor the emptiness check
      // in afterTextChanged sees null.
      if (input.mobile == null) {
        input.mobile = "";
      }

      binding.setForm(input);
    }

    binding.setHandler(presenter);
    binding.emailResetPasswordForm.setOnClickListener(ResetClickListener.create(this));
  }

  @Override
  protected void onResume() {
    super.onResume();

    // countDownTimer is non-null only while a countdown runs or after onPause cancelled it, since
    // onFinish and onDestroy clear it.
    if (countDownTimer != null) {
      countDownTimer.start();
    }
  }

  @Override
  protected void onPause() {
    // Stops ticks while the screen is hidden; the field is kept so onResume can start the timer
    // again.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }

    super.onPause();
  }

  @Override
  protected void onDestroy() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }

    countDownTimer = null;

    super.onDestroy();
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Any edit hides an earlier error message.
    binding.errorText.setVisibility(View.INVISIBLE);
    PasswordInput input = binding.getForm();
    // Submit is enabled only when all three fields are non-empty; for example, a filled mobile and
    // code with an empty password keep it disabled.
    boolean disableSubmit = TextUtils.isEmpty(input.mobile)
        || TextUtils.isEmpty(input.verificationCode) || TextUtils.isEmpty(input.newPassword);
    binding.submitButton.setEnabled(!disableSubmit);
  }

  @Override
  public void showLoading(boolean loading) {
  }

  @Override
  public void showCountDown() {
    // Stays disabled for the whole countdown; only onFinish enables it again.
    binding.sendCodeButton.setEnabled(false);

    // A second call while a timer exists cancels that timer and starts the same one again instead
    // of creating another.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    else {
      // 60000 ms total with 1000 ms ticks, so the label counts down from about 60 seconds.
      countDownTimer = new CountDownTimer2(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          // Integer division drops the fraction, e.g. 59500 ms remaining shows 59.
          String text = getString(R.string.format_count_down_retry, millisUntilFinished / 1000);
          binding.sendCodeButton.setText(text);
        }

        @Override
        public void onFinish() {
          // Clearing the field lets the next showCountDown build a fresh timer.
          countDownTimer = null;
          binding.sendCodeButton.setText(R.string.get_verification_code);
          binding.sendCodeButton.setEnabled(true);
        }
      };
    }

    countDownTimer.start();
  }

  @Override
  public void showError(ErrorBean error) {
    binding.errorText.setVisibility(View.VISIBLE);

    // Maps backend error codes to messages; code 20004 and any unlisted code, such as 4, use
    // inline literal text instead of string resources.
    switch (error.code) {
      case 1:
        binding.errorText.setText(R.string.error_msg_1);
        break;
      case 2:
        binding.errorText.setText(R.string.error_msg_2);
        break;
      case 3:
        binding.errorText.setText(R.string.error_msg_3);
        break;
      case 5:
        binding.errorText.setText(R.string.error_msg_5);
        break;
      case 20001:
        binding.errorText.setText(R.string.error_msg_20001);
        break;
      case 20002:
        binding.errorText.setText(R.string.error_msg_20002);
        break;
      case 20003:
        binding.errorText.setText(R.string.error_msg_20003);
        break;
      case 20004:
        binding.errorText.setText("您已经绑定了另一个手机号");
        break;
      case 20005:
        binding.errorText.setText(R.string.error_msg_20005);
        break;
      default:
        binding.errorText.setText("未知错误");
        break;
    }
  }

  @Override
  public void setLoading(boolean loading) {
    // The form and the progress view always have opposite visibility, so the form is hidden while
    // a reset runs.
    binding.scrollForm.setVisibility(!loading ? View.VISIBLE : View.GONE);
    binding.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  @Override
  public void end() {
    // Called after a successful reset, closing the screen.
    this.finish();
  }
}
