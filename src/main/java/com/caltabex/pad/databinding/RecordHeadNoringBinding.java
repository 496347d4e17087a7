/*
 * Gives callers typed access to the two text views of the record_head_noring layout, plus static
 * factories that create a binding for it or attach one to a view. Each inflate or bind overload
 * without a component fetches DataBindingUtil's default component and forwards to its deprecated
 * twin. That twin names the layout id to ViewDataBinding, which inflates the layout or looks the
 * binding up. The concrete subclass finds the views and hands them to the protected constructor,
 * the only place the final fields are assigned.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.record_head_noring: the total training time and
 * the record count.
 */
public abstract class RecordHeadNoringBinding extends ViewDataBinding {

    public final TextView recordCount;
    
    public final TextView totalTime;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected RecordHeadNoringBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView recordCount, TextView totalTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recordCount = recordCount;
        this.totalTime = totalTime;
    }
    
    @NonNull
    public static RecordHeadNoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static RecordHeadNoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecordHeadNoringBinding>inflateInternal(inflater, R.layout.record_head_noring, root, attachToRoot, component);
    }
    
    @NonNull
    public static RecordHeadNoringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static RecordHeadNoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the root comes back detached and, as with LayoutInflater,
        // its layout_ attributes are not resolved against any parent until the caller adds it
        // somewhere.
        return ViewDataBinding.<RecordHeadNoringBinding>inflateInternal(inflater, R.layout.record_head_noring, null, false, component);
    }
    
    /**
     * The view must be the root of the record_head_noring layout.
     */
    public static RecordHeadNoringBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static RecordHeadNoringBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecordHeadNoringBinding)bind(component, view, R.layout.record_head_noring);
    }
}
