/*
 * Response handler for a sendKeycode request that only logs the reply as the message followed by
 * the code in brackets. For example, rcMsg "OK" and rc "0" give "sendKeycode response: OK[0]"; the
 * output map is not read.
 */
package com.talletia.iptvclient.android.DLNA;

import com.talletia.androidsdk.cast.DeviceRegistry;
import com.talletia.androidsdk.log.Logger;

import java.util.Map;

/**
 * 发送键值的回调函数.
 * 
 * 
 */
class SendKeycodeResponseCallback implements DeviceRegistry.Callback
{
    SendKeycodeResponseCallback(DlnaManager dlnaManager)
    {
        this.manager = dlnaManager;
    }
    
    DlnaManager manager = null;
    
    @Override
    public void onResponse(String rc, String rcMsg, Map<String, String> argOutEntryMap)
    {
        Logger.log("DLNAManager", "sendKeycode response: " + rcMsg + "["
            + rc + "]");
    }
    
}
