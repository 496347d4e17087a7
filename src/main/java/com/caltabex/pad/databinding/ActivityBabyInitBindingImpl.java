/*
 * Binds the activity_baby_init tree rooted at a ScrollView to the parent's sixteen fields: the
 * static table maps each view id to an array slot, mapBindings walks the inflated tree and fills a
 * 17-entry array, and the private constructor casts each slot into its field. With no layout
 * variables, the dirty flag only marks whether an empty binding pass is still due.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class ActivityBabyInitBindingImpl extends ActivityBabyInitBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root ScrollView, so ids take slots 1 to 16; one more than the highest slot
    // gives the 17 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fillBabyBackgroundLayout, 1);
    sViewsWithIds.put(R.id.rla, 2);
    sViewsWithIds.put(R.id.edit_backl, 3);
    sViewsWithIds.put(R.id.titleTextView, 4);
    sViewsWithIds.put(R.id.view, 5);
    sViewsWithIds.put(R.id.sex_root, 6);
    sViewsWithIds.put(R.id.babyImgLinearLayout, 7);
    sViewsWithIds.put(R.id.babySexRadioGroup, 8);
    sViewsWithIds.put(R.id.babySexGirlRadio, 9);
    sViewsWithIds.put(R.id.babySexBoyRadio, 10);
    sViewsWithIds.put(R.id.baby_textroot, 11);
    sViewsWithIds.put(R.id.babyNameTitleTextView, 12);
    sViewsWithIds.put(R.id.babyNameEditText, 13);
    sViewsWithIds.put(R.id.babyAgeTextView, 14);
    sViewsWithIds.put(R.id.date_select, 15);
    sViewsWithIds.put(R.id.initBabyButton, 16);
  }
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public ActivityBabyInitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityBabyInitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must use the slots in the table; for example babyAgeTextView is slot 14, so
    // bindings[14] is the first view argument.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[14]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.EditText) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioGroup) bindings[8]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.Button) bindings[16]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // setTag(null) clears the root's tag before setRootTag attaches this binding to root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass; the dirty flag starts all ones and invalidateAll sets it to 1, so
    // hasPendingBindings is true until executeBindings runs.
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
    // No variables exist, so nothing is stored and any id reports true.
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
