/*
 * Binds the login form to a UserInput view model and a presenter. executeBindings() copies the
 * account and password fields into the two inputs and subscribes to those fields through slots 1
 * and 0. The inverse listeners copy typed text back into the same fields, so inputs and fields
 * stay in step. An optional after-text watcher is attached to both inputs through one reused
 * DelegatingTextWatcher. The click listeners are attached once, on a full pass, and they read the
 * presenter only when a click arrives.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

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
 * their clicks through _internalCallbackOnClick(int, View) to the presenter.
 */
public class LoginBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    private static final IncludedLayouts sIncludes;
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
    /**
     * Dirty bits: 0x1 is a password field change, 0x2 an account field change, 0x4 the text
     * watcher, 0x8 the view model, 0x10 the presenter and 0x20 a full invalidation. The all-ones
     * start is replaced by invalidateAll() in the constructor.
     */
    private long dirtyFlags = -1L;

    /**
     * Null means no after-text callback is attached.
     */
    private TextViewBindingAdapter.AfterTextChanged textWatcher;
    private com.liulishuo.phoenix.ui.login.UserInput viewModel;
    private com.liulishuo.phoenix.ui.login.LoginContract.LoginPresenterView presenter;
    /**
     * Created on first need and then reused. Both inputs share this one wrapper, and a new watcher
     * only replaces its delegate.
     */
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
    /**
     * Each callback carries a source id, 1 for the login button and 2 for the second button, which
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener loginClickListener;
    private final android.view.View.OnClickListener secondaryClickListener;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed slots: 0 is viewModel.password and 1 is viewModel.account.
        super(bindingComponent, root, 2);
        // Twelve slots: the root container at 0, the two inputs at 1 and 2, the two buttons at 3
        // and 4, and the id-only views at 5 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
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
        setRootTag(root);
        // listeners
        loginClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        secondaryClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, and every view mask in executeBindings() includes it, so one
                // pass rebinds all views and attaches the click listeners.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable by id: 50 goes to setTextWatcher, 49 to setViewModel and 2 to
        // setPresenter. Any other id returns false.
        boolean variableSet = true;
        switch(variableId) {
            case 50 :
                setTextWatcher((TextViewBindingAdapter.AfterTextChanged) variable);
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

    public void setTextWatcher(TextViewBindingAdapter.AfterTextChanged textWatcher) {
        this.textWatcher = textWatcher;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setViewModel(com.liulishuo.phoenix.ui.login.UserInput viewModel) {
        // The view model itself is not observed; its two fields are registered in
        // executeBindings().
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public com.liulishuo.phoenix.ui.login.UserInput getViewModel() {
        return viewModel;
    }
    public void setPresenter(com.liulishuo.phoenix.ui.login.LoginContract.LoginPresenterView presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x10 is in no mask in executeBindings(). The presenter is read at click time, so changing it
            // needs no view update.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the password field and slot 1 the account field, as registered in
        // executeBindings().
        switch (localFieldId) {
            case 0 :
                return onChangePassword((ObservableField) object, fieldId);
            case 1 :
                return onChangeMobile((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the id ObservableField.set() reports with, marks the password dirty. Any
     * other id returns false.
     */
    private boolean onChangePassword(ObservableField<String> Password, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeMobile(ObservableField<String> Mobile, int fieldId) {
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextViewBindingAdapter.AfterTextChanged textWatcher = this.textWatcher;
        com.liulishuo.phoenix.ui.login.UserInput viewModel = this.viewModel;
        com.liulishuo.phoenix.ui.login.LoginContract.LoginPresenterView presenter = this.presenter;
        java.lang.String viewModelMobileGet = null;
        // Mask 0x24 is the watcher bit or a full pass. A null watcher yields null; otherwise the
        // shared wrapper, created on first use, is pointed at the current watcher.
        LoginBinding.DelegatingTextWatcher textWatcher1 = ((dirtyFlags & 0x24L) != 0) ? (((textWatcher) != (null)) ? ((wrapperWatcher == null) ? (wrapperWatcher = new LoginBinding.DelegatingTextWatcher()) : wrapperWatcher).wrap(textWatcher) : null) : null;
        java.lang.String viewModelPasswordGet = null;
        ObservableField<java.lang.String> viewModelPassword = null;
        ObservableField<java.lang.String> viewModelMobile = null;
        // Mask 0x2b covers both fields, the view model and a full pass. The inner masks split it,
        // so a change to one field rereads only that field.
        if ((dirtyFlags & 0x2bL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                    viewModelPassword = ((viewModel) != (null)) ? viewModel.password : null;
                    // Registering again moves slot 0 to the current password field. A null view
                    // model or field registers null, which drops the old listener.
                    updateRegistration(0, viewModelPassword);
                    viewModelPasswordGet = ((viewModelPassword) != null) ? viewModelPassword.get() : null;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                    viewModelMobile = ((viewModel) != (null)) ? viewModel.account : null;
                    updateRegistration(1, viewModelMobile);
                    viewModelMobileGet = ((viewModelMobile) != null) ? viewModelMobile.get() : null;
            }
        }
        // The click listeners depend on nothing that changes, so they are set only on a full pass.
        if ((dirtyFlags & 0x20L) != 0) {
            this.loginButton.setOnClickListener(loginClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Example: typing into the mobile input runs its inverse listener, which sets the
            // account field. That sets 0x2, and this line writes the same text back, which the
            // library adapter skips when the text is unchanged.
            TextViewBindingAdapter.setText(this.mobileInput, viewModelMobileGet);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The adapter merges the after-text watcher and the inverse listener into one
            // TextWatcher on the view, replacing the one it added before. A null watcher still
            // leaves the inverse listener in place.
            TextViewBindingAdapter.setTextWatcher(this.mobileInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, textWatcher1, mobileinputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, textWatcher1, passwordinputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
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
     * Reads viewModel when the text changes, not when bound, so a later setViewModel() takes
     * effect without attaching this listener again. If the view model or its password field is
     * null, the typed text is dropped.
     */
    private InverseBindingListener passwordinputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            java.lang.String passwordinputTextGet = TextViewBindingAdapter.getTextString(passwordInput);
            // Writes the text back to viewModel.password
            com.liulishuo.phoenix.ui.login.UserInput viewModelJavaLangObjectNullViewModel = viewModel;
            ObservableField<java.lang.String> viewModelPassword = null;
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
     * Works like the password listener, but for the mobile input and viewModel.account.
     */
    private InverseBindingListener mobileinputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.account.get()
            java.lang.String mobileinputTextGet = TextViewBindingAdapter.getTextString(mobileInput);
            // Writes the text back to viewModel.account
            com.liulishuo.phoenix.ui.login.UserInput viewModelJavaLangObjectNullViewModel = viewModel;
            ObservableField<java.lang.String> viewModelAccount = null;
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
    public static LoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }

/**
 * Lets one TextWatcher object stay attached to the inputs while the watcher it calls is swapped.
 */
public static class DelegatingTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

    private TextViewBindingAdapter.AfterTextChanged delegate;

    /**
     * Returns null for a null delegate, so the caller can pass the result straight on to mean no
     * watcher.
     */
    public DelegatingTextWatcher wrap(TextViewBindingAdapter.AfterTextChanged delegate) {
        this.delegate = delegate;
        return (this.delegate == null) ? null : this;
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Needs a non-null delegate; executeBindings() only wraps non-null watchers.
        delegate.afterTextChanged(s);
    }
}
}
