/*
 * Presents the twelve id'd views of firmware_activity as final, typed fields, along with the
 * static entry points that yield a built instance. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload reaches the base
 * lookup for that id. Both fill in DataBindingUtil.getDefaultComponent() when no component is
 * given. Three fields are LinearLayout containers (dataRoot, loadView and overRoot); the rest are
 * text and image views.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.firmware_activity: the back arrow, the upgrade
 * panel (spinner, step title, progress, versions and notes) and the completion panel.
 */
public abstract class FirmwareActivityBinding extends ViewDataBinding {

    /**
     * ImageView from slot 3, right after loadView in layout order.
     */
    public final ImageView animUpgrade;
    
    public final ImageView backArrowImageView;
    
    public final TextView backText;
    
    public final TextView content;
    
    /**
     * First id'd view in layout order, from slot 1.
     */
    public final LinearLayout dataRoot;
    
    public final TextView firmVersion;
    
    public final LinearLayout loadView;
    
    /**
     * From slot 9; view, backText and backArrowImageView follow it in slots 10 to 12.
     */
    public final LinearLayout overRoot;
    
    public final TextView progress;
    
    public final TextView titleTextView;
    
    public final TextView versionTime;
    
    /**
     * A TextView, read from slot 10.
     */
    public final TextView view;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected FirmwareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView animUpgrade, ImageView backArrowImageView, TextView backText, TextView content,
        LinearLayout dataRoot, TextView firmVersion, LinearLayout loadView, LinearLayout overRoot,
        TextView progress, TextView titleTextView, TextView versionTime, TextView view) {
        // The base constructor runs first; the implementation passes 0 local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.animUpgrade = animUpgrade;
        this.backArrowImageView = backArrowImageView;
        this.backText = backText;
        this.content = content;
        this.dataRoot = dataRoot;
        this.firmVersion = firmVersion;
        this.loadView = loadView;
        this.overRoot = overRoot;
        this.progress = progress;
        this.titleTextView = titleTextView;
        this.versionTime = versionTime;
        this.view = view;
    }
    
    @NonNull
    public static FirmwareActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component path; the parent and attach flag pass through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static FirmwareActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding the library builds for firmware_activity.
        return ViewDataBinding.<FirmwareActivityBinding>inflateInternal(inflater, R.layout.firmware_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static FirmwareActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static FirmwareActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the caller must attach getRoot() itself.
        return ViewDataBinding.<FirmwareActivityBinding>inflateInternal(inflater, R.layout.firmware_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the firmware_activity layout.
     */
    public static FirmwareActivityBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FirmwareActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view from firmware_activity.
        return (FirmwareActivityBinding)bind(component, view, R.layout.firmware_activity);
    }
}
