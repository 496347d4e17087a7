/*
 * Holds typed references to six views of the xinli_report_activity layout and offers the static
 * ways to obtain them. The inflate overloads without a component argument look up
 * DataBindingUtil's default component and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal with this layout's id. bind attaches to a view already inflated
 * from that layout. XinliReportActivityBindingImpl supplies the views through the constructor from
 * its id map.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public abstract class XinliReportActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backArrowImageView;
    @NonNull
    public final android.widget.RelativeLayout backRoot;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final android.widget.TextView loadText;
    @NonNull
    public final android.widget.LinearLayout loadView;
    @NonNull
    public final android.widget.TextView titleTextView;
    /**
     * The fields are final, so each must be given here. The subclass passes them cast from its
     * bindings array in this parameter order.
     */
    protected XinliReportActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backArrowImageView
        , android.widget.RelativeLayout backRoot
        , androidx.recyclerview.widget.RecyclerView listView
        , android.widget.TextView loadText
        , android.widget.LinearLayout loadView
        , android.widget.TextView titleTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowImageView = backArrowImageView;
        this.backRoot = backRoot;
        this.listView = listView;
        this.loadText = loadText;
        this.loadView = loadView;
        this.titleTextView = titleTextView;
    }
    @NonNull
    public static XinliReportActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is looked up on each call; it is not cached here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XinliReportActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root, attachToRoot has no parent to attach to and no layout parameters are
        // applied.
        return ViewDataBinding.<XinliReportActivityBinding>inflateInternal(inflater, R.layout.xinli_report_activity, root, attachToRoot, component);
    }

    @NonNull
    public static XinliReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XinliReportActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Always inflates detached, with no parent.
        return ViewDataBinding.<XinliReportActivityBinding>inflateInternal(inflater, R.layout.xinli_report_activity, null, false, component);
    }

    public static XinliReportActivityBinding bind(@NonNull View view) {
        // Forwards to the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XinliReportActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to produce for view, and the cast narrows
        // the general result.
        return (XinliReportActivityBinding)bind(component, view, R.layout.xinli_report_activity);
    }
}
