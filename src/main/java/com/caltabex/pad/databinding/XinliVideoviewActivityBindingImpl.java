/*
 * Fills XinliVideoviewActivityBinding's eleven view fields. mapBindings walks the inflated tree
 * into a twelve-slot array, with the root FrameLayout at slot 0 and each id from sViewsWithIds at
 * its slot. The private constructor casts the slots in the superclass's parameter order, tags the
 * root and calls invalidateAll, which schedules the first bind. No variables are bound, so
 * mDirtyFlags only shows whether that bind has run.
 */
package com.caltabex.pad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltabex.pad.R;

public class XinliVideoviewActivityBindingImpl extends XinliVideoviewActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot order differs from the superclass's parameter order. For example, titleTextView is
        // slot 1 here but the last constructor argument.
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.backArrowImageView, 2);
        sViewsWithIds.put(R.id.player_root, 3);
        sViewsWithIds.put(R.id.player, 4);
        sViewsWithIds.put(R.id.music_name, 5);
        sViewsWithIds.put(R.id.start_study, 6);
        sViewsWithIds.put(R.id.permiss_root, 7);
        sViewsWithIds.put(R.id.permisstion_title, 8);
        sViewsWithIds.put(R.id.permission_detail, 9);
        sViewsWithIds.put(R.id.load_view, 10);
        sViewsWithIds.put(R.id.load_text, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public XinliVideoviewActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots hold the root at 0 and the eleven ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private XinliVideoviewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view class. For example, slot 4 must be a PrepareView
        // and slot 3 a FrameLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (xyz.doikki.videocontroller.component.PrepareView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind.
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
        // Returns true from construction until executeBindings first runs. invalidateAll sets the
        // flag to 1, and executeBindings sets it to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing anything, because this class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag under the lock, since no expressions write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
