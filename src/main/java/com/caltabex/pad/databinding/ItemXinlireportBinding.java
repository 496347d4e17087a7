/*
 * Declares the views of the item_xinlireport layout as final fields: a FrameLayout root, date,
 * pinfen and title text views, and a toImg image. It also gives static ways to obtain an instance.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_xinlireport,
 * and each bind overload wraps a view that is already inflated. Overloads that take no component
 * fill in DataBindingUtil.getDefaultComponent().
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public abstract class ItemXinlireportBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout lineRoot;

  @NonNull
  public final TextView pinfen;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toImg;

  /**
   * Arguments must follow the field order here, date first and toImg last; three are TextViews, so
   * a swapped pair would still compile but wire the wrong view.
   */
  protected ItemXinlireportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, FrameLayout lineRoot, TextView pinfen, TextView title, ImageView toImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.lineRoot = lineRoot;
    this.pinfen = pinfen;
    this.title = title;
    this.toImg = toImg;
  }

  @NonNull
  public static ItemXinlireportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXinlireportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemXinlireportBinding>inflateInternal(inflater, R.layout.item_xinlireport, root, attachToRoot, component);
  }

  @NonNull
  public static ItemXinlireportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXinlireportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the new root gets no layout params from a
    // container.
    return ViewDataBinding.<ItemXinlireportBinding>inflateInternal(inflater, R.layout.item_xinlireport, null, false, component);
  }

  public static ItemXinlireportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXinlireportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_xinlireport, since the result is cast to this type.
    return (ItemXinlireportBinding)bind(component, view, R.layout.item_xinlireport);
  }
}
