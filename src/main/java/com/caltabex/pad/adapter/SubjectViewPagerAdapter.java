/*
 * Feeds a ViewPager from a caller-supplied list of fragments and lets the whole set be replaced at
 * runtime. setData and setFragments remove the old fragments from the FragmentManager, install the
 * new list and notify. Because getItemPosition returns POSITION_NONE, the pager drops and
 * re-creates every page on that notify.
 */
package com.caltabex.pad.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SubjectViewPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fm;
    private List<Fragment> mfragmentList;

    public SubjectViewPagerAdapter(FragmentManager fm, List<Fragment> mfragmentList) {
        super(fm);
        this.mfragmentList = mfragmentList;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return mfragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mfragmentList.size();
    }

    /**
     * Swaps the list and removes the old fragments from the manager, so the new ones are shown
     * at their positions.
     */
    public void setData(List<Fragment> mfragmentList) {
        setFragments(mfragmentList);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    public void setFragments( List<Fragment> fragments) {
            if(this.mfragmentList != null){
                FragmentTransaction ft = fm.beginTransaction();
                for(Fragment f:this.mfragmentList){
                    ft.remove(f);
                }
                ft.commit();
                // Applies the removals synchronously. FragmentPagerAdapter finds existing
                // fragments by a tag built from the container id and position, so an old fragment
                // still attached would be reused instead of the new one from getItem.
                fm.executePendingTransactions();
            }
            this.mfragmentList = fragments;
            notifyDataSetChanged();
        }

}
