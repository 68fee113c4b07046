/*
 * One episode parsed from a JSON object into public string fields. fromJson maps the server keys
 * to fields, and parse is only an alias for it.
 */
package com.talletia.iptvclient.android.common.javabean.vod;

import org.json.JSONObject;

/**
 * 剧集的一集 (服务器剧集列表的一项)
 */
public class EpisodeInfo {

	public String columnCode;
	public String contentCode;
	public String programCode;
	public String programName;
	public String programType;
	public String seriesProgramCode;
	public String mediaCode;
	public String ratingId;
	public String posterList;
	public String url;
	public String duration;
	public String season;
	/** 集号 (从 1 开始)，三个名字同一个值 */
	public String episodeNum;
	public String episodeIndex;
	public String seriesIndex;
	public String telecomCode;

	public static EpisodeInfo fromJson(JSONObject json) {
		// A null object yields null rather than an empty episode, so callers must check the
		// result.
		if (json == null) {
			return null;
		}
		EpisodeInfo info = new EpisodeInfo();
		// optString returns an empty string for any missing key, so every field of a returned
		// object is non-null at parse time.
		info.columnCode = json.optString("columncode");
		info.contentCode = json.optString("contentcode");
		info.programCode = json.optString("programcode");
		info.programName = json.optString("programname");
		info.programType = json.optString("programtype");
		info.seriesProgramCode = json.optString("seriesprogramcode");
		info.mediaCode = json.optString("mediacode");
		info.ratingId = json.optString("ratingid");
		// The poster file list is kept as one raw string and is not split here.
		info.posterList = json.optString("posterfilelist");
		info.url = json.optString("playurl");
		info.duration = json.optString("elapsetime");
		info.season = json.optString("seriesseason");
		info.episodeNum = json.optString("seriesnum");
		// episodeIndex and seriesIndex get the same string as episodeNum; a later change to one of
		// the three fields does not update the others.
		info.episodeIndex = info.episodeNum;
		info.seriesIndex = info.episodeNum;
		info.telecomCode = json.optString("telecomcode");
		return info;
	}

	public static EpisodeInfo parse(JSONObject json) {
		return fromJson(json);
	}
}
