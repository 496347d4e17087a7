/*
 * Feeds a ViewPager fixed pages, each pairing an image resource with a caption at the same index.
 * Pages are inflated on request, added to the container, and removed again when destroyed.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.caltabex.pad.R;

public class GameViewPagerAdapter extends PagerAdapter {

    String[] texts;
    int[] images;
    Context context;

    public GameViewPagerAdapter(Context context, int[] images, String[] texts){
        this.texts=texts;
        this.images=images;
        this.context=context;

    }
    @Override
    public int getCount() {
        // The page count comes from images alone, so texts needs at least as many entries, or
        // instantiateItem throws for the extra pages.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_newgame, container,
                false);

        TextView txt=itemView.findViewById(R.id.title);
        txt.setText(texts[position]);

        ImageView imageView = itemView.findViewById(R.id.welcomeImage);
        imageView.setImageResource(images[position]);
        // The inflated page must be added to the container here, because the pager does not add it
        // itself.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
