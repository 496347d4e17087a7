/*
 * Binds the feedback screen's layout and keeps two variables on it, the text shown in indexText
 * and the click listener for submit. The constructor maps the view tree into the slot array and
 * marks everything dirty; each setter stores its value, sets its bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears the bits under the lock and pushes only what
 * changed to the views, with one reused OnClickListenerImpl forwarding submit's clicks.
 */
package com.caltabex.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.BR;
import com.caltabex.pad.R;

public class OpinionActivityBindingImpl extends OpinionActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 are the bound views indexText and submit, found by their binding_ tags.
        // The ids take slots 3 to 12 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backArrowImageView, 3);
        sViewsWithIds.put(R.id.type_list, 4);
        sViewsWithIds.put(R.id.edit_content, 5);
        sViewsWithIds.put(R.id.photo_num, 6);
        sViewsWithIds.put(R.id.type_detail, 7);
        sViewsWithIds.put(R.id.upload_anim, 8);
        sViewsWithIds.put(R.id.anim_image, 9);
        sViewsWithIds.put(R.id.permiss_root, 10);
        sViewsWithIds.put(R.id.permisstion_title, 11);
        sViewsWithIds.put(R.id.permission_detail, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mEventListenerOnViewClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public OpinionActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, the two bound views and ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OpinionActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            );
        // The bound views drop their binding_ tags too, so only this binding refers to them.
        this.indexText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submit.setTag(null);
        // Tagging the root with this binding lets a later bind or getBinding on the same root
        // return it instead of making another.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 stands for a full rebind, beside the two variable flags.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings for a later frame instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids of other layouts' variables return false instead of throwing; a value of the wrong
        // type for a known id fails the cast.
        if (BR.contentIndex == variableId) {
            setContentIndex((java.lang.String) variable);
        }
        else if (BR.eventListener == variableId) {
            setEventListener((com.caltabex.pad.activity.OpinIonActivity.EventClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentIndex(@Nullable java.lang.String ContentIndex) {
        // Setting bit 0x1 only marks the text; the listener part of executeBindings is skipped
        // unless bit 0x2 or 0x4 is also set.
        this.mContentIndex = ContentIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contentIndex);
        super.requestRebind();
    }
    public void setEventListener(@Nullable com.caltabex.pad.activity.OpinIonActivity.EventClickListener EventListener) {
        this.mEventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable local fields were passed to the base class, so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a setter called during the pass
            // sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentIndex = mContentIndex;
        android.view.View.OnClickListener eventListenerOnViewClickAndroidViewViewOnClickListener = null;
        com.caltabex.pad.activity.OpinIonActivity.EventClickListener eventListener = mEventListener;

        // Mask 0x6 is eventListener or full rebind. After invalidateAll the flags are 0x4, so 0x4
        // & 0x6 is nonzero and the listener is rebuilt; after only setContentIndex they are 0x1,
        // so 0x1 & 0x6 is 0 and this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null listener leaves the local null, which clears submit's click listener
                // below.
                if (eventListener != null) {
                    // read eventListener::onViewClick
                    eventListenerOnViewClickAndroidViewViewOnClickListener = (((mEventListenerOnViewClickAndroidViewViewOnClickListener == null) ? (mEventListenerOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventListenerOnViewClickAndroidViewViewOnClickListener).setValue(eventListener));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indexText, contentIndex);
        }
        // This mask matches the block that built the listener, so submit gets exactly the listener
        // computed above, or null.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.submit.setOnClickListener(eventListenerOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * executeBindings only calls setValue with a non-null listener, so onClick does not read a
         * null here.
         */
        private com.caltabex.pad.activity.OpinIonActivity.EventClickListener value;
        /**
         * One stub is kept and re-pointed on each rebind, so a view already holding it follows a
         * new listener at once.
         */
        public OnClickListenerImpl setValue(com.caltabex.pad.activity.OpinIonActivity.EventClickListener value) {
            this.value = value;
            // A null listener clears the view's click listener instead of keeping a stub.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentIndex
        flag 1 (0x2L): eventListener
        flag 2 (0x3L): null
    flag mapping end*/
    //end
}
