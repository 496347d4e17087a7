/*
 * Builds the concrete binding for study_videoview_activity. A static map places the six ids in
 * slots 1 to 6 of the array that mapBindings fills, with the root LinearLayout in slot 0. The
 * constructor casts each slot to its field type, passes the views to the superclass and tags the
 * root with this binding. With no variables, invalidateAll and executeBindings only set and clear
 * one dirty flag.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class StudyVideoviewActivityBindingImpl extends StudyVideoviewActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout, so the ids take slots 1 to 6 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backArrowImageView, 1);
        sViewsWithIds.put(R.id.titleTextView, 2);
        sViewsWithIds.put(R.id.player_root, 3);
        sViewsWithIds.put(R.id.player, 4);
        sViewsWithIds.put(R.id.webview, 5);
        sViewsWithIds.put(R.id.specific_recyclerview, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StudyVideoviewActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus 6 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass wants backArrowImageView, player, playerRoot, specificRecyclerview,
     * titleTextView and webview, found in slots 1, 4, 3, 6, 2 and 5. Each cast checks the view
     * against the type its field expects, so a slot placed at the wrong argument fails there,
     * unless that view happens to be of the expected type.
     */
    private StudyVideoviewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (xyz.doikki.videocontroller.component.PrepareView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.webkit.WebView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 over the initializer's all-ones value and requests a rebind, so
        // hasPendingBindings answers true until executeBindings clears it.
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
