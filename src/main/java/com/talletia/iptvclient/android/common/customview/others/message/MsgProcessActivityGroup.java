/*
 * Base ActivityGroup for screens that receive asynchronous replies. It creates a
 * GroupMessageHandler for this group, and that handler invokes the three overridable no-op
 * callbacks.
 */
package com.talletia.iptvclient.android.common.customview.others.message;

import android.os.Handler;

import com.talletia.androidsdk.util.ItemKey;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.BroadcastReceiverActivityGroup;

/**
 * 异步回调机制的ActivityGroup基类
 */
public abstract class MsgProcessActivityGroup extends BroadcastReceiverActivityGroup {

    /**
     * Created with the group itself, on the constructing thread's looper.
     */
    private Handler handler = new GroupMessageHandler(this);

    /**消息收到后的处理*/
    public void onMessageReceived(ItemKey data) {
    }

    /**刷新开始*/
    public void onRefreshStart(String strSessionID){
    	
    }
    
    /**刷新结束*/
    public void onRefreshStop(String strSessionID){
    	
    }
}
