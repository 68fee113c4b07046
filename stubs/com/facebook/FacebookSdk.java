// Stand-in for com.facebook.FacebookSdk (Facebook SDK): keeps the application id; nothing goes to Facebook.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String applicationId;

    /** Nothing to set up: the events stay on the device (AppEventsLogger). */
    public static void sdkInitialize(Context c) {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    /**
     * Null until set, since the manifest meta-data is never read here.
     */
    public static String getApplicationId() {
        return applicationId;
    }
}
