/*
 * Binds a password-reset form, its handler and an optional text watcher to a screen with a mobile
 * field, two text inputs and two buttons. The setters record dirty bits (0x1 form, 0x2 handler,
 * 0x4 watcher, 0x8 full rebind) and ask for a rebind. executeBindings copies the form text into
 * the views and installs the shared watcher and the inverse listeners; it sets the click listeners
 * only on a full rebind. Edits flow back into the PasswordInput through the three
 * InverseBindingListener fields. Clicks come back through _internalCallbackOnClick, which reads
 * the handler and form at click time and calls the handler with the current form values.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.password.PasswordInput;
import com.liulishuo.phoenix.ui.password.ResetPasswordContract;

public class ActivityResetPasswordBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click listener with source ID 1, which _internalCallbackOnClick maps to
     * requestVerificationCode.
     */
    private final android.view.View.OnClickListener sendCodeListener;
    /**
     * Source ID 2, mapped to resetPassword.
     */
    private final android.view.View.OnClickListener submitListener;
    public final LinearLayout emailResetPasswordForm;
    public final TextView errorText;
    public final ScrollView scrollForm;
    public final Button submitButton;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final ProgressBar progress;
    public final TextView subtitleText;
    public final TextView titleText;
    public final Button sendCodeButton;
    public final TextInputLayout verificationCodeLayout;
    public final RelativeLayout verificationGroup;
    private final FrameLayout rootLayout;
    public final TextView mobileText;
    public final TextInputEditText confirmInput;
    /**
     * Shared by the inverse listeners, which write edits into it, and by the click callback, which
     * reads it. While it is null, edits stay only in the views and clicks do nothing.
     */
    private PasswordInput form;
    /**
     * Read only at click time. Changing it sets bit 0x2, which no mask in executeBindings tests.
     */
    private ResetPasswordContract.ResetPasswordHandler handler;
    private TextViewBindingAdapter.AfterTextChanged textWatcher;
    /**
     * Created on the first pass that has a non-null watcher and then reused, so the same adapter
     * object goes to both inputs on later passes.
     */
    private TextWatcherAdapter textWatcherAdapter;
    private long dirtyFlags = -1;

    static {
        // There are no includes. IDs map to indices 6 to 14, and the expression-bound views sit at
        // 0 to 5.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reset_password_progress, 6);
        sViewsWithIds.put(R.id.reset_password_form, 7);
        sViewsWithIds.put(R.id.email_reset_password_form, 8);
        sViewsWithIds.put(R.id.reset_password_title, 9);
        sViewsWithIds.put(R.id.reset_password_subtitle, 10);
        sViewsWithIds.put(R.id.reset_password_verification_group, 11);
        sViewsWithIds.put(R.id.reset_password_verification_code_layout, 12);
        sViewsWithIds.put(R.id.reset_password_password_layout, 13);
        sViewsWithIds.put(R.id.reset_password_error, 14);
    }

    public ActivityResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // No observed local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.emailResetPasswordForm = (LinearLayout) bindings[8];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorText = (TextView) bindings[14];
        this.scrollForm = (ScrollView) bindings[7];
        this.mobileText = (TextView) bindings[1];
        this.mobileText.setTag(null);
        this.submitButton = (Button) bindings[5];
        this.submitButton.setTag(null);
        this.passwordInput = (TextInputEditText) bindings[4];
        this.passwordInput.setTag(null);
        this.passwordLayout = (TextInputLayout) bindings[13];
        this.progress = (ProgressBar) bindings[6];
        this.subtitleText = (TextView) bindings[10];
        this.titleText = (TextView) bindings[9];
        this.confirmInput = (TextInputEditText) bindings[2];
        this.confirmInput.setTag(null);
        this.sendCodeButton = (Button) bindings[3];
        this.sendCodeButton.setTag(null);
        this.verificationCodeLayout = (TextInputLayout) bindings[12];
        this.verificationGroup = (RelativeLayout) bindings[11];
        setRootTag(root);
        // listeners
        this.sendCodeListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.submitListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Overwrites all bits with 0x8. Every mask in executeBindings includes 0x8, so nothing pending
     * is lost.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 13:
                setForm((PasswordInput) variable);
                return true;
            case 2:
                setHandler((ResetPasswordContract.ResetPasswordHandler) variable);
                return true;
            case 14:
                setTextWatcher((TextViewBindingAdapter.AfterTextChanged) variable);
                return true;
        }
        return false;
    }

    public PasswordInput getForm() {
        return form;
    }

    public void setForm(PasswordInput form) {
        // Bit 0x1 makes the next pass copy mobile, newPassword and verificationCode into the
        // views.
        this.form = form;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setHandler(ResetPasswordContract.ResetPasswordHandler handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setTextWatcher(TextViewBindingAdapter.AfterTextChanged textWatcher) {
        // Bit 0x4 makes the next pass rewrap the watcher and reinstall it on both inputs.
        this.textWatcher = textWatcher;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so bits set during the pass wait for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PasswordInput form = this.form;
        ResetPasswordContract.ResetPasswordHandler handler = this.handler;
        TextViewBindingAdapter.AfterTextChanged textWatcher = this.textWatcher;

        String formMobileJavaLangString = null;
        String formVerificationCodeJavaLangString = null;
        String formNewPasswordJavaLangString = null;
        TextWatcherAdapter wrappedTextWatcher = null;
        // Mask 0x9 means a new form or a full rebind. With a null form the three strings stay
        // null, and the views get null text.
        if ((dirtyFlags & 0x9L) != 0 && form != null) {
                // read form.verificationCode
                formVerificationCodeJavaLangString = form.verificationCode;
                // read form.newPassword
                formNewPasswordJavaLangString = form.newPassword;
                // read form.mobile
                formMobileJavaLangString = form.mobile;
        }
        // Mask 0xc means a new watcher or a full rebind. A null watcher leaves wrappedTextWatcher
        // null, so the inputs keep only their inverse listeners.
        if ((dirtyFlags & 0xcL) != 0 && textWatcher != null) {
                    if (textWatcherAdapter == null) {
                        textWatcherAdapter = new TextWatcherAdapter();
                    }
                    // wrap stores the watcher and returns the adapter itself, so the adapter's
                    // identity does not change between passes.
                    wrappedTextWatcher = textWatcherAdapter.wrap(textWatcher);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                TextViewBindingAdapter.setText(this.mobileText, formMobileJavaLangString);
                TextViewBindingAdapter.setText(this.passwordInput, formNewPasswordJavaLangString);
                // confirmInput shows form.verificationCode and, through confirmListener, writes
                // back to that same field.
                TextViewBindingAdapter.setText(this.confirmInput, formVerificationCodeJavaLangString);
        }
        // Depends on no variable, so it is installed only on a full rebind. mobileText gets its
        // inverse listener and no after-text callback.
        if ((dirtyFlags & 0x8L) != 0) {
                TextViewBindingAdapter.setTextWatcher(this.mobileText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mobileListener);
            this.submitButton.setOnClickListener(submitListener);
            this.sendCodeButton.setOnClickListener(sendCodeListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Both inputs get the same wrapped watcher, each with its own inverse listener, so
                // one callback sees edits from either field.
                TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, wrappedTextWatcher, passwordListener);
                TextViewBindingAdapter.setTextWatcher(this.confirmInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, wrappedTextWatcher, confirmListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // handler.requestVerificationCode(form.mobile)

                ResetPasswordContract.ResetPasswordHandler hander = handler;
                // Copies the fields into locals so that the null checks and the call see the same
                // objects.
                PasswordInput formHolder = form;

                boolean viewHandlerJavaLangObjectNull = (hander) != (null);
                if (viewHandlerJavaLangObjectNull) {

                    boolean formHolderJavaLangObjectNull = (formHolder) == (null);
                    if (!(formHolderJavaLangObjectNull)) {

                        // read form.mobile
                        java.lang.String formMobile = formHolder.mobile;

                        // Sends the mobile value as it stands at click time, which is the last
                        // text mobileListener wrote.
                        hander.requestVerificationCode(formMobile);
                    }
                }
                break;
            }
            case 2: {
                // handler.resetPassword(form.mobile, form.verificationCode, form.newPassword)

                ResetPasswordContract.ResetPasswordHandler hander1 = handler;
                PasswordInput formHolder1 = form;

                boolean viewHandlerJavaLangObjectNull = (hander1) != (null);
                if (viewHandlerJavaLangObjectNull) {

                    boolean formHolderJavaLangObjectNull = (formHolder1) == (null);
                    if (!(formHolderJavaLangObjectNull)) {

                        // read form.mobile
                        java.lang.String formMobile1 = formHolder1.mobile;
                        // read form.verificationCode
                        java.lang.String formVerificationCode = formHolder1.verificationCode;
                        // read form.newPassword
                        java.lang.String formNewPassword = formHolder1.newPassword;

                        // Passes mobile, verificationCode and newPassword in that order.
                        // verificationCode holds the text mirrored from confirmInput.
                        hander1.resetPassword(formMobile1, formVerificationCode, formNewPassword);
                    }
                }
                break;
            }
        }
    }

    public static ActivityResetPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag; otherwise throws RuntimeException.
        if (!"layout/activity_reset_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetPasswordBinding(bindingComponent, view);
    }

    /* Listener Stubs */
    public static class TextWatcherAdapter implements TextViewBindingAdapter.AfterTextChanged {
        private TextViewBindingAdapter.AfterTextChanged value;

        /**
         * Returns null for a null value, so no watcher is installed; otherwise returns this
         * adapter, which now forwards to the new value.
         */
        public TextWatcherAdapter wrap(TextViewBindingAdapter.AfterTextChanged value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Forwards to the watcher stored by the last wrap call.
            this.value.afterTextChanged(arg0);
        }
    }
    // two-way binding: text of mobileText back into form.mobile
    private InverseBindingListener mobileListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Copies mobileText's current text into form.mobile; with a null form the edit stays
            // only in the view.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mobileText);
            PasswordInput form = ActivityResetPasswordBinding.this.form;
            if (form != null) {
                form.mobile = callbackArg_0;
            }
        }
    };
    // two-way binding: text of passwordInput back into form.newPassword
    private InverseBindingListener passwordListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Copies passwordInput's text into form.newPassword.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            PasswordInput form = ActivityResetPasswordBinding.this.form;
            if (form != null) {
                form.newPassword = callbackArg_0;
            }
        }
    };
    // two-way binding: text of confirmInput back into form.verificationCode
    private InverseBindingListener confirmListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Copies confirmInput's text into form.verificationCode.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmInput);
            PasswordInput form = ActivityResetPasswordBinding.this.form;
            if (form != null) {
                form.verificationCode = callbackArg_0;
            }
        }
    };
}
