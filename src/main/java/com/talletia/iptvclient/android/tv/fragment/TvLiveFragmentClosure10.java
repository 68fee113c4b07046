/*
 * Handles the reply to a programme-guide page request. On return code "0" it maps the "data" array
 * to Prevue items, adds the ones not yet ended to the fragment's show list, and refreshes the list
 * and pager. It then moves the shared page index forward, or sets it to -1 so the scroll listener
 * stops loading. It also clears the loading flag so another page can be requested. A bad reply or
 * a non-zero code shows the failed state instead.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.LogUtil;
import com.talletia.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.androidsdk.util.TimeUtil;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;
import com.talletia.iptvclient.android.common.tools.date.DateTimeUtil;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class TvLiveFragmentClosure10 implements SDKPrevueMgr.OnPrevueListReturnListener {
    final TvLiveFragment fragment;

    TvLiveFragmentClosure10(TvLiveFragment tvLiveFragment) {
        this.fragment = tvLiveFragment;
    }

    @Override
    public void onPrevueListReturn(String returncode, String errmsg, String jsp) {
        LogUtil.debug("TvLiveFragment", "returncode= " + returncode + "  errmsg " + errmsg + "  jsp " + jsp);
        if ("0".equals(returncode)) {
            try {
                int flag = 0;
                Date nowdate = TimeUtil.getCurrentDate();
                JSONArray jsonArrayvoo = new JSONObject(jsp).getJSONArray("data");
                for (int k = 0; k < jsonArrayvoo.length(); k++) {
                    Date enddate;
                    // Each array entry is read back as a JSON string and mapped by Gson. Entries
                    // with no end time are skipped entirely.
                    Prevue pr = (Prevue) new Gson().fromJson(jsonArrayvoo.getString(k), Prevue.class);
                    if (pr != null && !TextUtils.isEmpty(pr.getEndtime())) {
                        Date startdate = DateTimeUtil.parseDate(pr.getBegintime());
                        enddate = DateTimeUtil.parseDate(pr.getEndtime());
                        // Builds the display range from the begin and end times, so begin 20:00
                        // and end 21:00 become "20:00 - 21:00".
                        pr.setDuration(DateFormatUtil.format(startdate, "HH:mm") + " - " + DateFormatUtil.format(enddate, "HH:mm"));
                        pr.setChannelName(this.fragment.mChannelDetail.getChannelname());
                        LogUtil.debug("TvLiveFragment", "nowDate is " + nowdate.toString() + "  enddate is " + enddate.toString());
                        // Keeps shows that end now or later. At 20:15 a 19:00 to 20:00 show is
                        // dropped, while a 20:00 to 21:00 show is kept.
                        if (!enddate.before(nowdate)) {
                            this.fragment.malstTvShows.add(pr);
                            flag++;
                        }
                    }
                }
                this.fragment.mAdapter.notifyDataSetChanged();
                this.fragment.mbIsLoading = false;
                // fewer shows than a full page of 16 means there is nothing more to load
                if (jsonArrayvoo.length() < 16) {
                    this.fragment.miPageIndex = -1;
                } else {
                    // The page test counts raw entries, not kept ones, so a full page of 16 still
                    // moves to the next page even if some of its shows had already ended.
                    this.fragment.miPageIndex++;
                }
                this.fragment.mbIsContent = true;
                this.fragment.mbIsRefresh = true;
                this.fragment.setListViews(true);
                this.fragment.setPagerViews(true);
            } catch (Exception e) {
                // On a parse failure the loading flag is still cleared so paging does not stay
                // blocked, and the pager shows its failed state.
                this.fragment.mbIsLoading = false;
                this.fragment.setPagerViews(false);
                this.fragment.mbIsContent = true;
                this.fragment.mbIsRefresh = true;
                this.fragment.setListViews(this.fragment.mbIsRefresh);
                LogUtil.error("TvLiveFragment", e.getMessage());
            }
        } else {
            // A non-zero return code ends the load as failed without touching the show list or the
            // page index.
            this.fragment.mDetilLivePage.onLoadFinish(false);
            this.fragment.setPagerViews(false);
        }
    }
}
