/*
 * Shows a FlaggedTextStrip as a row with a colored bar and a text view. setItem() and
 * invalidateAll() set 0x1 and 0x2 and request a rebind. executeBindings() takes and clears those
 * bits and, if either is set, reads the strip's text and highlighted flag, colors the bar yellow
 * or blue, and sets the text. The strip is not observed, so later edits to its fields show only
 * after another setItem() or invalidateAll().
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.result.strip.FlaggedTextStrip;

public class LeftQuoteStripBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final LinearLayout rootLayout;
    private final View colorBar;
    private final TextView textView;
    private FlaggedTextStrip item;
    // pending change bits, consumed by executeBindings()
    private long mDirtyFlags = -1L;

    public LeftQuoteStripBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // There are three tagged views: slot 0 is the root, slot 1 the bar and slot 2 the text.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.colorBar = (View)bindings[1];
        this.colorBar.setTag(null);
        this.textView = (TextView)bindings[2];
        this.textView.setTag(null);
        setRootTag(view);
        // Overwrites the initial -1 with 0x2 so the first pass colors the bar even with no item.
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
                    setItem((com.liulishuo.phoenix.ui.result.strip.FlaggedTextStrip) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setItem(FlaggedTextStrip Item) {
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
        boolean itemHighlighted = false;
        java.lang.String itemText = null;

        com.liulishuo.phoenix.ui.result.strip.FlaggedTextStrip Item = item;
        int colorBarAIntColorYellowColorBarAIntColorBlue2 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the text null and highlighted false, which yields a blue bar and
            // no text.
            if (Item != null) {
                // read Item.text
                itemText = Item.text;
                // read Item.highlighted
                itemHighlighted = Item.highlighted;
            }

        if((dirtyFlags & 0x3L) != 0) {
            if(itemHighlighted) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
            // read Item.highlighted ? @color/yellow : @color/blue
            if(itemHighlighted) {
                    // Highlighted strips get R.color.yellow, resolved through the bar's resources.
                    colorBarAIntColorYellowColorBarAIntColorBlue2 = getColorFromResource(colorBar, R.color.yellow);
            }
            else {
                    // Every other case, including a null item, gets R.color.blue.
                    colorBarAIntColorYellowColorBarAIntColorBlue2 = getColorFromResource(colorBar, R.color.blue);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Converters wraps the color int in a ColorDrawable, which replaces the bar's
            // background on every pass.
            ViewBindingAdapter.setBackground(this.colorBar, Converters.convertColorToDrawable(colorBarAIntColorYellowColorBarAIntColorBlue2));
            TextViewBindingAdapter.setText(this.textView, itemText);
        }
    }

    public static LeftQuoteStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LeftQuoteStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LeftQuoteStripBinding)DataBindingUtil.inflate(inflater, R.layout.strip_left_quote, root, attachToRoot, bindingComponent);
    }

    public static LeftQuoteStripBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted; anything else throws
        // RuntimeException.
        if (!"layout/strip_left_quote_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeftQuoteStripBinding(bindingComponent, view);
    }
}
