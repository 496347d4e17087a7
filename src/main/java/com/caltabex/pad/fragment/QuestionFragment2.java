/*
 * Shows three collapsible sections, each a header image view extendN paired with a content view
 * extendNContent from the generated binding. initData hands each header and an Action1 to
 * ToolUtil.throttleClick. Each action flips its own flag, then sets the content's visibility and
 * swaps the header bitmap to match. The three flags are independent, so any number of sections can
 * be open at once.
 */
package com.caltabex.pad.fragment;

import android.graphics.BitmapFactory;
import android.view.View;

import com.caltabex.pad.R;
import com.caltabex.pad.databinding.QuestionFragment2Binding;
import com.caltabex.pad.tools.ToolUtil;

import rx.functions.Action1;

public class QuestionFragment2 extends BaseFragment<QuestionFragment2Binding> {

    public static QuestionFragment2 newInstance() {
        return new QuestionFragment2();
    }
    /**
     * Open state of each section. All start false, so the first call of a section's action opens
     * it.
     */
    private boolean isExtend1=false,isExtend2=false,isExtend3=false;
    @Override
    protected int getLayoutId() {
        return R.layout.question_fragment2;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {
        // All three headers follow the same pattern: the flag is toggled first and its new value
        // picks the branch, so visibility and icon always follow the flag.
        ToolUtil.throttleClick(dataBindingUtil.extend1, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                isExtend1 = !isExtend1;
                if (isExtend1){
                    dataBindingUtil.extend1Content.setVisibility(View.VISIBLE);
                    // The open state shows question_tex1_root on the header. The bitmap is decoded
                    // anew from resources on every toggle rather than cached.
                    dataBindingUtil.extend1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                }else {
                    dataBindingUtil.extend1Content.setVisibility(View.GONE);
                    dataBindingUtil.extend1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));
                }
            }
        });
        ToolUtil.throttleClick(dataBindingUtil.extend2, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                isExtend2 = !isExtend2;
                if (isExtend2){
                    dataBindingUtil.extend2Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                }else {
                    dataBindingUtil.extend2Content.setVisibility(View.GONE);
                    dataBindingUtil.extend2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));
                }
            }
        });
        ToolUtil.throttleClick(dataBindingUtil.extend3, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                isExtend3 = !isExtend3;
                if (isExtend3){
                    dataBindingUtil.extend3Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                }else {
                    dataBindingUtil.extend3Content.setVisibility(View.GONE);
                    dataBindingUtil.extend3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));
                }
            }
        });
    }

}
