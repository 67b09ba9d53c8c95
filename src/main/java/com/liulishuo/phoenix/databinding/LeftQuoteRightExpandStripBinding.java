/*
 * Binds an observable ExpandableTextStrip to a row holding a title, an expand/collapse toggle, a
 * content text and a quote bar. setItem() registers the strip in observable slot 0; its property
 * notifications set 0x1 for id 0 or 0x2 for id 8, and invalidateAll() sets 0x4. executeBindings()
 * copies the title and expandText only for 0x1 or 0x4. On any bit it reads isExpanded() to show or
 * hide the content, check the toggle and set the toggle's label to the collapse or expand string.
 * Clicking the toggle calls toggleExpanded() on whichever item is current at that moment.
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
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.result.strip.ExpandableTextStrip;

public class LeftQuoteRightExpandStripBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // quoteBar is reached by id in slot 4. It has no binding expression, so executeBindings() never updates
        // it.
        sViewsWithIds.put(R.id.quote_bar, 4);
    }
    
    public final View quoteBar;
    private final LinearLayout rootLayout;
    /**
     * The toggle is public, but its checked state and label are rewritten by every pass that has
     * any of bits 0x7 set, so direct changes are overwritten.
     */
    public final CheckedTextView expandToggle;
    private final TextView contentText;
    public final TextView titleText;
    private final android.view.View.OnClickListener mCallback;
    private ExpandableTextStrip item;
    // pending change bits, consumed by executeBindings()
    private long mDirtyFlags = -1L;

    public LeftQuoteRightExpandStripBinding(DataBindingComponent bindingComponent, View view) {
        // The 1 reserves one observable slot, which holds the item.
        super(bindingComponent, view, 1);
        // Five slots are used: 0 is the root, 1 the title, 2 the toggle, 3 the content and 4 the
        // quote bar from the id table.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView)bindings[3];
        this.contentText.setTag(null);
        // Unlike the tagged views, quoteBar keeps its tag because it was located by id.
        this.quoteBar = (View)bindings[4];
        this.expandToggle = (CheckedTextView)bindings[2];
        this.expandToggle.setTag(null);
        this.titleText = (TextView)bindings[1];
        this.titleText.setTag(null);
        setRootTag(view);
        // The listener is created once with source id 1 and forwards clicks to
        // _internalCallbackOnClick().
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the toggle's click listener, and it also
                // passes the 0x5 test, so the texts are filled on the same pass.
                mDirtyFlags = 0x4L;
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
                case 17 :
                    setItem((com.liulishuo.phoenix.ui.result.strip.ExpandableTextStrip) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setItem(ExpandableTextStrip Item) {
        // Moves the listener from the previous strip to this one, so notifications from the old
        // strip stop affecting this row.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ExpandableTextStrip) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(ExpandableTextStrip item, int fieldId) {
        switch (fieldId) {
            // Id 0 means all properties changed, so it is handled like a new item.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Id 8 sets 0x2: the toggle and the content visibility refresh, while the title and
            // content text are not re-read.
            case 8: {
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentTextAndroidStringExpandText = null;
        java.lang.String titleTextAndroidStringTitle = null;
        boolean itemExpanded = false;
        java.lang.String expandToggleAndroidStringCollapseExpandToggleAndroidStringExpand1 = null;
        com.liulishuo.phoenix.ui.result.strip.ExpandableTextStrip Item = item;
        int contentTextAndroidVisibilityVisibleContentTextAndroidVisibility3 = 0;

        // Worked case: a snapshot of 0x2 passes 0x7 but fails 0x5, so only isExpanded() is read.
        // The visibility, checked state and toggle label are updated while both texts keep their
        // current values.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                if (Item != null) {
                    // read Item.expandText
                    contentTextAndroidStringExpandText = Item.expandText;
                    // read Item.title
                    titleTextAndroidStringTitle = Item.title;
                }
            }
                // This is read on any of the three bits; a null item counts as collapsed, giving
                // GONE, unchecked and the expand label.
                if (Item != null) {
                    // read Item.expanded
                    itemExpanded = Item.isExpanded();
                }

            if((dirtyFlags & 0x7L) != 0) {
                if(itemExpanded) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read Item.expanded ? View.VISIBLE : View.GONE
                contentTextAndroidVisibilityVisibleContentTextAndroidVisibility3 = (itemExpanded) ? (View.VISIBLE) : (View.GONE);
                // read Item.expanded ? R.string.collapse : R.string.expand
                expandToggleAndroidStringCollapseExpandToggleAndroidStringExpand1 = itemExpanded ? this.expandToggle.getResources().getString(R.string.collapse) : this.expandToggle.getResources().getString(R.string.expand);
        }
        // Title and content text are set only for a new item or a full refresh, and a null item
        // clears both.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, contentTextAndroidStringExpandText);
            TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Visibility is VISIBLE when expanded and GONE otherwise, so collapsed content takes
            // no layout space.
            this.contentText.setVisibility(contentTextAndroidVisibilityVisibleContentTextAndroidVisibility3);
            this.expandToggle.setChecked(itemExpanded);
            TextViewBindingAdapter.setText(this.expandToggle, expandToggleAndroidStringCollapseExpandToggleAndroidStringExpand1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on full invalidation; it reads the item at click time,
            // so a new item needs no new listener.
            this.expandToggle.setOnClickListener(mCallback);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.liulishuo.phoenix.ui.result.strip.ExpandableTextStrip Item = item;

        itemJavaLangObjectNull = (Item) != (null);
        // A null item makes the click do nothing.
        if (itemJavaLangObjectNull) {

            // No bit is set here; the views change only if the strip then reports property 0 or 8,
            // or setItem() or invalidateAll() runs.
            Item.toggleExpanded();
        }
    }

    public static LeftQuoteRightExpandStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LeftQuoteRightExpandStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LeftQuoteRightExpandStripBinding)DataBindingUtil.inflate(inflater, R.layout.strip_left_quote_right_expand, root, attachToRoot, bindingComponent);
    }

    public static LeftQuoteRightExpandStripBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted; any other tag, including null,
        // throws RuntimeException.
        if (!"layout/strip_left_quote_right_expand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeftQuoteRightExpandStripBinding(bindingComponent, view);
    }
}
