/*
 * Builds MeActivityBinding from an inflated me_activity tree. The public constructor calls
 * mapBindings with twenty slots: the top view in slot 0 and nineteen id-tagged views in slots 1 to
 * 19, as listed in sViewsWithIds. The private constructor then casts each slot into the parent's
 * constructor. The layout has no variables or observed fields, so a binding pass only resets
 * mDirtyFlags.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class MeActivityBindingImpl extends MeActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide where each view lands in the array, not which parent field
        // receives it; that pairing is set by the casts in the private constructor.
        sViewsWithIds.put(R.id.back_root, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.edit_phone, 3);
        sViewsWithIds.put(R.id.clear_cache, 4);
        sViewsWithIds.put(R.id.size, 5);
        sViewsWithIds.put(R.id.update_root, 6);
        sViewsWithIds.put(R.id.view_cicre, 7);
        sViewsWithIds.put(R.id.version_text, 8);
        sViewsWithIds.put(R.id.service_root, 9);
        sViewsWithIds.put(R.id.led_root, 10);
        sViewsWithIds.put(R.id.led_switch_root, 11);
        sViewsWithIds.put(R.id.led_switch, 12);
        sViewsWithIds.put(R.id.switch_text, 13);
        sViewsWithIds.put(R.id.firmware_root, 14);
        sViewsWithIds.put(R.id.fire_cicre, 15);
        sViewsWithIds.put(R.id.cancleuser_root, 16);
        sViewsWithIds.put(R.id.out_login, 17);
        sViewsWithIds.put(R.id.icp_url, 18);
        sViewsWithIds.put(R.id.year, 19);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to 1, so a pending pass is
     * reported from the start.
     */
    private long mDirtyFlags = -1L;
    public MeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order; for instance cancleuserRoot is third and
        // takes bindings[16], the slot given to R.id.cancleuser_root, while root takes
        // bindings[0], the top RelativeLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (View) bindings[15]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[10]
            , (Switch) bindings[12]
            , (FrameLayout) bindings[11]
            , (TextView) bindings[17]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (View) bindings[7]
            , (TextView) bindings[19]
            );
        // this.root is the field set just above, whereas setRootTag receives the constructor
        // parameter root, the view passed in.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a later binding pass instead of running executeBindings here.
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
        // Zero observed fields were registered with the parent, so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Takes the same lock as invalidateAll, and with nothing to bind, resetting the flag
            // is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
