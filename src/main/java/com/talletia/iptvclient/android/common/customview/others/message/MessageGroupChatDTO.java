/*
 * Parcelable carrying one message string so it can travel in an Intent; the parcel layout is just
 * that single string.
 */
package com.talletia.iptvclient.android.common.customview.others.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群聊消息 (可在 Intent 中传递)
 */
public class MessageGroupChatDTO implements Parcelable {

	public static final Parcelable.Creator CREATOR = new MessageGroupChatDTOCreator();

	private final String content;

	/**
	 * Must read in the same order writeToParcel writes, so adding a field means changing both
	 * methods.
	 */
	MessageGroupChatDTO(Parcel source) {
		content = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
	}
}
