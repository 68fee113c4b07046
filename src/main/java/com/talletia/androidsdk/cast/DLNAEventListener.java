package com.talletia.androidsdk.cast;

import com.talletia.androidsdk.cast.bean.DLNAEvent;

/**
 * DLNA事件监听者接口
 */
public interface DLNAEventListener {
	/**
	 * 收到事件
	 * @param event 事件
	 */
	public void onEvent(DLNAEvent event);
}
