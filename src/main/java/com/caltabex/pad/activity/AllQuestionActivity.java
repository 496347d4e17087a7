/*
 * Shows three question pages in a swipeable pager, with three image tabs that both pick the page
 * and show which page is current. initData fills the fragment list, hands it to the adapter and
 * marks the first tab as selected. It then wires a page-change listener and tap handlers, so a tap
 * changes the page and the listener redraws all three images. The window is switched to full
 * screen while the layout id is fetched.
 */
package com.caltabex.pad.activity;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltabex.pad.R;
import com.caltabex.pad.adapter.SubjectViewPagerAdapter;
import com.caltabex.pad.databinding.AllQuestionActivityBinding;
import com.caltabex.pad.fragment.QuestionFragment1;
import com.caltabex.pad.fragment.QuestionFragment2;
import com.caltabex.pad.fragment.QuestionFragment3;

import java.util.ArrayList;

public class AllQuestionActivity extends BaseActivity<AllQuestionActivityBinding> {

    private static final String TAG = "RecordActivity";
    private SubjectViewPagerAdapter subjectViewPagerAdapter;
    /**
     * Fragment order fixes the page indices: pages 0, 1 and 2 pair with radia1, radia2 and radia3
     * in the listeners below.
     */
    private  ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The window setup runs here before the layout id is returned. The cutout mode field only
     * exists from Android P (API 28), hence the version check.
     */
    @Override
    protected int getLayoutId() {
        //沉浸式全屏，隐藏状态栏和导航栏
        getWindow().getDecorView().setSystemUiVisibility(5894);
        //去除刘海屏
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.all_question_activity;
    }

    @Override
    protected void initData() {

        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mFragments.add(new QuestionFragment1());
        mFragments.add(new QuestionFragment2());
        mFragments.add(new QuestionFragment3());

        subjectViewPagerAdapter = new SubjectViewPagerAdapter(getSupportFragmentManager(),mFragments);

        dataBindingUtil.vp.setAdapter(subjectViewPagerAdapter);
        // A limit of 1 keeps the page on each side of the current one alive, so from the middle
        // page all three pages stay loaded.
        dataBindingUtil.vp.setOffscreenPageLimit(1);
        dataBindingUtil.vp.setCurrentItem(0);
        // The starting images are set by hand because the page-change listener is only added below
        // and cannot mark page 0.
        dataBindingUtil.radia1.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.question1_select_img));
        dataBindingUtil.radia2.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.question2_unselect_img));
        dataBindingUtil.radia3.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.question3_unselect_img));


        // Swiping to another page redraws the three images to mark the new current page.
        dataBindingUtil.vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dataBindingUtil.radia1.setImageBitmap(BitmapFactory.decodeResource(getResources(),position == 0 ? R.mipmap.question1_select_img : R.mipmap.question1_unselect_img));
                dataBindingUtil.radia2.setImageBitmap(BitmapFactory.decodeResource(getResources(),position == 1 ? R.mipmap.question2_select_img : R.mipmap.question2_unselect_img));
                dataBindingUtil.radia3.setImageBitmap(BitmapFactory.decodeResource(getResources(),position == 2 ? R.mipmap.question3_select_img : R.mipmap.question3_unselect_img));
            }
        });

        // Each tap switches the page; the page change listener above then redraws the images.
        dataBindingUtil.radia1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBindingUtil.vp.setCurrentItem(0);
            }
        });
        dataBindingUtil.radia2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBindingUtil.vp.setCurrentItem(1);
            }
        });
        dataBindingUtil.radia3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBindingUtil.vp.setCurrentItem(2);
            }
        });
    }


    /**
     * Nothing is set up here; the pager and tabs are built in initData.
     */
    @Override
    protected void initView(Bundle bundle) {
    }

}
