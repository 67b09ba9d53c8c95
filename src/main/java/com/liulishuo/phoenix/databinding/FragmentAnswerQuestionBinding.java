/*
 * Binds a fragment layout that nests two child bindings: a record view inside the root, and an
 * answer-question content block inside the scroll view. The microphone and sentences setters mark
 * bits in mDirtyFlags. executeBindings then forwards each value to its child and runs the
 * children's pending bindings in the same pass. invalidateAll and hasPendingBindings also reach
 * into both children, so a full refresh or a pending check covers the whole tree.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel;

import java.util.List;

public class FragmentAnswerQuestionBinding extends ViewDataBinding {

    /**
     * Four binding slots. Slot 1 (the scroll view) includes content_answer_question at index 3,
     * and slot 0 (the root) includes record at index 2.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"content_answer_question"},
                new int[]{3}, new int[]{R.layout.content_answer_question});
        sIncludes.setIncludes(0, new String[]{"record"},
                new int[]{2}, new int[]{com.liulishuo.phoenix.R.layout.record});
        sViewsWithIds = null;
    }

    private VolumeViewModel microphone;

    private List<String> sentences;

    private final RelativeLayout root;

    private final ContentAnswerQuestionBinding contentAnswerQuestion;

    private final ScrollView scrollView;

    public final RecordBinding record;

    private long mDirtyFlags = -1;

    public FragmentAnswerQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the microphone and 1 matched in onFieldChange to the record
        // binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.contentAnswerQuestion = (ContentAnswerQuestionBinding) bindings[3];
        // Registering the child ties its rebinds and pending state to this parent.
        setContainedBinding(contentAnswerQuestion);
        this.record = (RecordBinding) bindings[2];
        setContainedBinding(this.record);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 is part of both masks in executeBindings, so a full invalidation pushes the
            // sentences and the recorder again; the children are also invalidated so that they
            // redraw their own views.
            mDirtyFlags = 8;
        }
        record.invalidateAll();
        contentAnswerQuestion.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole layout.
        if (record.hasPendingBindings()) {
            return true;
        }
        if (contentAnswerQuestion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 30 and 29 are accepted; any other id returns false.
        switch (variableId) {
            case 30:
                setMicrophone((VolumeViewModel) variable);
                break;
            case 29:
                setSentences((List<String>) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMicrophone(VolumeViewModel microphone) {
        // Observing the microphone in slot 0 routes its whole-object change (field 0) to bit 1,
        // the same bit a new value sets.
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

    public void setSentences(List<String> sentences) {
        this.sentences = sentences;
        synchronized (this) {
            // Sentences are not observed, so only a new list (not a change inside it) marks bit 4
            // for another pass.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(29);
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
        // Taking the flags and zeroing them under the lock keeps a concurrent setter's bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel microphone = this.microphone;
        java.util.List<java.lang.String> sentences = this.sentences;
        // Example: setSentences alone gives flags 4. Since 4 & 0xc is nonzero and 4 & 9 is zero,
        // only the child's sentences are set and the recorder is left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            contentAnswerQuestion.setSentences(sentences);
        }
        if ((dirtyFlags & 9L) != 0) {
            record.setRecorder(microphone);
        }
        // The children bind after receiving the new values, so their views show those values in
        // this same pass.
        executeBindingsOn(this.record);
        executeBindingsOn(this.contentAnswerQuestion);
    }

    public static FragmentAnswerQuestionBinding bind(View inflate, DataBindingComponent bindingComponent) {
        // The tag check rejects a view inflated from any other layout with a RuntimeException.
        if (!"layout/fragment_answer_question_0".equals(inflate.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + inflate.getTag());
        }
        return new FragmentAnswerQuestionBinding(bindingComponent, inflate);
    }
}
