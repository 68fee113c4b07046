/*
 * Handles replies to the service's own requests on the handler's looper. A message is processed
 * only when it carries an ItemKey with both a request and a response, and its label is a session
 * registered in SessionManager. Request codes 1000 and 1300 are heartbeats: a non-zero result
 * sends the heartbeat broadcast to MsgService's receiver. Code 1200 is a logout and calls
 * stopAndExit. Each processed session is then removed.
 */
package com.talletia.iptvclient.android.common.customview.others.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.util.ItemKey;
import com.talletia.androidsdk.util.Request;
import com.talletia.androidsdk.util.Response;

class ServiceMessageHandler extends Handler {
    final MsgService service;

    ServiceMessageHandler(MsgService th) {
        service = th;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler implementation does nothing, so this call has no effect on the result.
        super.handleMessage(msg);
        {
        	Logger.info("AndroidSDK","heartbeat service receive msg,msg.what=" 
        			+ msg.what 
        			+ ",msg.arg1=" 
        			+ msg.arg1 +
        			",msg.obj=" + msg.obj);
        	
            // Non-ItemKey objects, including null, are dropped before any field is read.
            if (!(msg.obj instanceof ItemKey)) {
                Logger.warn("AndroidSDK", "msg.obj not instanceof MessageData:"
                        + msg.obj);
                return;
            }
            ItemKey msgData = (ItemKey) msg.obj;
            if (msgData == null) {
                Logger.warn("AndroidSDK", "msgData is null!");
                return;
            }
            // Returns before removeSession when the request or response is missing, so that
            // session stays registered.
            Request req = msgData.getPrimaryKey();
            if (req == null) {
                Logger.warn("AndroidSDK", "req is null!");
                return;
            }
            Response rsp = msgData.getPayload();
            if (rsp == null) {
                Logger.warn("AndroidSDK", "rsp is null!");
                return;
            }
            Logger.info("AndroidSDK", "req.getMsgCode()=" + req.getMsgCode());
            String strSessionID = msgData.getLabel();
            Logger.info("AndroidSDK", "strSessionID=" + strSessionID);
            
            // Unlike the activity handlers, there is no exception for an empty label: the session
            // must be registered for any processing to happen.
            if(!(com.talletia.iptvclient.android.common.customview.others.SessionManager
        			.getInstance().containsSession(strSessionID)))
            {
            	Logger.warn("AndroidSDK", "invalid sessionid " + strSessionID);
            	return;
            }
            
            switch (req.getMsgCode()) {
                // 心跳响应
                case 1000:
                // Codes 1000 and 1300 share one branch through fall-through. A result code such as
                // 5 logs the error and broadcasts the heartbeat action.
                case 1300:
                    if (rsp.getResultCode() == 0) {
                    	Logger.info("AndroidSDK","Recive heartbeat msg,heartbeat success!");
                    } else {
                        Logger.warn("AndroidSDK","Recive heartbeat msg,heartbeat error! errorcode:" 
                        + rsp.getResultCode() + ";error msg:" + rsp.getErrorMsg());
                        Intent heartBeatIntent = new Intent();
                        heartBeatIntent
                                .setAction("com.talletia.iptvclient.android.broadcast.action.heartbeat");
                        service.sendBroadcast(heartBeatIntent);
                    }
                    break;

                // 注销响应
                case 1200:
                    Logger.info("AndroidSDK", "Receive logout msg.");
                    // When stopAndExit kills the process, the removeSession call below never runs.
                    service.stopAndExit();
                    break;

                // Unknown codes are logged, and their session is still removed below.
                default:
                	Logger.warn("AndroidSDK", "Unsupported msgcode:" + req.getMsgCode());
                    break;
            }
            com.talletia.iptvclient.android.common.customview.others.SessionManager
    				.getInstance().removeSession(strSessionID);
            Logger.info("AndroidSDK", "finish strSessionID=" + strSessionID);
        }
    }
}
