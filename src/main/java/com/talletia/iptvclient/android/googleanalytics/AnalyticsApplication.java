/*
 * Application subclass whose only field is an empty HashMap from keys of any type to analytics
 * Tracker objects.
 */
package com.talletia.iptvclient.android.googleanalytics;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AnalyticsApplication extends Application {
	HashMap<Object, Tracker> trackers = new HashMap<>();

}
