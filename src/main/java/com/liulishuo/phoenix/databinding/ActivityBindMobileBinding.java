/*
 * Binds the bind-mobile screen's views to a presenter, a BindMobileState and an after-text-changed
 * callback through Android data binding. Setters record a dirty bit and request a rebind.
 * executeBindings then snapshots and clears the bits under the instance lock and updates only the
 * views those bits cover. Input text flows both ways: state.phone and state.code are pushed into
 * the two inputs, and inverse listeners copy typed text back into the same state object. Both
 * buttons route through one callback keyed by source id, which reads presenter and state at click
 * time.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Implementing the generated OnClickListener.Listener lets both button listeners created in the
 * constructor call back into _internalCallbackOnClick with their source ids, 1 and 2.
 */
public class ActivityBindMobileBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener{

    private static final IncludedLayouts includes = null;
    /**
     * Maps each view id that has no binding expression to its slot in the array that mapBindings
     * returns. Slots 5 to 14 come from here, while slots 0 to 4 hold the tagged, bound views.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        final SparseIntArray sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.liulishuo.phoenix.R.id.bind_mobile_progress, 5);
        sViewsWithIds.put(com.liulishuo.phoenix.R.id.bind_mobile_form, 6);
        sViewsWithIds.put(com.liulishuo.phoenix.R.id.email_bind_mobile_form, 7);
        sViewsWithIds.put(com.liulishuo.phoenix.R.id.bind_mobile_title, 8);
        sViewsWithIds.put(com.liulishuo.phoenix.R.id.bind_mobile_subtitle, 9);
        sViewsWithIds.put(com.liulishuo.phoenix.R.id.bind_mobile_mobile_layout, 10);
        sViewsWithIds.put(com.liulishuo.phoenix.R.id.bind_mobile_verification_group, 11);
        sViewsWithIds.put(com.liulishuo.phoenix.R.id.bind_mobile_verification_code_layout, 12);
        sViewsWithIds.put(com.liulishuo.phoenix.R.id.bind_mobile_error, 13);
        sViewsWithIds.put(com.liulishuo.phoenix.R.id.bind_mobile_bind_mobile, 14);
        viewsWithIds = sViewsWithIds;
    }
    // views
    public final android.widget.Button bindMobileButton;
    public final android.widget.TextView bindMobileError;
    public final android.widget.ScrollView formScroll;
    public final android.support.design.widget.TextInputEditText mobileInput;
    public final android.support.design.widget.TextInputLayout mobileLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.Button submitButton;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;
    public final android.support.design.widget.TextInputEditText codeInput;
    public final android.widget.Button sendCodeButton;
    public final android.support.design.widget.TextInputLayout codeLayout;
    public final android.widget.RelativeLayout verificationGroup;
    public final android.widget.LinearLayout formLayout;
    private final android.widget.FrameLayout rootLayout;
    // variables
    private com.liulishuo.phoenix.ui.bindmobile.BindMobileContract.Presenter presenter;
    private com.liulishuo.phoenix.ui.bindmobile.BindMobileState state;
    private TextViewBindingAdapter.AfterTextChanged textWatcher;
    // 0x1: presenter changed, 0x2: text watcher changed, 0x4: state changed, 0x8: full rebind
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener sendCodeClickListener;
    private final android.view.View.OnClickListener submitClickListener;
    /**
     * Created on the first pass that has a non-null textWatcher and reused afterwards, so later
     * passes hand the same wrapper object to both inputs.
     */
    private BindMobileTextWatcher boundTextWatcher;

