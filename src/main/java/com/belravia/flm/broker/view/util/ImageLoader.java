/*
 * Loads the image named by an ImageOptions into its ImageView through Glide, showing the
 * placeholder while it loads.
 */
package com.belravia.flm.broker.view.util;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Glide 加载图片
 */
public class ImageLoader {

    public void loadImage(Context context, ImageOptions options) {
        // Glide.with(context) ties the request to that context's lifecycle.
        DrawableRequestBuilder<String> request = Glide.with(context).load(options.url).placeholder(options.placeHolder);
        if (options.loadType == 0) {
            request.centerCrop();
        } else {
            request.fitCenter();
        }
        request.into(options.imageView);
    }
}
