/*
 * Concrete binding for question_fragment1. mapBindings fills a seventeen-slot array from the id
 * table, and the private constructor hands those slots to the parent in its parameter order. The
 * root is a ScrollView and is kept privately. No variables or observables exist, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a single dirty bit.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class QuestionFragment1BindingImpl extends QuestionFragment1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the layout order. Groups 1 to 3 take four slots each (extend, view,
        // content, player), and groups 4 and 5 take two each, giving 3×4 + 2×2 = 16 ids in slots 1
        // to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.extend1, 1);
        sViewsWithIds.put(R.id.view1, 2);
        sViewsWithIds.put(R.id.extend1_content, 3);
        sViewsWithIds.put(R.id.player1, 4);
        sViewsWithIds.put(R.id.extend2, 5);
        sViewsWithIds.put(R.id.view2, 6);
        sViewsWithIds.put(R.id.extend2_content, 7);
        sViewsWithIds.put(R.id.player2, 8);
        sViewsWithIds.put(R.id.extend3, 9);
        sViewsWithIds.put(R.id.view3, 10);
        sViewsWithIds.put(R.id.extend3_content, 11);
        sViewsWithIds.put(R.id.player3, 12);
        sViewsWithIds.put(R.id.extend4, 13);
        sViewsWithIds.put(R.id.extend4_content, 14);
        sViewsWithIds.put(R.id.extend5, 15);
        sViewsWithIds.put(R.id.extend5_content, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public QuestionFragment1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the 16 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private QuestionFragment1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: for example, player1
        // is bindings[4] but is the eleventh view argument, after all ten extend views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (xyz.doikki.videocontroller.component.PrepareView) bindings[4]
            , (xyz.doikki.videocontroller.component.PrepareView) bindings[8]
            , (xyz.doikki.videocontroller.component.PrepareView) bindings[12]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            );
        // The root here is a ScrollView; a layout with a different root type would fail this cast.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because there are no variables; any nonzero value means a pass
                // is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock that the writers also hold.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there is nothing to write to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
