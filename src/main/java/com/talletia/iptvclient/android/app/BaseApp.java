/*
 * Application subclass that sets up process-wide state at startup and exposes it through a static
 * instance. onCreate stores the instance, installs the brand font, gives AlertManager a Handler
 * that shows toasts, reads configuration, forces English resources, and registers lifecycle and
 * notification setup. ConfigReader.init must run before the smartHomeVersion lookup. Activities
 * registered through addActivity are finished in onTerminate before the process exits, and the
 * Analytics tracker is created lazily on first request.
 */
package com.talletia.iptvclient.android.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.ActivityLifecycleListener;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.config.ConfigReader;
import com.talletia.iptvclient.android.download.notification.NotificationChannelHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 定义基类
 */
public class BaseApp extends Application {
    //使用单例
    private static BaseApp instance;
    //Trace用于统计
    private Tracker tracker;
    //当前程序运行的所有Activity
    private List<Activity> activities = new ArrayList<>();
    private ExecutorService executor;

    private Handler toastHandler;

    /**
     * Set by initTypeface, so it is null until onCreate has run.
     */
    public static Typeface brandTypeface;

    private Handler messageHandler;

    /**
     * Filled from the IsSmartHomeVersion config value, and 0 when the key is absent.
     */
    public static int smartHomeVersion = 0;
    private String TAG = BaseApp.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so getInstance() is non-null for every step that
        // follows.
        instance = this;
        initTypeface();
        // The handler must exist before AlertManager receives it on the next line; otherwise null
        // would be passed.
        initToastHandler();
        AlertManager.getInstance().setHandler(toastHandler);

        ConfigReader.init(this);
        // Relies on ConfigReader.init on the line above having run.
        smartHomeVersion = Integer.parseInt(ConfigReader.getValue("IsSmartHomeVersion", "0"));
        executor = Executors.newSingleThreadExecutor();
        // The JVM default locale is set to an empty locale, while the resource configuration is
        // pinned to English so strings load from English resources whatever the device language.
        Locale locale = new Locale("");
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        config.locale = Locale.ENGLISH;
        getResources().updateConfiguration(config, dm);

        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        // Notification channels exist only from Android 8.0 (API 26), so older versions skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.createNotificationChannel(this, "blackdownload");
        }
    }

    public boolean isDebuggable() {
        boolean debuggable = false;

        try
        {
            ApplicationInfo appinfo = getApplicationContext().getApplicationInfo();
            // FLAG_DEBUGGABLE reflects the manifest's debuggable attribute; any exception leaves
            // the result false.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }
        catch (Exception e)
        {
        }

        return debuggable;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // Only activities added through addActivity are finished here.
        for (Activity activity : activities) {
            Logger.debug(TAG, "try try try: " + activity);
            if (activity != null) {
                activity.finish();
            }
        }
        System.exit(0);
    }

    private void initToastHandler() {
        toastHandler = new MessageToastHandler(this);
    }

    //获取Trace，不存在则创建
    public synchronized Tracker getTracker() {
        // Being synchronized keeps two threads from both creating a tracker on first use.
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.analystic);
        }
        return tracker;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext, before onCreate, so classes in secondary dex
        // files can load.
        MultiDex.install(this);
    }

    public void setMessageHandler(Handler messageHandler) {
        this.messageHandler = messageHandler;
    }

    //初始化并加载字体
    public void initTypeface() {
        brandTypeface = Typeface.createFromAsset(getAssets(), "fonts/BrandonText-Medium.otf");
        try {
            // Replaces the static Typeface.SERIF field through reflection so any view asking for
            // the serif family gets the brand font; on failure the error is only printed and the
            // system serif stays.
            Field staticField = Typeface.class
                    .getDeclaredField("SERIF");
            staticField.setAccessible(true);
            staticField.set(null, brandTypeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
