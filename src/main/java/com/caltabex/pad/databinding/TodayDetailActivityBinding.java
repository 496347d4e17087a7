/*
 * Exposes the seven id'd views of today_detail_activity as typed final fields: an image button,
 * the title and count texts, a RecyclerView, the loading view with its text, and an image. It also
 * offers static factories that inflate the layout or bind an existing root. Overloads without a
 * component pass DataBindingUtil's default component to deprecated twins, which hand the layout id
 * to ViewDataBinding. The fields are set only in the protected constructor, in its parameter
 * order, which a concrete subclass must supply slot by slot.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.today_detail_activity: the title bar, the day's
 * badge and count, the task list and the loading view.
 */
public abstract class TodayDetailActivityBinding extends ViewDataBinding {

    public final ImageView backImg;
    
    public final TextView countText;
    
    public final RecyclerView list;
    
    public final TextView loadText;
    
    public final LinearLayout loadView;
    
    public final TextView titleTextView;
    
    public final ImageView todayComplete;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected TodayDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImg, TextView countText, RecyclerView list, TextView loadText,
        LinearLayout loadView, TextView titleTextView, ImageView todayComplete) {
        // The base class takes the root and the local field count; the seven view arguments after
        // them are only stored, in the same order as the parameter list.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImg = backImg;
        this.countText = countText;
        this.list = list;
        this.loadText = loadText;
        this.loadView = loadView;
        this.titleTextView = titleTextView;
        this.todayComplete = todayComplete;
    }
    
    @NonNull
    public static TodayDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static TodayDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false still gives the inflated root its layout
        // parameters without adding it; with true the layout is added to root.
        return ViewDataBinding.<TodayDetailActivityBinding>inflateInternal(inflater, R.layout.today_detail_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static TodayDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static TodayDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TodayDetailActivityBinding>inflateInternal(inflater, R.layout.today_detail_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the today_detail_activity layout.
     */
    public static TodayDetailActivityBinding bind(@NonNull View view) {
        // Forwards with the default component; the view must be the root of this layout, or the
        // returned binding will not be of this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static TodayDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (TodayDetailActivityBinding)bind(component, view, R.layout.today_detail_activity);
    }
}
