/*
 * Thin wrappers over Glide that load an image path into a view. The second method crops the image
 * to fill the view and then rounds its corners.
 */
package com.hh.wifispeed.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads a local file or a web address into an image view, with rounded corners where a radius
 * (in pixels) is given.
 */
public class ImageLoader {
    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static void loadRoundImage(Context context, int radius, String path, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image at
        // the view's size rather than on the source image.
        Glide.with(context).load(path).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
