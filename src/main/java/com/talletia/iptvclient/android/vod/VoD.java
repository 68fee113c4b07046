/*
 * Video-on-demand item built from a map of portal JSON fields, plus static helpers that parse a
 * portal reply into such maps. analysisJson turns the reply into a header map and one map per data
 * element, and the VoD(Map) constructor reads the known keys from one of those maps into string
 * fields. The bookmark flag and the breakpoint are kept in step: a non-null breakpoint means
 * bookmarked, and clearing the bookmark drops the breakpoint.
 */
package com.talletia.iptvclient.android.vod;

import com.talletia.androidsdk.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点播节目：由门户返回的json字段构造
 */
public class VoD
{
	private static final String LOG_TAG = "VoD";

	private String mstrProgramCode;
	private String mstrProgramName;
	private String mstrProgramType;
	private String mstrColumnCode;
	private String mstrContentCode;
	private String mstrContentName;
	private String mstrContentType;
	private String mstrProductCode;
	private String mstrProductType;
	private String mstrPosterfileList;
	/**
	 * Prefix joined to each poster name in getPosterFile; it is a relative path.
	 */
	private String mstrPosterPath = "../images/poster/";
	private String mstrStarLevel;
	private String mstrBookmarktype;
	private boolean mbBookMark;
	String mstrBreakpoint;
	IOnVodInfoReturnListener mVodInfoReturnListener;

	public VoD()
	{
	}

	public VoD(Map<String, Object> map)
	{
		VodMapToBean(map);
	}

	void VodMapToBean(Map<String, Object> map)
	{
		mstrProgramCode = get(map, "programcode");
		mstrProgramName = get(map, "programname");
		mstrProgramType = get(map, "programtype");
		mstrColumnCode = get(map, "columncode");
		mstrContentCode = get(map, "contentcode");
		mstrContentName = get(map, "contentname");
		mstrContentType = get(map, "contenttype");
		mstrProductCode = get(map, "productcode");
		mstrProductType = get(map, "producttype");
		mstrPosterfileList = get(map, "posterfilelist");
		mstrStarLevel = get(map, "starlevel");
		mstrBookmarktype = get(map, "bookmarktype");
		mstrBreakpoint = get(map, "breakpoint");
		// Bookmark state comes only from whether a breakpoint key was present.
		mbBookMark = mstrBreakpoint != null;
		// Missing content code and name fall back to the program's, so getContentCode and
		// getContentName are filled whenever the program ones are.
		if (mstrContentCode == null)
		{
			mstrContentCode = mstrProgramCode;
		}
		if (mstrContentName == null)
		{
			mstrContentName = mstrProgramName;
		}
	}

	private static String get(Map<String, Object> map, String key)
	{
		Object value = map.get(key);
		// Non-string values such as numbers become their text; a JSON null stored as
		// JSONObject.NULL becomes the text null rather than Java null.
		return value == null ? null : String.valueOf(value);
	}

	/** 把json对象的全部字段放入map */
	public static void analysisPublicJson(JSONObject json, Map<String, Object> map)
	{
		Iterator<String> keys = json.keys();
		while (keys.hasNext())
		{
			String key = keys.next();
			// opt keeps each value's parsed type, so nested objects and arrays stay JSONObject and
			// JSONArray.
			map.put(key, json.opt(key));
		}
	}

