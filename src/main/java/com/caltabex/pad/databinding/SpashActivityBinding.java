/*
 * Offers inflate, which makes a new R.layout.spash_activity tree, and bind, which wraps one
 * already inflated; each overload lacking a component argument passes DataBindingUtil's default
 * component to its deprecated twin, so both routes meet in ViewDataBinding with this one layout
 * id.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

/**
 * Binding for R.layout.spash_activity. The layout has no id'd views, so the binding only holds the
 * root.
 */
public abstract class SpashActivityBinding extends ViewDataBinding {

    /**
     * There are no view arguments to store; the call only sets up the base binding for _root.
     */
    protected SpashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    
    @NonNull
    public static SpashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static SpashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false but root is given, root is still used to work out the layout
        // params of the inflated root view.
        return ViewDataBinding.<SpashActivityBinding>inflateInternal(inflater, R.layout.spash_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static SpashActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static SpashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SpashActivityBinding>inflateInternal(inflater, R.layout.spash_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the spash_activity layout.
     */
    public static SpashActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static SpashActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the base-typed result of the inherited bind, which picks the binding
        // class from the layout id.
        return (SpashActivityBinding)bind(component, view, R.layout.spash_activity);
    }
}
