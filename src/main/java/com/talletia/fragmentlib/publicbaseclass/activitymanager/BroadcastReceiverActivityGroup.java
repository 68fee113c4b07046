/*
 * Activity-group version of BroadcastReceiverActivity. It subscribes to phone-state, logout,
 * heartbeat and shutdown broadcasts only while resumed, registering a new receiver in onResume and
 * unregistering it in onPause. Its static resumed and pending counters are separate from the
 * activity version's and have no public accessors. The inner receiver dispatches on the intent's
 * action. Its heartbeat handler returns early on null arguments and otherwise does nothing.
 */
package com.talletia.fragmentlib.publicbaseclass.activitymanager;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.talletia.androidsdk.log.Logger;

/**
 * 应用中所有BroadcastReceiverActivityGroup的基类. 在BroadcastReceiverActivityGroup被resume时创建
 * BroadcastReceiverMgr子类以并订阅一些广播，例如开出关机广播等；在被pause时注销BroadcastReceiverMgr.<br>
 */
public class BroadcastReceiverActivityGroup extends ActivityGroup {
    /**
     * Raised in onResume and lowered in onPause, so it counts groups currently between those
     * calls, across all instances of this class.
     */
    private static int resumedCount = 0;

    // 消息队列中等待条Activity Resume后再处理的消息总数
    private static int pendingBroadcast = 0;

    private BroadcastReceiverMgr receiverMgr = null;

    @Override
    protected void onResume() {
        // A new receiver is made on every resume so that onPause unregisters exactly the object
        // that was registered.
        receiverMgr = new BroadcastReceiverMgr();

        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction("com.talletia.iptvclient.android.broadcast.action.logout");
        filter.addAction("com.talletia.iptvclient.android.broadcast.action.heartbeat");
        filter.addAction("android.intent.action.ACTION_SHUTDOWN");

        // Priority affects only ordered broadcasts, where 1000 places this receiver early.
        filter.setPriority(1000);

        registerReceiver(receiverMgr, filter);

        resumedCount++;

        // A positive count leads to one replayed heartbeat with an empty Intent, after which the
        // count goes back to 0.
        if (pendingBroadcast > 0) {
            receiverMgr.handleHeartbeat(this, new Intent());
            pendingBroadcast = 0;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(receiverMgr);
        resumedCount--;
        super.onPause();
    }

 

    public class BroadcastReceiverMgr extends BroadcastReceiver {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            Logger.debug("AndroidSDK", "receive broadcast, receiver is " + BroadcastReceiverActivityGroup.this);
            // Both values are supplied by Android on delivery; the guard also covers direct calls.
            if ((ctx == null) || (intent == null)) {
                Logger.warn("AndroidSDK", "ctx is null or intent is null!");
                return;
            }

            String strAction = intent.getAction();
            Logger.debug("AndroidSDK", "strAction=" + strAction);
            /* ***处理电话状态变化 */
            if (strAction.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                handlePhoneState(ctx, intent);
            }
            /* ***心跳返回消息通知 */
            else if (strAction.equals("com.talletia.iptvclient.android.broadcast.action.heartbeat")) {
                handleHeartbeat(ctx, intent);
            }
            /* ***注销返回消息通知 */
            else if (strAction.equals("com.talletia.iptvclient.android.broadcast.action.logout")) {
                handleLogout(ctx, intent);
            }
            else if(strAction.equals(Intent.ACTION_BOOT_COMPLETED)) {
            	Logger.info("AndroidSDK", "action is ACTION_BOOT_COMPLETED !");
            }
        }

        private void handlePhoneState(Context ctx, Intent intent) {
            if ((ctx == null) || (intent == null)) {
                Logger.warn("AndroidSDK", "ctx is null or intent is null!");
                return;
            }

            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // Uses the live call state from TelephonyManager, not the intent's extras.
            int nState = tm.getCallState();
            switch (nState) {
            case TelephonyManager.CALL_STATE_IDLE: {
                // 空闲状态-没有任何活动
                Logger.error("AndroidSDK", "idle.");
                break;
            }
            case TelephonyManager.CALL_STATE_RINGING: {
                // 来电响铃
                Logger.error("AndroidSDK", "ringing.");
                break;
            }
            case TelephonyManager.CALL_STATE_OFFHOOK: {
                Logger.error("AndroidSDK", "offhook.");

                break;
            }
            default:
                // do nothing
            }
        }

        private void handleLogout(Context ctx, Intent intent) {
            if ((ctx == null) || (intent == null)) {
                Logger.warn("AndroidSDK", "ctx is null or intent is null!");
                return;
            }

            intent.getStringExtra("BroadcastParamField");
        }

        public void handleHeartbeat(Context ctx, Intent intent) {
            // Replay from onResume passes this group and a new Intent, so neither argument is null
            // on that path.
            if ((ctx == null) || (intent == null)) {
                Logger.info("AndroidSDK", "ctx is null or intent is null!");
                return;
            }
        }
    } 
 
}
