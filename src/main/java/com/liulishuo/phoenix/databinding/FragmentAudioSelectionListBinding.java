package com.liulishuo.phoenix.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Holds a single RecyclerView and declares no variables, so its only dirty bit is 1.
 */
public class FragmentAudioSelectionListBinding extends android.a.n {

    private static final android.a.n.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final RecyclerView recyclerView;

    private long mDirtyFlags = -1;

    public FragmentAudioSelectionListBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        f(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Bit 1 is cleared by the next pass, which updates no views.
            mDirtyFlags = 1;
        }
        at();
    }

    @Override
    public boolean aq() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable) {
        // Every variable id is rejected because this layout declares none.
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void ap() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentAudioSelectionListBinding bind(View inflate, android.a.d_2 bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws.
        if (!"layout/fragment_audio_selection_list_0".equals(inflate.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + inflate.getTag());
        }
        return new FragmentAudioSelectionListBinding(bindingComponent, inflate);
    }
}
