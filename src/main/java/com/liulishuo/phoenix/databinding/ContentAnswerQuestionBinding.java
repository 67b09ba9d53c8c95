/*
 * Binds a list of strings to a layout whose only bound view, the root SentenceListLayout, receives
 * the list through setSentences. setSentences records bit 0x1 and asks for a rebind, and
 * invalidateAll, which the constructor runs, records 0x2. executeBindings takes and clears the
 * bits and passes the list on when either bit is set.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.liulishuo.phoenix.lib.widget.SentenceListLayout;

import java.util.List;

public class ContentAnswerQuestionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view at binding index 0; there are no IDs or includes to map.
     */
    private final SentenceListLayout sentenceList;
    private List<java.lang.String> sentences;
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ContentAnswerQuestionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.sentenceList = (SentenceListLayout) bindings[0];
        this.sentenceList.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
            case 35:
                // The cast checks only that the value is a List. Element types are erased, so a
                // list of other types passes here and fails later, where a String is expected.
                setSentences((List<java.lang.String>) variable);
                return true;
        }
        return false;
    }

    public void setSentences(List<java.lang.String> sentences) {
        // The list is passed to the view on the next pass exactly as given, null included.
        this.sentences = sentences;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<java.lang.String> sentences = this.sentences;

        // Mask 0x3 covers a new list (0x1) and a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            this.sentenceList.setSentences(sentences);
        }
    }

    public static ContentAnswerQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag; otherwise throws RuntimeException.
        if (!"layout/content_answer_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentAnswerQuestionBinding(bindingComponent, view);
    }
}
