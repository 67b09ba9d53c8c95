package com.liulishuo.phoenix.databinding;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.liulishuo.phoenix.R;

/**
 * Holds a card and its RecyclerView only. There are no variables and no observed fields, so there
 * is nothing to bind.
 */
public class ContentListInCardBinding extends android.a.n {

    private static final android.a.n.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // content_list is found by id into slot 1; the card is the root, slot 0.
        sViewsWithIds.put(R.id.content_list, 1);
    }

    private long mDirtyFlags = -1L;
    private final CardView cardView;
    public final RecyclerView contentList;

    public ContentListInCardBinding(android.a.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes,
                sViewsWithIds);
        this.contentList = (RecyclerView) bindings[1];
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        f(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit, and ap clears it without touching any view.
            mDirtyFlags = 0x1L;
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
        // Accepts no variables; every id returns false.
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void ap() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ContentListInCardBinding bind(View view, android.a.d_2 bindingComponent) {

        if (!"layout/content_list_in_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentListInCardBinding(bindingComponent, view);
    }
}
