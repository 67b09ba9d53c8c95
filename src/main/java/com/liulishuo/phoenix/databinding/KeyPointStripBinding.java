/*
 * Shows a HitTextStrip in one TextView whose text color and leading drawable depend on the strip's
 * hit flag. setItem() and invalidateAll() set bits 0x1 and 0x2 and request a rebind.
 * executeBindings() takes and clears those bits and, if either is set, reads text and hit, picks
 * the color and drawable for that flag, and applies them all in one step. The strip is not
 * observed, so changes to an already bound strip appear only after another setItem() or
 * invalidateAll().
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
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.result.strip.HitTextStrip;

public class KeyPointStripBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final TextView textView;
    private HitTextStrip item;
    // pending change bits, consumed by executeBindings()
    private long mDirtyFlags = -1L;

    public KeyPointStripBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // One slot is used; slot 0 is the TextView.
        final Object[] bindings = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView)bindings[0];
        this.textView.setTag(null);
        setRootTag(view);
        // Overwrites the initial -1 with 0x2 so the first pass styles the view even without an
        // item.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // Only variable id 17 is accepted; a value of another type fails the cast with
                // ClassCastException.
                case 17 :
                    setItem((com.liulishuo.phoenix.ui.result.strip.HitTextStrip) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setItem(HitTextStrip Item) {
        // Every call sets 0x1 and requests a rebind, even when the item is the same.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset share the lock with setItem(), so a bit set mid-pass is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable itemHitAndroidDra2 = null;
        boolean itemHit = false;
        int textViewAIntColorTextBlackSub4 = 0;
        java.lang.String itemText = null;
        com.liulishuo.phoenix.ui.result.strip.HitTextStrip Item = item;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the text stays null and hit stays false, so the view gets the
            // not-hit color and drawable.
            if (Item != null) {
                // read Item.text
                itemText = Item.text;
                // read Item.hit
                itemHit = Item.hit;
            }

        if((dirtyFlags & 0x3L) != 0) {
            if(itemHit) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }
            // read Item.hit ? @color/text_point_hit : @color/text_black_sub
            textViewAIntColorTextBlackSub4 = itemHit ? getColorFromResource(this.textView, R.color.text_point_hit) : getColorFromResource(this.textView, R.color.text_black_sub);
            // read Item.hit ? @drawable/ic_point_l : @drawable/sub_circle_17dp
            itemHitAndroidDra2 = itemHit ? getDrawableFromResource(this.textView, R.drawable.ic_point_l) : getDrawableFromResource(this.textView, R.drawable.sub_circle_17dp);
        }
        // Worked case: hit true gives text_point_hit and ic_point_l, while hit false gives
        // text_black_sub and sub_circle_17dp. The drawable is set as both the left and the start
        // drawable, and the color is applied directly with setTextColor.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.textView, itemHitAndroidDra2);
            TextViewBindingAdapter.setDrawableStart(this.textView, itemHitAndroidDra2);
            TextViewBindingAdapter.setText(this.textView, itemText);
            this.textView.setTextColor(textViewAIntColorTextBlackSub4);
        }
    }

    public static KeyPointStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static KeyPointStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (KeyPointStripBinding)DataBindingUtil.inflate(inflater, R.layout.strip_key_point, root, attachToRoot, bindingComponent);
    }

    public static KeyPointStripBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted; anything else throws
        // RuntimeException.
        if (!"layout/strip_key_point_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new KeyPointStripBinding(bindingComponent, view);
    }
}
