/*
 * Concrete binding for fragment_ring_report that collects the layout's views in one walk of the
 * tree and passes them to the parent constructor. The static table gives each view id a slot in a
 * 17-entry array, with slot 0 holding the ScrollView root. The class declares no variables and
 * observes no fields, so the dirty flag only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class FragmentRingReportBindingImpl extends FragmentRingReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor must read the same slots: record_count is put at 5 and reaches
        // recordCount through bindings[5].
        sViewsWithIds.put(R.id.head_root, 1);
        sViewsWithIds.put(R.id.total_time1, 2);
        sViewsWithIds.put(R.id.total_time2, 3);
        sViewsWithIds.put(R.id.total_time3, 4);
        sViewsWithIds.put(R.id.record_count, 5);
        sViewsWithIds.put(R.id.high_linemed, 6);
        sViewsWithIds.put(R.id.average, 7);
        sViewsWithIds.put(R.id.attRecordProgressBar, 8);
        sViewsWithIds.put(R.id.attRecordTextView, 9);
        sViewsWithIds.put(R.id.relaxRecordProgressBar, 10);
        sViewsWithIds.put(R.id.medRecordTextView, 11);
        sViewsWithIds.put(R.id.list_root, 12);
        sViewsWithIds.put(R.id.ring_recyclerview, 13);
        sViewsWithIds.put(R.id.no_data, 14);
        sViewsWithIds.put(R.id.load_view, 15);
        sViewsWithIds.put(R.id.load_text, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentRingReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one root slot plus the 16 ids in sViewsWithIds, so any id added to the table needs
        // this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentRingReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order, so attRecordProgressBar comes
        // first from slot 8. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root so that later lookups on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, which only resets mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag starts as all ones and is narrowed to 1 here; both values count as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers hold, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variable ids, so the value is dropped and true is returned for any
        // id.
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
            // Clearing the flag is the whole binding step; hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