	/** 解析返回码、错误描述与data数组，节目放入dataList */
	public static Map<String, Object> analysisJson(String json, List<Map<String, Object>> dataList)
	{
		try
		{
			JSONObject object = new JSONObject(json);
			Map<String, Object> result = new HashMap<String, Object>();
			// optInt and optString default to 0 and an empty string when a key is missing.
			result.put("returncode", object.optInt("returncode"));
			result.put("errormsg", object.optString("errormsg"));
			result.put("totalcount", object.optInt("totalcount"));
			JSONArray data = object.optJSONArray("data");
			// A missing or non-array data field adds nothing to dataList but still returns the
			// header map.
			for (int i = 0; data != null && i < data.length(); i++)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				// A data element that is not an object throws, so the call returns null with the
				// earlier elements already added to dataList.
				analysisPublicJson(data.getJSONObject(i), map);
				dataList.add(map);
			}
			return result;
		}
		catch (JSONException e)
		{
			Logger.error(LOG_TAG, "analysisJson failed: " + e.getMessage());
			return null;
		}
	}

	/** 请求时需要门户额外返回的字段 */
	public static List<String> getExtendRspFields()
	{
		// A new list each call, so callers may change it freely.
		return new ArrayList<String>(Arrays.asList("posterfilelist", "starlevel", "breakpoint", "bookmarktype", "contenttype", "producttype"));
	}

	public static String listToString(List<String> list)
	{
		StringBuilder sb = new StringBuilder();
		for (String s : list)
		{
			// A comma goes only between items; an empty list gives an empty string.
			if (sb.length() > 0)
			{
				sb.append(",");
			}
			sb.append(s);
		}
		return sb.toString();
	}

	/** 海报列表以;分隔，取第index张 */
	public String getPosterFile(String index)
	{
		if (mstrPosterfileList == null)
		{
			return null;
		}
		String[] posters = mstrPosterfileList.split(";");
		// The index arrives as text and must parse as an int, or NumberFormatException is thrown.
		int i = Integer.parseInt(index);
		// split drops trailing empty entries. Example: for a.jpg;;c.jpg, index 2 gives
		// ../images/poster/c.jpg, index 1 hits the empty entry and gives null, and index 3 is past
		// the end and gives null.
		return i < posters.length && posters[i].length() > 0 ? mstrPosterPath + posters[i] : null;
	}

	public void toggleBookMark()
	{
		mbBookMark = !mbBookMark;
		// Turning the bookmark off clears the breakpoint; turning it on leaves the breakpoint as
		// it was.
		if (!mbBookMark)
		{
			mstrBreakpoint = null;
		}
	}

	public String getBreakpoint() { return mstrBreakpoint; }
	public void setBreakpoint(String breakpoint) { mstrBreakpoint = breakpoint; mbBookMark = breakpoint != null; }
	public String getBookmarktype() { return mstrBookmarktype; }
	public String getProgramCode() { return mstrProgramCode; }
	public void setProgramCode(String programCode) { mstrProgramCode = programCode; }
	public String getProgramName() { return mstrProgramName; }
	public void setProgramName(String programName) { mstrProgramName = programName; }
	public String getProgramType() { return mstrProgramType; }
	public String getColumnCode() { return mstrColumnCode; }
	public String getContentCode() { return mstrContentCode; }
	public void setContentCode(String contentCode) { mstrContentCode = contentCode; }
	public String getContentName() { return mstrContentName; }
	public String getContentType() { return mstrContentType; }
	public void setContentType(String contentType) { mstrContentType = contentType; }
	public void setProductCode(String productCode) { mstrProductCode = productCode; }
	public String getProductType() { return mstrProductType; }
	public void setProductType(String productType) { mstrProductType = productType; }
	public String getPosterfileList() { return mstrPosterfileList; }
	public void setPosterfileList(String posterfileList) { mstrPosterfileList = posterfileList; }
	public String getPosterPath() { return mstrPosterPath; }
	public void setPosterPath(String posterPath) { mstrPosterPath = posterPath; }
	public String getStarLevel() { return mstrStarLevel; }

	public interface IOnVodInfoReturnListener
	{
		void onVodInfoReturn(int iResultCode, String strErrmsg);
	}

	public interface IOnAddBookmarkReturnListener
	{
		void onAddBookmarkReturn(int iResultCode, String strErrmsg);
	}

	public interface IOnDelBookmarkReturnListener
	{
		void onDelBookmarkReturn(int iResultCode, String strErrmsg);
	}

	public interface IOnVodMultiplePlayUrlListener
	{
		void OnVodMultiplePlayUrl(int iResultCode, String strErrmsg, ArrayList<MultiplePlayUrl> list);
	}
}
