/*
 * Callback for the dialog that confirms unbinding the device at a list position. On OK, it sends
 * that device's key as "binddeviceid" to unbindTerminalDevice, and UnbindTerminalDeviceListener
 * handles the reply. The other callbacks do nothing, and getLayoutParams returns null.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.ExtendedConfirmDialog;

import java.util.HashMap;

class UnbindDeviceConfirmListener  implements ExtendedConfirmDialog.ExtendedConfirmCallback{

	final int position;
	final DownloadSetFragment fragment;

	UnbindDeviceConfirmListener(DownloadSetFragment param, int pos) {
		fragment = param;
		position = pos;
	}

	public void onConfirmOKForTvAlertWatch(String paramString) {
	}

	public void onConfirmOK() {
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		// position must still index deviceList when OK is pressed; it is checked only later, in
		// the reply handler.
		localHashMap.put("binddeviceid",
				fragment.deviceList.get(position).getKey());
		fragment.userMgr.unbindTerminalDevice(localHashMap,
				new UnbindTerminalDeviceListener(this));
	}

	public void onConfirmCancel() {
	}

	public ViewGroup.LayoutParams getLayoutParams() {
		return null;
	}
}
