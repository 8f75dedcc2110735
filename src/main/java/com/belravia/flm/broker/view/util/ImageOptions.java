/*
 * Fixed settings for one ImageLoader call, made with Builder and read straight from the
 * package-private fields by ImageLoader.
 */
package com.belravia.flm.broker.view.util;

import android.widget.ImageView;

/**
 * What ImageLoader loads: url into imageView, placeHolder while loading; loadType 0 crops to fill the view, others fit it.
 */
public class ImageOptions {
    final String url;
    final ImageView imageView;
    final int placeHolder;
    final int loadType;

    /**
     * Copies the builder's values, so changing the Builder after build() leaves an ImageOptions
     * already made as it was.
     */
    private ImageOptions(Builder builder) {
        url = builder.url;
        imageView = builder.imageView;
        placeHolder = builder.placeHolder;
        loadType = builder.loadType;
    }

    public static class Builder {
        private String url;
        private ImageView imageView;
        private int placeHolder;
        /**
         * Unset fields keep Java defaults: url and imageView null, placeHolder 0, and loadType 0,
         * which ImageLoader crops.
         */
        private int loadType;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder loadType(int loadType) {
            this.loadType = loadType;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
