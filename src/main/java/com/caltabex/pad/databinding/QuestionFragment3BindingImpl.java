/*
 * Concrete binding for question_fragment3. mapBindings fills an eleven-slot array, with slot 0 for
 * the ScrollView root and slots 1 to 10 for the ids. The private constructor passes slots 1 to 10
 * to the parent in order. No variables exist, so the dirty-flag methods only set, test and clear
 * one bit, and executeBindings writes nothing to views.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class QuestionFragment3BindingImpl extends QuestionFragment3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Group N's image uses slot 2N−1 and its content uses slot 2N; for example, extend4 is
        // slot 7 and extend4_content is slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.extend1, 1);
        sViewsWithIds.put(R.id.extend1_content, 2);
        sViewsWithIds.put(R.id.extend2, 3);
        sViewsWithIds.put(R.id.extend2_content, 4);
        sViewsWithIds.put(R.id.extend3, 5);
        sViewsWithIds.put(R.id.extend3_content, 6);
        sViewsWithIds.put(R.id.extend4, 7);
        sViewsWithIds.put(R.id.extend4_content, 8);
        sViewsWithIds.put(R.id.extend5, 9);
        sViewsWithIds.put(R.id.extend5_content, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public QuestionFragment3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 = ten id slots plus the root slot; it must exceed the highest index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private QuestionFragment3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots pass in ascending order, matching the parent's image-then-content parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        // A non-ScrollView root would fail this cast; the root's tag is cleared and the root is
        // then associated with this binding.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices when there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no rebind is ever triggered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
