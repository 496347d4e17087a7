/*
 * Gives typed access to the three views of R.layout.item_opiniondetail: the CardView frameRoot and
 * two ImageViews, image and delete. Callers either inflate the layout through the inflate
 * overloads or wrap an existing view with bind. Both paths pass the layout id and
 * DataBindingUtil's default component to ViewDataBinding, and a subclass constructor sets the
 * final fields.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

public abstract class ItemOpiniondetailBinding extends ViewDataBinding {

    public final ImageView delete;
    
    public final CardView frameRoot;
    
    public final ImageView image;
    
    /**
     * Parameter order delete, frameRoot, image follows field names. delete and image share a type,
     * so passing them swapped would compile and mix up the two views.
     */
    protected ItemOpiniondetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView delete, CardView frameRoot, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.frameRoot = frameRoot;
        this.image = image;
    }
    
    @NonNull
    public static ItemOpiniondetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ItemOpiniondetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, which suits views whose
        // parent adds them itself.
        return ViewDataBinding.<ItemOpiniondetailBinding>inflateInternal(inflater, R.layout.item_opiniondetail, root, attachToRoot, component);
    }
    
    @NonNull
    public static ItemOpiniondetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ItemOpiniondetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the layout params on the XML root element are not applied to the
        // inflated CardView.
        return ViewDataBinding.<ItemOpiniondetailBinding>inflateInternal(inflater, R.layout.item_opiniondetail, null, false, component);
    }
    
    public static ItemOpiniondetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ItemOpiniondetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from R.layout.item_opiniondetail.
        return (ItemOpiniondetailBinding)bind(component, view, R.layout.item_opiniondetail);
    }
}
