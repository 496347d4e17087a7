/*
 * Holds typed references to three id'd views of the privacy_activity layout: a back ImageView and
 * two TextViews. The binding can be obtained by inflating the layout or by wrapping a root that is
 * already inflated. Each overload without a component uses DataBindingUtil's default component and
 * forwards to a deprecated overload that passes the layout id to ViewDataBinding. The fields are
 * final and set once, in the order the subclass passes them.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.privacy_activity: the back arrow, the title and the
 * document text.
 */
public abstract class PrivacyActivityBinding extends ViewDataBinding {

    public final ImageView backArrowImageView;
    
    public final TextView contentText;
    
    /**
     * contentText and titleTextView share the TextView type, so only the slot indices in the
     * subclass keep them apart.
     */
    public final TextView titleTextView;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected PrivacyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backArrowImageView, TextView contentText, TextView titleTextView) {
        // The base class must be built before the view fields can be assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowImageView = backArrowImageView;
        this.contentText = contentText;
        this.titleTextView = titleTextView;
    }
    
    @NonNull
    public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; the result is the same as the four-argument
        // overload given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout parameters, and a null root gives no parent.
        return ViewDataBinding.<PrivacyActivityBinding>inflateInternal(inflater, R.layout.privacy_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like a null root with attachToRoot false.
        return ViewDataBinding.<PrivacyActivityBinding>inflateInternal(inflater, R.layout.privacy_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the privacy_activity layout.
     */
    public static PrivacyActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static PrivacyActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds for a view inflated from privacy_activity.
        return (PrivacyActivityBinding)bind(component, view, R.layout.privacy_activity);
    }
}
