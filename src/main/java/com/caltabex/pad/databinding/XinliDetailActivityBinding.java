/*
 * Declares typed handles to the views of the xinli_detail_activity layout and the static entry
 * points that produce a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.xinli_detail_activity, and the shorter overloads
 * fill in DataBindingUtil's default component. The bind methods wrap a view that already came from
 * that layout. The constructor only stores the views a subclass passes to it;
 * XinliDetailActivityBindingImpl supplies them from its id map and owns the rebind state.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public abstract class XinliDetailActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backArrowImageView;
    @NonNull
    public final android.widget.RelativeLayout backRoot;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageView leftImg;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final android.widget.TextView loadText;
    @NonNull
    public final android.widget.LinearLayout loadView;
    @NonNull
    public final android.widget.TextView titleTextView;
    @NonNull
    public final android.widget.ImageView toReport;
    /**
     * Typed as the app's own ProgressWebView rather than a plain WebView. The subclass casts slot
     * 7 to this type, so the layout must declare that class.
     */
    @NonNull
    public final com.caltabex.pad.view.ProgressWebView webview;
    /**
     * Every field is final, so all eleven views must be supplied here, and they must follow this
     * parameter order rather than the subclass's slot numbers.
     */
    protected XinliDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backArrowImageView
        , android.widget.RelativeLayout backRoot
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView image
        , android.widget.ImageView leftImg
        , androidx.recyclerview.widget.RecyclerView listView
        , android.widget.TextView loadText
        , android.widget.LinearLayout loadView
        , android.widget.TextView titleTextView
        , android.widget.ImageView toReport
        , com.caltabex.pad.view.ProgressWebView webview
    ) {
        // Passes the local field count through. XinliDetailActivityBindingImpl passes 0, since it
        // observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowImageView = backArrowImageView;
        this.backRoot = backRoot;
        this.cardView = cardView;
        this.image = image;
        this.leftImg = leftImg;
        this.listView = listView;
        this.loadText = loadText;
        this.loadView = loadView;
        this.titleTextView = titleTextView;
        this.toReport = toReport;
        this.webview = webview;
    }
    @NonNull
    public static XinliDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Looks up the default component and then follows the four-argument path below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XinliDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters, and a null root supplies none.
        return ViewDataBinding.<XinliDetailActivityBinding>inflateInternal(inflater, R.layout.xinli_detail_activity, root, attachToRoot, component);
    }

    @NonNull
    public static XinliDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XinliDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Always inflates detached, with no parent and no attaching.
        return ViewDataBinding.<XinliDetailActivityBinding>inflateInternal(inflater, R.layout.xinli_detail_activity, null, false, component);
    }

    public static XinliDetailActivityBinding bind(@NonNull View view) {
        // Uses the default component for a view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XinliDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for view. The cast narrows that
        // result, so view is expected to be the root of an xinli_detail_activity layout.
        return (XinliDetailActivityBinding)bind(component, view, R.layout.xinli_detail_activity);
    }
}
