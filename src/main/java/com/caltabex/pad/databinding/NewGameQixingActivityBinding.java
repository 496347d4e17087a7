/*
 * Holds typed, final references to the views of the new_game_qixing_activity layout. The inflate
 * and bind factories all finish in a ViewDataBinding helper that receives
 * R.layout.new_game_qixing_activity. The overloads without a component argument supply
 * DataBindingUtil's default component and forward to the ones that take it.
 * NewGameQixingActivityBindingImpl resolves the views and hands them to the protected constructor,
 * which assigns each final field exactly once.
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

import com.caltabex.pad.R;
import com.caltabex.pad.view.WorkWebView;

/**
 * Abstract; the static factories are the way to obtain an instance.
 */
public abstract class NewGameQixingActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView audioImg;

  @NonNull
  public final LinearLayout backGame;

  @NonNull
  public final RelativeLayout backRoot;

  @NonNull
  public final LinearLayout centerBg;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout detailTextRoot;

  @NonNull
  public final ImageView detailWearView;

  @NonNull
  public final FrameLayout freeRoot;

  @NonNull
  public final ImageView gamePower;

  @NonNull
  public final ImageView gameReadyImg;

  @NonNull
  public final LinearLayout powerRoot;

  @NonNull
  public final TextView powerText;

  @NonNull
  public final ImageView rightImg;

  /**
   * Unlike the neighbouring root views, ring_param_root is typed FrameLayout here, so the layout
   * must declare it as a FrameLayout.
   */
  @NonNull
  public final FrameLayout ringParamRoot;

  @NonNull
  public final TextView startGame;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView wearImg;

  /**
   * Uses the app's WorkWebView type, which the view at the webview ID must match for the
   * subclass's cast to work.
   */
  @NonNull
  public final WorkWebView webview;

  @NonNull
  public final FrameLayout webviewRoot;

  /**
   * Parameters arrive in alphabetical field order, not slot order. The local field count is the
   * number of tracked observables, and NewGameQixingActivityBindingImpl passes 0.
   */
  protected NewGameQixingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView audioImg, LinearLayout backGame, RelativeLayout backRoot,
      LinearLayout centerBg, TextView detailText, LinearLayout detailTextRoot,
      ImageView detailWearView, FrameLayout freeRoot, ImageView gamePower, ImageView gameReadyImg,
      LinearLayout powerRoot, TextView powerText, ImageView rightImg, FrameLayout ringParamRoot,
      TextView startGame, TextView text1, TextView title, ImageView wearImg, WorkWebView webview,
      FrameLayout webviewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioImg = audioImg;
    this.backGame = backGame;
    this.backRoot = backRoot;
    this.centerBg = centerBg;
    this.detailText = detailText;
    this.detailTextRoot = detailTextRoot;
    this.detailWearView = detailWearView;
    this.freeRoot = freeRoot;
    this.gamePower = gamePower;
    this.gameReadyImg = gameReadyImg;
    this.powerRoot = powerRoot;
    this.powerText = powerText;
    this.rightImg = rightImg;
    this.ringParamRoot = ringParamRoot;
    this.startGame = startGame;
    this.text1 = text1;
    this.title = title;
    this.wearImg = wearImg;
    this.webview = webview;
    this.webviewRoot = webviewRoot;
  }

  @NonNull
  public static NewGameQixingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, since the delegate passes null and false; the caller attaches the
    // resulting root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewGameQixingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters; with true, the tree is added
    // to it, as LayoutInflater defines.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewGameQixingActivityBinding bind(@NonNull View view) {
    // Wraps views already inflated from new_game_qixing_activity rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewGameQixingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Final stop for inflation: inflateInternal inflates the layout through DataBindingUtil, which
    // produces the binding for that layout ID.
    return ViewDataBinding.<NewGameQixingActivityBinding>inflateInternal(inflater, R.layout.new_game_qixing_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NewGameQixingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The fixed null parent and false attach give the one-argument inflate its detached result.
    return ViewDataBinding.<NewGameQixingActivityBinding>inflateInternal(inflater, R.layout.new_game_qixing_activity, null, false, component);
  }

  @Deprecated
  @Nullable
  public static NewGameQixingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base helper's result down to this class; the return is annotated nullable.
    return (NewGameQixingActivityBinding)bind(component, view, R.layout.new_game_qixing_activity);
  }
}
