/*
 * Rebuilds MessageGroupChatDTO objects from a Parcel for Android's Parcelable machinery. The
 * untyped interface methods hand off to typed helpers.
 */
package com.talletia.iptvclient.android.common.customview.others.message;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageGroupChatDTOCreator implements Parcelable.Creator {

    /**
     * 创建聊天信息对象
     */
    @Override
    public Object createFromParcel(Parcel source) {
        // 返回读取后的内容创建聊天消息后的对象
        return createMessage(source);
    }

    /**
     * 分配大小
     */
    @Override
    public Object[] newArray(int size) {
        return newMessageArray(size);
    }

    public MessageGroupChatDTO createMessage(Parcel source) {

        // The constructor must read values in the same order they were written to the parcel.
        return new MessageGroupChatDTO(source);
    }

    public MessageGroupChatDTO[] newMessageArray(int size) {
        // The array's elements all start as null.
        return new MessageGroupChatDTO[size];
    }
}
