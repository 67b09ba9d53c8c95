package com.liulishuo.phoenix.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.ResourceUtils;
import com.liulishuo.phoenix.ui.result.strip.SpannableTextStrip;

/**
 * Binds a SpannableTextStrip to a single TextView. Bit 0x1 marks a new item and 0x2 a full
 * invalidation. ap() does work only when one of them (mask 0x3) is set.
 */
public class DefaultTextStripBinding extends android.a.n {

    private static final android.a.n.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final TextView textView;
    private SpannableTextStrip item;
    // pending change bits, consumed by ap()
    private long mDirtyFlags = -1L;

    public DefaultTextStripBinding(android.a.d_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = a(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView)bindings[0];
        this.textView.setTag(null);
        f(view);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. The -1L start value is replaced by 0x2 here, and any other pending
     * bits are dropped, because 0x2 alone refreshes every bound value.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        at();
    }

    @Override
    public boolean aq() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 17 :
                    setItem((com.liulishuo.phoenix.ui.result.strip.SpannableTextStrip) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setItem(SpannableTextStrip Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.at();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void ap() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float textViewTextSize = 0;
        java.lang.CharSequence itemText = null;
        android.graphics.drawable.Drawable itemEndDrawable = null;
         com.liulishuo.phoenix.ui.result.strip.SpannableTextStrip Item = item;
        int itemEndDrawable1 = 0;
        int itemStartDrawable = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item both resource ids stay 0 and are still passed to ResourceUtils, and
            // the text is set to null.
            if (Item != null) {
                itemText = Item.text;
                itemEndDrawable1 = Item.endIndex;
                itemStartDrawable = Item.startIndex;
            }
            // endIndex is used as a drawable resource id and startIndex as a dimension resource id
            // for the text size.
            itemEndDrawable = ResourceUtils.getDrawableOrNull(as().getContext(), itemEndDrawable1);
            textViewTextSize = ResourceUtils.getDimensionOrZero(as().getContext(), itemStartDrawable);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.a.a.e.a(this.textView, itemEndDrawable);
            android.a.a.e.c(this.textView, itemEndDrawable);
            android.a.a.e.a(this.textView, itemText);
            android.a.a.e.a(this.textView, textViewTextSize);
        }
    }

    public static DefaultTextStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.al());
    }

    public static DefaultTextStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d_2 bindingComponent) {
        return (DefaultTextStripBinding)android.a.e.a(inflater, R.layout.strip_default_text, root, attachToRoot, bindingComponent);
    }

    public static DefaultTextStripBinding bind(View view, android.a.d_2 bindingComponent) {
        // A missing tag fails too, since equals() on the literal returns false for null.
        if (!"layout/strip_default_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DefaultTextStripBinding(bindingComponent, view);
    }
}
