/*
 * Gives typed access to the views of the game_list_activity layout, including a RadioGroup with
 * five RadioButtons and a RecyclerView. Static inflate and bind methods create the binding.
 * Overloads without a component argument add DataBindingUtil's default component and call the
 * deprecated overload, which alone names R.layout.game_list_activity. The protected constructor
 * stores each view once in a final field, so code that holds the binding can use those fields
 * without looking views up by id.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;

/**
 * Instances come only from inflate or bind, which return whatever concrete subclass the library
 * builds for this layout.
 */
public abstract class GameListActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final RelativeLayout backRoot;

  @NonNull
  public final ImageView detailImg;

  @NonNull
  public final RadioButton leftRadio1;

  @NonNull
  public final RadioButton leftRadio2;

  @NonNull
  public final RadioButton leftRadio3;

  @NonNull
  public final RadioButton leftRadio4;

  @NonNull
  public final RadioButton leftRadio5;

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
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The order of the sixteen view parameters must match the subclass's call exactly, because any
   * two views of the same type, such as the five RadioButtons, would be silently swapped if
   * reordered.
   */
  protected GameListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrowImageView, RelativeLayout backRoot, ImageView detailImg,
      RadioButton leftRadio1, RadioButton leftRadio2, RadioButton leftRadio3, RadioButton leftRadio4,
      RadioButton leftRadio5, TextView loadText, LinearLayout loadView, LinearLayout permissRoot,
      TextView permissionDetail, TextView permisstionTitle, RadioGroup radioGroup,
      RecyclerView recyView, TextView titleTextView) {
    // The super call comes first, so ViewDataBinding is set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowImageView = backArrowImageView;
    this.backRoot = backRoot;
    this.detailImg = detailImg;
    this.leftRadio1 = leftRadio1;
    this.leftRadio2 = leftRadio2;
    this.leftRadio3 = leftRadio3;
    this.leftRadio4 = leftRadio4;
    this.leftRadio5 = leftRadio5;
    this.loadText = loadText;
    this.loadView = loadView;
    this.permissRoot = permissRoot;
    this.permissionDetail = permissionDetail;
    this.permisstionTitle = permisstionTitle;
    this.radioGroup = radioGroup;
    this.recyView = recyView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static GameListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root without attaching still gives the inflated root that parent's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates game_list_activity and returns the binding the library creates for it, cast to this
    // type.
    return ViewDataBinding.<GameListActivityBinding>inflateInternal(inflater, R.layout.game_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GameListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used here, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameListActivityBinding>inflateInternal(inflater, R.layout.game_list_activity, null, false, component);
  }

  @NonNull
  public static GameListActivityBinding bind(@NonNull View view) {
    // Use this on a view that already is the root of an inflated game_list_activity tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the layout id passed is this class's own.
    return (GameListActivityBinding)bind(component, view, R.layout.game_list_activity);
  }
}
