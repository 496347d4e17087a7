/*
 * Supplies a ViewPager with three onboarding pages, one for each mipmap image in images.
 * instantiateItem inflates item_onboarding, sets that page's image, adds the view to the container
 * and returns the view itself as the page key. isViewFromObject compares that key by identity, and
 * destroyItem removes it again.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.caltabex.pad.R;

public class OnboardingAdapter extends PagerAdapter {
    Context context;
    int images[] = {
            R.mipmap.board_bg1,
            R.mipmap.board_bg2,
            R.mipmap.board_bg3,
    };

    public OnboardingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This cast, and the one in destroyItem, require item_onboarding's root to be a
        // LinearLayout; any other root type would throw ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_onboarding, container, false);

        ImageView imageView = view.findViewById(R.id.welcomeImage);

        imageView.setImageResource(images[position]);
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
