// Stand-in for com.google.android.gms.analytics.Tracker (Google Play services analytics): keeps every hit sent, with
// the screen name set at the time, and logs it.
package com.google.android.gms.analytics;

import com.talletia.androidsdk.log.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> sent = new ArrayList<>();
    private String screenName;

    Tracker() {
    }

    public void setScreenName(String name) {
        screenName = name;
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> h = new HashMap<>(hit);
        if (screenName != null) h.put("screen", screenName);
        sent.add(h);
        Logger.info("Analytics", h.toString());
    }
}
