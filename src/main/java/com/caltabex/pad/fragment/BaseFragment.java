/*
 * Each subclass gets its view through the shared dataBindingUtil field and its setup through four
 * hooks. The binding always exists before any hook runs, because onViewCreated only follows
 * onCreateView.
 */
package com.caltabex.pad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of the tabs and pages: inflates the layout that getLayoutId names, then runs initView,
 * initData and lazyLoad once the view exists.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    /**
     * Null until onCreateView runs, so subclasses can use it from initView onward.
     */
    protected T dataBindingUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself; passing true would add it twice.
        dataBindingUtil = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return dataBindingUtil.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        lazyLoad();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View mRootView);

    protected abstract void initData();

    protected abstract void lazyLoad();
}
