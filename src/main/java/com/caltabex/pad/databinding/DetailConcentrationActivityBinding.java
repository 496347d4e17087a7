/*
 * Exposes the nineteen id'd views of the detail_concentration_activity layout as final, typed
 * fields, and offers the static ways to get an instance. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Every bind overload ends in the base bind
 * lookup for the same id, so callers get an already-built subclass whose constructor has set each
 * field once. Overloads that take no component supply DataBindingUtil.getDefaultComponent().
 * Callers then read the fields directly instead of calling findViewById.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.caltabex.pad.R;
import com.caltabex.pad.view.MySeekBar;

/**
 * Typed references to the id'd views of R.layout.detail_concentration_activity: the clock, the
 * attention and relax dials with their labels, the line chart, the ring and toy battery views, the
 * wear state images and the end button.
 */
public abstract class DetailConcentrationActivityBinding extends ViewDataBinding {

    /**
     * Attention dial, which the implementation takes from slot 11, next to detailAttTextView in
     * slot 12 and attMsg in slot 13.
     */
    public final CircularProgressIndicator attCircularProgressBar;
    
    public final TextView attMsg;
    
    public final ImageView backImg;
    
    public final TextView detailAttTextView;
    
    public final TextView detailMedTextView;
    
    public final ImageView detailRingView;
    
    /**
     * Chart from the MPAndroidChart library, read from slot 17.
     */
    public final LineChart lineChart;
    
    public final TextView medMsg;
    
    public final TextView minuTime;
    
    public final ImageView okdaiImg;
    
    public final TextView overGame;
    
    public final MySeekBar progressSeekbar;
    
    /**
     * Second dial, from slot 14, followed by detailMedTextView and medMsg in slots 15 and 16.
     */
    public final CircularProgressIndicator relaxCircularProgressBar;
    
    public final ImageView ringPowerImg;
    
    public final TextView ringpowerText;
    
    public final TextView secondTime;
    
    public final ImageView toyImageView;
    
    public final LinearLayout toyPowerLinearLayout;
    
    public final TextView toypowerText;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected DetailConcentrationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircularProgressIndicator attCircularProgressBar, TextView attMsg, ImageView backImg,
        TextView detailAttTextView, TextView detailMedTextView, ImageView detailRingView,
        LineChart lineChart, TextView medMsg, TextView minuTime, ImageView okdaiImg,
        TextView overGame, MySeekBar progressSeekbar,
        CircularProgressIndicator relaxCircularProgressBar, ImageView ringPowerImg,
        TextView ringpowerText, TextView secondTime, ImageView toyImageView,
        LinearLayout toyPowerLinearLayout, TextView toypowerText) {
        // The base constructor runs first and keeps the root and component; the implementation
        // passes 0 local fields because this layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.attCircularProgressBar = attCircularProgressBar;
        this.attMsg = attMsg;
        this.backImg = backImg;
        this.detailAttTextView = detailAttTextView;
        this.detailMedTextView = detailMedTextView;
        this.detailRingView = detailRingView;
        this.lineChart = lineChart;
        this.medMsg = medMsg;
        this.minuTime = minuTime;
        this.okdaiImg = okdaiImg;
        this.overGame = overGame;
        this.progressSeekbar = progressSeekbar;
        this.relaxCircularProgressBar = relaxCircularProgressBar;
        this.ringPowerImg = ringPowerImg;
        this.ringpowerText = ringpowerText;
        this.secondTime = secondTime;
        this.toyImageView = toyImageView;
        this.toyPowerLinearLayout = toyPowerLinearLayout;
        this.toypowerText = toypowerText;
    }
    
    @NonNull
    public static DetailConcentrationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot pass straight through, so with attachToRoot true the inflated tree
        // is added under root, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static DetailConcentrationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns the binding the library builds for
        // it, typed here as this class.
        return ViewDataBinding.<DetailConcentrationActivityBinding>inflateInternal(inflater, R.layout.detail_concentration_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static DetailConcentrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflation with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static DetailConcentrationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the caller must attach getRoot() to a parent itself.
        return ViewDataBinding.<DetailConcentrationActivityBinding>inflateInternal(inflater, R.layout.detail_concentration_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the detail_concentration_activity layout.
     */
    public static DetailConcentrationActivityBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static DetailConcentrationActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's layout is detail_concentration_activity, since the
        // base call looks the binding up by that id.
        return (DetailConcentrationActivityBinding)bind(component, view, R.layout.detail_concentration_activity);
    }
}
