/*
 * Concrete binding for a layout whose root is a LinearLayout holding eleven id'd views: TextViews,
 * a LinearLayout, a plain View and two CircularProgressIndicators. mapBindings fills a twelve-slot
 * array in one pass over the view tree. The private constructor casts each slot to its view type
 * and passes them to RecordHeadBinding in that class's parameter order, then tags the root with
 * this binding. With no variables, the dirty flag only tracks whether a rebind is pending, and
 * executeBindings just clears it.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class RecordHeadBindingImpl extends RecordHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout, so the ids take slots 1 to 11 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.totalTime, 1);
        sViewsWithIds.put(R.id.recordCount, 2);
        sViewsWithIds.put(R.id.linearLayout4, 3);
        sViewsWithIds.put(R.id.highAmp, 4);
        sViewsWithIds.put(R.id.highLinemed, 5);
        sViewsWithIds.put(R.id.average, 6);
        // R.id.view takes slot 7 and is cast only to View, so code using its field gets no more
        // specific type.
        sViewsWithIds.put(R.id.view, 7);
        // Slots 8 and 10 are cast to CircularProgressIndicator, so the views with these ids must
        // be of that type or construction fails with a ClassCastException.
        sViewsWithIds.put(R.id.attRecordProgressBar, 8);
        sViewsWithIds.put(R.id.attRecordTextView, 9);
        sViewsWithIds.put(R.id.relaxRecordProgressBar, 10);
        sViewsWithIds.put(R.id.medRecordTextView, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the tree once; a view whose id is absent from the map leaves its slot
     * null.
     */
    public RecordHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus 11 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecordHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            );
        // Slot 0 is kept only so its tag can be cleared; it has no public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup on the same view returns this object.
        setRootTag(root);
        // Overwrites the all-ones start value with one bit and schedules a rebind, so
        // hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The layout has no variables, so a single flag bit stands for the whole binding.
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
        boolean variableSet = true;
            // Returns true for any id and stores nothing, as this binding has no variable setters.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field whose change could be
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no expression writes to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
