/*
 * Base class of the activity_hp binding. It keeps one final field per id'd view and provides
 * static inflate and bind factories that pass R.layout.activity_hp to ViewDataBinding. The
 * subclass looks up the views and passes them to the constructor. Because the fields are set there
 * once and never change, they are usable as soon as inflate or bind returns.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.activity_hp: the fragment container, the tab
 * buttons (train, course and me with their icons, and exam prep), and the bottom navigation view.
 */
public abstract class ActivityHpBinding extends ViewDataBinding {

    public final BottomNavigationView bottomNavigationView;
    
    public final ImageView courseImg;
    
    public final FragmentContainerView fragmentContainerView;
    
    public final ImageView meImg;
    
    public final LinearLayout toBeikaoRoot;
    
    public final LinearLayout toCourseRoot;
    
    public final LinearLayout toMeRoot;
    
    public final LinearLayout toTrainRoot;
    
    public final ImageView trainImg;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected ActivityHpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationView bottomNavigationView, ImageView courseImg,
        FragmentContainerView fragmentContainerView, ImageView meImg, LinearLayout toBeikaoRoot,
        LinearLayout toCourseRoot, LinearLayout toMeRoot, LinearLayout toTrainRoot,
        ImageView trainImg) {
        // _localFieldCount is the number of observable fields the binding tracks. The subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.courseImg = courseImg;
        this.fragmentContainerView = fragmentContainerView;
        this.meImg = meImg;
        this.toBeikaoRoot = toBeikaoRoot;
        this.toCourseRoot = toCourseRoot;
        this.toMeRoot = toMeRoot;
        this.toTrainRoot = toTrainRoot;
        this.trainImg = trainImg;
    }
    
    @NonNull
    public static ActivityHpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ActivityHpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding registered for it. With
        // attachToRoot false, root is not made the parent of the inflated view.
        return ViewDataBinding.<ActivityHpBinding>inflateInternal(inflater, R.layout.activity_hp, root, attachToRoot, component);
    }
    
    @NonNull
    public static ActivityHpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ActivityHpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated view is not attached to any
        // parent.
        return ViewDataBinding.<ActivityHpBinding>inflateInternal(inflater, R.layout.activity_hp, null, false, component);
    }
    
    /**
     * The view must be the root of the activity_hp layout.
     */
    public static ActivityHpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ActivityHpBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts to this type the binding that ViewDataBinding builds for R.layout.activity_hp on
        // the given view.
        return (ActivityHpBinding)bind(component, view, R.layout.activity_hp);
    }
}
