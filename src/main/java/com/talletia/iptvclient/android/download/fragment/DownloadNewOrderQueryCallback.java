/*
 * Receives the order-info query result for one download task and pulls the expiry date from the
 * first entry of the response's "item" array. It stores that date in the task's properties under
 * dtExpiredDate and writes the task back through the download manager. Failures, parse errors and
 * exceptions are only logged, so the stored task keeps its earlier expiry value.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.net.http.callback.DataReturnListener;

import org.json.JSONArray;
import org.json.JSONObject;

class DownloadNewOrderQueryCallback
    implements DataReturnListener
{
    final DownloadNewFragment fragment;
    final DownloadTask task;

    DownloadNewOrderQueryCallback(DownloadNewFragment downloadnewfragment, DownloadTask downloadtask)
    {
        fragment = downloadnewfragment;
        task = downloadtask;
    }

    @Override
    public void onDataReturn(String s)
    {
        Logger.debug("DownloadNewFragment", (new StringBuilder()).append("sdkQueryOrderInfoForEach content:  onDataReturn,arg0= ").append(s).toString());
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            // If "item" is missing or is not an array, getJSONArray throws, and the catch below
            // handles it.
            JSONArray jsonarray = jsonobject.getJSONArray("item");
            if (null != jsonarray)
            {
                // Only the first entry is read. An empty array makes getJSONObject(0) throw into
                // the catch.
                JSONObject item = jsonarray.getJSONObject(0);
                String expiredDate = DownloadNewFragment.parseExpireDate(fragment, item);
                task.properties.put("dtExpiredDate", expiredDate);
                // updateTask gets 1 when downLoadType is the string "1", and 2 for any other
                // value, including a missing one.
                if (String.valueOf(1).equals(task.properties.get("downLoadType")))
                    SDKDownloadMgr.getInstance().updateTask(1, task);
                else
                    SDKDownloadMgr.getInstance().updateTask(2, task);
                Logger.debug("DownloadNewFragment", (new StringBuilder()).append("finish update order info for video:").append(task.taskId).toString());
                return;
            }
        }
        catch (Exception exception)
        {
            // If updateTask throws, the in-memory properties already hold the new date even though
            // the save failed.
            Logger.error("DownloadNewFragment", (new StringBuilder()).append("exception : ").append(exception.getMessage()).toString());
        }
    }

    @Override
    public void onFailReturn(int i, String s)
    {
        Logger.debug("DownloadNewFragment", (new StringBuilder()).append("sdkQueryOrderInfoForEach fail  onDataReturn,arg0= ").append(s).append(" ,arg1=").append(i).toString());
    }
}
