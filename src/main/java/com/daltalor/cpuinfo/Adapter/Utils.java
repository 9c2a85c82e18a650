package com.daltalor.cpuinfo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.daltalor.cpuinfo.R;

/**
 * The store actions of MainActivity's menu.
 */
public class Utils {

    /**
     * Opens the store page at url.
     */
    public static void rate(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Offers url as plain text to the apps that can send it.
     */
    public static void share(Context context, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(send, context.getString(R.string.menu_share)));
    }
}
