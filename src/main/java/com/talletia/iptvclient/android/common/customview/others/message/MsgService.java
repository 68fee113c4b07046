/*
 * A background Service that reacts to account events and heartbeat failures. It registers with
 * AccountManager as a login listener. A logout, or a logout reply reaching ServiceMessageHandler,
 * calls stopAndExit, which stops the service and may kill the whole process depending on
 * ActivityMgr's state. A failed heartbeat sends the heartbeat broadcast action. The service's own
 * HeartbeatReceiver receives it and, when no BroadcastReceiverActivity is resumed, marks the
 * broadcast as pending.
 */
package com.talletia.iptvclient.android.common.customview.others.message;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.ActivityMgr;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.BroadcastReceiverActivity;

public class MsgService extends Service implements AccountManager.IlogInListener {
    private AccountManager loginManager = null;

    private HeartbeatReceiver heartbeatReceiver = null;

    private Handler handler = new ServiceMessageHandler(this);

    /**
     * Runs before the service has a Context. It only registers with ActivityMgr and
     * AccountManager, and it repeats the listener registration that onStart and onBind also
     * perform.
     */
    public MsgService() {
        ActivityMgr.getInstance().registerService(this);
        loginManager = AccountManager.getInstance();
        loginManager.registerListener(this);
        Logger.warn("AndroidSDK", "MsgService create:");
    }

    @Override
    public void onStart(Intent intent, int starId) {
        super.onStart(intent, starId);
        loginManager = AccountManager.getInstance();
        loginManager.registerListener(this);

        // 监听心跳异常广播
        heartbeatReceiver = new HeartbeatReceiver();
        // Listens for the same action that onHeartBeat and ServiceMessageHandler send when a
        // heartbeat fails.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talletia.iptvclient.android.broadcast.action.heartbeat");
        registerReceiver(heartbeatReceiver, filter);
        super.onStart(intent, starId);
    }

    @Override
    public void onDestroy() {
        // Unregisters only when onStart has registered a receiver.
        if (heartbeatReceiver != null) {
            unregisterReceiver(heartbeatReceiver);
        }
        super.onDestroy();
    }

    /**
     * Always stops the service first. State 4 kills the process at once. State 3 kills it when no
     * activity is current, and otherwise resets the state to 0. Any other state only stops the
     * service.
     */
    final void stopAndExit() {
        stopSelf();
        // 异常状态时直接退出应用
        if (4 == ActivityMgr.getInstance().getState()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // 非异常状态时通过判断当前显示Activity是否为空进行分支
        else if (3 == ActivityMgr.getInstance().getState()) {
            if (ActivityMgr.getCurrentActivity() == null) {
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                ActivityMgr.getInstance().setState(0);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        loginManager = AccountManager.getInstance();
        loginManager.registerListener(this);
        // Returns no binder, so clients cannot bind to this service.
        return null;
    }

    private class HeartbeatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A resumed count of zero or less means no BroadcastReceiverActivity is in the
            // foreground, so the broadcast is recorded as pending.
            if (BroadcastReceiverActivity.getResumedCount() <= 0) {
                BroadcastReceiverActivity.markPendingBroadcast();
            }
        }
    }

    @Override
    public void onLoginSuccess(String heartBeatidentification, String sessionID) {

    }

    @Override
    public void onLogout(String identification, String sessionID) {

        Logger.info("AndroidSDK", "Receive logout msg.");
        // Logging out always stops the service and may end the process.
        this.stopAndExit();
    }

    @Override
    public void onHeartBeat(String heartBeatidentification, String sessionID) {
    	// The first argument is parsed as a numeric result code, and a non-numeric string throws
    	// NumberFormatException. Code 0 is success; any other value, for example 17, is logged
    	// with sessionID as the error text and broadcast.
    	int result = Integer.valueOf(heartBeatidentification);
    	if(result == 0)
    	{
    		Logger.info("AndroidSDK","Recive heartbeat msg,heartbeat success!");
    	}
    	else
    	{
    		Logger.warn("AndroidSDK","Recive heartbeat msg,heartbeat error! errorcode:" + heartBeatidentification + ";error msg:" + sessionID);
    		
            Intent heartBeatIntent = new Intent();
            heartBeatIntent.setAction("com.talletia.iptvclient.android.broadcast.action.heartbeat");

            this.sendBroadcast(heartBeatIntent);
    	}
    }

	@Override
	public void onLoginRequestResult(int resultCode, String resultMsg,
			String sessionId) {
		
	}

	@Override
	public void onLogoutRequestResult(int resultCode, String resultMsg,
			String sessionId) {
		
	}

}
