package com.caltabex.pad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.caltabex.pad.R;

/**
 * Builds the app's dialogs from a layout id. Each method returns the dialog with its content
 * already set but not shown: callers look up the views with findViewById and call show().
 * Except for cancelableDialogNoFullScreen, the dialog window keeps the immersive full-screen flags
 * that the activities use, so the system bars stay hidden while a dialog is up.
 */
public class MyDialog {

    //不可取消的弹窗（返回键和点击外部都不关闭）
    public static Dialog nonCancelDialog(Context context, int layoutId) {
        return createDialog(context, layoutId, false, false, true);
    }

    //可取消的弹窗（返回键和点击外部都可关闭）
    public static Dialog canCancelDialog(Context context, int layoutId) {
        return createDialog(context, layoutId, true, true, true);
    }

    //可取消的弹窗
    public static Dialog cancelableDialog(Context context, int layoutId) {
        return createDialog(context, layoutId, true, true, true);
    }

    //可取消的弹窗，不设置全屏标志
    public static Dialog cancelableDialogNoFullScreen(Context context, int layoutId) {
        return createDialog(context, layoutId, true, true, false);
    }

    //带确定、取消按钮的弹窗：返回键可关闭，点击外部不关闭
    public static Dialog okCancelDialog(Context context, int layoutId) {
        return createDialog(context, layoutId, true, false, true);
    }

    //加载、连接状态弹窗，cancelable决定返回键和点击外部能否关闭
    public static Dialog showConnectDialog(Context context, int layoutId, boolean cancelable) {
        return createDialog(context, layoutId, cancelable, cancelable, true);
    }

    /**
     * Firmware upgrade prompt. Status 1 is a forced upgrade, so the dialog cannot be cancelled;
     * any other status lets the user close it.
     */
    public static Dialog nonFirmGradeDialog(Context context, int layoutId, int status) {
        boolean cancelable = status != 1;
        return createDialog(context, layoutId, cancelable, cancelable, true);
    }

    //开始旋转动画，一圈1500毫秒，一直转到cancelRotate
    public static void rotate(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotateAnimation);
    }

    //停止旋转动画
    public static void cancelRotate(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
    }

    private static Dialog createDialog(Context context, int layoutId, boolean cancelable,
                                       boolean cancelOnTouchOutside, boolean fullScreen) {
        Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

        Window window = dialog.getWindow();
        if (window != null) {
            //居中显示，大小由布局决定
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            if (fullScreen) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
        return dialog;
    }
}
