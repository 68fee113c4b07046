/*
 * Handles the prevue-detail reply for a TVOD item: on return code "0" it decodes the message's
 * data array into PrevueDetail objects, stores them in the fragment and opens the prevue list. The
 * progress dialog passed in is dismissed on all three paths: success, parse failure and a non-zero
 * code.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 调用getPrevueDetailWithUrl接口回调
 */
class TvodPrevueDetailListener implements SDKPrevueMgr.OnPrevueDetailWithUrlReturnListener
{
    final SearchTvodFragment fragment;
    final ProgressDialog dialog;

    TvodPrevueDetailListener(SearchTvodFragment fragment, ProgressDialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onPrevueDetailWithUrlReturn(String returncode, String errormsg, String msg)
    {
        Logger.debug("SearchTvodFragment", "returncode " + returncode + "  errormsg " + errormsg + "   msg " + msg);
        if ("0".equals(returncode))
        {
            try
            {
                // The message must be a JSON object with a "data" array; a missing key or
                // malformed text throws into the catch, which shows a load-failure message.
                JSONArray array = new JSONObject(msg).getJSONArray("data");

                // The list is created on first use and otherwise cleared, so details from an
                // earlier reply are dropped before the new ones are added.
                if (fragment.prevueDetails == null)
                {
                    fragment.prevueDetails = new ArrayList<PrevueDetail>();
                }
                else
                {
                    if (!fragment.prevueDetails.isEmpty())
                    {
                        fragment.prevueDetails.clear();
                    }
                }
                for (int i = 0; i < array.length(); i++)
                {
                    // Each element is read back as a string and decoded separately with Gson; e.g.
                    // a three-element array yields three details in array order.
                    String venueJson = array.getString(i);
                    PrevueDetail prevueDetail = new Gson().fromJson(venueJson, PrevueDetail.class);
                    fragment.prevueDetails.add(prevueDetail);
                }
                dialog.dismiss();
                fragment.openPrevueList();
            }
            catch (Exception e)
            {
                Logger.warn("SearchTvodFragment", e.getMessage());
                dialog.dismiss();
                AlertManager.getInstance().showMessage(R.string.load_detil_tvod_failed);
            }
        }
        else
        {
            dialog.dismiss();
            Logger.debug("SearchTvodFragment", "returncode " + returncode + "  errormsg " + errormsg);
        }
    }
}
