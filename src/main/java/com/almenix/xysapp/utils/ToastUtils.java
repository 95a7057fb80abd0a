/*
 * Builds a toast whose custom view is one TextView: the icon is drawn left of the text, in white
 * on translucent black. Padding and drawable spacing are raw pixels, not dp.
 */
package com.almenix.xysapp.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    /** Shows a short toast with the icon on the left of the text. */
    public static void showToast(Context context, String text, int iconRes) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        view.setCompoundDrawablePadding(16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(32, 24, 32, 24);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xCC000000);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
