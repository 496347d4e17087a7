/*
 * Holds typed references to the four id'd views of the newgame_report_activity layout and offers
 * static ways to get such a binding, either by inflating the layout or by wrapping a root that is
 * already inflated. Each inflate or bind overload without a component argument fetches
 * DataBindingUtil's default component and forwards to the deprecated overload that takes one. That
 * overload hands the layout id to ViewDataBinding. The view fields are final and set once in the
 * constructor, so they point at the same views for the whole life of the binding.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.newgame_report_activity: the report web view, the
 * back and share buttons and the loading view.
 */
public abstract class NewgameReportActivityBinding extends ViewDataBinding {

    public final ImageView backImg;
    
    public final LinearLayout loadView;
    
    public final TextView share;
    
    /**
     * Nothing in this class loads content into the web view; callers work on it through this
     * field.
     */
    public final WebView wvDoc;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected NewgameReportActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImg, LinearLayout loadView, TextView share, WebView wvDoc) {
        // The base class must be built first, so the view fields can only be assigned once super
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImg = backImg;
        this.loadView = loadView;
        this.share = share;
        this.wvDoc = wvDoc;
    }
    
    @NonNull
    public static NewgameReportActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static NewgameReportActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout parameters, and a null root gives no parent at all.
        return ViewDataBinding.<NewgameReportActivityBinding>inflateInternal(inflater, R.layout.newgame_report_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static NewgameReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static NewgameReportActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like passing a null root and false, so the result is attached to no parent.
        return ViewDataBinding.<NewgameReportActivityBinding>inflateInternal(inflater, R.layout.newgame_report_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the newgame_report_activity layout.
     */
    public static NewgameReportActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static NewgameReportActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds if the view was inflated from this layout, because the layout id
        // passed here decides which binding class is created.
        return (NewgameReportActivityBinding)bind(component, view, R.layout.newgame_report_activity);
    }
}
