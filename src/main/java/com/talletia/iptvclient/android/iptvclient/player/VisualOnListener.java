/*
 * Ties VisualOn player events to the VisualOnPlayer given at construction, held in owner.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import com.visualon.OSMPPlayer.VOCommonPlayerListener;

/**
 * VisualOn播放器事件监听器
 */
class VisualOnListener implements VOCommonPlayerListener
{
	final VisualOnPlayer owner;
	
	VisualOnListener(VisualOnPlayer player)
	{
		owner = player;
	}
}
