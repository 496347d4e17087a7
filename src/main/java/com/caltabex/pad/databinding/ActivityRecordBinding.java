/*
 * Lets the record screen reach its views without findViewById: inflate builds a new tree from
 * R.layout.activity_record with its binding, while bind wraps a tree that already exists.
 * Overloads lacking a component argument fill in DataBindingUtil's default component and defer to
 * their deprecated twins, and a concrete subclass supplies the four views to the protected
 * constructor.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.activity_record: the back arrow, the two tab
 * images and the pager of the ring and no-ring record pages.
 */
public abstract class ActivityRecordBinding extends ViewDataBinding {

    public final ImageView backArrowImageView;
    
    public final ImageView radia1;
    
    public final ImageView radia2;
    
    public final ViewPager vp;
    
    /**
     * Only the super call uses the first three arguments; the views are stored once in final
     * fields, so a binding never points at a different view later.
     */
    protected ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backArrowImageView, ImageView radia1, ImageView radia2, ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowImageView = backArrowImageView;
        this.radia1 = radia1;
        this.radia2 = radia2;
        this.vp = vp;
    }
    
    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new tree is added to root, and a binding for the inflated
        // layout is still returned.
        return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, root, attachToRoot, component);
    }
    
    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, null, false, component);
    }
    
    /**
     * The view must be the root of the activity_record layout.
     */
    public static ActivityRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ActivityRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the inherited bind which binding class to build for view; the cast
        // narrows its base-typed result.
        return (ActivityRecordBinding)bind(component, view, R.layout.activity_record);
    }
}
