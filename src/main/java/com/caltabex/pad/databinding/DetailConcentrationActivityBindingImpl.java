/*
 * Builds the concrete binding for detail_concentration_activity by walking the inflated tree once
 * and handing the found views to the abstract class, then runs the dirty-flag cycle that
 * ViewDataBinding expects. The public constructor asks mapBindings for a 20-entry array, keyed by
 * the id-to-slot table. The private constructor casts each slot to its view type, tags the root
 * and calls invalidateAll. With nothing bound in the layout, a rebind does no view work and only
 * clears mDirtyFlags under the object's lock.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class DetailConcentrationActivityBindingImpl extends DetailConcentrationActivityBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root FrameLayout, so the ids take slots 1 to 19 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_img, 1);
        sViewsWithIds.put(R.id.minu_time, 2);
        sViewsWithIds.put(R.id.second_time, 3);
        sViewsWithIds.put(R.id.detail_ring_view, 4);
        sViewsWithIds.put(R.id.ring_power_img, 5);
        sViewsWithIds.put(R.id.ringpower_text, 6);
        sViewsWithIds.put(R.id.toyPowerLinearLayout, 7);
        sViewsWithIds.put(R.id.toyImageView, 8);
        sViewsWithIds.put(R.id.progress_seekbar, 9);
        sViewsWithIds.put(R.id.toypower_text, 10);
        sViewsWithIds.put(R.id.attCircularProgressBar, 11);
        sViewsWithIds.put(R.id.detailAttTextView, 12);
        sViewsWithIds.put(R.id.att_msg, 13);
        sViewsWithIds.put(R.id.relaxCircularProgressBar, 14);
        sViewsWithIds.put(R.id.detailMedTextView, 15);
        sViewsWithIds.put(R.id.med_msg, 16);
        sViewsWithIds.put(R.id.line_chart, 17);
        sViewsWithIds.put(R.id.over_game, 18);
        sViewsWithIds.put(R.id.okdai_img, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DetailConcentrationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus 19 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DetailConcentrationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (com.github.mikephil.charting.charts.LineChart) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.caltabex.pad.view.MySeekBar) bindings[9]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // The root comes from slot 0 and must be a FrameLayout, or this cast throws
        // ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Nulls the root's own tag before setRootTag attaches this binding to it, which is how
        // DataBindingUtil.getBinding(root) later finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after every field is set, because it schedules a rebind through the base
        // class; it also replaces the all-ones starting value of mDirtyFlags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // hasPendingBindings and executeBindings lock the same object, so this flag write is seen
        // by whichever thread runs them.
        synchronized(this) {
                // The layout has no variables, so a single flag bit stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending: 0x1 right after construction, and 0 once
            // executeBindings has run.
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
        // No fields are observed, so no change ever reports back and no rebind is requested from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind, since there are no binding expressions to
            // apply to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
