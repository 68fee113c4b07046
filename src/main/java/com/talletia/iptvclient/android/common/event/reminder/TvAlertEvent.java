/*
 * Mutable holder for one Prevue, null until setPrevue is called.
 */
package com.talletia.iptvclient.android.common.event.reminder;

import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;

/**
 * 节目提醒到点
 */
public class TvAlertEvent {

	private Prevue prevue;

	public Prevue getPrevue() {
		return prevue;
	}

	public void setPrevue(Prevue prevue) {
		this.prevue = prevue;
	}
}
