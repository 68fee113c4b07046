/*
 * Delivers asynchronous replies to a MsgProcessActivityGroup on the handler's looper. It uses the
 * same logic as the activity-level handler. An ItemKey's label is the session id. Code 504 calls
 * onRefreshStart and code 505 calls onRefreshStop, and neither touches SessionManager. Any other
 * code is delivered to onMessageReceived only when the label is empty or still registered in
 * SessionManager. After delivery it calls onRefreshStop and removes the session.
 */
package com.talletia.iptvclient.android.common.customview.others.message;

import android.os.Handler;
import android.os.Message;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.util.ItemKey;

class GroupMessageHandler extends Handler {
    final MsgProcessActivityGroup group;

    GroupMessageHandler(MsgProcessActivityGroup th) {
        group = th;
    }

    @Override
    public void handleMessage(Message msg) {
        // Non-ItemKey objects, including null, are logged and dropped.
        if (!(msg.obj instanceof ItemKey)) {
            Logger.warn("AndroidSDK", "msg.obj not instanceof MessageData:" + msg.obj);
            return;
        } else {
            ItemKey msgData = (ItemKey) msg.obj;
            if (msgData == null) {
                Logger.warn("AndroidSDK", "msgData is null!");
                return;
            } else {
                String strSessionID = msgData.getLabel();
                Logger.info("AndroidSDK", "msgcode" + msg.what + "strSessionID=" + strSessionID);
                // Refresh start and stop use only the label; the session stays registered.
                if ((504 == msg.what) || (505 == msg.what)) {
                	//根据sessionid刷新
                	if (504 == msg.what) {
                		Logger.info("AndroidSDK", "Start refresh session:" + strSessionID);
                		group.onRefreshStart(strSessionID);
                    } else if (505 == msg.what) {
                    	Logger.info("AndroidSDK", "Stop refresh session:" + strSessionID);
                    	group.onRefreshStop(strSessionID);
					}
                } else {
                	// With an empty label there is no session to check, so the message is passed
                	// on without validation.
                	boolean isHandleSessionLogic =
                            !com.talletia.androidsdk.common.util.StringUtils
                                    .isEmpty(strSessionID);
            		boolean isInvalidSession = false;
                    if (isHandleSessionLogic) {
                    	//在收包列表里面没有 不处理
                 		isInvalidSession = !(com.talletia.iptvclient.android.common.customview.others.SessionManager
                 				.getInstance().containsSession(strSessionID));
                 	}

                    // A non-empty label missing from SessionManager means the reply was already
                    // handled or was never requested, so it is dropped.
                    if (isInvalidSession) {
                    	Logger.warn("AndroidSDK", "Invalid session id=" + strSessionID);
                    	return;
                    }
                    
                    if (msgData.getPrimaryKey()!=null) {
                    	Logger.info("AndroidSDK", "MsgCode=" + msgData.getPrimaryKey().getMsgCode());
					}
                    if (msgData.getPayload() != null) {
                    	Logger.info("AndroidSDK", "ResultCode=" + msgData.getPayload().getResultCode() + ";ErrorMsg=" + msgData.getPayload().getErrorMsg());
					}
                    // Runs before onRefreshStop and removeSession, so the group sees the data
                    // while the refresh is still marked as running.
                    group.onMessageReceived(msgData);
                    Logger.info("AndroidSDK", "Stop refresh session:" + strSessionID);
                    group.onRefreshStop(strSessionID);
                    //清空已处理的sessionid
                    com.talletia.iptvclient.android.common.customview.others.SessionManager
                 		   .getInstance().removeSession(strSessionID);
                    
                }
            }
        }
    }
}
