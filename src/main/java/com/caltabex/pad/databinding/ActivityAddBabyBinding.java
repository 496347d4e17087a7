/*
 * Declares the typed view handles for the activity_add_baby layout and the static ways to obtain
 * them: inflate() builds a new view tree from that layout, while bind() wraps a tree that is
 * already inflated. Each overload without a component argument forwards to its deprecated twin
 * with DataBindingUtil.getDefaultComponent(), and the concrete subclass fills the fields from the
 * views found in the tree.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;

public abstract class ActivityAddBabyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addBaby;

  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final RelativeLayout backRoot;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loadView;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final TextView startTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View view;

  /**
   * Each field is assigned once here and never reassigned; the subclass passes 0 for
   * _localFieldCount, matching its onFieldChange that never reacts to a field.
   */
  protected ActivityAddBabyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addBaby, ImageView backArrowImageView, RelativeLayout backRoot, TextView loadText,
      LinearLayout loadView, RecyclerView recyView, TextView startTextView, TextView titleTextView,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBaby = addBaby;
    this.backArrowImageView = backArrowImageView;
    this.backRoot = backRoot;
    this.loadText = loadText;
    this.loadView = loadView;
    this.recyView = recyView;
    this.startTextView = startTextView;
    this.titleTextView = titleTextView;
    this.view = view;
  }

  @NonNull
  public static ActivityAddBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddBabyBinding>inflateInternal(inflater, R.layout.activity_add_baby, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false leaves the returned tree detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityAddBabyBinding>inflateInternal(inflater, R.layout.activity_add_baby, null, false, component);
  }

  public static ActivityAddBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddBabyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_add_baby for the cast to this
    // type to hold.
    return (ActivityAddBabyBinding)bind(component, view, R.layout.activity_add_baby);
  }
}
