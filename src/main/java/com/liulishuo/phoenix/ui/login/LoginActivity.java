/*
 * Shows the login form, keeps the typed account and password in a UserInput that survives activity
 * recreation through the saved-state bundle, and passes taps to LoginPresenter through data
 * binding. onCreate builds the login component and injects the presenter before the binding
 * receives its view model, presenter and text watcher, so the layout is given a presenter that is
 * already set. The presenter then drives this activity through the LoginView callbacks: it toggles
 * loading, sets error text, and navigates to the next screen, which finishes this one. onDestroy
 * detaches the presenter and clears the text watcher before unbinding.
 */
package com.liulishuo.phoenix.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.backend.ErrorBean;
import com.liulishuo.phoenix.databinding.LoginBinding;
import com.liulishuo.phoenix.ui.BaseActivity;
import com.liulishuo.phoenix.ui.bindmobile.BindMobileActivity;
import com.liulishuo.phoenix.ui.main.MainActivity;
import com.liulishuo.phoenix.ui.password.ResetPasswordActivity;
import timber.log.Timber;

public class LoginActivity extends BaseActivity implements TextViewBindingAdapter.AfterTextChanged, LoginContract.LoginView {

    /**
     * Bound as the layout's view model; this same instance is saved to and restored from the
     * bundle under "key_user_input".
     */
    private UserInput userInput;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Package-visible so the members injector can assign it directly during component.inject.
     */
    LoginPresenter presenter;

    private LoginComponent component;

    /**
     * Called by the members injector; attaches this activity as the view of the given presenter so
     * the presenter's callbacks reach this screen.
     */
    public void bindView(LoginPresenter presenter) {
        presenter.attach(this);
    }

    private LoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // Builds a login component from the app component with a fresh LoginModule; inject must
        // run here because the binding reads presenter a few lines below.
        component = PhoenixApp.getAppComponent(this)
                .loginComponentBuilder()
                .module(new LoginModule())
                .build();
        component.inject(this);

        // restore user input
        if (savedInstanceState != null) {
            // On recreation the parcel holds the account and password as written by
            // UserInput.writeToParcel, so both fields come back as typed.
            userInput = savedInstanceState.getParcelable("key_user_input");
            Timber.i("saved userInput: %s", userInput);
        }

        // Covers both a first launch and a saved bundle that lacked the key.
        if (userInput == null) {
            Timber.i("creating new userInput");
            userInput = new UserInput();
        }
        binding.setViewModel(userInput);

        binding.setPresenter(presenter);

        // This activity is the AfterTextChanged callback, so every edit re-evaluates whether the
        // login button is enabled.
        binding.setTextWatcher(this);

        // Tapping the root background, outside the inputs, dismisses the soft keyboard.
        binding.loginRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO agent before the handler does its own work.
                VdsAgent.onClick(this, view);
                hideKeyboard();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Timber.i("saving userInput: %s", userInput);

        // Pairs with the getParcelable in onCreate; the key must match on both sides.
        outState.putParcelable("key_user_input", userInput);
    }

    @Override
    protected void onDestroy() {
        component = null;
        // Detaching disposes the presenter's pending login and clears its view, so later results
        // don't reach this destroyed activity.
        if (presenter != null) {
            presenter.detach();
        }

        // Clears the watcher so the binding stops calling back into this activity before it is
        // unbound.
        binding.setTextWatcher(null);
        binding.unbind();
        super.onDestroy();
    }

    @Override
    public void showError(ErrorBean errorBean) {
        // The error is made visible here and hidden again by afterTextChanged on the next edit.
        binding.errorText.setVisibility(View.VISIBLE);
        // Maps each known server code to a message; code 20004 and any unlisted code use inline
        // text instead of a string resource.
        switch (errorBean.code) {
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
            case 1:
                binding.errorText.setText(R.string.error_msg_1);
                break;
            case 2:
                binding.errorText.setText(R.string.error_msg_2);
                break;
            case 3:
                binding.errorText.setText(R.string.error_msg_3);
                break;
            default:
                binding.errorText.setText("未知错误");
                break;
        }
    }

    @Override
    public void openResetPassword() {
        // This screen is not finished, so back returns to the login form.
        ResetPasswordActivity.start(this, "");
    }

    @Override
    public void openBindMobile() {
        // Login has succeeded on this path, so the screen is finished and back does not return to
        // it.
        BindMobileActivity.start(this);
        finish();
    }

    @Override
    public void openMain() {
        MainActivity.start(this);
        finish();
    }

    @Override
    public void showLoading(boolean loading) {
        // While loading, the form is GONE, so its login button can't be tapped again until the
        // request ends.
        if (loading) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.loginForm.setVisibility(View.GONE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
            binding.loginForm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void end() {
        finish();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit clears a shown error; INVISIBLE keeps the view's space so the form does not
        // shift.
        binding.errorText.setVisibility(View.INVISIBLE);

        UserInput viewModel = binding.getViewModel();
        // The button is enabled only when both fields are non-empty; isEmpty also counts null, so
        // account "a" with no password leaves it disabled.
        if (TextUtils.isEmpty(viewModel.account.get())) {
            binding.loginButton.setEnabled(false);
        } else if (TextUtils.isEmpty(viewModel.password.get())) {
            binding.loginButton.setEnabled(false);
        } else {
            binding.loginButton.setEnabled(true);
        }
    }
}
