/*
 * Refreshes user state on a java.util.Timer at a period in minutes read from the config key
 * User_Reload_ParentContol_Interval, falling back to 5. The first scheduling runs
 * UserStateTimerTask; later ones cancel the timer and run UserStateRestartTask on a new one. At
 * creation, an app status of -1 makes the service stop itself. refreshUserState and
 * queryUserProperties pass callback objects to DeviceUtils.refreshUser and
 * SDKUserMgr.getUserProperties.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.fragmentlib.publicbaseclass.AppStatusManager;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.util.Timer;

/**
 * create timer task to updateUser 
 *
 */
public class UpdateUserStateService extends Service {

	private Timer userStateTimer;
	private String reloadIntervalMinutes;
	AppPreference userManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// With status -1 the service stops without calling super.onCreate or creating userManager.
		if(AppStatusManager.getInstance().getAppStatus()==-1){
			Logger.info("UpdateUserStateService", "AppStatusManager.getInstance().getAppStatus() == -1") ;
			stopSelf() ;
		}else{
			super.onCreate();
			userManager = new AppPreference(getApplicationContext());
			Logger.debug("UpdateUserStateService", "UpdateUserStateService start");
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		scheduleUserStateTimer();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		scheduleUserStateTimer();
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 定时器刷新用户信息
	 */
	private void scheduleUserStateTimer() {
		int reloadInterval = 5;
		if (AppConfig.getConfig("User_Reload_ParentContol_Interval") != null) {
			reloadIntervalMinutes = AppConfig.getConfig("User_Reload_ParentContol_Interval");
		}else{
			reloadIntervalMinutes = "5";
		}
		
		// Integer.parseInt throws on a non-numeric config value. A value of zero or below falls
		// back to 5. Example: "10" gives a period of 10 * 60 * 1000 = 600000 ms, with the first
		// run at delay 0.
		reloadInterval = Integer.parseInt(reloadIntervalMinutes);
		if (reloadInterval <= 0) {
			reloadInterval = 5;
		}
		if (userStateTimer == null) {
			userStateTimer = new Timer();
			// 按配置的间隔(分钟)刷新用户信息
			userStateTimer.schedule(new UserStateTimerTask(this), 0, reloadInterval * 60 * 1000);
		} else {
			// A cancelled Timer cannot take new tasks, so a new Timer is created before
			// rescheduling.
			userStateTimer.cancel();
			userStateTimer = new Timer();
			userStateTimer.schedule(new UserStateRestartTask(this), 0, reloadInterval * 60 * 1000);
		}
	}

	@Override
	public void onDestroy() {
		Logger.debug("UpdateUserStateService", "UpdateUserStateService destroy");
		if (userStateTimer != null) {
			userStateTimer.cancel();
			userStateTimer = null;
		}
		super.onDestroy();
	}
	final void refreshUserState(){
		DeviceUtils.refreshUser(new UserStateRefreshTask(this));
	}
	public void queryUserProperties(){

		SDKUserMgr userMgr = new SDKUserMgr();
		userMgr.getUserProperties(new UserPropertiesCallback(this));

	}

}
