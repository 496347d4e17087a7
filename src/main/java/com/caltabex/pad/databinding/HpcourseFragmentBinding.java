/*
 * Holds final references to the nine id'd views of the hpcourse_fragment layout, including an
 * XBanner from an outside library, and supplies static inflate and bind factories. Each factory
 * ends in the data binding library's inflateInternal or bind with R.layout.hpcourse_fragment. The
 * library creates HpcourseFragmentBindingImpl, which finds the views and hands them to the
 * protected constructor, where every field is set exactly once.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.stx.xhb.xbanner.XBanner;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.hpcourse_fragment: the banner card, the course
 * link card, the two-button radio group with its two course lists, and the loading view.
 */
public abstract class HpcourseFragmentBinding extends ViewDataBinding {

    public final CardView cardView;
    
    public final ConstraintLayout constraintLayout;
    
    public final LinearLayout loadView;
    
    /**
     * parentRecyclerview comes from slot 8 and specificRecyclerview from slot 7, so the layout
     * places the specific list before the parent list.
     */
    public final RecyclerView parentRecyclerview;
    
    /**
     * radio1 and radio2 take slots 5 and 6, after radioGroup at slot 4.
     */
    public final RadioButton radio1;
    
    public final RadioButton radio2;
    
    public final RadioGroup radioGroup;
    
    public final RecyclerView specificRecyclerview;
    
    /**
     * The XBanner type comes from the com.stx.xhb.xbanner library, so that dependency is needed
     * for this class to compile.
     */
    public final XBanner xbanner;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected HpcourseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, ConstraintLayout constraintLayout, LinearLayout loadView,
        RecyclerView parentRecyclerview, RadioButton radio1, RadioButton radio2,
        RadioGroup radioGroup, RecyclerView specificRecyclerview, XBanner xbanner) {
        // The count stays 0 as passed by the subclass, which has no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.constraintLayout = constraintLayout;
        this.loadView = loadView;
        this.parentRecyclerview = parentRecyclerview;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radioGroup = radioGroup;
        this.specificRecyclerview = specificRecyclerview;
        this.xbanner = xbanner;
    }
    
    @NonNull
    public static HpcourseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static HpcourseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root leaves the view unattached even if attachToRoot is true.
        return ViewDataBinding.<HpcourseFragmentBinding>inflateInternal(inflater, R.layout.hpcourse_fragment, root, attachToRoot, component);
    }
    
    @NonNull
    public static HpcourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static HpcourseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root's layout_ attributes yield no LayoutParams until
        // the view is added to a container.
        return ViewDataBinding.<HpcourseFragmentBinding>inflateInternal(inflater, R.layout.hpcourse_fragment, null, false, component);
    }
    
    /**
     * The view must be the root of the hpcourse_fragment layout.
     */
    public static HpcourseFragmentBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, rather than creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static HpcourseFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (HpcourseFragmentBinding)bind(component, view, R.layout.hpcourse_fragment);
    }
}
