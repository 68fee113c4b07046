/*
 * Maps a stream number and sequence to baseOffset + streamNumber*1000 + streamSeq; for example, 3
 * and 7 give 1800003007.
 */
package com.talletia.iptvclient.android.common.crash;

import com.talletia.androidsdk.util.ErrorCodes;

public class TimeSlotCalculator extends ErrorCodes {
	public static int baseOffset = 1800000000;
	public static int computeTime(int streamNumber, int streamSeq)
	{
		return baseOffset + streamNumber*1000 + streamSeq;
	}
}
