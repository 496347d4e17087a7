/*
 * Exposes the onboarding screen's layout as typed view fields: the static inflate and bind methods
 * load or attach R.layout.activity_onboarding through ViewDataBinding, and a concrete subclass
 * hands the three found views to the protected constructor. Each overload without a component
 * argument passes DataBindingUtil's default component to its deprecated twin, so every path ends
 * in inflateInternal or the inherited bind with the same layout id.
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
import androidx.viewpager.widget.ViewPager;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.activity_onboarding: the page pager, the skip
 * link and the start button shown on the last page.
 */
public abstract class ActivityOnboardingBinding extends ViewDataBinding {

    public final TextView skipText;
    
    public final TextView startButton;
    
    public final ViewPager viewPager;
    
    /**
     * The views arrive already found and cast, so the fields are set once here and never change;
     * _localFieldCount sizes the base class's table of observed fields.
     */
    protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView skipText, TextView startButton, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skipText = skipText;
        this.startButton = startButton;
        this.viewPager = viewPager;
    }
    
    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
    }
    
    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root, the layout root's own layout attributes are not turned into layout
        // params until the view is added to some parent.
        return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
    }
    
    /**
     * The view must be the root of the activity_onboarding layout.
     */
    public static ActivityOnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns the base ViewDataBinding type for
        // any layout id.
        return (ActivityOnboardingBinding)bind(component, view, R.layout.activity_onboarding);
    }
}
