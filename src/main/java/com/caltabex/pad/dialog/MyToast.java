package com.caltabex.pad.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.caltabex.pad.R;

/**
 * Toasts drawn with the app's own layout (dialog_toast, text in R.id.title), shown in the middle
 * of the screen. Must be called on the main thread.
 */
public class MyToast {

    private static Toast sToast;

    //短提示：新的提示替换还在显示的上一条
    public static void showModelToast(Context context, String text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = makeToast(context, text, Toast.LENGTH_SHORT);
        sToast.show();
    }

    //长提示
    public static void showModelToast1(Context context, String text) {
        makeToast(context, text, Toast.LENGTH_LONG).show();
    }

    private static Toast makeToast(Context context, String text, int duration) {
        Context appContext = context.getApplicationContext();
        View view = LayoutInflater.from(appContext).inflate(R.layout.dialog_toast, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(text);
        Toast toast = new Toast(appContext);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
