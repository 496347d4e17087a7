/*
 * Gives typed access to the views of the hpbeikao_fragment layout: three RecyclerViews, a
 * RadioGroup with three RadioButtons, a CardView and a few other views. Static inflate and bind
 * methods create the binding. Overloads without a component add DataBindingUtil's default
 * component and call the deprecated overload, which passes R.layout.hpbeikao_fragment to
 * ViewDataBinding.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;

/**
 * Abstract, so callers use this type while the library supplies the concrete class for the layout.
 */
public abstract class HpbeikaoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView chuzhongRecyclerview;

  @NonNull
  public final RecyclerView gaozhongRecyclerview;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loadView;

  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView xinliRecyclerview;

  /**
   * Parameters follow field declaration order. The three RecyclerViews and three RadioButtons
   * share types, so an argument placed in the wrong position would still compile but bind the
   * wrong view.
   */
  protected HpbeikaoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backgroundLayout, CardView cardView, RecyclerView chuzhongRecyclerview,
      RecyclerView gaozhongRecyclerview, TextView loadText, LinearLayout loadView,
      RadioButton radio0, RadioButton radio1, RadioButton radio2, RadioGroup radioGroup,
      RecyclerView xinliRecyclerview) {
    // The super call sets up ViewDataBinding with _localFieldCount before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLayout = backgroundLayout;
    this.cardView = cardView;
    this.chuzhongRecyclerview = chuzhongRecyclerview;
    this.gaozhongRecyclerview = gaozhongRecyclerview;
    this.loadText = loadText;
    this.loadView = loadView;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup = radioGroup;
    this.xinliRecyclerview = xinliRecyclerview;
  }

  @NonNull
  public static HpbeikaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root given, the inflated root takes root's layout parameters, and attachToRoot true
    // also adds it to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpbeikaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates hpbeikao_fragment and casts the binding created for that layout id.
    return ViewDataBinding.<HpbeikaoFragmentBinding>inflateInternal(inflater, R.layout.hpbeikao_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HpbeikaoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the caller must place getRoot() in the view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpbeikaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HpbeikaoFragmentBinding>inflateInternal(inflater, R.layout.hpbeikao_fragment, null, false, component);
  }

  @NonNull
  public static HpbeikaoFragmentBinding bind(@NonNull View view) {
    // The view must be the root of an inflated hpbeikao_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpbeikaoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected inherited bind returns a general binding, and the cast is valid because this
    // layout's id was passed.
    return (HpbeikaoFragmentBinding)bind(component, view, R.layout.hpbeikao_fragment);
  }
}
