/*
 * Binds a description screen's layout to an InstructionHeader and a
 * ChoiceQuestionArgs.QuestionListener. Each setter stores its variable, sets a dirty bit and
 * requests a rebind. executeBindings later takes a snapshot of those bits. It copies the title,
 * subtitle and description into text views, picks which controls show from headerType, and
 * attaches the click and check listeners on a full invalidate. Those listeners come back through
 * the two _internalCallback methods by source id, and these methods read the current listener only
 * when the event fires. The setters and executeBindings share mDirtyFlags under the object lock.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.question.engine.InstructionHeader;

public class FragmentDescriptionBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener, android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps the one view that is found by resource id rather than by binding tag to slot 7 of the
     * array that mapBindings fills.
     */
    private static final SparseIntArray viewsById = new SparseIntArray();

    static {
        viewsById.put(R.id.description_bottom, 7);
    }

    public final LinearLayout descriptionBottom;
    private final RelativeLayout rootLayout;

    private final CheckBox checkBox;

    private final Button firstButton;

    private final Button secondButton;

    private final TextView titleView;

    private final TextView subTitleView;

    private final TextView descriptionView;

    private final View.OnClickListener firstClickListener;

    private final CompoundButton.OnCheckedChangeListener checkListener;

    private final View.OnClickListener secondClickListener;

    /**
     * Bit 0x1 marks a new listener, 0x2 a new question and 0x4 a full invalidate; executeBindings
     * also ORs higher bits, but only into its local copy.
     */
    private long mDirtyFlags;

    public FragmentDescriptionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable fields tracked, zero here, so
        // onFieldChange never receives events.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Walks the view tree once and fills eight slots: slots 0 to 6 are found by binding tag,
        // and slot 7 by the id in viewsById.
        final Object[] bindings = mapBindings(bindingComponent, root, 8,
                includedLayouts, viewsById);
        this.descriptionBottom = (LinearLayout)bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.firstButton = (Button) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[3];
        this.secondButton.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.subTitleView = (TextView) bindings[5];
        this.subTitleView.setTag(null);
        this.descriptionView = (TextView) bindings[6];
        this.descriptionView.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Source ids 1, 2 and 3 are the values the shared callback methods switch on; each wrapper
        // forwards its events to this binding along with its id.
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.checkListener = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Replaces the -1 set above with 0x4 alone, so the first pass applies the question values
        // and attaches the listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // The ids 2 and 15 must match the ids the setters pass to notifyPropertyChanged; an
            // unknown id returns false and leaves all state unchanged.
            switch(variableId) {
                case 2 :
                    setListener((com.liulishuo.phoenix.ui.question.choice.ChoiceQuestionArgs.QuestionListener) variable);
                    break;
                case 15 :
                    setQuestion((com.liulishuo.phoenix.ui.question.engine.InstructionHeader) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    private com.liulishuo.phoenix.ui.question.choice.ChoiceQuestionArgs.QuestionListener listener;
    /**
     * Sets only bit 0x1, which no branch of executeBindings tests, so a new listener changes no
     * view; the callbacks read this field when an event fires.
     */
    public void setListener(com.liulishuo.phoenix.ui.question.choice.ChoiceQuestionArgs.QuestionListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    private InstructionHeader question;
    public void setQuestion(InstructionHeader question) {
        this.question = question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside the lock, so a setter that runs during this pass
            // marks its bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.liulishuo.phoenix.ui.question.choice.ChoiceQuestionArgs.QuestionListener listener = this.listener;
        com.liulishuo.phoenix.ui.question.engine.InstructionHeader question = this.question;
        java.lang.String questionTitle = null;
        int questionTitleVisibleInt = 0;
        boolean titleHeaderTypeCheckingReasonableSubheader = false;
        int titleHeaderTypeCheckingReasonableSubheaderVisibleInt = 0;
        java.lang.String questionSubTitle = null;
        java.lang.String questionDescription = null;
        boolean titleHeaderTypeCheckingReasonableSlash = false;
        int questionTitleType = 0;

        // Mask 0x6 means a new question or a full invalidate; a change of listener alone skips
        // every view update.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null question the texts stay null and headerType stays 0, so the checkbox and
            // first button show and the second button is hidden.
            if (question != null) {
                // read question.title
                questionTitle = question.title;
                // read question.description
                questionDescription = question.description;
                // read question.subTitle
                questionSubTitle = question.subTitle;
                // read question.headerType
                questionTitleType = question.headerType;
            }

            titleHeaderTypeCheckingReasonableSubheader = (questionTitleType) == (0);
            titleHeaderTypeCheckingReasonableSlash = (questionTitleType) == (1);
            if((dirtyFlags & 0x6L) != 0) {
                if(titleHeaderTypeCheckingReasonableSubheader) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(titleHeaderTypeCheckingReasonableSlash) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. headerType 0 shows the checkbox and first
            // button, headerType 1 shows only the second button, and any other value hides all
            // three.
            questionTitleVisibleInt = (titleHeaderTypeCheckingReasonableSubheader) ? (0) : (8);
            titleHeaderTypeCheckingReasonableSubheaderVisibleInt = (titleHeaderTypeCheckingReasonableSlash) ? (0) : (8);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.checkBox.setVisibility(questionTitleVisibleInt);
            this.firstButton.setVisibility(questionTitleVisibleInt);
            this.secondButton.setVisibility(titleHeaderTypeCheckingReasonableSubheaderVisibleInt);
            TextViewBindingAdapter.setText(this.titleView, questionTitle);
            TextViewBindingAdapter.setText(this.subTitleView, questionSubTitle);
            TextViewBindingAdapter.setText(this.descriptionView, questionDescription);
        }
        // Listeners are attached only on a full invalidate, because they are fixed wrapper objects
        // that look up the current listener themselves.
        if ((dirtyFlags & 0x4L) != 0) {
            // With no inverse listener, the checked state goes only to onCheckChanged through the
            // callback and is not written back into a bound variable.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, checkListener, (InverseBindingListener)null);
            this.firstButton.setOnClickListener(firstClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Id 2 is the first button and id 3 the second; both call the same onButtonClicked, and
        // with no listener set the click does nothing.
        switch(sourceId) {
            case 2: {
                com.liulishuo.phoenix.ui.question.choice.ChoiceQuestionArgs.QuestionListener listener = this.listener;
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onButtonClicked();
                }
                break;
            }
            case 3: {
                com.liulishuo.phoenix.ui.question.choice.ChoiceQuestionArgs.QuestionListener listener = this.listener;
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onButtonClicked();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        com.liulishuo.phoenix.ui.question.choice.ChoiceQuestionArgs.QuestionListener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.onCheckChanged(callbackArg_1);
        }
    }
    public static FragmentDescriptionBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from the one this layout's root carries, so a binding
        // is never built over the wrong hierarchy.
        if (!"layout/fragment_description_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDescriptionBinding(bindingComponent, view);
    }
}
