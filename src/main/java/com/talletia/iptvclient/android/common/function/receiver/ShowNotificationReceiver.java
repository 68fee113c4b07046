/*
 * Each broadcast fetches the current message from the shared message manager, parses its id and
 * delay, and builds a broadcast pending intent for the message action keyed by that id; the
 * application name is read as ticker and title.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.mes.bean.MessageBean;
import com.talletia.iptvclient.android.common.function.util.MesInfoManager;

public class ShowNotificationReceiver extends BroadcastReceiver
{
	private MesInfoManager mesInfoManager;

	/**
	 *  broadcast 
	 * @param context
	 * @param intent
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		CharSequence tickerText = context.getResources().getString(R.string.app_name);
		long when = System.currentTimeMillis();
		
		CharSequence contentTitle = context.getResources().getString(R.string.app_name);
		Intent notificationIntent;
		PendingIntent contentIntent = null;
		
		mesInfoManager = MesInfoManager.getInstance();
		MessageBean preMes = new MessageBean();
		// The freshly created bean is replaced at once; a null result skips all remaining work.
		preMes = mesInfoManager.getCurrentMessage();
		
		
		if (preMes != null)
		{

			CharSequence contentText = null;
			if (null != preMes.content)
			{
				contentText = preMes.content;
			}

			int id = 0;
			long delay = 0;

			// Both parses share one try block: a bad id leaves id and delay at 0, and a bad delay
			// keeps the parsed id.
			try
			{
				id = Integer.parseInt(preMes.id);
				delay = Integer.parseInt(preMes.delay);

			}
			catch (Exception e)
			{
				Logger.log("blackTV", e.getMessage());

			}
			

			// the pending intent is built but no notification is posted
			notificationIntent = new Intent();
			notificationIntent.setAction("android.to.message.Action");
			// The message id is the request code, so messages with the same id share one pending
			// intent, which FLAG_UPDATE_CURRENT refreshes instead of recreating.
			contentIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		}

	}


}
