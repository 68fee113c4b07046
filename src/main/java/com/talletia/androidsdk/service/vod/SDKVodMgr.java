/*
 * Sends the on-demand catalogue requests through EpgRequest.send, passing null as the address
 * argument. Each reply goes unchanged to its own listener type. The list, filter and series calls
 * send the caller's map as it is. Only getVodDetailWithUrl first fills a QueryVoDPlayURLReq
 * through EpgRequest.fill. The series calls form a pair: getSeriesHeadInfo fetches the series
 * itself and getSeriesChildlList fetches its episodes, paged by pageno and numperpage.
 */
package com.talletia.androidsdk.service.vod;

import com.talletia.androidsdk.service.channel.EpgRequest;
import com.talletia.androidsdk.service.play.QueryVoDPlayURLReq;

import java.util.HashMap;

/**
 * 点播: 栏目下的节目列表(分页), 筛选条件, 详情及播放地址, 连续剧头信息与分集
 */
public class SDKVodMgr {

	public interface OnVodListReturnListener {
		void onVodListReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnVodFilterReturnListener {
		void onVodFilterReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnVodDetailWithUrlReturnListener {
		void onVodDetailWithUrlReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnSeriesHeadInfoReturnListener {
		void onSeriesHeadInfoReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnSeriesChildListReturnListener {
		void onSeriesChildListReturn(String returnCode, String errorMsg, String data);
	}

	/** columncode, pageno, numperpage, ordertype, genre, programtype ... */
	public void getVodList(HashMap<String, String> params, OnVodListReturnListener listener) {
		// Paging comes entirely from the pageno and numperpage the caller puts in the map; no
		// defaults are applied here.
		EpgRequest.send(null, "getvodlist", params, listener::onVodListReturn);
	}

	/** columncode: 栏目节目的类型/地区/年份 */
	public void getVodFilter(HashMap<String, String> params, OnVodFilterReturnListener listener) {
		EpgRequest.send(null, "getvodfilter", params, listener::onVodFilterReturn);
	}

	/** programcode */
	public void getVodDetailWithUrl(HashMap<String, String> params, OnVodDetailWithUrlReturnListener listener) {
		// This is the one call in this class whose parameters go through a request object, as the
		// play-address calls in the play and prevue managers do.
		EpgRequest.send(null, "getvoddetailwithurl", EpgRequest.fill(new QueryVoDPlayURLReq(), params),
				listener::onVodDetailWithUrlReturn);
	}

	/** programcode/contentcode: 连续剧头 */
	public void getSeriesHeadInfo(HashMap<String, String> params, OnSeriesHeadInfoReturnListener listener) {
		EpgRequest.send(null, "getseriesheadinfo", params, listener::onSeriesHeadInfoReturn);
	}

	/** seriesprogramcode, pageno, numperpage */
	public void getSeriesChildlList(HashMap<String, String> params, OnSeriesChildListReturnListener listener) {
		// As with getVodList, paging is left to the caller's map.
		EpgRequest.send(null, "getserieschildlist", params, listener::onSeriesChildListReturn);
	}
}
