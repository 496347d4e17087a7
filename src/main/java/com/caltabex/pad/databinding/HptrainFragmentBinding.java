/*
 * Holds typed references to the views of R.layout.hptrain_fragment so callers can reach them
 * without findViewById. The inflate overloads inflate that layout, and the bind overloads wrap a
 * view already inflated from it. Every path ends in a ViewDataBinding helper that gets the layout
 * id and DataBindingUtil's default component. A concrete subclass then fills the final fields once
 * through the protected constructor. Because the fields are final, a view swapped into the
 * hierarchy later is not reflected here.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;
import com.caltabex.pad.view.HpTrainTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Declared abstract, so instances come only from a subclass constructor reached through inflate or
 * bind below, never from new on this type.
 */
public abstract class HptrainFragmentBinding extends ViewDataBinding {

    public final TextView accumulatedDaysText;
    
    public final ImageView addDeviceTextView;
    
    public final TextView continuousDaysText;
    
    public final FrameLayout deviceRoot;
    
    public final RecyclerView gameRecycleview;
    
    public final TextView goldText;
    
    public final CircleImageView headView;
    
    public final FrameLayout jumpBabyRoot;
    
    public final ImageView levelImage;
    
    public final LinearLayout levelRoot;
    
    public final TextView levelText;
    
    public final TextView loadText;
    
    public final LinearLayout loadView;
    
    public final TextView lookmoreGame;
    
    public final TextView maxAverageText;
    
    /**
     * Typed as the app's HpTrainTextView rather than TextView, so callers can use that subclass's
     * own methods without a cast.
     */
    public final HpTrainTextView nameTextView;
    
    public final LinearLayout permissRoot;
    
    public final TextView permissionDetail;
    
    public final TextView permisstionTitle;
    
    public final TextView quarts;
    
    public final LinearLayout radio;
    
    public final LinearLayout radioDetail;
    
    public final TextView ratio;
    
    public final LinearLayout reportText;
    
    public final TextView title;
    
    public final TextView todayDetail;
    
    public final LinearLayout todayRoot;
    
    public final RecyclerView toyRecycleview;
    
    /**
     * Parameters follow alphabetical field-name order, not the order of the mapped view slots, so
     * a subclass must pass each slot to the matching position. Many parameters share a type, such
     * as the TextViews and LinearLayouts, so a swapped pair would compile and quietly bind the
     * wrong view.
     */
    protected HptrainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView accumulatedDaysText, ImageView addDeviceTextView, TextView continuousDaysText
        , FrameLayout deviceRoot, RecyclerView gameRecycleview, TextView goldText
        , CircleImageView headView, FrameLayout jumpBabyRoot, ImageView levelImage
        , LinearLayout levelRoot, TextView levelText, TextView loadText, LinearLayout loadView
        , TextView lookmoreGame, TextView maxAverageText, HpTrainTextView nameTextView
        , LinearLayout permissRoot, TextView permissionDetail, TextView permisstionTitle
        , TextView quarts, LinearLayout radio, LinearLayout radioDetail, TextView ratio
        , LinearLayout reportText, TextView title, TextView todayDetail, LinearLayout todayRoot
        , RecyclerView toyRecycleview) {
        // _localFieldCount sizes the base class's table of observed fields; a count of 0 means no
        // observable fields are listened to.
        super(_bindingComponent, _root, _localFieldCount);
        this.accumulatedDaysText = accumulatedDaysText;
        this.addDeviceTextView = addDeviceTextView;
        this.continuousDaysText = continuousDaysText;
        this.deviceRoot = deviceRoot;
        this.gameRecycleview = gameRecycleview;
        this.goldText = goldText;
        this.headView = headView;
        this.jumpBabyRoot = jumpBabyRoot;
        this.levelImage = levelImage;
        this.levelRoot = levelRoot;
        this.levelText = levelText;
        this.loadText = loadText;
        this.loadView = loadView;
        this.lookmoreGame = lookmoreGame;
        this.maxAverageText = maxAverageText;
        this.nameTextView = nameTextView;
        this.permissRoot = permissRoot;
        this.permissionDetail = permissionDetail;
        this.permisstionTitle = permisstionTitle;
        this.quarts = quarts;
        this.radio = radio;
        this.radioDetail = radioDetail;
        this.ratio = ratio;
        this.reportText = reportText;
        this.title = title;
        this.todayDetail = todayDetail;
        this.todayRoot = todayRoot;
        this.toyRecycleview = toyRecycleview;
    }
    
    @NonNull
    public static HptrainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which stays null unless one was set
        // on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static HptrainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.hptrain_fragment through DataBindingUtil. When
        // attachToRoot is false, root only supplies layout params and the new view is not added to
        // it.
        return ViewDataBinding.<HptrainFragmentBinding>inflateInternal(inflater, R.layout.hptrain_fragment, root, attachToRoot, component);
    }
    
    @NonNull
    public static HptrainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static HptrainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the layout params written on the XML root
        // element are not applied, so the caller must set them when adding the view.
        return ViewDataBinding.<HptrainFragmentBinding>inflateInternal(inflater, R.layout.hptrain_fragment, null, false, component);
    }
    
    public static HptrainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static HptrainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from R.layout.hptrain_fragment, so the library hands
        // back a binding for that layout.
        return (HptrainFragmentBinding)bind(component, view, R.layout.hptrain_fragment);
    }
}
