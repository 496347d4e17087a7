/*
 * Exposes the five id'd views of firmware_ready_activity as final, typed fields, along with the
 * static inflate and bind entry points. Inflate overloads reach ViewDataBinding.inflateInternal
 * with this layout id, and bind overloads reach the base lookup for that id. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The subclass constructor sets each field
 * once.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.firmware_ready_activity: the back arrow, the
 * upgrade button and the permission notice.
 */
public abstract class FirmwareReadyActivityBinding extends ViewDataBinding {

    public final ImageView backArrowImageView;
    
    /**
     * LinearLayout from slot 3; permisstionTitle and permissionDetail follow in slots 4 and 5.
     */
    public final LinearLayout permissRoot;
    
    public final TextView permissionDetail;
    
    public final TextView permisstionTitle;
    
    /**
     * Button from slot 2, after the back arrow.
     */
    public final Button toUpgrade;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected FirmwareReadyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backArrowImageView, LinearLayout permissRoot, TextView permissionDetail,
        TextView permisstionTitle, Button toUpgrade) {
        // The base constructor runs first; the implementation passes 0 local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowImageView = backArrowImageView;
        this.permissRoot = permissRoot;
        this.permissionDetail = permissionDetail;
        this.permisstionTitle = permisstionTitle;
        this.toUpgrade = toUpgrade;
    }
    
    @NonNull
    public static FirmwareReadyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent and attach flag pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static FirmwareReadyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding the library builds for this layout id.
        return ViewDataBinding.<FirmwareReadyActivityBinding>inflateInternal(inflater, R.layout.firmware_ready_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static FirmwareReadyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static FirmwareReadyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the caller attaches getRoot() itself.
        return ViewDataBinding.<FirmwareReadyActivityBinding>inflateInternal(inflater, R.layout.firmware_ready_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the firmware_ready_activity layout.
     */
    public static FirmwareReadyActivityBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FirmwareReadyActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from firmware_ready_activity.
        return (FirmwareReadyActivityBinding)bind(component, view, R.layout.firmware_ready_activity);
    }
}
