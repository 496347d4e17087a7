package com.caltabex.pad.listener;

/**
 * 列表页面的事件回调
 */
public interface OnLoadMoreListener {

    /**
     * 事件回调
     *
     */
    public void onLoadMore(boolean isLoadMore);

}
