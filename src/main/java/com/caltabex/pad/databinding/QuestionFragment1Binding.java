/*
 * Holds typed references to the views of the question_fragment1 layout and provides factories that
 * inflate it or attach to an existing view. The fields come in numbered groups: extendN is an
 * ImageView paired with an extendNContent FrameLayout for N from 1 to 5, and groups 1 to 3 also
 * carry a playerN PrepareView and a plain viewN. Overloads without a component use
 * DataBindingUtil's default component and forward to the component-taking form. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.question_fragment1. A
 * concrete subclass supplies the located views through the protected constructor.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

import xyz.doikki.videocontroller.component.PrepareView;

public abstract class QuestionFragment1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView extend1;

  @NonNull
  public final FrameLayout extend1Content;

  @NonNull
  public final ImageView extend2;

  @NonNull
  public final FrameLayout extend2Content;

  @NonNull
  public final ImageView extend3;

  @NonNull
  public final FrameLayout extend3Content;

  @NonNull
  public final ImageView extend4;

  @NonNull
  public final FrameLayout extend4Content;

  @NonNull
  public final ImageView extend5;

  @NonNull
  public final FrameLayout extend5Content;

  /**
   * PrepareView comes from the xyz.doikki.videocontroller library; the layout must declare that
   * class at this id, or the subclass's cast fails.
   */
  @NonNull
  public final PrepareView player1;

  @NonNull
  public final PrepareView player2;

  @NonNull
  public final PrepareView player3;

  /**
   * viewN is typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * The parameter order here is the contract with the subclass, which maps array slots to these
   * positions; if parameters are reordered, that mapping must change too.
   */
  protected QuestionFragment1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView extend1, FrameLayout extend1Content, ImageView extend2, FrameLayout extend2Content,
      ImageView extend3, FrameLayout extend3Content, ImageView extend4, FrameLayout extend4Content,
      ImageView extend5, FrameLayout extend5Content, PrepareView player1, PrepareView player2,
      PrepareView player3, View view1, View view2, View view3) {
    // Stores the views only after the base class has set up the root and the observed-field count.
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
    this.player1 = player1;
    this.player2 = player2;
    this.player3 = player3;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @NonNull
  public static QuestionFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the shared default component; the inflated view is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.question_fragment1, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static QuestionFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the base helper, which inflates R.layout.question_fragment1 and returns the
    // binding bound to it.
    return ViewDataBinding.<QuestionFragment1Binding>inflateInternal(inflater, R.layout.question_fragment1, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.question_fragment1, null, false, component)
   */
  @NonNull
  @Deprecated
  public static QuestionFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means LayoutInflater has no parent from which to derive layout parameters.
    return ViewDataBinding.<QuestionFragment1Binding>inflateInternal(inflater, R.layout.question_fragment1, null, false, component);
  }

  public static QuestionFragment1Binding bind(@NonNull View view) {
    // The view must be the root of an inflated question_fragment1 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static QuestionFragment1Binding bind(@NonNull View view, @Nullable Object component) {
    // The downcast assumes the binding found for this layout id is a QuestionFragment1Binding;
    // otherwise it throws ClassCastException.
    return (QuestionFragment1Binding)bind(component, view, R.layout.question_fragment1);
  }
}
