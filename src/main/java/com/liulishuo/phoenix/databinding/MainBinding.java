/*
 * Holds the main screen's views: a view pager and a bottom navigation bar inside a linear layout,
 * with no variables or expressions to bind. invalidateAll() and executeBindings() only set and
 * clear a single dirty bit. As a result, hasPendingBindings() is true from construction until the
 * first pass runs.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.liulishuo.phoenix.R;

public class MainBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.navigation, 2);
    }
    private long dirtyFlags = -1L;

    public final LinearLayout contentLayout;
    public final ViewPager pager;
    public final BottomNavigationView navigation;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        // No observed slots. There are three binding slots: the root at 0, the pager at 1 and the
        // navigation bar at 2.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[0];
        // Only the root carried a layout tag; the other two views are found by id.
        this.contentLayout.setTag(null);
        this.pager = (ViewPager) bindings[1];
        this.navigation = (BottomNavigationView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it just marks that a pass is owed.
                dirtyFlags = 0x1L;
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
        // There are no variables, so every id returns false and setting one this way has no
        // effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind. Clearing the flags is what makes hasPendingBindings() report no pending work
        // afterwards.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static MainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainBinding(bindingComponent, view);
    }
}
