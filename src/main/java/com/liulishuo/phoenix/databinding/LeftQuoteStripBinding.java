package com.liulishuo.phoenix.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.result.strip.FlaggedTextStrip;

/**
 * Text with a coloured bar on the left, for a FlaggedTextStrip. Bits are 0x1 for a new item and
 * 0x2 for invalidateAll. The item's fields are not observed, so edits show only after setItem() or
 * invalidateAll().
 */
public class LeftQuoteStripBinding extends android.a.n {

    private static final android.a.n.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final LinearLayout rootLayout;
    private final View colorBar;
    private final TextView textView;
    private FlaggedTextStrip item;
    // pending change bits, consumed by ap()
    private long mDirtyFlags = -1L;

    public LeftQuoteStripBinding(android.a.d_2 bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = a(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.colorBar = (View)bindings[1];
        this.colorBar.setTag(null);
        this.textView = (TextView)bindings[2];
        this.textView.setTag(null);
        f(view);
        invalidateAll();
    }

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
                    setItem((com.liulishuo.phoenix.ui.result.strip.FlaggedTextStrip) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setItem(FlaggedTextStrip Item) {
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
        boolean itemHighlighted = false;
        java.lang.String itemText = null;

        com.liulishuo.phoenix.ui.result.strip.FlaggedTextStrip Item = item;
        int colorBarAIntColorYellowColorBarAIntColorBlue2 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item gives null text and highlighted false, so the bar is blue.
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
                    // The colour int is resolved through colorBar from the resource on every pass,
                    // not cached.
                    colorBarAIntColorYellowColorBarAIntColorBlue2 = a(colorBar, R.color.yellow);
            }
            else {
                    colorBarAIntColorYellowColorBarAIntColorBlue2 = a(colorBar, R.color.blue);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Bar and text are always updated together. No bit refreshes one without the other.
            android.a.a.f.a(this.colorBar, android.a.a.b_2.q(colorBarAIntColorYellowColorBarAIntColorBlue2));
            android.a.a.e.a(this.textView, itemText);
        }
    }

    public static LeftQuoteStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.al());
    }

    public static LeftQuoteStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d_2 bindingComponent) {
        return (LeftQuoteStripBinding)android.a.e.a(inflater, R.layout.strip_left_quote, root, attachToRoot, bindingComponent);
    }

    public static LeftQuoteStripBinding bind(View view, android.a.d_2 bindingComponent) {
        if (!"layout/strip_left_quote_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeftQuoteStripBinding(bindingComponent, view);
    }
}
