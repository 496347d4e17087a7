/*
 * Supplies the concrete binding for new_game_qixing_activity. mapBindings uses the static ID table
 * to gather the root plus 20 identified views into a 21-slot array. The private constructor casts
 * each slot into the matching parent field. Since the layout binds no data, mDirtyFlags only
 * tracks a pending bind through bit 0. invalidateAll sets the bit and requests a rebind, and
 * executeBindings clears it.
 */
package com.caltabex.pad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class NewGameQixingActivityBindingImpl extends NewGameQixingActivityBinding {

  /**
   * Null, as no layouts are included.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // IDs start at slot 1 because slot 0 is the root FrameLayout, located by its tag. For example,
    // right_img is assigned slot 10.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.webview_root, 1);
    sViewsWithIds.put(R.id.webview, 2);
    sViewsWithIds.put(R.id.free_root, 3);
    sViewsWithIds.put(R.id.center_bg, 4);
    sViewsWithIds.put(R.id.detail_text_root, 5);
    sViewsWithIds.put(R.id.detail_text, 6);
    sViewsWithIds.put(R.id.audio_img, 7);
    sViewsWithIds.put(R.id.text1, 8);
    sViewsWithIds.put(R.id.game_ready_img, 9);
    sViewsWithIds.put(R.id.right_img, 10);
    sViewsWithIds.put(R.id.back_root, 11);
    sViewsWithIds.put(R.id.back_game, 12);
    sViewsWithIds.put(R.id.title, 13);
    sViewsWithIds.put(R.id.ring_param_root, 14);
    sViewsWithIds.put(R.id.detail_wear_view, 15);
    sViewsWithIds.put(R.id.power_root, 16);
    sViewsWithIds.put(R.id.game_power, 17);
    sViewsWithIds.put(R.id.power_text, 18);
    sViewsWithIds.put(R.id.wear_img, 19);
    sViewsWithIds.put(R.id.start_game, 20);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public NewGameQixingActivityBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 equals one slot for the root plus the 20 table entries numbered 1 to 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private NewGameQixingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast into fields according to the table. For example, bindings[10] (right_img)
    // becomes rightImg, and bindings[14] (ring_param_root) is cast to FrameLayout for
    // ringParamRoot.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[19]
        , (com.caltabex.pad.view.WorkWebView) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Removes the root's lookup tag, which is no longer needed once slot 0 is filled.
    this.mboundView0.setTag(null);
    // Saves this binding on the root view for later lookup from that view.
    setRootTag(root);
    // Requested only after every field is set, so the first bind never sees a half-built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is defined, so the all-ones value set at construction is replaced by 0x1.
        mDirtyFlags = 0x1L;
    }
    // Lets the base class schedule executeBindings instead of binding immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Takes the same lock as the writers of mDirtyFlags, so a set bit reliably reports a
        // pending bind.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Claims every variable ID and keeps none, since the layout has no variables.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, resetting the flags completes the bind.
        mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist (count 0), so a change never marks this binding dirty.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
