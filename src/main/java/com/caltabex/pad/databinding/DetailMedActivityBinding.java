/*
 * Gives the detail screen's layout a binding with no view fields: inflate creates the
 * R.layout.detail_med_activity tree and bind wraps an existing one, both ending in ViewDataBinding
 * with that single layout id. The short overloads supply DataBindingUtil's default component and
 * call their deprecated twins.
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
 * Binding for R.layout.detail_med_activity. The layout has no id'd views, so the binding only holds
 * the root.
 */
public abstract class DetailMedActivityBinding extends ViewDataBinding {

    /**
     * Nothing but the root is kept, so the constructor only forwards to ViewDataBinding;
     * _localFieldCount sizes its table of observed fields.
     */
    protected DetailMedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    
    @NonNull
    public static DetailMedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static DetailMedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DetailMedActivityBinding>inflateInternal(inflater, R.layout.detail_med_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static DetailMedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static DetailMedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The one-argument inflate ends here: with no parent the tree is not attached, and its
        // root gets no parent layout params.
        return ViewDataBinding.<DetailMedActivityBinding>inflateInternal(inflater, R.layout.detail_med_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the detail_med_activity layout.
     */
    public static DetailMedActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static DetailMedActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding offers only getRoot and the calls inherited from ViewDataBinding.
        return (DetailMedActivityBinding)bind(component, view, R.layout.detail_med_activity);
    }
}
