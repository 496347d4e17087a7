/*
 * Fills HpmeFragmentBinding from an inflated tree: the slot table gives nineteen ids their
 * indexes, mapBindings builds a twenty-entry array, and the private constructor casts the entries
 * and passes them up in the superclass's alphabetical parameter order. The layout binds no data,
 * so the only state is a dirty bit. invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reads it, each under synchronized(this).
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class HpmeFragmentBindingImpl extends HpmeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layout carries its own binding, hence null.
        sIncludes = null;
        // Slot 0 is the root FrameLayout, so the ids take slots 1 to 19 in layout order.
        sViewsWithIds = new SparseIntArray();
        // For example portraitImageView sits in slot 1 yet is the twelfth superclass argument,
        // while addGroup in slot 11 is the first.
        sViewsWithIds.put(R.id.portraitImageView, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.editUser, 3);
        sViewsWithIds.put(R.id.set, 4);
        sViewsWithIds.put(R.id.countTime, 5);
        sViewsWithIds.put(R.id.total, 6);
        sViewsWithIds.put(R.id.ratio, 7);
        sViewsWithIds.put(R.id.bundleGrade, 8);
        sViewsWithIds.put(R.id.groupMeRoot, 9);
        sViewsWithIds.put(R.id.qwkf, 10);
        sViewsWithIds.put(R.id.addGroup, 11);
        sViewsWithIds.put(R.id.wxgzh, 12);
        sViewsWithIds.put(R.id.toMini, 13);
        sViewsWithIds.put(R.id.opinionRoot, 14);
        sViewsWithIds.put(R.id.toQuestion, 15);
        sViewsWithIds.put(R.id.permiss_root, 16);
        sViewsWithIds.put(R.id.permisstion_title, 17);
        sViewsWithIds.put(R.id.permission_detail, 18);
        sViewsWithIds.put(R.id.load_view, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public HpmeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus 19 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private HpmeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Reads slot 0, which mapBindings fills with the root, so this cast must match the
        // layout's root type.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag mapBindings used, then setRootTag records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Left last so the rebind it requests finds all nineteen superclass fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The layout has no variables, so a single flag bit stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind once the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit means a rebind is still due.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for every id, though nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the bit completes the rebind; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
