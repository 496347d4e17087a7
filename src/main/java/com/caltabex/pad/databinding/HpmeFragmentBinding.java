/*
 * Holds final references to the nineteen id'd views of the hpme_fragment layout, which are
 * TextViews, ImageViews and LinearLayouts. The static factories all end in the data binding
 * library's inflateInternal or bind with R.layout.hpme_fragment. The library creates
 * HpmeFragmentBindingImpl, which collects the views by slot and passes them to the protected
 * constructor in the alphabetical order of the field names.
 */
package com.caltabex.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.R;

/**
 * Typed references to the id'd views of R.layout.hpme_fragment: the profile header and its figures,
 * the entry rows and cards, the permission notice and the loading view.
 */
public abstract class HpmeFragmentBinding extends ViewDataBinding {

    /**
     * Slot 11, although it is the first field; the constructor parameters follow field-name order,
     * not layout order.
     */
    public final TextView addGroup;
    
    public final LinearLayout bundleGrade;
    
    public final TextView countTime;
    
    /**
     * editUser, portraitImageView and set are the three ImageViews, in slots 3, 1 and 4.
     */
    public final ImageView editUser;
    
    public final LinearLayout groupMeRoot;
    
    /**
     * loadView is at slot 19, the last id in the layout.
     */
    public final LinearLayout loadView;
    
    public final TextView name;
    
    public final LinearLayout opinionRoot;
    
    /**
     * permissRoot, permisstionTitle and permissionDetail use slots 16, 17 and 18, and their names
     * follow the resource ids permiss_root, permisstion_title and permission_detail as written.
     */
    public final LinearLayout permissRoot;
    
    public final TextView permissionDetail;
    
    public final TextView permisstionTitle;
    
    public final ImageView portraitImageView;
    
    public final LinearLayout qwkf;
    
    public final TextView ratio;
    
    public final ImageView set;
    
    public final TextView toMini;
    
    public final LinearLayout toQuestion;
    
    public final TextView total;
    
    public final LinearLayout wxgzh;
    
    /**
     * The subclass fills these by array slot, so order and types must stay in step with it.
     */
    protected HpmeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addGroup, LinearLayout bundleGrade, TextView countTime, ImageView editUser,
        LinearLayout groupMeRoot, LinearLayout loadView, TextView name, LinearLayout opinionRoot,
        LinearLayout permissRoot, TextView permissionDetail, TextView permisstionTitle,
        ImageView portraitImageView, LinearLayout qwkf, TextView ratio, ImageView set,
        TextView toMini, LinearLayout toQuestion, TextView total, LinearLayout wxgzh) {
        // The local field count passed by the subclass is 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.addGroup = addGroup;
        this.bundleGrade = bundleGrade;
        this.countTime = countTime;
        this.editUser = editUser;
        this.groupMeRoot = groupMeRoot;
        this.loadView = loadView;
        this.name = name;
        this.opinionRoot = opinionRoot;
        this.permissRoot = permissRoot;
        this.permissionDetail = permissionDetail;
        this.permisstionTitle = permisstionTitle;
        this.portraitImageView = portraitImageView;
        this.qwkf = qwkf;
        this.ratio = ratio;
        this.set = set;
        this.toMini = toMini;
        this.toQuestion = toQuestion;
        this.total = total;
        this.wxgzh = wxgzh;
    }
    
    @NonNull
    public static HpmeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static HpmeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is null the view is not attached, regardless of attachToRoot.
        return ViewDataBinding.<HpmeFragmentBinding>inflateInternal(inflater, R.layout.hpme_fragment, root, attachToRoot, component);
    }
    
    @NonNull
    public static HpmeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static HpmeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root's layout_ attributes give no LayoutParams until a
        // container adds the view.
        return ViewDataBinding.<HpmeFragmentBinding>inflateInternal(inflater, R.layout.hpme_fragment, null, false, component);
    }
    
    /**
     * The view must be the root of the hpme_fragment layout.
     */
    public static HpmeFragmentBinding bind(@NonNull View view) {
        // Uses the default component to bind views that already exist.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static HpmeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library picking this layout's binding class by its id.
        return (HpmeFragmentBinding)bind(component, view, R.layout.hpme_fragment);
    }
}
