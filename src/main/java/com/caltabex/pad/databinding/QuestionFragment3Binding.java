/*
 * Holds typed references to the question_fragment3 views: five ImageView fields extend1 to
 * extend5, each with a matching LinearLayout extendNContent. Static factories inflate
 * R.layout.question_fragment3 or attach to an existing root, and the overloads without a component
 * fetch DataBindingUtil's default component first. A subclass finds the views and passes them to
 * the protected constructor, and the fields are final.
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

public abstract class QuestionFragment3Binding extends ViewDataBinding {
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

  @NonNull
  public final ImageView extend4;

  @NonNull
  public final LinearLayout extend4Content;

  @NonNull
  public final ImageView extend5;

  @NonNull
  public final LinearLayout extend5Content;

  /**
   * Ten view parameters in image-then-content order per group; the subclass's slot mapping depends
   * on this order.
   */
  protected QuestionFragment3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView extend1, LinearLayout extend1Content, ImageView extend2,
      LinearLayout extend2Content, ImageView extend3, LinearLayout extend3Content,
      ImageView extend4, LinearLayout extend4Content, ImageView extend5,
      LinearLayout extend5Content) {
    // Base setup of the component, root and observed-field count happens before any field is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.extend1 = extend1;
    this.extend1Content = extend1Content;
    this.extend2 = extend2;
    this.extend2Content = extend2Content;
    this.extend3 = extend3;
    this.extend3Content = extend3Content;
    this.extend4 = extend4;
    this.extend4Content = extend4Content;
    this.extend5 = extend5;
    this.extend5Content = extend5Content;
  }

  @NonNull
  public static QuestionFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.question_fragment3, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static QuestionFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base helper inflates this layout id and returns its binding.
    return ViewDataBinding.<QuestionFragment3Binding>inflateInternal(inflater, R.layout.question_fragment3, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionFragment3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving attachment of getRoot() to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.question_fragment3, null, false, component)
   */
  @NonNull
  @Deprecated
  public static QuestionFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives LayoutInflater no parent from which to take layout parameters.
    return ViewDataBinding.<QuestionFragment3Binding>inflateInternal(inflater, R.layout.question_fragment3, null, false, component);
  }

  public static QuestionFragment3Binding bind(@NonNull View view) {
    // The view must be the root of an inflated question_fragment3 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static QuestionFragment3Binding bind(@NonNull View view, @Nullable Object component) {
    // The downcast assumes the binding found for this layout id is a QuestionFragment3Binding;
    // otherwise it throws ClassCastException.
    return (QuestionFragment3Binding)bind(component, view, R.layout.question_fragment3);
  }
}
