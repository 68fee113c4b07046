// Stand-in for com.facebook.appevents.AppEventsLogger (Facebook SDK): keeps and logs every app event instead of
// sending it to Facebook.
package com.facebook.appevents;

import android.content.Context;
import com.facebook.FacebookSdk;
import com.talletia.androidsdk.log.Logger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        events.add(eventName);
        Logger.info("AppEvents", FacebookSdk.getApplicationId() + ": " + eventName);
    }
}
