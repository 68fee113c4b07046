/*
 * Static access to the app's Resources and Context through AppContext, with a drawable lookup that
 * returns null instead of throwing.
 */
package com.talletia.iptvclient.android.common.function.util;

import android.content.Context;
import android.content.res.Resources;

import com.talletia.androidsdk.AppContext;
import android.graphics.drawable.Drawable;

public class ResourceUtils {

    private static Resources resources;

    public static Resources getResources() {
        return resources != null ? resources : AppContext.getContext().getResources();
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    /**
     * Returns null when no Resources are available or resId is unknown, since NotFoundException is
     * caught and dropped.
     */
    public static Drawable loadDrawable(int resId) {
        Drawable result = null;
        if (getResources() != null)
            try {
                result = getResources().getDrawable(resId);
            } catch (Resources.NotFoundException e) {

            }
        return result;
    }

    public static Drawable getDrawable(int resId) {
        return loadDrawable(resId);
    }
}
