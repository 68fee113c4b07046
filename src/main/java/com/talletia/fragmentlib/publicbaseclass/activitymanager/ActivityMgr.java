/*
 * Tracks the process's activities in a weak-reference list and remembers the one that registered
 * most recently as the current activity. BaseActivity registers itself in onCreate and unregisters
 * in onDestroy. Unregistering the current activity makes the last remaining list entry current
 * instead. One lazily created instance, built under a class lock, holds the list, the registered
 * services and a numeric process state that callers set and read. The current activity sits in a
 * static field that can be read without an instance.
 */
package com.talletia.fragmentlib.publicbaseclass.activitymanager;

import android.app.Activity;
import android.app.Service;

import com.talletia.androidsdk.common.BaseManager;
import com.talletia.androidsdk.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用来管理android.app.Activity的缓存对象.<br>
 */
public class ActivityMgr extends BaseManager {
    private static ActivityMgr instance = null;
    /**
     * Strong static reference, set by every registerActivity call with a non-null argument and
     * replaced when that activity unregisters.
     */
    private static Activity currentActivity = null;

    private List<WeakReference<BaseActivity>> activities = null;
    private List<Service> services = null;

    // 记录进程当前的状态
    private int state = 0;

    private boolean flagOne = false;
    private boolean flagTwo = false;
    private boolean flagThree = false;

    private boolean initialized = false;

    private ActivityMgr() {
        activities = new ArrayList<WeakReference<BaseActivity>>();
        services = new ArrayList<Service>();
        initialize();
    }

    public static ActivityMgr getInstance() {
        synchronized (ActivityMgr.class) {
            if (null != instance) {
                return instance;
            } else {
                Logger.debug("ActivityMgr", "ActivityMgr is null ,create new.");
                instance = new ActivityMgr();
                return instance;
            }
        }//end of sync
    } // end of getInstance

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public void registerService(Service svc) {
        if (null != svc) {
            // Services are kept as strong references, with no duplicate check and outside the
            // activities lock; no method in this class removes them.
            services.add(svc);
        }
    } // end of registerService

    public void registerActivity(BaseActivity act) {
        if (null == act) {
            return;
        }

        boolean bFound = false; // 已经注册过的不重复注册
        synchronized (activities) {
            for (Iterator<WeakReference<BaseActivity>> itr = activities.iterator() ; itr.hasNext();) {
                WeakReference<BaseActivity> thisAct = itr.next();
                // Compares by identity; break stops at the first match, since at most one entry
                // can hold a given activity.
                if (thisAct.get() == act) {
                    bFound = true;
                    break;
                }
            }
            if (!bFound) {
                activities.add(new WeakReference<BaseActivity>(act));
            }
            // Runs even when act was already in the list, so registering it again makes it current
            // without adding a second entry.
            currentActivity = act;
        }//end of sync
    } // end of registerActivity

    public void unregisterActivity(BaseActivity act) {
        if (null == act) {
            return;
        }

        synchronized (activities) {
            int totalCount = activities.size();
            // Removes at most one entry and breaks at once, so the cached size is never read past
            // the shrunken list.
            for (int i = 0; i < totalCount; i++) {
                WeakReference<BaseActivity> thisAct = activities.get(i);
                if ((thisAct != null) && (thisAct.get() == act)) {
                    activities.remove(i);
                    break;
                }
            }
            if (currentActivity == act) {
                // Example: with list [A, B, C] and C current, destroying C removes it and makes B
                // current. If the last entry's activity has been collected, get() returns null and
                // the current activity becomes null.
                currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
            }
        }//end of sync
    } //end of unregisterActivity

    public void initialize() {
        if (initialized) {
            return;
        }

        initialized = true;
    } //end of initialize

}
