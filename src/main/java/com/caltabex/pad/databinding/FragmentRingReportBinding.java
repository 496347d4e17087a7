/*
 * Gives typed access to the views of the fragment_ring_report layout and offers static ways to
 * inflate that layout or wrap an already inflated copy. Each overload without a component argument
 * fills in DataBindingUtil's default component and forwards to its deprecated twin, which hands
 * R.layout.fragment_ring_report to ViewDataBinding. The protected constructor only stores the
 * views a subclass passes in, so a binding keeps the same views for its whole life.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.caltabex.pad.R;

/**
 * Callers hold this abstract type, while the library creates the concrete subclass for the layout
 * id.
 */
public abstract class FragmentRingReportBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator attRecordProgressBar;

  @NonNull
  public final TextView attRecordTextView;

  @NonNull
  public final TextView average;

  @NonNull
  public final LinearLayout headRoot;

  @NonNull
  public final TextView highLinemed;

  @NonNull
  public final LinearLayout listRoot;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loadView;

  @NonNull
  public final TextView medRecordTextView;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView recordCount;

  @NonNull
  public final CircularProgressIndicator relaxRecordProgressBar;

  @NonNull
  public final RecyclerView ringRecyclerview;

  @NonNull
  public final TextView totalTime1;

  @NonNull
  public final TextView totalTime2;

  @NonNull
  public final TextView totalTime3;

  protected FragmentRingReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator attRecordProgressBar, TextView attRecordTextView, TextView average,
      LinearLayout headRoot, TextView highLinemed, LinearLayout listRoot, TextView loadText,
      LinearLayout loadView, TextView medRecordTextView, LinearLayout noData, TextView recordCount,
      CircularProgressIndicator relaxRecordProgressBar, RecyclerView ringRecyclerview,
      TextView totalTime1, TextView totalTime2, TextView totalTime3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attRecordProgressBar = attRecordProgressBar;
    this.attRecordTextView = attRecordTextView;
    this.average = average;
    this.headRoot = headRoot;
    this.highLinemed = highLinemed;
    this.listRoot = listRoot;
    this.loadText = loadText;
    this.loadView = loadView;
    this.medRecordTextView = medRecordTextView;
    this.noData = noData;
    this.recordCount = recordCount;
    this.relaxRecordProgressBar = relaxRecordProgressBar;
    this.ringRecyclerview = ringRecyclerview;
    this.totalTime1 = totalTime1;
    this.totalTime2 = totalTime2;
    this.totalTime3 = totalTime3;
  }

  /**
   * root supplies layout parameters for the inflated root, and with attachToRoot true the new tree
   * is also added to root.
   */
  @NonNull
  public static FragmentRingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and casts the binding the library builds
    // for this layout id.
    return ViewDataBinding.<FragmentRingReportBinding>inflateInternal(inflater, R.layout.fragment_ring_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRingReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the root gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentRingReportBinding>inflateInternal(inflater, R.layout.fragment_ring_report, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_ring_report layout.
   */
  @NonNull
  public static FragmentRingReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRingReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns a general binding, and the cast holds because this
    // layout's id is passed.
    return (FragmentRingReportBinding)bind(component, view, R.layout.fragment_ring_report);
  }
}
