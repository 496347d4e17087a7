/*
 * Holds typed references to twelve id'd views of the opinion_activity layout, plus two layout
 * variables. contentIndex is shown as the text of indexText, and eventListener receives clicks on
 * submit. The getters read protected fields that only the subclass setters write. Those setters
 * mark the binding dirty, notify observers and request a rebind, so a new value reaches the views
 * on the next executeBindings. Static inflate and bind overloads create the binding, and those
 * without a component use DataBindingUtil's default one.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;
import com.caltabex.pad.activity.OpinIonActivity;

/**
 * Typed references to the id'd views of R.layout.opinion_activity, plus the two layout variables:
 * contentIndex is the text of indexText, and eventListener handles taps on submit.
 */
public abstract class OpinionActivityBinding extends ViewDataBinding {

    public final ImageView animImage;
    
    public final ImageView backArrowImageView;
    
    public final EditText editContent;
    
    public final TextView indexText;
    
    public final LinearLayout permissRoot;
    
    public final TextView permissionDetail;
    
    public final TextView permisstionTitle;
    
    public final TextView photoNum;
    
    public final TextView submit;
    
    public final RecyclerView typeDetail;
    
    public final RecyclerView typeList;
    
    public final LinearLayout uploadAnim;
    
    /**
     * Written only by the subclass setter; it stays null until setContentIndex or setVariable is
     * called.
     */
    @Bindable
    protected String mContentIndex;
    
    /**
     * Wrapped by the subclass in a click listener for submit; while it is null, submit has no
     * click listener set by this binding.
     */
    @Bindable
    protected OpinIonActivity.EventClickListener mEventListener;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected OpinionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView animImage, ImageView backArrowImageView, EditText editContent,
        TextView indexText, LinearLayout permissRoot, TextView permissionDetail,
        TextView permisstionTitle, TextView photoNum, TextView submit, RecyclerView typeDetail,
        RecyclerView typeList, LinearLayout uploadAnim) {
        // The twelve view arguments come from the subclass in a fixed order that must match the
        // field types here; several TextView and LinearLayout fields share a type, so a swap would
        // still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.animImage = animImage;
        this.backArrowImageView = backArrowImageView;
        this.editContent = editContent;
        this.indexText = indexText;
        this.permissRoot = permissRoot;
        this.permissionDetail = permissionDetail;
        this.permisstionTitle = permisstionTitle;
        this.photoNum = photoNum;
        this.submit = submit;
        this.typeDetail = typeDetail;
        this.typeList = typeList;
        this.uploadAnim = uploadAnim;
    }
    
    /**
     * The subclass stores the value, marks flag bit 0x1 dirty and requests a rebind, so indexText
     * changes after the next binding pass, not at once.
     */
    public abstract void setContentIndex(@Nullable String contentIndex);
    
    @Nullable
    public String getContentIndex() {
        // Returns the last value handed to the setter, not the current text of indexText, which
        // the user or other code may have changed.
        return mContentIndex;
    }
    
    /**
     * The subclass marks flag bit 0x2 dirty; on the next pass, submit gets a listener that
     * forwards to onViewClick, or none if the value is null.
     */
    public abstract void setEventListener(@Nullable OpinIonActivity.EventClickListener eventListener);
    
    @Nullable
    public OpinIonActivity.EventClickListener getEventListener() {
        // Returns the listener as last set, which is the object the click stub calls, not the stub
        // itself.
        return mEventListener;
    }
    
    @NonNull
    public static OpinionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static OpinionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<OpinionActivityBinding>inflateInternal(inflater, R.layout.opinion_activity, root, attachToRoot, component);
    }
    
    @NonNull
    public static OpinionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static OpinionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the root view.
        return ViewDataBinding.<OpinionActivityBinding>inflateInternal(inflater, R.layout.opinion_activity, null, false, component);
    }
    
    /**
     * The view must be the root of the opinion_activity layout.
     */
    public static OpinionActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static OpinionActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds for a view inflated from opinion_activity, since that layout id
        // picks the binding class.
        return (OpinionActivityBinding)bind(component, view, R.layout.opinion_activity);
    }
}
