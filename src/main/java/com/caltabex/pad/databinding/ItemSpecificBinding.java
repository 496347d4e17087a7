/*
 * Gives typed access to the two views of R.layout.item_specific, the LinearLayout lineRoot and the
 * TextView title. It offers inflate and bind factories that pass that layout id and
 * DataBindingUtil's default component to ViewDataBinding. A subclass constructor fills both final
 * fields once.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public abstract class ItemSpecificBinding extends ViewDataBinding {

    /**
     * ItemSpecificBindingImpl fills this from slot 0, the layout's root view.
     */
    public final LinearLayout lineRoot;
    
    public final TextView title;
    
    /**
     * lineRoot comes before title, following field-name order; a subclass must pass its mapped
     * views to match.
     */
    protected ItemSpecificBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout lineRoot, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineRoot = lineRoot;
        this.title = title;
    }
    
    @NonNull
    public static ItemSpecificBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ItemSpecificBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is the parent the view is added to when attachToRoot is true; otherwise root is
        // only the source of layout params.
        return ViewDataBinding.<ItemSpecificBinding>inflateInternal(inflater, R.layout.item_specific, root, attachToRoot, component);
    }
    
    @NonNull
    public static ItemSpecificBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ItemSpecificBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout params on the XML root element are not applied.
        return ViewDataBinding.<ItemSpecificBinding>inflateInternal(inflater, R.layout.item_specific, null, false, component);
    }
    
    public static ItemSpecificBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ItemSpecificBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from R.layout.item_specific.
        return (ItemSpecificBinding)bind(component, view, R.layout.item_specific);
    }
}
