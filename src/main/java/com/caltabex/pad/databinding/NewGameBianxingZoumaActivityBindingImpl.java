/*
 * Creates the concrete binding for new_game_bianxing_zouma_activity. The ID-to-slot table drives
 * mapBindings, which collects the root and 18 identified views into a 19-slot array. The private
 * constructor casts each slot into its parent field. No variables or expressions exist, so only
 * bit 0 of mDirtyFlags is used: it is set when a bind is requested and cleared when
 * executeBindings runs.
 */
package com.caltabex.pad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class NewGameBianxingZoumaActivityBindingImpl extends NewGameBianxingZoumaActivityBinding {

  /**
   * Null: the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is left for the root FrameLayout, found by tag, so the IDs start at 1. For example,
    // back_game maps to slot 9.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.webview_root, 1);
    sViewsWithIds.put(R.id.webview, 2);
    sViewsWithIds.put(R.id.free_root, 3);
    sViewsWithIds.put(R.id.detail_text_root, 4);
    sViewsWithIds.put(R.id.viewpager_root, 5);
    sViewsWithIds.put(R.id.slideViewPager, 6);
    sViewsWithIds.put(R.id.indicator_layout, 7);
    sViewsWithIds.put(R.id.back_root, 8);
    sViewsWithIds.put(R.id.back_game, 9);
    sViewsWithIds.put(R.id.backimg, 10);
    sViewsWithIds.put(R.id.title1, 11);
    sViewsWithIds.put(R.id.ring_param_root, 12);
    sViewsWithIds.put(R.id.detail_wear_view, 13);
    sViewsWithIds.put(R.id.power_root, 14);
    sViewsWithIds.put(R.id.game_power, 15);
    sViewsWithIds.put(R.id.power_text, 16);
    sViewsWithIds.put(R.id.wear_img, 17);
    sViewsWithIds.put(R.id.start_game, 18);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public NewGameBianxingZoumaActivityBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: the root at 0 plus 18 IDs, numbered 1 to 18.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private NewGameBianxingZoumaActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are taken from slots by the table. For example, bindings[9] (back_game) becomes
    // backGame and bindings[11] (title1) becomes title1. A view whose class does not match its
    // cast throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.viewpager.widget.ViewPager) bindings[6]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[11]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[17]
        , (com.caltabex.pad.view.WorkWebView) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Drops the root's lookup tag now that mapBindings has placed the root in slot 0.
    this.mboundView0.setTag(null);
    // Records this binding on the root view so it can be retrieved from that view later.
    setRootTag(root);
    // Placed after all assignments so the scheduled first bind sees a fully built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the single defined flag, so this overwrites the all-ones initial value.
        mDirtyFlags = 0x1L;
    }
    // Schedules a rebind through the base class; executeBindings is not called directly here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Synchronized on this, like the writes in invalidateAll and executeBindings, so the check
    // reads the current flags.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any ID without keeping the value, because there are no declared variables
    // to set.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing to apply to the views, so clearing the flags is the whole bind step.
        mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are tracked (count 0), so this always declines to trigger a rebind.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
