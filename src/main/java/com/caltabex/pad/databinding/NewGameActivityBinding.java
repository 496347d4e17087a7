/*
 * Gives typed, final references to the views of the new_game_activity layout, so callers reach
 * each view without looking it up by ID. Every static factory ends in a ViewDataBinding helper
 * called with R.layout.new_game_activity. The overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the overloads that take one.
 * NewGameActivityBindingImpl resolves the views from the inflated tree and passes them to the
 * protected constructor, which stores each one once. The fields are final, so each reference stays
 * tied to the tree it was built from.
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
 * Abstract, so an instance exists only through a subclass, in practice one returned by the inflate
 * and bind factories below.
 */
public abstract class NewGameActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView audioImg;

  @NonNull
  public final LinearLayout backGame;

  @NonNull
  public final RelativeLayout backRoot;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final LinearLayout centerBg;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout detailTextRoot;

  @NonNull
  public final LinearLayout detailTextRoot1;

  @NonNull
  public final ImageView detailWearView;

  @NonNull
  public final FrameLayout freeRoot;

  @NonNull
  public final ImageView gamePower;

  @NonNull
  public final ImageView gameReadyImg;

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

  @NonNull
  public final TextView text1;

  @NonNull
  public final LinearLayout textRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout viewpagerRoot;

  @NonNull
  public final ImageView wearImg1;

  /**
   * Typed as the app's own WorkWebView, so the view at this ID in the layout must be that class or
   * a subclass, or the cast that feeds this field fails.
   */
  @NonNull
  public final WorkWebView webview;

  @NonNull
  public final FrameLayout webviewRoot;

  /**
   * Parameters follow the alphabetical order of the field names, not the slot order of the view
   * table. _localFieldCount is how many observable fields the binding tracks;
   * NewGameActivityBindingImpl passes 0.
   */
  protected NewGameActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView audioImg, LinearLayout backGame, RelativeLayout backRoot, ImageView backimg,
      LinearLayout centerBg, TextView detailText, LinearLayout detailTextRoot,
      LinearLayout detailTextRoot1, ImageView detailWearView, FrameLayout freeRoot,
      ImageView gamePower, ImageView gameReadyImg, LinearLayout indicatorLayout,
      LinearLayout powerRoot, TextView powerText, LinearLayout ringParamRoot,
      ViewPager slideViewPager, TextView startGame, TextView text1, LinearLayout textRoot,
      TextView title, FrameLayout viewpagerRoot, ImageView wearImg1, WorkWebView webview,
      FrameLayout webviewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioImg = audioImg;
    this.backGame = backGame;
    this.backRoot = backRoot;
    this.backimg = backimg;
    this.centerBg = centerBg;
    this.detailText = detailText;
    this.detailTextRoot = detailTextRoot;
    this.detailTextRoot1 = detailTextRoot1;
    this.detailWearView = detailWearView;
    this.freeRoot = freeRoot;
    this.gamePower = gamePower;
    this.gameReadyImg = gameReadyImg;
    this.indicatorLayout = indicatorLayout;
    this.powerRoot = powerRoot;
    this.powerText = powerText;
    this.ringParamRoot = ringParamRoot;
    this.slideViewPager = slideViewPager;
    this.startGame = startGame;
    this.text1 = text1;
    this.textRoot = textRoot;
    this.title = title;
    this.viewpagerRoot = viewpagerRoot;
    this.wearImg1 = wearImg1;
    this.webview = webview;
    this.webviewRoot = webviewRoot;
  }

  @NonNull
  public static NewGameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, because the delegate passes null and false, so the caller must
    // attach the returned root view itself, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewGameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // LayoutInflater's rules apply: with attachToRoot true the tree is added to root, and with
    // false root only supplies layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewGameActivityBinding bind(@NonNull View view) {
    // For a tree already inflated from new_game_activity; no new views are created, and the
    // existing ones are mapped into the fields.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewGameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here: inflateInternal inflates the layout through
    // DataBindingUtil, which creates the binding for that layout ID and returns it typed as this
    // class.
    return ViewDataBinding.<NewGameActivityBinding>inflateInternal(inflater, R.layout.new_game_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NewGameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null parent and false attach, which is what makes the one-argument inflate return a
    // detached tree.
    return ViewDataBinding.<NewGameActivityBinding>inflateInternal(inflater, R.layout.new_game_activity, null, false, component);
  }

  @Deprecated
  @Nullable
  public static NewGameActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base helper returns to this class; the result
    // is marked nullable, unlike the inflate overloads.
    return (NewGameActivityBinding)bind(component, view, R.layout.new_game_activity);
  }
}
