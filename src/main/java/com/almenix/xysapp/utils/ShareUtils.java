/*
 * Keeps one shared instance; getInstance ignores its mode, so the mode must be passed again to
 * share.
 */
package com.almenix.xysapp.utils;

import android.content.Intent;

import com.almenix.xysapp.XysApp;
import com.almenix.xysapp.bean.ShareParams;

/**
 * Shares a post through the system share chooser. Mode 0 shares the text and the image URLs,
 * mode 2 the text and the video URL.
 */
public class ShareUtils {
    private static final ShareUtils instance = new ShareUtils();

    public static ShareUtils getInstance(int mode) {
        return instance;
    }

    public void share(ShareParams params, int mode) {
        // Content and attachment are joined with no separator, so the content must end in a
        // newline: content "t\n" with images ["a","b"] gives "t\na\nb".
        String text = params.getContent() + (mode == 2 ? params.getVediourl() : String.join("\n", params.getImage()));
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // NEW_TASK is required because the chooser is started from the application context rather
        // than an activity.
        XysApp.getContext().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
