/*
 * Binds an icon drawable and title and subtitle text to a profile row held in a LinearLayout.
 * Setters store a value, raise its bit in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears the flags under the lock and updates only the views whose bit, or the
 * refresh bit, is set. Unlike the action row it has no click handling, and it takes CharSequence
 * text.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemProfileBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; all four slots of the bindings array come from the
        // layout's bound views.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout root;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView subtitleView;
    // variables
    private CharSequence title;
    private CharSequence subtitle;
    private Drawable icon;

    public ItemProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the refresh bit. It replaces the all-ones initial value, so the constructor's
            // first pass refreshes all three views.
            mDirtyFlags = 0x8L;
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
            case 41 :
                setSubtitle((CharSequence) variable);
                break;
            case 10 :
                setIcon((Drawable) variable);
                break;
            case 44 :
                setTitle((CharSequence) variable);
                break;
            default :
                // Ids this layout does not handle are reported with false rather than an
                // exception.
                variableSet = false;
        }
        return variableSet;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            // Bits: 0x1 title, 0x2 icon, 0x4 subtitle.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setTitle(CharSequence title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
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
            // Snapshot and reset happen together under the lock, so a setter running concurrently
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence subtitle = this.subtitle;
        Drawable icon = this.icon;
        java.lang.CharSequence title = this.title;

        // Each mask pairs one variable bit with 0x8: 0xa for the icon, 0x9 for the title and 0xc
        // for the subtitle. After setTitle alone, dirtyFlags is 0x1 and only the title view is
        // rewritten.
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding is refused with a RuntimeException for any other tag, null included.
        if (!"layout/item_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProfileBinding(bindingComponent, view);
    }
}
