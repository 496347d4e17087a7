/*
 * Builds the concrete binding for new_game_activity. A static table gives each view ID a slot
 * number, and the public constructor walks the inflated tree with mapBindings to fill a 26-slot
 * array. The private constructor then casts the slots to their view types and hands them to the
 * abstract parent. The layout has no variables or expressions, so the dirty flag records only
 * whether the first bind is pending. invalidateAll raises bit 0 and schedules a rebind, and
 * executeBindings clears the bit without touching any view.
 */
package com.caltabex.pad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class NewGameActivityBindingImpl extends NewGameActivityBinding {

  /**
   * Null because no other layout is included, so mapBindings has no nested bindings to create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Numbering starts at 1 because slot 0 holds the root FrameLayout, which mapBindings finds by
    // its tag rather than by an ID. For example, the view with ID audio_img lands in bindings[7].
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.webview_root, 1);
    sViewsWithIds.put(R.id.webview, 2);
    sViewsWithIds.put(R.id.free_root, 3);
    sViewsWithIds.put(R.id.center_bg, 4);
    sViewsWithIds.put(R.id.detail_text_root, 5);
    sViewsWithIds.put(R.id.detail_text, 6);
    sViewsWithIds.put(R.id.audio_img, 7);
    sViewsWithIds.put(R.id.text_root, 8);
    sViewsWithIds.put(R.id.text1, 9);
    sViewsWithIds.put(R.id.game_ready_img, 10);
    sViewsWithIds.put(R.id.viewpager_root, 11);
    sViewsWithIds.put(R.id.slideViewPager, 12);
    sViewsWithIds.put(R.id.indicator_layout, 13);
    sViewsWithIds.put(R.id.detail_text_root1, 14);
    sViewsWithIds.put(R.id.back_root, 15);
    sViewsWithIds.put(R.id.back_game, 16);
    sViewsWithIds.put(R.id.backimg, 17);
    sViewsWithIds.put(R.id.title, 18);
    sViewsWithIds.put(R.id.ring_param_root, 19);
    sViewsWithIds.put(R.id.detail_wear_view, 20);
    sViewsWithIds.put(R.id.power_root, 21);
    sViewsWithIds.put(R.id.game_power, 22);
    sViewsWithIds.put(R.id.power_text, 23);
    sViewsWithIds.put(R.id.wear_img1, 24);
    sViewsWithIds.put(R.id.start_game, 25);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public NewGameActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 is one more than the highest slot in the table (25), which covers slot 0 for the root
    // plus the 25 mapped IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private NewGameActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument picks its slot through the table. For example, bindings[7] (audio_img) becomes
    // audioImg and bindings[1] (webview_root) becomes webviewRoot. The leading 0 means no
    // observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.TextView) bindings[23]
        , (android.widget.LinearLayout) bindings[19]
        , (androidx.viewpager.widget.ViewPager) bindings[12]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[18]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.ImageView) bindings[24]
        , (com.caltabex.pad.view.WorkWebView) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that let mapBindings find the root, so the root keeps only the binding
    // reference stored next.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, which lets DataBindingUtil.getBinding find it from
    // that view later.
    setRootTag(root);
    // Runs last so the first rebind is requested only after every field has been assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with bit 0, the only flag defined for this layout.
        mDirtyFlags = 0x1L;
    }
    // Asks the base class to schedule executeBindings instead of running it directly here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same monitor that invalidateAll and executeBindings use to write
    // mDirtyFlags, so it sees their latest value.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every variable ID and stores nothing, because the flag mapping below lists no
    // variables.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flags, because no expression updates any view. After this,
        // hasPendingBindings returns false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is registered, so this never asks for a rebind.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
