/*
 * Handles the unbind reply. On result "0", it removes the device at the stored position from the
 * fragment's list and refreshes the adapter; any other result shows an alert.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

class UnbindTerminalDeviceListener  implements SDKUserMgr4CELLC.OnUnbindTerminalDeviceReturnListener{

	final UnbindDeviceConfirmListener parent;

	UnbindTerminalDeviceListener(UnbindDeviceConfirmListener param) {
		parent = param;
	}

	public void onUnbindTerminalDeviceReturn(String paramString1,
			String paramString2) {
		if ("0".equals(paramString1)) {
			// The position is checked again before removal; when it is out of range, the success
			// is ignored.
			if (parent.fragment.deviceList.size() <= parent.position
					|| parent.position < 0)
				return;
			parent.fragment.deviceList.remove(parent.position);
			parent.fragment.deviceAdapter.notifyDataSetChanged();
			return;
		}

		// This one code shows a fixed string resource, while every other failure shows the
		// returned message.
		if ("74144197".equals(paramString1)) {
			AlertManager.getInstance().show(R.string.only_unbundle_a_device_within_a_month);
		} else {
			AlertManager.getInstance().show(paramString2);
		}

	}
}
