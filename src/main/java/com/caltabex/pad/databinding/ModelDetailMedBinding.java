/*
 * Exposes as final fields the twenty-seven named views of the model_detail_med layout. These
 * include text views and progress bars, two Material CircularProgressIndicator views, a
 * MaterialCardView, a LineChart, image views and layout containers. The top FrameLayout gets no
 * field here. Static inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.model_detail_med, and bind overloads wrap a view inflated from that layout. Any
 * overload taking no component supplies DataBindingUtil.getDefaultComponent().
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.caltabex.pad.R;

public abstract class ModelDetailMedBinding extends ViewDataBinding {
  @NonNull
  public final TextView anxietyText;

  @NonNull
  public final TextView anxietyValue;

  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final RelativeLayout backRoot;

  @NonNull
  public final ProgressBar detailCirclePowerProgressBar;

  @NonNull
  public final TextView detailCirclePowerTextView;

  @NonNull
  public final TextView detailMedTextView;

  @NonNull
  public final ProgressBar detailToyPowerProgressBar;

  @NonNull
  public final TextView detailToyPowerTextView;

  @NonNull
  public final ImageView detailWearStatusImageView;

  @NonNull
  public final TextView detailWearStatusTextView;

  @NonNull
  public final TextView fangsongText;

  @NonNull
  public final LinearLayout fragme;

  @NonNull
  public final FrameLayout framgChart;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final MaterialCardView materialCardView4;

  @NonNull
  public final TextView maxProgress;

  @NonNull
  public final ImageView musicBgImageView;

  @NonNull
  public final TextView musicCurrentTime;

  @NonNull
  public final ProgressBar musicProgress;

  /**
   * Typed as the LineChart from com.github.mikephil.charting, so callers reach its chart methods
   * without a cast; nothing in the binding sets its data.
   */
  @NonNull
  public final LineChart mxMedLineChart;

  /**
   * This and relaxCircularProgressBar are Material CircularProgressIndicator views, unlike the
   * plain ProgressBar fields such as musicProgress.
   */
  @NonNull
  public final CircularProgressIndicator nevousProgressBar;

  @NonNull
  public final CircularProgressIndicator relaxCircularProgressBar;

  @NonNull
  public final TextView stopTimeTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView toyImageView;

  @NonNull
  public final LinearLayout toyPowerLinearLayout;

  /**
   * Takes the twenty-seven views in the alphabetical order of the fields, anxietyText first and
   * toyPowerLinearLayout last. Many neighbours share a type, such as the eleven TextViews, so a
   * swapped pair compiles but wires the wrong view.
   */
  protected ModelDetailMedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView anxietyText, TextView anxietyValue, ImageView backArrowImageView,
      RelativeLayout backRoot, ProgressBar detailCirclePowerProgressBar,
      TextView detailCirclePowerTextView, TextView detailMedTextView,
      ProgressBar detailToyPowerProgressBar, TextView detailToyPowerTextView,
      ImageView detailWearStatusImageView, TextView detailWearStatusTextView,
      TextView fangsongText, LinearLayout fragme, FrameLayout framgChart, LinearLayout line1,
      MaterialCardView materialCardView4, TextView maxProgress, ImageView musicBgImageView,
      TextView musicCurrentTime, ProgressBar musicProgress, LineChart mxMedLineChart,
      CircularProgressIndicator nevousProgressBar,
      CircularProgressIndicator relaxCircularProgressBar, TextView stopTimeTextView,
      TextView titleTextView, ImageView toyImageView, LinearLayout toyPowerLinearLayout) {
    // _localFieldCount tells ViewDataBinding how many observable fields it may track; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.anxietyText = anxietyText;
    this.anxietyValue = anxietyValue;
    this.backArrowImageView = backArrowImageView;
    this.backRoot = backRoot;
    this.detailCirclePowerProgressBar = detailCirclePowerProgressBar;
    this.detailCirclePowerTextView = detailCirclePowerTextView;
    this.detailMedTextView = detailMedTextView;
    this.detailToyPowerProgressBar = detailToyPowerProgressBar;
    this.detailToyPowerTextView = detailToyPowerTextView;
    this.detailWearStatusImageView = detailWearStatusImageView;
    this.detailWearStatusTextView = detailWearStatusTextView;
    this.fangsongText = fangsongText;
    this.fragme = fragme;
    this.framgChart = framgChart;
    this.line1 = line1;
    this.materialCardView4 = materialCardView4;
    this.maxProgress = maxProgress;
    this.musicBgImageView = musicBgImageView;
    this.musicCurrentTime = musicCurrentTime;
    this.musicProgress = musicProgress;
    this.mxMedLineChart = mxMedLineChart;
    this.nevousProgressBar = nevousProgressBar;
    this.relaxCircularProgressBar = relaxCircularProgressBar;
    this.stopTimeTextView = stopTimeTextView;
    this.titleTextView = titleTextView;
    this.toyImageView = toyImageView;
    this.toyPowerLinearLayout = toyPowerLinearLayout;
  }

  @NonNull
  public static ModelDetailMedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false lets root only provide layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelDetailMedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModelDetailMedBinding>inflateInternal(inflater, R.layout.model_detail_med, root, attachToRoot, component);
  }

  @NonNull
  public static ModelDetailMedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form but with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelDetailMedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and carries no container layout params.
    return ViewDataBinding.<ModelDetailMedBinding>inflateInternal(inflater, R.layout.model_detail_med, null, false, component);
  }

  public static ModelDetailMedBinding bind(@NonNull View view) {
    // Wraps an already inflated model_detail_med view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelDetailMedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view comes from model_detail_med.
    return (ModelDetailMedBinding)bind(component, view, R.layout.model_detail_med);
  }
}
