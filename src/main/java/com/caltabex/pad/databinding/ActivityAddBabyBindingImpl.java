/*
 * Binds activity_add_baby views to the fields of its parent: a static id-to-slot table tells
 * mapBindings where in an array to place each view found under the root, and the private
 * constructor casts those slots into the parent's fields. The layout has no variables or
 * expressions, so the dirty flag only records whether a binding pass is pending.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class ActivityAddBabyBindingImpl extends ActivityAddBabyBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 holds the root FrameLayout, so ids use slots 1 to 9 and mapBindings is sized at 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_root, 1);
    sViewsWithIds.put(R.id.backArrowImageView, 2);
    sViewsWithIds.put(R.id.titleTextView, 3);
    sViewsWithIds.put(R.id.add_baby, 4);
    sViewsWithIds.put(R.id.view, 5);
    sViewsWithIds.put(R.id.recy_view, 6);
    sViewsWithIds.put(R.id.startTextView, 7);
    sViewsWithIds.put(R.id.load_view, 8);
    sViewsWithIds.put(R.id.load_text, 9);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityAddBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityAddBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast index must match the table; add_baby maps to slot 4, so bindings[4] becomes
    // addBaby.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag attaches this binding to the root view so later lookups from that view find it.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for any id.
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
      // Nothing to bind, so a pass only clears the flag that hasPendingBindings reads.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
