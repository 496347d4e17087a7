/*
 * Fills ItemXinlireportBinding from an inflated item_xinlireport tree. mapBindings collects the
 * root and four id-tagged views into a five-slot array, and the private constructor hands them to
 * the parent in its field order. No variables or observed fields exist, so executeBindings has
 * nothing to set and only clears the pending flag that invalidateAll raised.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class ItemXinlireportBindingImpl extends ItemXinlireportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.date, 2);
        sViewsWithIds.put(R.id.pinfen, 3);
        sViewsWithIds.put(R.id.to_img, 4);
    }

    private long mDirtyFlags = -1L;
    public ItemXinlireportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemXinlireportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects date, lineRoot, pinfen, title, toImg, so the slots go in as 2, 0, 3,
        // 1, 4; for example date is slot 2 because R.id.date was put at 2 above.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[4]
            );
        this.lineRoot.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while storing nothing, as this binding has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0 above), so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
