/*
 * Takes the reply to a programme list request and writes the outcome straight into a
 * TvonDemandFragment's fields: its programme list, adapter, loading, content and refresh flags,
 * and page index. On return code "0" it decodes each item of the JSON "data" array and keeps the
 * programmes that have both times and have already ended. It then refreshes the adapter and views
 * and either advances or closes paging. Other codes and parse errors take shorter failure paths.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;
import com.talletia.iptvclient.android.common.tools.time.DateParser;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class TvonDemandFragmentClosure6 implements SDKPrevueMgr.OnPrevueListReturnListener
{

    /**
     * This is the fragment whose list, adapter, flags and page index every branch below reads and
     * changes.
     */
    final TvonDemandFragment fragment;

    TvonDemandFragmentClosure6(TvonDemandFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPrevueListReturn(String returncode, String errmsg, String jsp)
    {
        Logger.debug(fragment.STR_LOG_TAG, (new StringBuilder()).append("returncode= ").append(returncode).append("  errmsg ").append(errmsg).append("  jsp ").append(jsp).toString());
        // Only the exact string "0" counts as success. A null or any other code goes to the else
        // branch, which reports a failed load to the page and hides the pager views.
        if ("0".equals(returncode))
        {
            try
            {
                // The current time is read once, before the loop, so every programme is compared
                // against the same instant.
                Date dtNowTime = DateUtil.getCurrentDate();
                JSONObject jsonObject = new JSONObject(jsp);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                int iNum = 0;
                for(int j = 0; j < jsonArray.length(); j++)
                {
                    String dataObject = jsonArray.getString(j);
                    Gson gson = new Gson();
                    // Each element is read back as a string and decoded on its own into a Prevue.
                    // A null item, or one with an empty begin or end time, is skipped instead of
                    // failing the whole page.
                    Prevue data = gson.fromJson(dataObject, Prevue.class);
                    if (data != null && !TextUtils.isEmpty(data.getBegintime()) && !TextUtils.isEmpty(data.getEndtime())){
                        Date dtStartTime = DateParser.parse(data.getBegintime());
                        Date dtEndTime = DateParser.parse(data.getEndtime());
                        // The duration text is the two clock times joined by a dash, e.g. a
                        // programme from 19:30 to 20:15 gets "19:30 - 20:15".
                        data.setDuration((new StringBuilder()).append(DateFormatUtil.format(dtStartTime, "HH:mm")).append(" - ").append(DateFormatUtil.format(dtEndTime, "HH:mm")).toString());
                        Logger.debug(fragment.STR_LOG_TAG, (new StringBuilder()).append("dtNowDate is ").append(dtNowTime.toString()).append("  enddate is ").append(dtEndTime.toString()).toString());
                        // only programmes that have already ended are listed
                        if (dtEndTime.before(dtNowTime))
                        {
                            fragment.malstTvShows.add(data);
                            iNum++;
                        }
                    }
                }

                fragment.mAdapter.notifyDataSetChanged();
                fragment.mbIsLoading = false;
                // fewer than 100 returned programmes ends paging
                if (jsonArray.length() / 100 < 1)
                {
                    // This is integer division on the raw array length, which also counts the
                    // items filtered out above. With 99 items the result is 0 and the index
                    // becomes -1; with 100 or 250 items the result is 1 or 2 and the next page is
                    // requested.
                    fragment.miPageIndex = -1;
                } else
                {
                    fragment.miPageIndex++;
                }
                fragment.mbIsContent = true;
                fragment.mbIsRefresh = true;
                fragment.setListViews(fragment.mbIsRefresh);
                fragment.setPagerViews(fragment.mbIsRefresh);
            }
            catch(Exception ex)
            {
                // Items added before the failure stay in the list. The adapter is not notified
                // here and the page index is left unchanged.
                Logger.error(fragment.STR_LOG_TAG, ex.getMessage());
                fragment.mbIsLoading = false;
                fragment.setPagerViews(false);
                fragment.mbIsContent = true;
                fragment.mbIsRefresh = true;
                fragment.setListViews(fragment.mbIsRefresh);
            }
        } else
        {
            fragment.mTvodDemandPage.onLoadFinish(false);
            fragment.setPagerViews(false);
        }
    }
}
