/*
 * Base Activity for screens that receive asynchronous replies. Each instance creates an
 * ActivityMessageHandler bound to the looper of the thread constructing it. That handler calls the
 * overridable no-op callbacks for refresh start, refresh stop and received data.
 */
package com.talletia.iptvclient.android.common.customview.others.message;

import android.os.Handler;

import com.talletia.androidsdk.util.ItemKey;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.BroadcastReceiverActivity;

/**
 * 异步回调机制的Activity基类
 */
public abstract class MsgProcessActivity extends BroadcastReceiverActivity {

    /**
     * Built during field initialization, so it uses the constructing thread's looper and holds a
     * reference back to this activity.
     */
    private Handler handler = new ActivityMessageHandler(this);

    /**
     * 异步回调方法，子类在该方法中处理异步消息
     * 
     * @param data
     */
    public void onMessageReceived(ItemKey data) {
    }

    /**
     * 刷新开始
     * 
     * @param strSessionID
     */
    protected  void  onRefreshStart(String strSessionID){
    	
    }
    
    
    /**
     * 刷新结束
     * 
     * @param strSessionID
     */
    protected  void  onRefreshStop(String strSessionID){
    	
    }
}
