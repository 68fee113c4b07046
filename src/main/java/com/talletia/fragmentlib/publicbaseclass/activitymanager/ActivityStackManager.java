/*
 * Has no state of its own; getInstance returns whatever ActivityMgr.getInstance returns.
 */
package com.talletia.fragmentlib.publicbaseclass.activitymanager;

/**
 * ActivityMgr的另一个名字: 进程状态由ActivityMgr记录
 */
public class ActivityStackManager {

    public static ActivityMgr getInstance() {
        return ActivityMgr.getInstance();
    }
}