    public ActivityBindMobileBinding(DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Fills a 15-slot array. Each cast below must match the view type found at that slot, or
        // construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.bindMobileButton = (Button) bindings[14];
        this.bindMobileError = (TextView) bindings[13];
        this.formScroll = (ScrollView) bindings[6];
        this.mobileInput = (TextInputEditText) bindings[1];
        // Clears the binding tag on each bound view once mapBindings has located it.
        this.mobileInput.setTag(null);
        this.mobileLayout = (TextInputLayout) bindings[10];
        this.progressBar = (ProgressBar) bindings[5];
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        this.subtitleText = (TextView) bindings[9];
        this.titleText = (TextView) bindings[8];
        this.codeInput = (TextInputEditText) bindings[2];
        this.codeInput.setTag(null);
        this.sendCodeButton = (Button) bindings[3];
        this.sendCodeButton.setTag(null);
        this.codeLayout = (TextInputLayout) bindings[12];
        this.verificationGroup = (RelativeLayout) bindings[11];
        this.formLayout = (LinearLayout) bindings[7];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        sendCodeClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        submitClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit, so the first pass sets the input text, attaches the text
        // watchers and attaches the click listeners.
        invalidateAll();
    }
    // writes the mobile input text back into state
    private InverseBindingListener mobileTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {

            // The text is stored only when a state object is bound. With no state, the typed text
            // is not written anywhere.
            String mobileInputGetString = TextViewBindingAdapter.getTextString(mobileInput);

            com.liulishuo.phoenix.ui.bindmobile.BindMobileState state = ActivityBindMobileBinding.this.state;
            boolean stateJavaLangObjectNull = state != null;
            if (stateJavaLangObjectNull) {
                state.phone = mobileInputGetString;
            }
        }
    };
    // writes the verification code input text back into state
    private InverseBindingListener codeTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {

            String codeInputGetString = TextViewBindingAdapter.getTextString(codeInput);

            com.liulishuo.phoenix.ui.bindmobile.BindMobileState state = ActivityBindMobileBinding.this.state;
            boolean stateJavaLangObjectNull = state != null;
            if (stateJavaLangObjectNull) {
                state.code = codeInputGetString;
            }
        }
    };

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. 0x8 alone passes every mask in
            // executeBindings (0xa, 0xc and 0x8), so a single pass redoes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set counts as pending, including one a setter set after the last
            // snapshot.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 2, 52 and 51 reach a setter. Any other id returns false, telling the caller
        // this binding has no such variable.
        switch (variableId) {
            // presenter variable
            case 2:
                setPresenter((com.liulishuo.phoenix.ui.bindmobile.BindMobileContract.Presenter) variable);
                break;
            // text watcher variable
            case 52:
                setTextWatcher((TextViewBindingAdapter.AfterTextChanged) variable);
                break;
            // state variable
            case 51:
                setState((com.liulishuo.phoenix.ui.bindmobile.BindMobileState) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(com.liulishuo.phoenix.ui.bindmobile.BindMobileContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // No binding pass reads presenter. The click handlers read this.presenter when a click
            // happens, so a new presenter takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setTextWatcher(TextViewBindingAdapter.AfterTextChanged textWatcher) {
        this.textWatcher = textWatcher;
        synchronized (this) {
            // The 0x2 bit passes the 0xa mask, so the next pass rebuilds the wrapper and
            // reattaches both watchers without touching the input text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setState(com.liulishuo.phoenix.ui.bindmobile.BindMobileState state) {
        // Sets 0x4, so the next pass pushes state.phone and state.code into the
        // inputs.
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public com.liulishuo.phoenix.ui.bindmobile.BindMobileState getState() {
        return state;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter running during the rest of
            // this pass sets its bit in the cleared field and gets its own pass, so its change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.liulishuo.phoenix.ui.bindmobile.BindMobileContract.Presenter presenter = this.presenter;
        TextViewBindingAdapter.AfterTextChanged textWatcher = this.textWatcher;
        java.lang.String stateVerificationCode = null;
        BindMobileTextWatcher textWatcherJavaObjectBindMobileTextWatcher = null;
        com.liulishuo.phoenix.ui.bindmobile.BindMobileState state = this.state;
        java.lang.String stateMobile = null;

        // Example: after setTextWatcher alone, dirtyFlags is 0x2, and 0x2 & 0xa is nonzero, so
        // this block runs. After setState alone, 0x4 & 0xa is zero and the block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {



                // reuse one BindMobileTextWatcher delegating to textWatcher
                textWatcherJavaObjectBindMobileTextWatcher = (textWatcher) == null ? null : (boundTextWatcher == null ? boundTextWatcher = new BindMobileTextWatcher() : boundTextWatcher).setDelegate(textWatcher);
        }
        if ((dirtyFlags & 0xcL) != 0) {


                // When state is null, both strings stay null and are still passed to setText
                // below.
                if (state != null) {
                    // read state.phone
                    stateMobile = state.phone;
                    // read state.code
                    stateVerificationCode = state.code;
                }
        }
        // Example: setState alone gives 0x4, and 0x4 & 0xc is 0x4, so both inputs receive the
        // state's phone and code.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.mobileInput, stateMobile);
            TextViewBindingAdapter.setText(this.codeInput, stateVerificationCode);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // When textWatcher is null the wrapper argument is null. The inverse listener is
            // passed on every such pass regardless, so each input stays wired to write back into
            // state.
            TextViewBindingAdapter.setTextWatcher(this.mobileInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, textWatcherJavaObjectBindMobileTextWatcher, mobileTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, textWatcherJavaObjectBindMobileTextWatcher, codeTextWatcher);
        }
        // The listener objects are final and look up presenter and state only when clicked, so
        // attaching them once per full rebind is enough.
        if ((dirtyFlags & 0x8L) != 0) {

            this.submitButton.setOnClickListener(submitClickListener);
            this.sendCodeButton.setOnClickListener(sendCodeClickListener);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Needs both presenter and state. The mobile number is read from state at click time,
            // and the mobile input's watcher keeps state.phone in step with the input.
            case 1: {

                boolean stateJavaLangObjectNull = false;
                boolean presenterJavaLangObjectNull = false;
                // state
                com.liulishuo.phoenix.ui.bindmobile.BindMobileState state = this.state;
                // presenter
                com.liulishuo.phoenix.ui.bindmobile.BindMobileContract.Presenter presenter = this.presenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // state != null
                stateJavaLangObjectNull = (state) != (null);

                if (presenterJavaLangObjectNull && stateJavaLangObjectNull) {


                        // presenter.sendVerificationCode(state.phone)
                        presenter.sendVerificationCode(state.phone);
                }
                break;
            }
            // Submit needs only the presenter. When the presenter is null, the click does nothing.
            case 2: {

                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.liulishuo.phoenix.ui.bindmobile.BindMobileContract.Presenter presenter = this.presenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.submit();
                }
                break;
            }
        }
    }
    // Forwards afterTextChanged to the bound text watcher variable
    public static class BindMobileTextWatcher implements TextViewBindingAdapter.AfterTextChanged{

        private TextViewBindingAdapter.AfterTextChanged delegate;

        /**
         * Returns null when the delegate is null, so executeBindings hands no wrapper to the
         * adapter. Otherwise it returns this, which allows the call to be chained in one
         * expression.
         */
        public BindMobileTextWatcher setDelegate(TextViewBindingAdapter.AfterTextChanged delegate) {
            this.delegate = delegate;
            return (delegate) == (null) ? null : this;
        }


        @Override
        public void afterTextChanged(android.text.Editable editable) {
            // Forwards to whichever delegate the most recent setDelegate call stored.
            this.delegate.afterTextChanged(editable);
        }

    }


    /**
     * Binds an already inflated activity_bind_mobile root view.
     *
     * @param view             The already inflated root view.
     * @param bindingComponent The binding component to bind to the view.
     * @return The binding for the view.
     * @throws RuntimeException if the view's tag does not match the layout.
     */
    public static ActivityBindMobileBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails equals, so it throws just as a mismatched tag does.
        if (!"layout/activity_bind_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindMobileBinding(bindingComponent, view);
    }
}
