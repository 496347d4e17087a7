/*
 * Exposes typed, final references to the views of the new_game_bianxing_zouma_activity layout. The
 * static inflate and bind methods all reach a ViewDataBinding helper with
 * R.layout.new_game_bianxing_zouma_activity. The shorter overloads fetch DataBindingUtil's default
 * component and pass it to the longer ones. NewGameBianxingZoumaActivityBindingImpl finds the
 * views in the inflated tree and passes them to the protected constructor, which assigns each
 * final field exactly once.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.caltabex.pad.R;
import com.caltabex.pad.view.WorkWebView;

/**
 * Abstract; callers obtain instances only through the static inflate and bind methods.
 */
public abstract class NewGameBianxingZoumaActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backGame;

  @NonNull
  public final RelativeLayout backRoot;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final LinearLayout detailTextRoot;

  @NonNull
  public final ImageView detailWearView;

  @NonNull
  public final FrameLayout freeRoot;

  @NonNull
  public final ImageView gamePower;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final LinearLayout powerRoot;

  @NonNull
  public final TextView powerText;

  @NonNull
  public final LinearLayout ringParamRoot;

  @NonNull
  public final ViewPager slideViewPager;

  @NonNull
  public final TextView startGame;

  /**
   * Named title1 and bound to the title1 ID.
   */
  @NonNull
  public final TextView title1;

  @NonNull
  public final FrameLayout viewpagerRoot;

  @NonNull
  public final ImageView wearImg;

  /**
   * Declared with the app's WorkWebView type, so the layout must place that class at this ID for
   * the subclass's cast to succeed.
   */
  @NonNull
  public final WorkWebView webview;

  @NonNull
  public final FrameLayout webviewRoot;

  /**
   * The view parameters come in alphabetical field order, not in slot order. _localFieldCount
   * counts tracked observable fields, and NewGameBianxingZoumaActivityBindingImpl supplies 0.
   */
  protected NewGameBianxingZoumaActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout backGame, RelativeLayout backRoot, ImageView backimg,
      LinearLayout detailTextRoot, ImageView detailWearView, FrameLayout freeRoot,
      ImageView gamePower, LinearLayout indicatorLayout, LinearLayout powerRoot, TextView powerText,
      LinearLayout ringParamRoot, ViewPager slideViewPager, TextView startGame, TextView title1,
      FrameLayout viewpagerRoot, ImageView wearImg, WorkWebView webview, FrameLayout webviewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backGame = backGame;
    this.backRoot = backRoot;
    this.backimg = backimg;
    this.detailTextRoot = detailTextRoot;
    this.detailWearView = detailWearView;
    this.freeRoot = freeRoot;
    this.gamePower = gamePower;
    this.indicatorLayout = indicatorLayout;
    this.powerRoot = powerRoot;
    this.powerText = powerText;
    this.ringParamRoot = ringParamRoot;
    this.slideViewPager = slideViewPager;
    this.startGame = startGame;
    this.title1 = title1;
    this.viewpagerRoot = viewpagerRoot;
    this.wearImg = wearImg;
    this.webview = webview;
    this.webviewRoot = webviewRoot;
  }

  @NonNull
  public static NewGameBianxingZoumaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached anywhere until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewGameBianxingZoumaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater semantics: with attachToRoot true the tree joins root, and with false
    // root only contributes layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewGameBianxingZoumaActivityBinding bind(@NonNull View view) {
    // Maps an existing tree inflated from this layout instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewGameBianxingZoumaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point for inflation: inflateInternal inflates the layout through DataBindingUtil
    // and returns the binding created for it, typed as this class.
    return ViewDataBinding.<NewGameBianxingZoumaActivityBinding>inflateInternal(inflater, R.layout.new_game_bianxing_zouma_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NewGameBianxingZoumaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is why the one-argument inflate gives back a detached tree.
    return ViewDataBinding.<NewGameBianxingZoumaActivityBinding>inflateInternal(inflater, R.layout.new_game_bianxing_zouma_activity, null, false, component);
  }

  @Deprecated
  @Nullable
  public static NewGameBianxingZoumaActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base helper's ViewDataBinding result to this class; this overload is annotated
    // as possibly returning null.
    return (NewGameBianxingZoumaActivityBinding)bind(component, view, R.layout.new_game_bianxing_zouma_activity);
  }
}
