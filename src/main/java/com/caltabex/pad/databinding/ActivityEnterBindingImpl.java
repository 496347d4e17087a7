/*
 * Binds the activity_enter tree rooted at a ScrollView to the parent's twelve fields: the static
 * table assigns each view id an array slot, mapBindings fills a 13-entry array from the inflated
 * tree, and the private constructor casts each slot into its field. No variables or observed
 * fields exist, so the dirty flag only signals whether an empty binding pass remains.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public class ActivityEnterBindingImpl extends ActivityEnterBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root ScrollView, so ids take slots 1 to 12 and the array needs 13 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.login_root, 1);
    sViewsWithIds.put(R.id.baliu, 2);
    sViewsWithIds.put(R.id.view, 3);
    sViewsWithIds.put(R.id.login_phone, 4);
    sViewsWithIds.put(R.id.login_code, 5);
    sViewsWithIds.put(R.id.getCodeLoginTextView, 6);
    sViewsWithIds.put(R.id.login_button, 7);
    sViewsWithIds.put(R.id.login_terms_linearLayout, 8);
    sViewsWithIds.put(R.id.login_terms_checkbox, 9);
    sViewsWithIds.put(R.id.login_principle, 10);
    sViewsWithIds.put(R.id.login_privacy, 11);
    sViewsWithIds.put(R.id.guize_privacy, 12);
  }
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public ActivityEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must follow the table; login_phone is slot 4, so bindings[4] is cast to RegexEditText
    // for loginPhone.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.Button) bindings[7]
        , (android.widget.EditText) bindings[5]
        , (com.caltabex.pad.tools.RegexEditText) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.CheckBox) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.view.View) bindings[3]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so the first pass runs once the binding is
    // scheduled.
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
    // Ignores the value and reports true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: there are no observables whose changes would need a rebind.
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
