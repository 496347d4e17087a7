/*
 * Holds final, typed references to nine views of the fragment_record_noring layout and gives
 * static factories that return them. Every factory ends in the data binding library's
 * inflateInternal or bind with this layout's id. The library then builds
 * FragmentRecordNoringBindingImpl, whose constructor passes the views it found up to the protected
 * constructor here. The fields are assigned once in that constructor and cannot change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.fragment_record_noring: the summary header, the
 * record list, the empty view and the loading view.
 */
public abstract class FragmentRecordNoringBinding extends ViewDataBinding {

    /**
     * Comes from slot 1 of the subclass's bindings array, the first id in the layout.
     */
    public final LinearLayout headRoot;
    
    public final LinearLayout listRoot;
    
    public final LinearLayout loadView;
    
    public final LinearLayout noData;
    
    public final RecyclerView noringRecyclerview;
    
    public final TextView recordCount;
    
    /**
     * totalTime1 to totalTime3 come from slots 2, 3 and 4, so they follow the layout order of
     * those three TextViews.
     */
    public final TextView totalTime1;
    
    public final TextView totalTime2;
    
    public final TextView totalTime3;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected FragmentRecordNoringBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headRoot, LinearLayout listRoot, LinearLayout loadView, LinearLayout noData,
        RecyclerView noringRecyclerview, TextView recordCount, TextView totalTime1,
        TextView totalTime2, TextView totalTime3) {
        // The subclass passes 0 as the local field count, since it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.headRoot = headRoot;
        this.listRoot = listRoot;
        this.loadView = loadView;
        this.noData = noData;
        this.noringRecyclerview = noringRecyclerview;
        this.recordCount = recordCount;
        this.totalTime1 = totalTime1;
        this.totalTime2 = totalTime2;
        this.totalTime3 = totalTime3;
    }
    
    @NonNull
    public static FragmentRecordNoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static FragmentRecordNoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is null nothing is attached, whatever attachToRoot says, as with LayoutInflater
        // itself.
        return ViewDataBinding.<FragmentRecordNoringBinding>inflateInternal(inflater, R.layout.fragment_record_noring, root, attachToRoot, component);
    }
    
    @NonNull
    public static FragmentRecordNoringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static FragmentRecordNoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the root's XML layout_ attributes are not turned into LayoutParams,
        // so the container that later adds the view decides them.
        return ViewDataBinding.<FragmentRecordNoringBinding>inflateInternal(inflater, R.layout.fragment_record_noring, null, false, component);
    }
    
    /**
     * The view must be the root of the fragment_record_noring layout.
     */
    public static FragmentRecordNoringBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragmentRecordNoringBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses an existing view tree instead of inflating one; the cast relies on the library
        // choosing this layout's binding class from the id.
        return (FragmentRecordNoringBinding)bind(component, view, R.layout.fragment_record_noring);
    }
}
