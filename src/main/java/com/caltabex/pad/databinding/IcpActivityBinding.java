/*
 * Exposes typed references to four views of R.layout.icp_activity: the backImg ImageView, the
 * loadView LinearLayout with its loadText TextView, and a ProgressWebView. The inflate overloads
 * inflate the layout, and the bind overloads wrap an existing view. All of them go through
 * ViewDataBinding helpers with DataBindingUtil's default component, and a subclass constructor
 * fills the final fields once.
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

import com.caltabex.pad.R;
import com.caltabex.pad.view.ProgressWebView;

public abstract class IcpActivityBinding extends ViewDataBinding {

    public final ImageView backImg;
    
    public final TextView loadText;
    
    public final LinearLayout loadView;
    
    /**
     * Typed as the app's ProgressWebView, so callers reach that class's own methods without a
     * cast.
     */
    public final ProgressWebView webview;
    
    /**
     * Parameters follow field-name order (backImg, loadText, loadView, webview), and a subclass
     * must pass its mapped views in exactly that order.
     */
    protected IcpActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImg, TextView loadText, LinearLayout loadView, ProgressWebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImg = backImg;
        this.loadText = loadText;
        this.loadView = loadView;
        this.webview = webview;
    }
    
    @NonNull
    public static IcpActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static IcpActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; otherwise root only
        // supplies layout params.
        return ViewDataBinding.<IcpActivityBinding>inflateInternal(inflater, R.layout.icp_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static IcpActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static IcpActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout params on the XML root element are not applied.
        return ViewDataBinding.<IcpActivityBinding>inflateInternal(inflater, R.layout.icp_activity, null, false, component);
    }
    
    public static IcpActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static IcpActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view was inflated from R.layout.icp_activity.
        return (IcpActivityBinding)bind(component, view, R.layout.icp_activity);
    }
}
