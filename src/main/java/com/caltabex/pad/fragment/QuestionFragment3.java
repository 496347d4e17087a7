/*
 * Gives the same collapsible-section behaviour as the three-section question page, here with five
 * sections. Each section pairs a header image view extendN with its content view extendNContent
 * from the generated binding. initData registers one Action1 per header through
 * ToolUtil.throttleClick. Each action toggles its own boolean, then shows or hides the content and
 * swaps the header bitmap to match. Sections are independent, so opening one leaves the others
 * unchanged, and getLayoutId supplies the layout those five pairs are bound from.
 */
package com.caltabex.pad.fragment;

import android.graphics.BitmapFactory;
import android.view.View;

import com.caltabex.pad.R;
import com.caltabex.pad.databinding.QuestionFragment3Binding;
import com.caltabex.pad.tools.ToolUtil;

import rx.functions.Action1;

public class QuestionFragment3 extends BaseFragment<QuestionFragment3Binding> {

    public static QuestionFragment3 newInstance() {
        return new QuestionFragment3();
    }

    /**
     * One flag per section, numbered like the binding views. Each starts false, so a section's
     * first toggle makes its content VISIBLE.
     */
    private boolean isExtend1=false,isExtend2=false,isExtend3=false,isExtend4=false,isExtend5=false;
    @Override
    protected int getLayoutId() {
        return R.layout.question_fragment3;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {
        // Each handler flips the flag before branching. For section 1, a first tap gives true,
        // shows extend1Content and sets question_tex1_root; a second tap gives false, hides it
        // with GONE and sets question_tex1_bottom.
        ToolUtil.throttleClick(dataBindingUtil.extend1, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                isExtend1 = !isExtend1;
                if (isExtend1){
                    dataBindingUtil.extend1Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                }else {
                    dataBindingUtil.extend1Content.setVisibility(View.GONE);
                    // GONE rather than INVISIBLE, so the collapsed content takes no layout space.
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
        // Sections 4 and 5 repeat the same toggle. A sixth section would need its own flag,
        // binding views extend6 and extend6Content, and another registration here.
        ToolUtil.throttleClick(dataBindingUtil.extend4, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                isExtend4 = !isExtend4;
                if (isExtend4){
                    dataBindingUtil.extend4Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                }else {
                    dataBindingUtil.extend4Content.setVisibility(View.GONE);
                    dataBindingUtil.extend4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));
                }
            }
        });
        ToolUtil.throttleClick(dataBindingUtil.extend5, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                isExtend5 = !isExtend5;
                if (isExtend5){
                    dataBindingUtil.extend5Content.setVisibility(View.VISIBLE);
                    // Each toggle decodes a fresh bitmap from resources instead of reusing one.
                    dataBindingUtil.extend5.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_root));
                }else {
                    dataBindingUtil.extend5Content.setVisibility(View.GONE);
                    dataBindingUtil.extend5.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.question_tex1_bottom));
                }
            }
        });
    }
}
