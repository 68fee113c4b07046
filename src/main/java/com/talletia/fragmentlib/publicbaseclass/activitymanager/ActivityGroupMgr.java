/*
 * Keeps a process-wide registry of live activity groups, holding each one through a weak reference
 * so the registry alone does not keep a destroyed group in memory. The single instance is created
 * on first request under a class lock. BaseActivityGroup adds itself in onCreate and removes
 * itself in onDestroy. Both operations lock the shared list, so concurrent calls see one
 * consistent order.
 */
package com.talletia.fragmentlib.publicbaseclass.activitymanager;

import android.app.ActivityGroup;
import android.app.Service;

import com.talletia.androidsdk.common.BaseManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用来管理android.app.ActivityGroup的缓存对象.<br>
 */
public class ActivityGroupMgr extends BaseManager {
    private static ActivityGroupMgr instance = null;
    private static ActivityGroup currentGroup = null;
    /**
     * An entry's get() returns null once its group has been collected; such entries are never
     * equal to a non-null argument, so they are neither matched nor removed here.
     */
    private List<WeakReference<BaseActivityGroup>> groups = null;
    private List<Service> services = null;
    private boolean initialized = false;

    private ActivityGroupMgr() {
        groups = new ArrayList<WeakReference<BaseActivityGroup>>();
        services = new ArrayList<Service>();
       initialize();
    }

    public static ActivityGroupMgr getInstance() {
        synchronized (ActivityGroupMgr.class) {
            if (null != instance) {
                return instance;
            } else {
                instance = new ActivityGroupMgr();
                return instance;
            }
        }//end of sync
    } //end of getInstance

    public void registerGroup(BaseActivityGroup gp) {
        if (null == gp) {
            return;
        }

        // Matching is by identity, so a group that is already present is not added a second time.
        boolean bFound = false; // 已经注册过的不重复注册
        synchronized (groups) {
            for (Iterator<WeakReference<BaseActivityGroup>> itr = groups.iterator(); itr.hasNext();) {
                WeakReference<BaseActivityGroup> thisGp = itr.next();
                if (thisGp.get() == gp) {
                    bFound = true;
                }
            }
            if (!bFound) {
                groups.add(new WeakReference<BaseActivityGroup>(gp));
            }
        }//end of sync

    } // end of registerGroup

    public void unregisterGroup(BaseActivityGroup gp) {
        if (null == gp) {
            return;
        }
        synchronized (groups) {
            int totalCount = groups.size();
            // Only the first matching entry is removed, and the break ends the loop right after
            // removal, so the index never runs past the list as it shrinks.
            for (int i = 0; i < totalCount; i++) {
                WeakReference<BaseActivityGroup> thisGp = groups.get(i);
                if (thisGp != null && thisGp.get() == gp) {
                    groups.remove(i);
                    break;
                }
            }
        }//end of sync
    } //end of unregisterGroup

    public void initialize() {
        // Only the first call sets the flag; later calls, including the one from the constructor,
        // return at once.
        if (initialized) {
            return;
        }
        
        initialized = true;
    } //end of initialize

    
}
