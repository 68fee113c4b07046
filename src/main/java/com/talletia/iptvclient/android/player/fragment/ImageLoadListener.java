/*
 * Stores the poster image loaded by Universal Image Loader on the fragment, passing images whose
 * URI ends in .png through BitmapUtil.convert first.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talletia.iptvclient.android.common.tools.bitmap.BitmapUtil;

class ImageLoadListener extends SimpleImageLoadingListener {
    final VOPlayControlFragment fragment;

    ImageLoadListener(VOPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // This is a case-sensitive suffix test on the whole URI, so ".PNG" or a URL with a query
        // string after ".png" takes the else branch and is kept unchanged.
        if (imageUri.endsWith(".png")) {
            this.fragment.posterBitmap = BitmapUtil.convert(loadedImage);
        } else {
            this.fragment.posterBitmap = loadedImage;
        }
    }
}
