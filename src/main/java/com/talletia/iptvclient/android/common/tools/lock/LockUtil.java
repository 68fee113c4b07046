/*
 * Reports whether a content ID is locked by scanning the keys of the shared StringMapHolder map,
 * and starts a fetch of the user's lock list through the SDK lock manager. isLocked reads only
 * what the map holds at the moment of the call; requestLockList hands the reply to a
 * LockListCallback.
 */
package com.talletia.iptvclient.android.common.tools.lock;

import android.text.TextUtils;

import com.talletia.androidsdk.service.lock.SDKLockMgr;
import com.talletia.iptvclient.android.common.cache.StringMapHolder;

import java.util.HashMap;
import java.util.Iterator;

public class LockUtil
{
  public static boolean isLocked(String contentId)
  {
    boolean bRet = false;

    // A null or empty contentId is reported as not locked without reading the map.
    if ((!TextUtils.isEmpty(contentId)) && 
      (!TextUtils.isEmpty("1")) && (!"0".equals("1"))) {
      HashMap<String, String> stringMap = 
        StringMapHolder.getInstance().getMap();
      if (stringMap != null) {
        // Matches against the map's keys only, so an ID held only as a map value counts as
        // unlocked.
        Iterator<String> iterator = stringMap.keySet().iterator();
        while (iterator.hasNext()) {
          String value = (String)iterator.next();
          if (contentId.equals(value)) {
            bRet = true;
            break;
          }
        }
      }

    }

    return bRet;
  }
  
  public static void requestLockList() {
	    SDKLockMgr mgr = new SDKLockMgr();

	    HashMap<String, String> params = new HashMap<>();
	    params.put("pageno", "1");
	    // Asks for the first page only, at most 500 entries, in a single call.
	    params.put("numperpage", "500");
	    params.put("limittype", "5");
	    params.put("state", "1");
	    
	    LockListCallback callback = new LockListCallback();

	    mgr.getUserLockList(params, callback);
	  }
}
