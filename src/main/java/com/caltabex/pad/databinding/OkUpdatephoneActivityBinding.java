/*
 * Holds typed references to the five id'd views of the ok_updatephone_activity layout: two
 * EditText fields, a TextView, a Button and a back ImageView. The same objects can be reached by
 * inflating the layout or by wrapping a root that is already inflated. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated ones, which
 * pass the layout id to ViewDataBinding. The fields are final and assigned once, in the order the
 * subclass passes them.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.ok_updatephone_activity: the back arrow, the new
 * phone and code fields, the get-code link and the confirm button.
 */
public abstract class OkUpdatephoneActivityBinding extends ViewDataBinding {

    public final ImageView backArrowImageView;
    
    public final EditText codeEdit;
    
    public final TextView getCode;
    
    public final Button okButton;
    
    public final EditText phoneEdit;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected OkUpdatephoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backArrowImageView, EditText codeEdit, TextView getCode, Button okButton,
        EditText phoneEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowImageView = backArrowImageView;
        // codeEdit and phoneEdit share the EditText type, so swapped arguments in the subclass
        // call would still compile; only the slot indices keep the two apart.
        this.codeEdit = codeEdit;
        this.getCode = getCode;
        this.okButton = okButton;
        this.phoneEdit = phoneEdit;
    }
    
    @NonNull
    public static OkUpdatephoneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so behaviour matches the four-argument overload
        // given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static OkUpdatephoneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<OkUpdatephoneActivityBinding>inflateInternal(inflater, R.layout.ok_updatephone_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static OkUpdatephoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static OkUpdatephoneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the root view itself, for example
        // through setContentView.
        return ViewDataBinding.<OkUpdatephoneActivityBinding>inflateInternal(inflater, R.layout.ok_updatephone_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the ok_updatephone_activity layout.
     */
    public static OkUpdatephoneActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static OkUpdatephoneActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds if the view was inflated from ok_updatephone_activity, since that
        // layout id picks the binding class.
        return (OkUpdatephoneActivityBinding)bind(component, view, R.layout.ok_updatephone_activity);
    }
}
