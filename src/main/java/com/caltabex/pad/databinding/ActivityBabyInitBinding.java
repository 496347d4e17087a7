/*
 * Declares typed handles for the sixteen identified views of the activity_baby_init layout, among
 * them the name field, the girl and boy radio buttons with their group, the date and age text
 * views and the init button, plus static factories that inflate that layout or bind an existing
 * tree of it. Overloads without a component argument fetch DataBindingUtil's default component and
 * forward to the deprecated overloads, which call ViewDataBinding internals with
 * R.layout.activity_baby_init.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public abstract class ActivityBabyInitBinding extends ViewDataBinding {
  @NonNull
  public final TextView babyAgeTextView;

  @NonNull
  public final LinearLayout babyImgLinearLayout;

  @NonNull
  public final EditText babyNameEditText;

  @NonNull
  public final TextView babyNameTitleTextView;

  @NonNull
  public final RadioButton babySexBoyRadio;

  @NonNull
  public final RadioButton babySexGirlRadio;

  @NonNull
  public final RadioGroup babySexRadioGroup;

  @NonNull
  public final LinearLayout babyTextroot;

  @NonNull
  public final TextView dateSelect;

  @NonNull
  public final ImageView editBackl;

  @NonNull
  public final RelativeLayout fillBabyBackgroundLayout;

  @NonNull
  public final Button initBabyButton;

  @NonNull
  public final RelativeLayout rla;

  @NonNull
  public final LinearLayout sexRoot;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View view;

  /**
   * Parameters are ordered by field name, and the subclass passes its array slots in that same
   * order, so adding or renaming a view means changing both together; every field is final and set
   * only here.
   */
  protected ActivityBabyInitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView babyAgeTextView, LinearLayout babyImgLinearLayout, EditText babyNameEditText,
      TextView babyNameTitleTextView, RadioButton babySexBoyRadio, RadioButton babySexGirlRadio,
      RadioGroup babySexRadioGroup, LinearLayout babyTextroot, TextView dateSelect,
      ImageView editBackl, RelativeLayout fillBabyBackgroundLayout, Button initBabyButton,
      RelativeLayout rla, LinearLayout sexRoot, TextView titleTextView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.babyAgeTextView = babyAgeTextView;
    this.babyImgLinearLayout = babyImgLinearLayout;
    this.babyNameEditText = babyNameEditText;
    this.babyNameTitleTextView = babyNameTitleTextView;
    this.babySexBoyRadio = babySexBoyRadio;
    this.babySexGirlRadio = babySexGirlRadio;
    this.babySexRadioGroup = babySexRadioGroup;
    this.babyTextroot = babyTextroot;
    this.dateSelect = dateSelect;
    this.editBackl = editBackl;
    this.fillBabyBackgroundLayout = fillBabyBackgroundLayout;
    this.initBabyButton = initBabyButton;
    this.rla = rla;
    this.sexRoot = sexRoot;
    this.titleTextView = titleTextView;
    this.view = view;
  }

  @NonNull
  public static ActivityBabyInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBabyInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes to inflateInternal with this layout id, which returns the generated
    // binding for the inflated tree.
    return ViewDataBinding.<ActivityBabyInitBinding>inflateInternal(inflater, R.layout.activity_baby_init, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBabyInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBabyInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached tree.
    return ViewDataBinding.<ActivityBabyInitBinding>inflateInternal(inflater, R.layout.activity_baby_init, null, false, component);
  }

  public static ActivityBabyInitBinding bind(@NonNull View view) {
    // Same as the two-argument bind with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBabyInitBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a tree inflated from activity_baby_init; the result is cast to this
    // type.
    return (ActivityBabyInitBinding)bind(component, view, R.layout.activity_baby_init);
  }
}
