package com.liulishuo.phoenix.databinding;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.liulishuo.phoenix.R;

/**
 * Binds the login form. Two text inputs stay in two-way sync with UserInput, and two buttons route
 * their clicks through a(int, View) to the presenter.
 */
public class LoginBinding extends android.a.n implements android.a.b.a.b_2.a_2  {

    private static final android.a.n.b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_progress, 5);
        sViewsWithIds.put(R.id.login_form, 6);
        sViewsWithIds.put(R.id.email_login_form, 7);
        sViewsWithIds.put(R.id.login_title, 8);
        sViewsWithIds.put(R.id.login_mobile_layout, 9);
        sViewsWithIds.put(R.id.login_password_layout, 10);
        sViewsWithIds.put(R.id.login_error, 11);
    }
    private long dirtyFlags = -1L;

    private android.a.a.e.a_2 textWatcher;
    private com.liulishuo.phoenix.ui.login.UserInput viewModel;
    private com.liulishuo.phoenix.ui.login.LoginContract.LoginPresenterView presenter;
    private DelegatingTextWatcher wrapperWatcher;
    public final RelativeLayout loginRoot;
    public final TextView errorText;
    public final ScrollView loginForm;
    public final Button loginButton;
    public final TextInputEditText mobileInput;
    public final TextInputLayout mobileLayout;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final ProgressBar progressBar;
    public final TextView titleText;
    private final FrameLayout formContainer;
    private final Button secondaryButton;
    private final android.view.View.OnClickListener loginClickListener;
    private final android.view.View.OnClickListener secondaryClickListener;

    public LoginBinding(android.a.d_2 bindingComponent, View root) {
        // Two observed fields: 0 is viewModel.password and 1 is viewModel.account.
        super(bindingComponent, root, 2);
        // Twelve slots: 0 to 4 are the tagged views, and 5 to 11 come from the id table.
        final Object[] bindings = a(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.loginRoot = (RelativeLayout) bindings[7];
        this.errorText = (TextView) bindings[11];
        this.loginForm = (ScrollView) bindings[6];
        this.loginButton = (Button) bindings[3];
        this.loginButton.setTag(null);
        this.mobileInput = (TextInputEditText) bindings[1];
        this.mobileInput.setTag(null);
        this.mobileLayout = (TextInputLayout) bindings[9];
        this.passwordInput = (TextInputEditText) bindings[2];
        this.passwordInput.setTag(null);
        this.passwordLayout = (TextInputLayout) bindings[10];
        this.progressBar = (ProgressBar) bindings[5];
        this.titleText = (TextView) bindings[8];
        this.formContainer = (FrameLayout) bindings[0];
        this.formContainer.setTag(null);
        this.secondaryButton = (Button) bindings[4];
        this.secondaryButton.setTag(null);
        f(root);
        // listeners
        loginClickListener = new android.a.b.a.b_2(this, 1);
        secondaryClickListener = new android.a.b.a.b_2(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 password value, 0x2 account value, 0x4 text watcher, 0x8 view
                // model, 0x10 presenter, 0x20 full invalidation.
                dirtyFlags = 0x20L;
        }
        at();
    }

    @Override
    public boolean aq() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 50 :
                setTextWatcher((android.a.a.e.a_2) variable);
                break;
            case 49 :
                setViewModel((com.liulishuo.phoenix.ui.login.UserInput) variable);
                break;
            case 2 :
                setPresenter((com.liulishuo.phoenix.ui.login.LoginContract.LoginPresenterView) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setTextWatcher(android.a.a.e.a_2 textWatcher) {
        this.textWatcher = textWatcher;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.at();
    }

    public void setViewModel(com.liulishuo.phoenix.ui.login.UserInput viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.at();
    }
    public com.liulishuo.phoenix.ui.login.UserInput getViewModel() {
        return viewModel;
    }
    public void setPresenter(com.liulishuo.phoenix.ui.login.LoginContract.LoginPresenterView presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x10 is in no mask in ap(). The presenter is read at click time, so changing it
            // needs no view update.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.at();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePassword((android.a.i) object, fieldId);
            case 1 :
                return onChangeMobile((android.a.i) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 on the password observable marks bit 0x1; any other field id is ignored.
     */
    private boolean onChangePassword(android.a.i<String> Password, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeMobile(android.a.i<String> Mobile, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void ap() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.a.a.e.a_2 textWatcher = this.textWatcher;
        com.liulishuo.phoenix.ui.login.UserInput viewModel = this.viewModel;
        com.liulishuo.phoenix.ui.login.LoginContract.LoginPresenterView presenter = this.presenter;
        java.lang.String viewModelMobileGet = null;
        // Mask 0x24 means the watcher was set or a full invalidation. One wrapper is created
        // lazily and reused; a null watcher yields null instead of a wrapper.
        LoginBinding.DelegatingTextWatcher textWatcher1 = ((dirtyFlags & 0x24L) != 0) ? (((textWatcher) != (null)) ? ((wrapperWatcher == null) ? (wrapperWatcher = new LoginBinding.DelegatingTextWatcher()) : wrapperWatcher).wrap(textWatcher) : null) : null;
        java.lang.String viewModelPasswordGet = null;
        android.a.i<java.lang.String> viewModelPassword = null;
        android.a.i<java.lang.String> viewModelMobile = null;
        // 0x2b is the union of 0x29 (password, view model, full) and 0x2a (account, view model,
        // full). A new view model therefore refreshes both inputs.
        if ((dirtyFlags & 0x2bL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                    viewModelPassword = ((viewModel) != (null)) ? viewModel.password : null;
                    // Field 0 follows the current viewModel.password, so changes to that
                    // observable set bit 0x1.
                    a(0, viewModelPassword);
                    viewModelPasswordGet = ((viewModelPassword) != null) ? viewModelPassword.get() : null;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                    viewModelMobile = ((viewModel) != (null)) ? viewModel.account : null;
                    // Field 1 follows the current viewModel.account, so changes to that observable
                    // set bit 0x2.
                    a(1, viewModelMobile);
                    viewModelMobileGet = ((viewModelMobile) != null) ? viewModelMobile.get() : null;
            }
        }
        // Click listeners are set only on a full invalidation. They read presenter and viewModel
        // when clicked, so later setters need no rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.loginButton.setOnClickListener(loginClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            android.a.a.e.a(this.mobileInput, viewModelMobileGet);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The watcher and the inverse listener go on together. The inverse listener is passed
            // even when textWatcher1 is null.
            android.a.a.e.a(this.mobileInput, (android.a.a.e.b_2) null, (android.a.a.e.c_2) null, textWatcher1, mobileinputandroidTextAttrChanged);
            android.a.a.e.a(this.passwordInput, (android.a.a.e.b_2) null, (android.a.a.e.c_2) null, textWatcher1, passwordinputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.a.a.e.a(this.passwordInput, viewModelPasswordGet);
        }
    }
    @Override
    public final void a(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.liulishuo.phoenix.ui.login.UserInput viewModel = this.viewModel;
                com.liulishuo.phoenix.ui.login.LoginContract.LoginPresenterView presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.login(viewModel);
                }
                break;
            }
            case 2: {
                com.liulishuo.phoenix.ui.login.LoginContract.LoginPresenterView presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onResetPasswordClicked();
                }
                break;
            }
        }
    }
    /**
     * Copies the password input's text into viewModel.password. Does nothing if the view model or
     * its password field is null.
     */
    private android.a.g passwordinputandroidTextAttrChanged = new android.a.g() {
        @Override
        public void am() {
            // Inverse of viewModel.password.get()
            java.lang.String passwordinputTextGet = android.a.a.e.a(passwordInput);
            // Writes the text back to viewModel.password
            com.liulishuo.phoenix.ui.login.UserInput viewModelJavaLangObjectNullViewModel = viewModel;
            android.a.i<java.lang.String> viewModelPassword = null;
            boolean viewModelJavaLangObjectNullViewModel1 = false;
            viewModelJavaLangObjectNullViewModel1 = (viewModelJavaLangObjectNullViewModel) != null;
            if (viewModelJavaLangObjectNullViewModel1) {
                viewModelPassword = viewModelJavaLangObjectNullViewModel.password;
                if ((viewModelPassword) != (null)) {
                    viewModelPassword.set(passwordinputTextGet);
                }
            }
        }
    };
    /**
     * Copies the mobile input's text into viewModel.account, with the same null checks as the
     * password listener.
     */
    private android.a.g mobileinputandroidTextAttrChanged = new android.a.g() {
        @Override
        public void am() {
            // Inverse of viewModel.account.get()
            java.lang.String mobileinputTextGet = android.a.a.e.a(mobileInput);
            // Writes the text back to viewModel.account
            com.liulishuo.phoenix.ui.login.UserInput viewModelJavaLangObjectNullViewModel = viewModel;
            android.a.i<java.lang.String> viewModelAccount = null;
            boolean viewModelJavaLangObjectNullViewModel1 = false;
            viewModelJavaLangObjectNullViewModel1 = (viewModelJavaLangObjectNullViewModel) != null;
            if (viewModelJavaLangObjectNullViewModel1) {
                viewModelAccount = viewModelJavaLangObjectNullViewModel.account;
                if ((viewModelAccount) != (null)) {
                    viewModelAccount.set(mobileinputTextGet);
                }
            }
        }
    };
    public static LoginBinding bind(View view, android.a.d_2 bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }

/**
 * Forwards afterTextChanged to the watcher given to wrap. LoginBinding keeps one instance and
 * rewraps it each time the watcher changes.
 */
public static class DelegatingTextWatcher implements android.a.a.e.a_2 {

    private android.a.a.e.a_2 delegate;

    public DelegatingTextWatcher wrap(android.a.a.e.a_2 delegate) {
        this.delegate = delegate;
        // A null delegate returns null, so the caller gets null rather than a wrapper with nothing
        // to forward to.
        return (this.delegate == null) ? null : this;
    }


    @Override
    public void afterTextChanged(Editable s) {
        delegate.afterTextChanged(s);
    }
}
}
