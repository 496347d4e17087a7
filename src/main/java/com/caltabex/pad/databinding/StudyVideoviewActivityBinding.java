/*
 * Exposes the six id'd views of study_videoview_activity as typed final fields, plus static ways
 * to get a binding: inflate, with or without a parent, or bind to an already inflated root. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated ones, which name the layout id to ViewDataBinding. The fields are assigned only in
 * the protected constructor, in its parameter order, which the concrete subclass fills from its
 * slot array. Besides platform and RecyclerView views, one field is a PrepareView from the video
 * controller library.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.doikki.videocontroller.component.PrepareView;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.study_videoview_activity: the title bar, the player
 * area with its prepare view, the catalogue list and the introduction web view.
 */
public abstract class StudyVideoviewActivityBinding extends ViewDataBinding {

    public final ImageView backArrowImageView;
    
    /**
     * Typed as PrepareView, so the view with id player in the layout must be that class or a
     * subclass. Any other type fails the subclass's cast when the binding is created.
     */
    public final PrepareView player;
    
    public final FrameLayout playerRoot;
    
    public final RecyclerView specificRecyclerview;
    
    public final TextView titleTextView;
    
    public final WebView webview;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected StudyVideoviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backArrowImageView, PrepareView player, FrameLayout playerRoot,
        RecyclerView specificRecyclerview, TextView titleTextView, WebView webview) {
        // The base class receives only the root and the local field count; the six views after
        // them are merely stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowImageView = backArrowImageView;
        this.player = player;
        this.playerRoot = playerRoot;
        this.specificRecyclerview = specificRecyclerview;
        this.titleTextView = titleTextView;
        this.webview = webview;
    }
    
    @NonNull
    public static StudyVideoviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static StudyVideoviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StudyVideoviewActivityBinding>inflateInternal(inflater, R.layout.study_videoview_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static StudyVideoviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static StudyVideoviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the view comes back detached. The caller must add the
        // binding's root somewhere, for example through setContentView.
        return ViewDataBinding.<StudyVideoviewActivityBinding>inflateInternal(inflater, R.layout.study_videoview_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the study_videoview_activity layout.
     */
    public static StudyVideoviewActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static StudyVideoviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (StudyVideoviewActivityBinding)bind(component, view, R.layout.study_videoview_activity);
    }
}
