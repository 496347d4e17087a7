/*
 * Holds final references to five views of the all_question_activity layout and offers static
 * factories for it. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout
 * id and each bind overload in the inherited bind; overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views, so the fields
 * are set once in the constructor.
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
 * Typed references to the id'd views of R.layout.all_question_activity: the back arrow, the three
 * tab images and the pager of the question pages.
 */
public abstract class AllQuestionActivityBinding extends ViewDataBinding {

    public final ImageView backArrowImageView;
    
    /**
     * radia1 to radia3 and vp come from slots 2 to 5 of the subclass's binding array.
     */
    public final ImageView radia1;
    
    public final ImageView radia2;
    
    public final ImageView radia3;
    
    public final ViewPager vp;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected AllQuestionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backArrowImageView, ImageView radia1, ImageView radia2, ImageView radia3,
        ViewPager vp) {
        // _localFieldCount is the number of observed local fields; the concrete subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowImageView = backArrowImageView;
        this.radia1 = radia1;
        this.radia2 = radia2;
        this.radia3 = radia3;
        this.vp = vp;
    }
    
    @NonNull
    public static AllQuestionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static AllQuestionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root only supplies layout parameters for the new view and is
        // not changed.
        return ViewDataBinding.<AllQuestionActivityBinding>inflateInternal(inflater, R.layout.all_question_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static AllQuestionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static AllQuestionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the inflated view unattached, and its root layout
        // parameters are not resolved against any parent.
        return ViewDataBinding.<AllQuestionActivityBinding>inflateInternal(inflater, R.layout.all_question_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the all_question_activity layout.
     */
    public static AllQuestionActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static AllQuestionActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (AllQuestionActivityBinding)bind(component, view, R.layout.all_question_activity);
    }
}
