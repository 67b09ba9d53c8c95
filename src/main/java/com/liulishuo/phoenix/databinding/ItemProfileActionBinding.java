/*
 * Binds a profile row to four values: an icon drawable, title and subtitle strings, and a click
 * listener on the row's LinearLayout root. Each setter stores its value, raises one bit in
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and clears
 * the flags in one locked step and pushes only the changed values to the views. A separate bit set
 * by invalidateAll makes every view refresh, which is how the constructor's first pass writes all
 * values. Clicks reach the supplied listener through one reused OnClickListenerImpl wrapper.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.liulishuo.phoenix.R;

public class ItemProfileActionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 of the bindings array is filled with the indicator view found by this id. Slots 0
        // to 3 hold the views that receive bound values.
        sViewsWithIds.put(R.id.item_action_indicator, 4);
    }
    // views
    private final LinearLayout root;
    private final ImageView iconView;
    private final TextView subtitleView;
    private final TextView titleView;
    public final ImageView actionIndicator;
    // variables
    private View.OnClickListener clickListener;
    private Drawable icon;
    private String subtitle;
    private String title;
    private OnClickListenerImpl clickListenerAction;

    public ItemProfileActionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 sizes the array to cover slots 0 through 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionIndicator = (ImageView) bindings[4];
        this.root = (LinearLayout) bindings[0];
        // Tags on the bound views are cleared once mapBindings has located them; setRootTag then
        // attaches this binding to the root view.
        this.root.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with only the 0x10 bit, so the first
        // executeBindings writes every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 is the refresh-everything bit, and every mask in executeBindings includes
            // it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit, including 0x10 after invalidateAll, means a pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so a caller can tell the variable is not handled here. A value
        // of the wrong type for a known id fails its cast with ClassCastException.
        switch(variableId) {
            case 1 :
                setClickListener((View.OnClickListener) variable);
                break;
            case 41 :
                setSubtitle((String) variable);
                break;
            case 10 :
                setIcon((Drawable) variable);
                break;
            case 44 :
                setTitle((String) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit layout: 0x1 click listener, 0x2 title, 0x4 icon, 0x8 subtitle.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public String getSubtitle() {
        return subtitle;
    }
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Copying and zeroing in one locked step means a setter that runs during the rest of
            // this method raises a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = this.subtitle;
        Drawable icon = this.icon;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String title = this.title;
        OnClickListenerImpl clickListenerAction = null;

        // Mask 0x11 is the listener bit plus the refresh bit. With a null listener the local stays
        // null and the root's listener is cleared, while the cached wrapper keeps its previous
        // target until a non-null listener arrives.
        if ((dirtyFlags & 0x11L) != 0) {
            if (clickListener != null) {
                // reuse one wrapper instance across rebinds
                if (this.clickListenerAction == null) {
                    this.clickListenerAction = new OnClickListenerImpl();
                }
                clickListenerAction = this.clickListenerAction.setListener(clickListener);
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.root.setOnClickListener(clickListenerAction);
        }
        // Worked example: after only setIcon, dirtyFlags is 0x4. Both 0x4 & 0x11 and 0x4 & 0x18
        // are zero, but 0x4 & 0x14 is not, so only the icon view is touched.
        if ((dirtyFlags & 0x14L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener listener;
        public OnClickListenerImpl setListener(android.view.View.OnClickListener value) {
            this.listener = value;
            // Returning null for a null target lets the caller pass the result straight to
            // setOnClickListener and clear it.
            if (value == null) {
                return null;
            }
            return this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            // VdsAgent.onClick sees each click before it is forwarded to the wrapped listener.
            VdsAgent.onClick(this, arg0);
            this.listener.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemProfileActionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's tag string is accepted. Any other tag, null
        // included, throws.
        if (!"layout/item_profile_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProfileActionBinding(bindingComponent, view);
    }
}
