/*
 * Holds the five id'd views of the editphone_activity layout as final fields, typed as the layout
 * declares them, plus the static inflate and bind paths. Inflate overloads route to
 * ViewDataBinding.inflateInternal with this layout id, and bind overloads route to the base lookup
 * for it. Both substitute DataBindingUtil.getDefaultComponent() when no component is passed. The
 * fields are set once, by the subclass constructor.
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
 * Typed references to the id'd views of R.layout.editphone_activity: the back arrow, the masked
 * phone number, the code field, the get-code link and the next button.
 */
public abstract class EditphoneActivityBinding extends ViewDataBinding {

    public final ImageView backArrowImageView;
    
    /**
     * Typed as EditText so callers can read its text; the implementation takes it from slot 3.
     */
    public final EditText deleteCodeEdit;
    
    public final TextView getCode;
    
    public final Button okButton;
    
    /**
     * Read from slot 2, between the back arrow and the code field.
     */
    public final TextView phoneText;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected EditphoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backArrowImageView, EditText deleteCodeEdit, TextView getCode, Button okButton,
        TextView phoneText) {
        // The base constructor runs first; the implementation passes 0 local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowImageView = backArrowImageView;
        this.deleteCodeEdit = deleteCodeEdit;
        this.getCode = getCode;
        this.okButton = okButton;
        this.phoneText = phoneText;
    }
    
    @NonNull
    public static EditphoneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent and attach flag pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static EditphoneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding the library creates for this layout id.
        return ViewDataBinding.<EditphoneActivityBinding>inflateInternal(inflater, R.layout.editphone_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static EditphoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static EditphoneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the caller attaches getRoot() itself.
        return ViewDataBinding.<EditphoneActivityBinding>inflateInternal(inflater, R.layout.editphone_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the editphone_activity layout.
     */
    public static EditphoneActivityBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static EditphoneActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from editphone_activity.
        return (EditphoneActivityBinding)bind(component, view, R.layout.editphone_activity);
    }
}
