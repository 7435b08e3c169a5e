/*
 * Image view that downloads its picture from a URL in a background task and shows it on the main
 * thread.
 */
package com.caldanor.dangzheng.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import org.caldanor.android.util.LogUtil;

public class NetImageView extends ImageView {

    /**
     * The latest requested URL; each finished download is compared against it.
     */
    private String imageUrl;

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the image at url off the main thread and shows it, unless another url was set since.
     */
    public void setImageUrl(final String url) {
        imageUrl = url;
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    InputStream in = new URL(url).openStream();
                    try {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    // Any failure is logged and yields null, which leaves the current image in
                    // place.
                    LogUtil.d("NetImageView", url + " " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Drops stale results: set A, then B, and if A finishes last its bitmap is
                // ignored.
                if (bitmap != null && url.equals(imageUrl)) {
                    setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
}
