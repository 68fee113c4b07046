/*
 * Builds the package screen's video rows in two stages once product content arrives. The product
 * response is a JSON array of objects, each holding a data array, and each object becomes one
 * RecommendColumn in mArrayListVideo. If the fragment has column codes, a second request joins
 * them into one pipe-separated string and fills mArrayListVideoSecond from its reply, then calls
 * initRecommandVideo from that callback. Without column codes, mSRefresshLayout.n() is called and
 * initRecommandVideo runs at once on the first-stage rows.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class PackageFragmentClosure19  implements SDKVodMgr4CELLC.OnProductContentReturnListener {
    private String append;
    final PackageFragment fragment;
    PackageFragmentClosure19(PackageFragment packagefragment)
    {
        fragment = packagefragment;
    }

    /**
     * Only s3, the raw response text, is read; s1 and s2 are ignored.
     */
    @SuppressWarnings("deprecation")
	public void onProductContentReturn(String s1, String s2, String s3)
    {
        // The first-stage list is cleared before parsing. A failed parse therefore leaves it empty
        // or holding only the columns added before the exception, never rows from an earlier
        // response.
        fragment.mArrayListVideo.clear();

        Logger.debug("PackageFragment", (new StringBuilder("the rsp = ")).append(s3).toString());
        try {
            JSONArray jsonarray = new JSONArray(s3);
            if (jsonarray == null)
            {
                fragment.mSRefresshLayout.n();
                return;
            }
            // Each top-level object yields exactly one column, even when its data array is empty.
            // getJSONArray throws when data is absent, which ends the whole loop in the catch
            // below.
            for (int i = 0; i < jsonarray.length(); i++)
            {
                RecommendColumn recommendColumn2 = new RecommendColumn();
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                if (jsonobject != null) {
                    JSONArray jsonarray2 = jsonobject.getJSONArray("data");
                    if (jsonarray2 != null)
                    {
                        for (int j = 0; j < jsonarray2.length(); j++)
                        {
                            JSONObject jsonobject2 = jsonarray2.getJSONObject(j);
                            // Items here are built whole by VodContent.fromJson, unlike the second
                            // stage, which copies fields one at a time.
                            VodContent vodcontent2 = VodContent.fromJson(jsonobject2);
                            recommendColumn2.contentList.add(vodcontent2);
                        }

                    }
                    fragment.mArrayListVideo.add(recommendColumn2);
                }
            }
        }
        catch (Exception e) {
            // Parse failures are only logged, and execution still falls through to the column-code
            // stage, so the screen is rebuilt either way.
            Logger.error("PackageFragment", e.getMessage());
        }
        HashMap<String, String> map = new HashMap<String, String>();
        StringBuffer app= new StringBuffer();

        // The second request is made only when both mStrColumncodes and mColumncodesArr are
        // non-null; otherwise the first-stage rows alone are shown.
        if(fragment.mStrColumncodes==null||fragment.mColumncodesArr==null){
            fragment.mSRefresshLayout.n();
            fragment.initRecommandVideo();
        }else {
            // Appends to listchange the index of every package whose type is vodpackage;
            // TextUtils.equals also tolerates null entries in the type array.
            for (int i = 0; i < fragment.prodPackageTypeArr.length; i++) {
                if (TextUtils.equals("vodpackage", fragment.prodPackageTypeArr[i])){
                    fragment.listchange.add(i);
                }
            }
        // Puts a pipe after every code, so codes A and B give A|B|, and the replace step below
        // drops the last character to leave A|B.
        for (int i = 0; i < fragment.mColumncodesArr.length; i++) {


            app.append(fragment.mColumncodesArr[i]+"|");
        }


            // Drop the trailing separator
            app=app.replace(0,app.length(),app.substring(0,app.length()-1));
            map.put("contenttype","0");
            map.put("pagecount","20");
            map.put("columncodes",app.toString());
            Log.d("998998",app.toString());
            // The reply arrives in the callback below, which calls initRecommandVideo on every
            // outcome, so on this branch the screen is rebuilt only after the second response.
            fragment.mSdkVOdMgr.getFirstContentList(map, new SDKVodMgr4CELLC.OnFirstContentListReturnListener() {

                @Override
                public void onFirstContentListReturn(String errCode, String msg, String rsp) {
                    Log.d("998998", "000000000"+rsp);
                    JSONObject obj = null;
                    // Only errCode "0" replaces mArrayListVideoSecond; any other code keeps its
                    // previous rows for the redraw.
                    if(TextUtils.equals("0", errCode))
                    {
                        fragment.mArrayListVideoSecond.clear();
                        try
                        {
                            obj = new JSONObject(rsp);
                            JSONArray jsonArray = obj.getJSONArray("data");
                            // An empty data array leaves mArrayListVideoSecond cleared and empty.
                            if(jsonArray!=null&&jsonArray.length()!=0)
                            {
                                for(int i = 0;i<jsonArray.length();i++)
                                {
                                    JSONObject singtvPackage = (JSONObject) jsonArray.get(i);
                                    if (singtvPackage != null)
                                    {
                                        // One column is added per package object, even when its
                                        // contentlist is empty, so column positions follow the
                                        // order of the data array.
                                        RecommendColumn recommendColumn = new RecommendColumn();
                                        JSONArray contentlist = singtvPackage.getJSONArray("contentlist");
                                        if (contentlist != null && contentlist.length() != 0)
                                        {
                                            for (int j = 0; j < contentlist.length(); j++)
                                            {
                                                JSONObject content = (JSONObject) contentlist.get(j);
                                                VodContent mContent = new VodContent();
                                                // Each field is copied only when non-empty.
                                                // getString throws when a key is absent, which
                                                // aborts the rest of the parse and keeps the columns
                                                // already added.
                                                if (!TextUtils.isEmpty(content.getString("contenttype")))
                                                {
                                                    mContent.setContentType(content.getString("contenttype"));
                                                }
                                                if (!TextUtils.isEmpty(content.getString("contentcode")))
                                                {
                                                    mContent.setContentCode(content.getString("contentcode"));
                                                }
                                                if (!TextUtils.isEmpty(content.getString("posterfilelist")))
                                                {
                                                    mContent.setPosterFileList(content.getString("posterfilelist"));
                                                }
                                                if (!TextUtils.isEmpty(content.getString("contentname")))
                                                {
                                                    mContent.setContentTitle(content.getString("contentname"));
                                                }
                                                // programcode is stored as the catalog code, and
                                                // PackageFragmentClosure9 later reads it to open a
                                                // detail screen.
                                                if (!TextUtils.isEmpty(content.getString("programcode")))
                                                {
                                                    mContent.setCatalogCode(content.getString("programcode"));
                                                }
                                                recommendColumn.contentList.add(mContent);
                                            }
                                        }
                                        fragment.mArrayListVideoSecond.add(recommendColumn);
                                    }
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            // A failure only prints the stack trace; the partly built list is
                            // still drawn below.
                            e.printStackTrace();
                        }
                    }
                    // Runs whatever the error code, so the view is refreshed after every second
                    // response.
                    fragment.initRecommandVideo();

                }
            });


        }






    }

}
