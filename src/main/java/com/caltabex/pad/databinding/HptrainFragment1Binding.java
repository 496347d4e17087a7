/*
 * Holds a final reference to the single id'd RecyclerView of the hptrain_fragment1 layout and
 * supplies static inflate and bind factories. Each factory ends in the data binding library's
 * inflateInternal or bind with R.layout.hptrain_fragment1, after which HptrainFragment1BindingImpl
 * passes slot 1 of its array to the protected constructor.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;

/**
 * Typed reference to the id'd view of R.layout.hptrain_fragment1: the device list.
 */
public abstract class HptrainFragment1Binding extends ViewDataBinding {

    /**
     * Set from slot 1, the only id the layout exposes.
     */
    public final RecyclerView toyRecycleview;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected HptrainFragment1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView toyRecycleview) {
        // Receives 0 from the subclass as the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.toyRecycleview = toyRecycleview;
    }
    
    @NonNull
    public static HptrainFragment1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static HptrainFragment1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root means the view is not attached, whatever attachToRoot says.
        return ViewDataBinding.<HptrainFragment1Binding>inflateInternal(inflater, R.layout.hptrain_fragment1, root, attachToRoot, component);
    }
    
    @NonNull
    public static HptrainFragment1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static HptrainFragment1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout_ attributes produce no LayoutParams yet.
        return ViewDataBinding.<HptrainFragment1Binding>inflateInternal(inflater, R.layout.hptrain_fragment1, null, false, component);
    }
    
    /**
     * The view must be the root of the hptrain_fragment1 layout.
     */
    public static HptrainFragment1Binding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static HptrainFragment1Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library choosing the binding class from this layout's id.
        return (HptrainFragment1Binding)bind(component, view, R.layout.hptrain_fragment1);
    }
}
