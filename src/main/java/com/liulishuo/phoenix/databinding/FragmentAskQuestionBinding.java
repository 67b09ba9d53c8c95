/*
 * Binds a fragment layout that shows a question's text above an included record view; it also
 * exposes the question list scroll view by id. A new microphone or question node marks bits in
 * mDirtyFlags. executeBindings then copies the node's text into questionText, passes the
 * microphone on to the record child, and runs the child's bindings. The static inflate helpers
 * create the binding straight from the layout, while bind wraps a view that is already inflated
 * after checking its tag.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel;
import com.liulishuo.phoenix.ui.question.askquestion.AskQuestionNode;

public class FragmentAskQuestionBinding extends ViewDataBinding {

    /**
     * Four slots: the root (slot 0) includes record at index 2.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"record"},
                new int[]{2}, new int[]{R.layout.record});
        sViewsWithIds = new SparseIntArray();
        // ask_question_list is found by view id at index 3, not by tag, which is why its tag is
        // never cleared in the constructor.
        sViewsWithIds.put(R.id.ask_question_list, 3);
    }

    private VolumeViewModel microphone;

    private AskQuestionNode askQuestion;

    public final ScrollView askQuestionList;

    private final RelativeLayout root;

    private final TextView questionText;

    public final RecordBinding record;

    private long mDirtyFlags = -1;

    public FragmentAskQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 observes the microphone; slot 1 is matched in onFieldChange to the record
        // binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.askQuestionList = (ScrollView) bindings[3];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.questionText = (TextView) bindings[1];
        this.questionText.setTag(null);
        this.record = (RecordBinding) bindings[2];
        setContainedBinding(this.record);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 is part of both the 0xc and the 9 masks, so a full invalidation rewrites the
            // question text and the recorder; the child is invalidated too.
            mDirtyFlags = 8;
        }
        record.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the record child also counts as pending here.
        if (record.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts ids 30 and 21 only; any other id returns false.
        switch (variableId) {
            case 30:
                setMicrophone((VolumeViewModel) variable);
                break;
            case 21:
                setAskQuestion((AskQuestionNode) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMicrophone(VolumeViewModel microphone) {
        // Registering in slot 0 makes a whole-object change on the microphone (field 0) set bit 1,
        // the same bit a new value sets, so the recorder is pushed again.
        updateRegistration(0, microphone);

        this.microphone = microphone;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public VolumeViewModel getMicrophone() {
        return microphone;
    }

    public void setAskQuestion(AskQuestionNode askQuestion) {
        // The node is not observed, so editing its text field later does not redraw; only calling
        // this setter marks bit 4.
        this.askQuestion = askQuestion;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMicrophone((VolumeViewModel) object, fieldId);
            case 1:
                return onChangeRecord((RecordBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMicrophone(VolumeViewModel microphone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRecord(RecordBinding record, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed atomically, so a bit set by another thread during the
        // pass triggers one more pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel microphone = this.microphone;
        com.liulishuo.phoenix.ui.question.askquestion.AskQuestionNode askQuestion = this.askQuestion;
        java.lang.String askQuestionText = null;
        // Example: setAskQuestion alone gives flags 4. Since 4 & 0xc is nonzero, the text is read;
        // a null node leaves askQuestionText null, and that null is passed to questionText.
        if ((dirtyFlags & 0xcL) != 0) {


            if (askQuestion != null) {
                // read askQuestion.text
                askQuestionText = askQuestion.text;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.questionText, askQuestionText);
        }
        // Reached by flags 1 or 8; a question-only change (4) skips the recorder.
        if ((dirtyFlags & 9L) != 0) {
            record.setRecorder(microphone);
        }
        // The record child binds after setRecorder, so it reflects the new microphone in this same
        // pass.
        executeBindingsOn(this.record);
    }

    public static FragmentAskQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAskQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates fragment_ask_question and casts the result, which assumes that layout maps to
        // this class.
        return (FragmentAskQuestionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_ask_question, root, attachToRoot, bindingComponent);
    }

    public static FragmentAskQuestionBinding bind(View inflate, DataBindingComponent bindingComponent) {
        // Any view without this layout's tag is rejected with a RuntimeException.
        if (!"layout/fragment_ask_question_0".equals(inflate.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + inflate.getTag());
        }
        return new FragmentAskQuestionBinding(bindingComponent, inflate);
    }
}
