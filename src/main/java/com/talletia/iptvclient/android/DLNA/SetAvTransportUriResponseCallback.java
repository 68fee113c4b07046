/*
 * Response handler for a setAVTransportURI request that only logs the reply as the message
 * followed by the code in brackets. For example, "OK" and "0" give "setAVTransportURI response:
 * OK[0]"; the output map is ignored.
 */
package com.talletia.iptvclient.android.DLNA;

import com.talletia.androidsdk.cast.DeviceRegistry;
import com.talletia.androidsdk.log.Logger;

import java.util.Map;

/**
 * 播放URI内容的回调函数.
 * 
 * 
 */
class SetAvTransportUriResponseCallback implements DeviceRegistry.Callback
{
    SetAvTransportUriResponseCallback(DlnaManager dlnaManager)
    {
        this.manager = dlnaManager;
    }
    
    DlnaManager manager = null;
    
    @Override
    public void onResponse(String rc, String rcMsg, Map<String, String> argOutEntryMap)
    {
        Logger.log("DLNAManager", "setAVTransportURI response: " + rcMsg + "["
            + rc + "]");
    }
}
