/*
 * The library's XBanner is a RelativeLayout that wraps its own ViewPager and can show indicator
 * points and tip text. This stub is the ViewPager itself and draws no indicator or tips, so
 * ViewPager methods called on it act on the pager directly.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XBanner (XBanner is not served by any registry): a ViewPager with one ImageView
 * page per item of setBannerData. Each page's image is filled by the loadImage adapter, a tap on
 * a page goes to the OnItemClickListener, and with auto-play on the pages turn every five
 * seconds, from the last back to the first. setAllowUserScrollable(false) stops swiping.
 */
public class XBanner extends ViewPager {

    private static final long AUTO_PLAY_INTERVAL = 5000;

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final List<SimpleBannerInfo> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private XBannerAdapter bannerAdapter;
    private boolean autoPlayAble = true;
    private boolean allowUserScrollable = true;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % items.size(), true);
            }
            scheduleAutoPlay();
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new BannerPagerAdapter());
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        scheduleAutoPlay();
    }

    public void setAllowUserScrollable(boolean allowUserScrollable) {
        this.allowUserScrollable = allowUserScrollable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void loadImage(XBannerAdapter adapter) {
        this.bannerAdapter = adapter;
        getAdapter().notifyDataSetChanged();
    }

    /** Takes a copy of the list and shows its first item. */
    public void setBannerData(List<? extends SimpleBannerInfo> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0, false);
        scheduleAutoPlay();
    }

    private void scheduleAutoPlay() {
        removeCallbacks(autoPlayTask);
        if (autoPlayAble && items.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return allowUserScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return allowUserScrollable && super.onTouchEvent(ev);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final Object model = items.get(position);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(XBanner.this, model, v, position);
                    }
                }
            });
            container.addView(imageView);
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, model, imageView, position);
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt whenever the data or the image adapter changes.
            return POSITION_NONE;
        }
    }
}
