package com.almenix.xysapp.utils;

import android.content.Context;
import android.content.Intent;

import com.almenix.xysapp.XysApp;
import com.almenix.xysapp.bean.ShareParams;

/**
 * Shares a post through the system share chooser. Mode 0 shares the text and the image URLs,
 * mode 2 the text and the video URL.
 */
public class ShareUtils {
    private static ShareUtils instance;
    private final Context context;

    private ShareUtils(Context context) {
        this.context = context;
    }

    public static ShareUtils getInstance(int mode) {
        if (instance == null) {
            instance = new ShareUtils(XysApp.getContext());
        }
        return instance;
    }

    public void share(ShareParams params, int mode) {
        String text = params.getContent() + (mode == 2 ? params.getVediourl() : String.join("\n", params.getImage()));
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
