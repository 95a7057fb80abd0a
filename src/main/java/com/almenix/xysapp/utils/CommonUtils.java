/*
 * Wraps Glide and the clipboard. The three loaders start an asynchronous Glide request tied to the
 * given context and differ only in the transformation they apply. copyText needs no caller context
 * because it uses the application context from XysApp.
 */
package com.almenix.xysapp.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;

import com.almenix.xysapp.XysApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class CommonUtils {

    /** Loads the URL into the view as a round avatar. */
    public static void loadAvatarImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** Loads the URL into the view with corners of the given radius in pixels. */
    public static void loadRoundImage(Context context, String url, ImageView view, int radius) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(view);
    }

    /** Puts the text on the clipboard as plain text. */
    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) XysApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The "text" label only describes the clip. Readers such as the adapter test take the
        // string from item 0 of the primary clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
