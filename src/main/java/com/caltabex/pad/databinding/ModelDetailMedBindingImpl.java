/*
 * Fills ModelDetailMedBinding from an inflated model_detail_med tree. The public constructor has
 * mapBindings gather twenty-eight slots: the top FrameLayout in slot 0 and twenty-seven id-tagged
 * views in slots 1 to 27. The private constructor casts them into the parent's fields in its own
 * order and keeps slot 0 privately. No variables or observed fields exist, so the dirty flag only
 * marks that one empty binding pass is due.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.caltabex.pad.R;

public class ModelDetailMedBindingImpl extends ModelDetailMedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has nothing to bind into sub-bindings.
        sIncludes = null;
        // The count passed to mapBindings, 28, has to exceed the largest slot here, 27, or that
        // view would have no place in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragme, 1);
        sViewsWithIds.put(R.id.materialCardView4, 2);
        sViewsWithIds.put(R.id.musicBgImageView, 3);
        sViewsWithIds.put(R.id.music_currentTime, 4);
        sViewsWithIds.put(R.id.music_progress, 5);
        sViewsWithIds.put(R.id.max_progress, 6);
        sViewsWithIds.put(R.id.stopTimeTextView, 7);
        sViewsWithIds.put(R.id.relaxCircularProgressBar, 8);
        sViewsWithIds.put(R.id.detailMedTextView, 9);
        sViewsWithIds.put(R.id.fangsong_text, 10);
        sViewsWithIds.put(R.id.nevousProgressBar, 11);
        sViewsWithIds.put(R.id.anxietyValue, 12);
        sViewsWithIds.put(R.id.anxietyText, 13);
        sViewsWithIds.put(R.id.framg_chart, 14);
        sViewsWithIds.put(R.id.mxMedLineChart, 15);
        sViewsWithIds.put(R.id.line_1, 16);
        sViewsWithIds.put(R.id.detailWearStatusImageView, 17);
        sViewsWithIds.put(R.id.detailWearStatusTextView, 18);
        sViewsWithIds.put(R.id.detailCirclePowerProgressBar, 19);
        sViewsWithIds.put(R.id.detailCirclePowerTextView, 20);
        sViewsWithIds.put(R.id.toyPowerLinearLayout, 21);
        sViewsWithIds.put(R.id.toyImageView, 22);
        sViewsWithIds.put(R.id.detailToyPowerProgressBar, 23);
        sViewsWithIds.put(R.id.detailToyPowerTextView, 24);
        sViewsWithIds.put(R.id.back_root, 25);
        sViewsWithIds.put(R.id.backArrowImageView, 26);
        sViewsWithIds.put(R.id.titleTextView, 27);
    }
    /**
     * The top FrameLayout from slot 0; the parent declares no field for it, so this binding keeps
     * its own reference.
     */
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 1, so pending bindings are
     * reported from the start.
     */
    private long mDirtyFlags = -1L;
    public ModelDetailMedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ModelDetailMedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the parent's parameter order, not the slot order. For example,
        // anxietyText comes first and takes bindings[13] because R.id.anxietyText was put at 13,
        // and the last argument, toyPowerLinearLayout, takes slot 21.
        super(bindingComponent, root, 0
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (ImageView) bindings[26]
            , (RelativeLayout) bindings[25]
            , (ProgressBar) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[9]
            , (ProgressBar) bindings[23]
            , (TextView) bindings[24]
            , (ImageView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[14]
            , (LinearLayout) bindings[16]
            , (MaterialCardView) bindings[2]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[5]
            , (LineChart) bindings[15]
            , (CircularProgressIndicator) bindings[11]
            , (CircularProgressIndicator) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[27]
            , (ImageView) bindings[22]
            , (LinearLayout) bindings[21]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag on the top view before setRootTag ties this binding to root.
        this.mboundView0.setTag(null);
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
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set, yet stores nothing, since the class has
        // no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the same lock as invalidateAll and hasPendingBindings, so reads and writes of
        // mDirtyFlags do not interleave; with nothing to bind, resetting the flag is the whole
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
