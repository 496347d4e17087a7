/*
 * Shows two record fragments in a view pager and uses two image views as tabs that switch between
 * them. initData fills the fragment list in a fixed order, hands it to SubjectViewPagerAdapter and
 * wires each tab to set the page and swap both tab bitmaps, so the tapped tab shows its selected
 * image. getLayoutId puts the window into sticky immersive full screen before returning the layout
 * id.
 */
package com.caltabex.pad.activity;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.caltabex.pad.R;
import com.caltabex.pad.adapter.SubjectViewPagerAdapter;
import com.caltabex.pad.databinding.ActivityRecordBinding;
import com.caltabex.pad.fragment.RecordNoringFragment;
import com.caltabex.pad.fragment.RecordRingFragment;

import java.util.ArrayList;

public class RecordActivity extends BaseActivity<ActivityRecordBinding> {

    private static final String TAG = "RecordActivity";

    /**
     * Page order follows list order: index 0 is RecordRingFragment and index 1 is
     * RecordNoringFragment, and the tab handlers below depend on these indices.
     */
    private ArrayList<Fragment> mFragments=new ArrayList<>();

    private SubjectViewPagerAdapter subjectViewPagerAdapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        dataBindingUtil.backArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFragments.add(new RecordRingFragment());
        mFragments.add(new RecordNoringFragment());
        subjectViewPagerAdapter=new SubjectViewPagerAdapter(getSupportFragmentManager(),mFragments);
        dataBindingUtil.vp.setAdapter(subjectViewPagerAdapter);
        // With a limit of 1 and only two pages, the page not on screen is kept alive rather than
        // rebuilt each time the user switches.
        dataBindingUtil.vp.setOffscreenPageLimit(1);
        dataBindingUtil.vp.setCurrentItem(0);
        // The starting images match page 0: radia1 shows its selected bitmap and radia2 its
        // unselected one.
        dataBindingUtil.radia1.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ring_record_selectimg));
        dataBindingUtil.radia2.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.noring_record_unselectimg));

        dataBindingUtil.radia1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bitmaps are set on every tap so that, after the tap, the two tabs show
                // opposite states; setting only one would leave the other tab's old image in
                // place.
                dataBindingUtil.vp.setCurrentItem(0);
                dataBindingUtil.radia1.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ring_record_selectimg));
                dataBindingUtil.radia2.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.noring_record_unselectimg));
            }
        });

        dataBindingUtil.radia2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the radia1 handler for page 1, with the selected and unselected
                // images swapped.
                dataBindingUtil.vp.setCurrentItem(1);
                dataBindingUtil.radia1.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ring_record_unselectimg));;
                dataBindingUtil.radia2.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.noring_record_selectimg));

            }
        });
    }

    /**
     * Besides returning the layout id, this sets window flags: the status and navigation bars are
     * hidden with content laid out beneath them, and IMMERSIVE_STICKY lets the bars reappear
     * briefly on a swipe and then hide again.
     */
    @Override
    protected int getLayoutId() {

        //全屏沉浸式显示
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //全屏显示
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航
                        | View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏状态栏
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // From API 28, the short-edges cutout mode lets the window draw into the display cutout on
        // the short edges instead of being kept below it.
        if (Build.VERSION.SDK_INT >= 28) {//解决异性屏遮挡问题
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        getWindow().setAttributes(lp);
        return R.layout.activity_record;
    }
}
