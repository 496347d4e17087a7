/*
 * Gives typed access to the seven views of the h5banner_activity layout, among them a WebView and
 * an ImageView. Static inflate and bind methods build the binding: overloads without a component
 * use DataBindingUtil's default one and forward to a deprecated overload that names
 * R.layout.h5banner_activity.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

/**
 * Callers obtain an instance only through the static methods, which pick the concrete class for
 * this layout.
 */
public abstract class H5bannerActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loadView;

  @NonNull
  public final LinearLayout permissRoot;

  @NonNull
  public final TextView permissionDetail;

  @NonNull
  public final TextView permisstionTitle;

  @NonNull
  public final WebView webview;

  protected H5bannerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, TextView loadText, LinearLayout loadView, LinearLayout permissRoot,
      TextView permissionDetail, TextView permisstionTitle, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.loadText = loadText;
    this.loadView = loadView;
    this.permissRoot = permissRoot;
    this.permissionDetail = permissionDetail;
    this.permisstionTitle = permisstionTitle;
    this.webview = webview;
  }

  @NonNull
  public static H5bannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the inflated root its layout parameters, and attachToRoot decides whether the
    // tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static H5bannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates h5banner_activity through DataBindingUtil and casts the resulting binding.
    return ViewDataBinding.<H5bannerActivityBinding>inflateInternal(inflater, R.layout.h5banner_activity, root, attachToRoot, component);
  }

  @NonNull
  public static H5bannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static H5bannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<H5bannerActivityBinding>inflateInternal(inflater, R.layout.h5banner_activity, null, false, component);
  }

  @NonNull
  public static H5bannerActivityBinding bind(@NonNull View view) {
    // The view must already be the root of an inflated h5banner_activity tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static H5bannerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout's own id selects the binding.
    return (H5bannerActivityBinding)bind(component, view, R.layout.h5banner_activity);
  }
}
