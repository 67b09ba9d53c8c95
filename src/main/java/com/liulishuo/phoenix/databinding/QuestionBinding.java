/*
 * Shows a question's text and switches a ViewSwitcher between two children according to whether
 * the question is recording. The AnswerStateObservable is observed through slot 0.
 * onChangeQuestion() turns its property changes into dirty bits, so executeBindings() redoes only
 * the view that depends on the changed property. The toolbar, progress bar, container and audio
 * indicator are exposed to other code and not bound here.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.question.AnswerStateObservable;

public class QuestionBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.audio_indicator, 6);
    }
    /**
     * Dirty bits: 0x1 is the question being set or changed as a whole, 0x2 field 36, 0x4 field 42
     * and 0x8 a full invalidation.
     */
    private long dirtyFlags = -1L;

    private AnswerStateObservable question;
    public final ImageView audioIndicator;
    public final FrameLayout container;
    private final RelativeLayout rootLayout;
    private final ViewSwitcher viewSwitcher;
    private final TextView questionText;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;

    public QuestionBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, the question, at 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.audioIndicator = (ImageView) bindings[6];
        this.container = (FrameLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The switcher at slot 1 and the question text at slot 2 are the only bound views; slots 3
        // to 6 are reached by id.
        this.viewSwitcher = (ViewSwitcher) bindings[1];
        this.viewSwitcher.setTag(null);
        this.questionText = (TextView) bindings[2];
        this.questionText.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask of executeBindings(), so the first pass sets both the text
                // and the displayed child.
                dirtyFlags = 0x8L;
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
        switch(variableId) {
            case 12 :
                setQuestion((AnswerStateObservable) variable);
                return true;
        }
        return false;
    }

    public void setQuestion(AnswerStateObservable question) {
        // Registers before storing the question. A null question drops the listener and binds null
        // text and child 0.
        updateRegistration(0, question);
        this.question = question;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public AnswerStateObservable getQuestion() {
        return question;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuestion((AnswerStateObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0, a change of the whole object, redoes both views. Fields 36 and 42 each set their
     * own bit, and any other field returns false and is ignored.
     */
    private boolean onChangeQuestion(AnswerStateObservable Question, int fieldId) {
        switch (fieldId) {
            case 36:
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            case 0:
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            case 42:
                synchronized(this) {
                        dirtyFlags |= 0x4L;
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
        int questionRecordingViewSwitcherDisplayedChild = 0;
        java.lang.String questionText = null;
        com.liulishuo.phoenix.ui.question.AnswerStateObservable question = this.question;
        // 0xf is any of the four bits. Example: a change of field 42 sets 0x4; 0x4 & 0xd is 4, so
        // the text is reread and set, while 0x4 & 0xb is 0 and the switcher is left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            boolean questionRecording;
            questionRecording = false;
            if ((dirtyFlags & 0xdL) != 0) {
                    questionText = ((question) != (null)) ? question.getText() : null;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // A null question counts as not recording.
                questionRecording = ((question) != (null)) ? question.isRecording() : false;
                if ((dirtyFlags & 0xbL) != 0) {
                    if (questionRecording) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Recording shows child 1 and anything else child 0. The order of the switcher's
                // children in the layout decides what each index shows.
                questionRecordingViewSwitcherDisplayedChild = (questionRecording) ? (1) : (0);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.viewSwitcher.setDisplayedChild(questionRecordingViewSwitcherDisplayedChild);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.questionText, questionText);
        }
    }
    public static QuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag.
        if (!"layout/activity_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionBinding(bindingComponent, view);
    }
}
