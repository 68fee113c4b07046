package com.talletia.iptvclient.android.player.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.talletia.image.core.listener.ImageLoadAdapter;
import com.talletia.iptvclient.android.common.tools.bitmap.BitmapUtil;

class ImageLoadListener extends ImageLoadAdapter {
    final VOPlayControlFragment fragment;

    ImageLoadListener(VOPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadComplete(imageUri, view, loadedImage);
        if (imageUri.endsWith(".png")) {
            this.fragment.posterBitmap = BitmapUtil.convert(loadedImage);
        } else {
            this.fragment.posterBitmap = loadedImage;
        }
    }
}
