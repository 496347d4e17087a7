/*
 * Declares typed handles for the twelve identified views of the activity_enter layout, among them
 * the phone field of the project's RegexEditText type, the code field, the get-code text, the
 * login button and the terms checkbox with its related text views, plus static factories to
 * inflate that layout or bind an existing tree of it. The overloads without a component fetch
 * DataBindingUtil's default and forward to the deprecated ones.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;
import com.caltabex.pad.tools.RegexEditText;

public abstract class ActivityEnterBinding extends ViewDataBinding {
  @NonNull
  public final TextView baliu;

  @NonNull
  public final TextView getCodeLoginTextView;

  @NonNull
  public final TextView guizePrivacy;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText loginCode;

  /**
   * Typed as RegexEditText, so the view in the layout at that id must be that class for the
   * subclass cast to succeed.
   */
  @NonNull
  public final RegexEditText loginPhone;

  @NonNull
  public final TextView loginPrinciple;

  @NonNull
  public final TextView loginPrivacy;

  @NonNull
  public final LinearLayout loginRoot;

  @NonNull
  public final CheckBox loginTermsCheckbox;

  @NonNull
  public final LinearLayout loginTermsLinearLayout;

  @NonNull
  public final View view;

  /**
   * Arguments are in field-name order, matching the slot order the subclass passes; every field is
   * final and assigned only here.
   */
  protected ActivityEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView baliu, TextView getCodeLoginTextView, TextView guizePrivacy, Button loginButton,
      EditText loginCode, RegexEditText loginPhone, TextView loginPrinciple, TextView loginPrivacy,
      LinearLayout loginRoot, CheckBox loginTermsCheckbox, LinearLayout loginTermsLinearLayout,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baliu = baliu;
    this.getCodeLoginTextView = getCodeLoginTextView;
    this.guizePrivacy = guizePrivacy;
    this.loginButton = loginButton;
    this.loginCode = loginCode;
    this.loginPhone = loginPhone;
    this.loginPrinciple = loginPrinciple;
    this.loginPrivacy = loginPrivacy;
    this.loginRoot = loginRoot;
    this.loginTermsCheckbox = loginTermsCheckbox;
    this.loginTermsLinearLayout = loginTermsLinearLayout;
    this.view = view;
  }

  @NonNull
  public static ActivityEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEnterBinding>inflateInternal(inflater, R.layout.activity_enter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached tree.
    return ViewDataBinding.<ActivityEnterBinding>inflateInternal(inflater, R.layout.activity_enter, null, false, component);
  }

  public static ActivityEnterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an activity_enter tree; the result is cast to this type.
    return (ActivityEnterBinding)bind(component, view, R.layout.activity_enter);
  }
}
