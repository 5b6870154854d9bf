/*
 * Wraps one row view and sets its children by id. setImageUrl downloads on a new thread and posts
 * the bitmap back to the main looper, where the URL stored as the ImageView's tag decides whether
 * this download is still the one the view wants.
 */
package com.zennolio.gamesdk.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Sets the views of one row of a CommonAdapter by id.
 */
public class ViewHolder {
    private final View mConvertView;

    public ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public void setText(int viewId, String text) {
        ((TextView) mConvertView.findViewById(viewId)).setText(text);
    }

    /**
     * Loads the image off the main thread. A row reused meanwhile for another URL keeps that one.
     */
    public void setImageUrl(int viewId, final String url) {
        final ImageView view = mConvertView.findViewById(viewId);
        // The posted callback compares its URL against this tag, so a row recycled for another URL
        // ignores this older download.
        view.setTag(url);
        // Clears the recycled row's old image at once; if the download fails, the view stays
        // empty.
        view.setImageDrawable(null);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void setEnable(int viewId, boolean enable) {
        mConvertView.findViewById(viewId).setEnabled(enable);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        mConvertView.findViewById(viewId).setOnClickListener(listener);
    }
}
