package com.talletia.iptvclient.android.common.function.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourceUtils {

    private static Resources resources;

    public static Resources getResources() {
        return resources;
    }

    public static Drawable loadDrawable(int resId) {
        Drawable result = null;
        if (resources != null)
            try {
                result = resources.getDrawable(resId);
            } catch (Resources.NotFoundException e) {

            }
        return result;
    }
}
