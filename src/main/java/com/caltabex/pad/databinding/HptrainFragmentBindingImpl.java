/*
 * Fills HptrainFragmentBinding's view fields by mapping the inflated R.layout.hptrain_fragment
 * tree into a 29-slot array and passing each slot to its constructor parameter. The static
 * sViewsWithIds table decides which slot each view id lands in; slot 0 is the RelativeLayout root.
 * No variables or observable fields are bound. The dirty flag only moves from 1, set by
 * invalidateAll during construction, to 0 in executeBindings, and executeBindings writes nothing
 * to the views.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class HptrainFragmentBindingImpl extends HptrainFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no include slots to resolve.
        sIncludes = null;
        // Maps each view id to an array slot from 1 through 28, and slot 0 is left for the root.
        // For example, R.id.ratio maps to slot 9, and bindings[9] is passed as the ratio argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.jump_baby_root, 2);
        sViewsWithIds.put(R.id.nameTextView, 3);
        sViewsWithIds.put(R.id.head_view, 4);
        sViewsWithIds.put(R.id.level_root, 5);
        sViewsWithIds.put(R.id.level_image, 6);
        sViewsWithIds.put(R.id.level_text, 7);
        sViewsWithIds.put(R.id.radio_detail, 8);
        sViewsWithIds.put(R.id.ratio, 9);
        sViewsWithIds.put(R.id.radio, 10);
        sViewsWithIds.put(R.id.quarts, 11);
        sViewsWithIds.put(R.id.report_text, 12);
        sViewsWithIds.put(R.id.device_root, 13);
        sViewsWithIds.put(R.id.toy_recycleview, 14);
        sViewsWithIds.put(R.id.addDeviceTextView, 15);
        sViewsWithIds.put(R.id.today_root, 16);
        sViewsWithIds.put(R.id.today_detail, 17);
        sViewsWithIds.put(R.id.lookmore_game, 18);
        sViewsWithIds.put(R.id.max_average_text, 19);
        sViewsWithIds.put(R.id.gold_text, 20);
        sViewsWithIds.put(R.id.accumulated_days_text, 21);
        sViewsWithIds.put(R.id.continuous_days_text, 22);
        sViewsWithIds.put(R.id.game_recycleview, 23);
        sViewsWithIds.put(R.id.permiss_root, 24);
        sViewsWithIds.put(R.id.permisstion_title, 25);
        sViewsWithIds.put(R.id.permission_detail, 26);
        sViewsWithIds.put(R.id.load_view, 27);
        sViewsWithIds.put(R.id.load_text, 28);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public HptrainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array length: 28 slots for views with ids plus slot 0. Giving an id a slot
        // above 28 without raising this count would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private HptrainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing observable is tracked, which is why
        // onFieldChange returns false. Each cast must match the real class of the view in its slot
        // or construction throws ClassCastException. A slot with no matching view in the tree
        // stays null.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.caltabex.pad.view.HpTrainTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            );
        // Slot 0 is the layout's root view. It is held privately because the base class has no
        // field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag. setRootTag then stores this binding on root, so a later
        // DataBindingUtil lookup on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and requests a rebind. Until executeBindings
        // runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock on this as hasPendingBindings and executeBindings, so the flag is
        // set, read and reset consistently across threads.
        synchronized(this) {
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
        // The binding holds no variables, so the id and value are ignored and true is returned for
        // any input.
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
            // Resetting the flag is the only work; there are no binding expressions to evaluate,
            // so no view changes here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
