/*
 * Holds typed references to the twenty views of the me_activity layout, mostly LinearLayout rows
 * plus text views, a Switch and two plain Views, and offers static inflate and bind entry points.
 * Inflate overloads reach ViewDataBinding.inflateInternal with R.layout.me_activity, and bind
 * overloads wrap a view already inflated from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public abstract class MeActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout backRoot;

  @NonNull
  public final LinearLayout cancleuserRoot;

  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final LinearLayout editPhone;

  @NonNull
  public final View fireCicre;

  @NonNull
  public final LinearLayout firmwareRoot;

  @NonNull
  public final LinearLayout icpUrl;

  @NonNull
  public final LinearLayout ledRoot;

  @NonNull
  public final Switch ledSwitch;

  @NonNull
  public final FrameLayout ledSwitchRoot;

  @NonNull
  public final TextView outLogin;

  /**
   * Field for the top RelativeLayout, filled from slot 0 of the mapped views; it is separate from
   * the _root constructor parameter and from the ViewGroup root taken by inflate.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout serviceRoot;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final LinearLayout updateRoot;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final View viewCicre;

  @NonNull
  public final TextView year;

  /**
   * Twenty views arrive in the alphabetical order of the fields; eight share the LinearLayout type
   * and five are TextViews, so two swapped arguments would compile and silently attach the wrong
   * views.
   */
  protected MeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RelativeLayout backRoot, LinearLayout cancleuserRoot,
      LinearLayout clearCache, LinearLayout editPhone, View fireCicre, LinearLayout firmwareRoot,
      LinearLayout icpUrl, LinearLayout ledRoot, Switch ledSwitch, FrameLayout ledSwitchRoot,
      TextView outLogin, RelativeLayout root, LinearLayout serviceRoot, TextView size,
      TextView switchText, LinearLayout updateRoot, TextView versionText, View viewCicre,
      TextView year) {
    // _localFieldCount tells ViewDataBinding how many observable fields it may track; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backRoot = backRoot;
    this.cancleuserRoot = cancleuserRoot;
    this.clearCache = clearCache;
    this.editPhone = editPhone;
    this.fireCicre = fireCicre;
    this.firmwareRoot = firmwareRoot;
    this.icpUrl = icpUrl;
    this.ledRoot = ledRoot;
    this.ledSwitch = ledSwitch;
    this.ledSwitchRoot = ledSwitchRoot;
    this.outLogin = outLogin;
    this.root = root;
    this.serviceRoot = serviceRoot;
    this.size = size;
    this.switchText = switchText;
    this.updateRoot = updateRoot;
    this.versionText = versionText;
    this.viewCicre = viewCicre;
    this.year = year;
  }

  @NonNull
  public static MeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeActivityBinding>inflateInternal(inflater, R.layout.me_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form but with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the top view receives no container layout params.
    return ViewDataBinding.<MeActivityBinding>inflateInternal(inflater, R.layout.me_activity, null, false, component);
  }

  public static MeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view has to come from the me_activity layout.
    return (MeActivityBinding)bind(component, view, R.layout.me_activity);
  }
}
