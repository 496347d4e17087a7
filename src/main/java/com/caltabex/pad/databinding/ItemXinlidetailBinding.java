/*
 * Exposes the RelativeLayout lineRoot, TextView title and ImageView toImg of
 * R.layout.item_xinlidetail as final fields. The inflate overloads inflate that layout, and the
 * bind overloads wrap a view already inflated from it. Each path ends in a ViewDataBinding helper
 * given the layout id and DataBindingUtil's default component, and a subclass constructor assigns
 * the fields.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public abstract class ItemXinlidetailBinding extends ViewDataBinding {

    public final RelativeLayout lineRoot;
    
    public final TextView title;
    
    public final ImageView toImg;
    
    /**
     * Parameter order lineRoot, title, toImg follows field names, and a subclass must pass its
     * mapped views in that order.
     */
    protected ItemXinlidetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout lineRoot, TextView title, ImageView toImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineRoot = lineRoot;
        this.title = title;
        this.toImg = toImg;
    }
    
    @NonNull
    public static ItemXinlidetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ItemXinlidetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params and the inflated view is
        // not added to it.
        return ViewDataBinding.<ItemXinlidetailBinding>inflateInternal(inflater, R.layout.item_xinlidetail, root, attachToRoot, component);
    }
    
    @NonNull
    public static ItemXinlidetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ItemXinlidetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout params on the XML root element are not applied.
        return ViewDataBinding.<ItemXinlidetailBinding>inflateInternal(inflater, R.layout.item_xinlidetail, null, false, component);
    }
    
    public static ItemXinlidetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ItemXinlidetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from R.layout.item_xinlidetail.
        return (ItemXinlidetailBinding)bind(component, view, R.layout.item_xinlidetail);
    }
}
