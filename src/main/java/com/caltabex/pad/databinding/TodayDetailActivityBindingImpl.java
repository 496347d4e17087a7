/*
 * Binds the views of one layout to typed fields for an activity. The public constructor walks the
 * inflated tree with mapBindings, which uses the id table to place each view in an eight-slot
 * array. The private constructor casts those slots into the superclass's fields. No variables or
 * observed fields are bound, so the dirty flag only records whether a rebind is pending:
 * construction calls invalidateAll, which sets the flag and schedules executeBindings, and
 * executeBindings clears it.
 */
package com.caltabex.pad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltabex.pad.R;

public class TodayDetailActivityBindingImpl extends TodayDetailActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Gives each view its array slot. Slot 0 is reserved for the root FrameLayout, and the
        // highest slot used here is 7, which is why the array size passed below is 8.
        sViewsWithIds.put(R.id.back_img, 1);
        sViewsWithIds.put(R.id.titleTextView, 2);
        sViewsWithIds.put(R.id.today_complete, 3);
        sViewsWithIds.put(R.id.count_text, 4);
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.load_view, 6);
        sViewsWithIds.put(R.id.load_text, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TodayDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers slots 0 to 7. No included layouts are mapped, because sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TodayDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass's parameter order, not slot order. For example,
        // bindings[1] (back_img) goes first, and bindings[4] (count_text) goes second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag now that mapping has found it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings reports true until the scheduled
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writers in invalidateAll and executeBindings. Only zero versus
        // nonzero matters: the initial all-ones value and the 1 set by invalidateAll both mean a
        // bind is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
