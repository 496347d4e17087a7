/*
 * Abstract binding for the courseh5_activity layout, holding six views: a web view, a back image,
 * a loading container and a permission panel with its title and detail text. Inflation and binding
 * run through ViewDataBinding's static helpers with this layout id, and the overloads without a
 * component use DataBindingUtil.getDefaultComponent(). Being abstract, it is created through a
 * subclass that assigns each final field once.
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
 * Typed references to the id'd views of R.layout.courseh5_activity: the web view, the back button,
 * the loading view and the permission notice.
 */
public abstract class Courseh5ActivityBinding extends ViewDataBinding {

    public final ImageView backImg;
    
    public final LinearLayout loadView;
    
    public final LinearLayout permissRoot;
    
    /**
     * permissionDetail precedes permisstionTitle here though the subclass's slots have them the
     * other way round, 6 and 5.
     */
    public final TextView permissionDetail;
    
    public final TextView permisstionTitle;
    
    public final WebView webview;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected Courseh5ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImg, LinearLayout loadView, LinearLayout permissRoot,
        TextView permissionDetail, TextView permisstionTitle, WebView webview) {
        // Passes the observed field count through; the subclass gives 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImg = backImg;
        this.loadView = loadView;
        this.permissRoot = permissRoot;
        this.permissionDetail = permissionDetail;
        this.permisstionTitle = permisstionTitle;
        this.webview = webview;
    }
    
    @NonNull
    public static Courseh5ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static Courseh5ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; with attachToRoot false it only supplies layout parameters.
        return ViewDataBinding.<Courseh5ActivityBinding>inflateInternal(inflater, R.layout.courseh5_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static Courseh5ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static Courseh5ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return ViewDataBinding.<Courseh5ActivityBinding>inflateInternal(inflater, R.layout.courseh5_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the courseh5_activity layout.
     */
    public static Courseh5ActivityBinding bind(@NonNull View view) {
        // The default component may be null if the app never set one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static Courseh5ActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (Courseh5ActivityBinding)bind(component, view, R.layout.courseh5_activity);
    }
}
