/*
 * Holds typed references to the views of the record_head layout. These are two Material
 * CircularProgressIndicator fields, seven TextView fields, a LinearLayout and a plain View. Static
 * factories inflate R.layout.record_head or attach to an already inflated root, and each overload
 * without a component uses DataBindingUtil's default component before forwarding. The class is
 * abstract with a protected constructor, so a subclass must locate the eleven views and pass them
 * in. The fields are final and do not change afterwards.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.caltabex.pad.R;

public abstract class RecordHeadBinding extends ViewDataBinding {
  /**
   * CircularProgressIndicator is from Material Components; the layout must use that class at this
   * id for the subclass's cast to succeed.
   */
  @NonNull
  public final CircularProgressIndicator attRecordProgressBar;

  @NonNull
  public final TextView attRecordTextView;

  @NonNull
  public final TextView average;

  @NonNull
  public final TextView highAmp;

  @NonNull
  public final TextView highLinemed;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView medRecordTextView;

  @NonNull
  public final TextView recordCount;

  @NonNull
  public final CircularProgressIndicator relaxRecordProgressBar;

  @NonNull
  public final TextView totalTime;

  /**
   * This field is named view and typed as plain View; the static bind methods' parameter also
   * named view is a different value.
   */
  @NonNull
  public final View view;

  /**
   * The eleven view parameters must arrive in this order, since the subclass passes its array
   * slots positionally.
   */
  protected RecordHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator attRecordProgressBar, TextView attRecordTextView, TextView average,
      TextView highAmp, TextView highLinemed, LinearLayout linearLayout4,
      TextView medRecordTextView, TextView recordCount,
      CircularProgressIndicator relaxRecordProgressBar, TextView totalTime, View view) {
    // The base class is set up before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.attRecordProgressBar = attRecordProgressBar;
    this.attRecordTextView = attRecordTextView;
    this.average = average;
    this.highAmp = highAmp;
    this.highLinemed = highLinemed;
    this.linearLayout4 = linearLayout4;
    this.medRecordTextView = medRecordTextView;
    this.recordCount = recordCount;
    this.relaxRecordProgressBar = relaxRecordProgressBar;
    this.totalTime = totalTime;
    this.view = view;
  }

  @NonNull
  public static RecordHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the inflated view joins root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.record_head, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RecordHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base helper inflates R.layout.record_head and returns the binding for it.
    return ViewDataBinding.<RecordHeadBinding>inflateInternal(inflater, R.layout.record_head, root, attachToRoot, component);
  }

  @NonNull
  public static RecordHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.record_head, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RecordHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means LayoutInflater has no parent's layout parameters to apply.
    return ViewDataBinding.<RecordHeadBinding>inflateInternal(inflater, R.layout.record_head, null, false, component);
  }

  public static RecordHeadBinding bind(@NonNull View view) {
    // The view must be the root of an inflated record_head layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RecordHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for this layout id is not a
    // RecordHeadBinding.
    return (RecordHeadBinding)bind(component, view, R.layout.record_head);
  }
}
