package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a DualAudioWordStrip's word in quotes with two toggle buttons: blue for word playback and
 * green for sentence playback. Both clicks go through the single _internalCallbackOnClick(int, View) method, keyed by
 * source id.
 */
public class StripWordPronunciationBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener{

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout container;
    private final android.widget.ImageView blueButton;
    private final android.widget.ImageView greenButton;
    public final TextView wordText;
    // variables
    private com.liulishuo.phoenix.ui.result.strip.DualAudioWordStrip model;
    // 0x1: model changed, 0x2: word playing changed, 0x4: sentence playing changed, 0x8: full rebind
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener blueClickListener;
    private final android.view.View.OnClickListener greenClickListener;

    public StripWordPronunciationBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // The third superclass argument is 1 here, unlike the other strips. This is the only one
        // of these bindings whose onFieldChange(int, Object, int) handles a local field id, namely 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.blueButton = (ImageView) bindings[2];
        this.blueButton.setTag(null);
        this.greenButton = (ImageView) bindings[3];
        this.greenButton.setTag(null);
        this.wordText = (TextView) bindings[1];
        this.wordText.setTag(null);
        setRootTag(root);
        // listeners
        blueClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        greenClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x8 is the only bit that attaches the click listeners,
            // and it also passes every other mask.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // model variable
            case 17:
                setModel((com.liulishuo.phoenix.ui.result.strip.DualAudioWordStrip) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(com.liulishuo.phoenix.ui.result.strip.DualAudioWordStrip model) {
        // updateRegistration(0, model) is called with local field id 0, the id that onFieldChange(int, Object, int) dispatches
        // to onModelFieldChanged. It runs before the field write and the dirty bit.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelFieldChanged((com.liulishuo.phoenix.ui.result.strip.DualAudioWordStrip) object, fieldId);
        }
        return false;
    }
    /**
     * Maps model property ids to dirty bits. 0 (any property) sets the model bit and so refreshes
     * all three views; 31 refreshes only the green button and 48 only the blue one. Unknown ids
     * return false and mark nothing.
     */
    private boolean onModelFieldChanged(com.liulishuo.phoenix.ui.result.strip.DualAudioWordStrip Model, int fieldId) {
        switch (fieldId) {
            // any property
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // drives the sentence (green) button
            case 31: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // drives the word (blue) button
            case 48: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFmtModelWord = null;
        boolean modelSentencePlaying = false;
        android.graphics.drawable.Drawable ModelIsSentencePlayingGreenDrawableModelIsSentencePlayingBlueDrawable = null;
        android.graphics.drawable.Drawable ModelIsSentencePlayingModelIsWordPlayingBlueDrawableBlueButtonAndroidDrawableIcBluePlayGreenDrawable = null;
        com.liulishuo.phoenix.ui.result.strip.DualAudioWordStrip Model = this.model;
        java.lang.String modelWord = null;
        boolean modelWordPlaying = false;

        // 0xb is model, word and full rebind; 0xd is model, sentence and full rebind; 0x9 is model
        // and full rebind. For example, property 48 sets only 0x2, so only the 0xb step reloads
        // the blue icon, while the word text and green icon stay as they are.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {
                // A null model reads as not playing, so the play icon is chosen.
                if (Model != null) {
                    // read model.isWordPlaying()
                    modelWordPlaying = Model.isWordPlaying();
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(modelWordPlaying) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read model.isWordPlaying() ? ic_blue_stop : ic_blue_play
                ModelIsSentencePlayingModelIsWordPlayingBlueDrawableBlueButtonAndroidDrawableIcBluePlayGreenDrawable = modelWordPlaying ? getDrawableFromResource(this.blueButton, com.liulishuo.phoenix.R.drawable.ic_blue_stop) : getDrawableFromResource(this.blueButton, com.liulishuo.phoenix.R.drawable.ic_blue_play);
            }

            // Same pattern for the green button. A null model selects ic_green_play.
            if ((dirtyFlags & 0xdL) != 0) {
                if (Model != null) {
                    // read model.isSentencePlaying()
                    modelSentencePlaying = Model.isSentencePlaying();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelSentencePlaying) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read model.isSentencePlaying() ? ic_green_stop : ic_green_play
                ModelIsSentencePlayingGreenDrawableModelIsSentencePlayingBlueDrawable = modelSentencePlaying ? getDrawableFromResource(this.greenButton, com.liulishuo.phoenix.R.drawable.ic_green_stop) : getDrawableFromResource(this.greenButton, com.liulishuo.phoenix.R.drawable.ic_green_play);
            }

            // Only the model and full-rebind bits refresh the text, not playback changes. The word
            // is wrapped in literal double quotes, so apple is shown as "apple".
            if ((dirtyFlags & 0x9L) != 0) {
                if (Model != null) {
                    // read model.word
                    modelWord = Model.word;
                }


                // read java.lang.String.format("\"%s\"", model.word)
                modelFmtModelWord = java.lang.String.format("\"%s\"", modelWord);
            }
        }
        // The listeners are final fields and are attached only on the full-rebind pass. Later
        // passes keep them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.blueButton.setOnClickListener(blueClickListener);
            this.greenButton.setOnClickListener(greenClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.blueButton, ModelIsSentencePlayingModelIsWordPlayingBlueDrawableBlueButtonAndroidDrawableIcBluePlayGreenDrawable);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.greenButton, ModelIsSentencePlayingGreenDrawableModelIsSentencePlayingBlueDrawable);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.wordText, modelFmtModelWord);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read when the click happens, so a model set after binding receives it. With
        // no model the click is ignored.
        switch(sourceId) {
            case 1: {

                boolean modelJavaLangObjectNull = false;
                // model
                com.liulishuo.phoenix.ui.result.strip.DualAudioWordStrip Model = this.model;
                // model != null

                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {




                    Model.toggleWordPlayback();
                }
                break;
            }
            case 2: {

                boolean modelJavaLangObjectNull = false;
                // model
                com.liulishuo.phoenix.ui.result.strip.DualAudioWordStrip Model = this.model;
                // model != null

                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {




                    Model.toggleSentencePlayback();
                }
                break;
            }
        }
    }

    /**
     * Inflates the strip_word_pronunciation layout and binds it.
     *
     * @param inflater         The LayoutInflater used to inflate the layout.
     * @param viewGroup        An optional parent view group.
     * @param setContentView   Whether the inflated view is attached to the parent.
     * @param bindingComponent The binding component to use.
     */
    public static StripWordPronunciationBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean setContentView, DataBindingComponent bindingComponent) {
        return (StripWordPronunciationBinding) DataBindingUtil.inflate(inflater, com.liulishuo.phoenix.R.layout.strip_word_pronunciation, viewGroup, setContentView, bindingComponent);
    }

    /**
     * Inflates the strip_word_pronunciation layout and binds it with the default binding component.
     *
     * @param inflater         The LayoutInflater used to inflate the layout.
     * @param viewGroup        An optional parent view group.
     * @param setContentView   Whether the inflated view is attached to the parent.
     */
    public static StripWordPronunciationBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean setContentView) {
        return inflate(inflater, viewGroup, setContentView, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Binds an already inflated strip_word_pronunciation root view.
     *
     * @param view             The already inflated root view.
     * @param bindingComponent The binding component to bind to the view.
     * @return The binding for the view.
     * @throws RuntimeException if the view's tag does not match the layout.
     */
    public static StripWordPronunciationBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/strip_word_pronunciation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StripWordPronunciationBinding(bindingComponent, view);
    }
}
