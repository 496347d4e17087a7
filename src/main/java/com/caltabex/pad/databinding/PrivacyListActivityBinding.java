/*
 * Holds typed references to the views of the privacy_list_activity layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory without a component argument fetches DataBindingUtil's default component and forwards to
 * the overload that takes one. As a result, every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, keyed by R.layout.privacy_list_activity. The constructor is protected, so
 * a concrete subclass must look up the views and pass them in. Because the fields are final, they
 * stay fixed for the life of the binding.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public abstract class PrivacyListActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final RelativeLayout backRoot;

  @NonNull
  public final RelativeLayout privacy1;

  @NonNull
  public final RelativeLayout privacy2;

  @NonNull
  public final RelativeLayout privacy3;

  @NonNull
  public final TextView titleTextView;

  /**
   * The views arrive already located; this constructor only stores them, after the base class has
   * recorded the component, the root and the number of observed local fields.
   */
  protected PrivacyListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrowImageView, RelativeLayout backRoot, RelativeLayout privacy1,
      RelativeLayout privacy2, RelativeLayout privacy3, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowImageView = backArrowImageView;
    this.backRoot = backRoot;
    this.privacy1 = privacy1;
    this.privacy2 = privacy2;
    this.privacy3 = privacy3;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static PrivacyListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared default component, so callers that never register one still go through the
    // same inflation path as the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.privacy_list_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PrivacyListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root is used by LayoutInflater for layout parameters; the view is only added to
    // that root when attachToRoot is true.
    return ViewDataBinding.<PrivacyListActivityBinding>inflateInternal(inflater, R.layout.privacy_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PrivacyListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.privacy_list_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PrivacyListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrivacyListActivityBinding>inflateInternal(inflater, R.layout.privacy_list_activity, null, false, component);
  }

  public static PrivacyListActivityBinding bind(@NonNull View view) {
    // The view must be the root of an inflated privacy_list_activity layout, since the lookup
    // below is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PrivacyListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast relies on the binding found for this layout id being a
    // PrivacyListActivityBinding; any other type fails with ClassCastException.
    return (PrivacyListActivityBinding)bind(component, view, R.layout.privacy_list_activity);
  }
}
