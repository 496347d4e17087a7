/*
 * Exposes the views of the xinli_videoview_activity layout as typed final fields, including a
 * PrepareView from the xyz.doikki video controller library. It also provides the usual ways to
 * obtain the binding. The inflate overloads without a component use DataBindingUtil's default and
 * forward to overloads that call ViewDataBinding.inflateInternal with this layout id. bind wraps a
 * view already inflated from the layout. The fields are set once, in the constructor, from the
 * views XinliVideoviewActivityBindingImpl finds by id.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public abstract class XinliVideoviewActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backArrowImageView;
    @NonNull
    public final android.widget.TextView loadText;
    @NonNull
    public final android.widget.LinearLayout loadView;
    @NonNull
    public final android.widget.TextView musicName;
    /**
     * permissRoot, permisstionTitle and permissionDetail are three separate views. The subclass
     * takes them from slots 7, 8 and 9.
     */
    @NonNull
    public final android.widget.LinearLayout permissRoot;
    @NonNull
    public final android.widget.TextView permissionDetail;
    @NonNull
    public final android.widget.TextView permisstionTitle;
    /**
     * Typed as the library's PrepareView, so the layout's player view must be that class or the
     * subclass's cast fails.
     */
    @NonNull
    public final xyz.doikki.videocontroller.component.PrepareView player;
    @NonNull
    public final android.widget.FrameLayout playerRoot;
    @NonNull
    public final android.widget.TextView startStudy;
    @NonNull
    public final android.widget.TextView titleTextView;
    /**
     * The parameters are in the fields' order, so a subclass must pass its slots rearranged to
     * match.
     */
    protected XinliVideoviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backArrowImageView
        , android.widget.TextView loadText
        , android.widget.LinearLayout loadView
        , android.widget.TextView musicName
        , android.widget.LinearLayout permissRoot
        , android.widget.TextView permissionDetail
        , android.widget.TextView permisstionTitle
        , xyz.doikki.videocontroller.component.PrepareView player
        , android.widget.FrameLayout playerRoot
        , android.widget.TextView startStudy
        , android.widget.TextView titleTextView
    ) {
        // Besides the views, this keeps only the local field count, which the subclass passes as
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowImageView = backArrowImageView;
        this.loadText = loadText;
        this.loadView = loadView;
        this.musicName = musicName;
        this.permissRoot = permissRoot;
        this.permissionDetail = permissionDetail;
        this.permisstionTitle = permisstionTitle;
        this.player = player;
        this.playerRoot = playerRoot;
        this.startStudy = startStudy;
        this.titleTextView = titleTextView;
    }
    @NonNull
    public static XinliVideoviewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Looks up the default component and continues with the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XinliVideoviewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or only takes root's
        // layout parameters.
        return ViewDataBinding.<XinliVideoviewActivityBinding>inflateInternal(inflater, R.layout.xinli_videoview_activity, root, attachToRoot, component);
    }

    @NonNull
    public static XinliVideoviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XinliVideoviewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Always inflates detached, with a null parent.
        return ViewDataBinding.<XinliVideoviewActivityBinding>inflateInternal(inflater, R.layout.xinli_videoview_activity, null, false, component);
    }

    public static XinliVideoviewActivityBinding bind(@NonNull View view) {
        // Forwards to the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XinliVideoviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects view to be the root of an xinli_videoview_activity layout.
        return (XinliVideoviewActivityBinding)bind(component, view, R.layout.xinli_videoview_activity);
    }
}
