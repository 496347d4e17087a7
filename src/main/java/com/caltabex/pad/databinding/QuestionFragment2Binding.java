/*
 * Holds typed references to the question_fragment2 views: three ImageView fields extend1 to
 * extend3, each paired with a LinearLayout extendNContent. Static factories either inflate
 * R.layout.question_fragment2 or bind an existing root. The forms without a component first fetch
 * DataBindingUtil's default component. A subclass locates the views and passes them to the
 * protected constructor.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public abstract class QuestionFragment2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView extend1;

  @NonNull
  public final LinearLayout extend1Content;

  @NonNull
  public final ImageView extend2;

  @NonNull
  public final LinearLayout extend2Content;

  @NonNull
  public final ImageView extend3;

  @NonNull
  public final LinearLayout extend3Content;

  /**
   * Parameters alternate image then content for each group; the subclass passes its array slots in
   * exactly this order.
   */
  protected QuestionFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView extend1, LinearLayout extend1Content, ImageView extend2,
      LinearLayout extend2Content, ImageView extend3, LinearLayout extend3Content) {
    // The base class records the component, root and observed-field count before the fields are
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.extend1 = extend1;
    this.extend1Content = extend1Content;
    this.extend2 = extend2;
    this.extend2Content = extend2Content;
    this.extend3 = extend3;
    this.extend3Content = extend3Content;
  }

  @NonNull
  public static QuestionFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the view is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.question_fragment2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static QuestionFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation and binding creation to the base helper for this layout id.
    return ViewDataBinding.<QuestionFragment2Binding>inflateInternal(inflater, R.layout.question_fragment2, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.question_fragment2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static QuestionFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater cannot apply any parent's layout parameters.
    return ViewDataBinding.<QuestionFragment2Binding>inflateInternal(inflater, R.layout.question_fragment2, null, false, component);
  }

  public static QuestionFragment2Binding bind(@NonNull View view) {
    // The view must be the root of an inflated question_fragment2 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static QuestionFragment2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for this layout id is of another
    // type.
    return (QuestionFragment2Binding)bind(component, view, R.layout.question_fragment2);
  }
}
