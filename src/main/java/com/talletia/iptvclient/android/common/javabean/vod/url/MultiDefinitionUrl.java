/*
 * Copies up to twelve string values from one JSON object into the public fields of a new bean
 * describing a single play address. jsonToBean returns null for a null object or on any exception,
 * and leaves a field null whenever its key is missing or empty.
 */
package com.talletia.iptvclient.android.common.javabean.vod.url;

import android.text.TextUtils;

import org.json.JSONObject;

public class MultiDefinitionUrl
{
  public String definition;
  public String programcode;
  public String programtype;
  public String contentcode;
  public String columncode;
  public String iplimitflag;
  public String ratingid;
  public String vrflag;
  public String vrtype;
  /**
   * Filled from auth_returncode, the one key whose spelling differs from its field name.
   */
  public String authreturncode;
  public String expiredtime;
  public String playurl;
  
  public static MultiDefinitionUrl jsonToBean(JSONObject jo){
	  if (jo != null) {
	      try{
	        MultiDefinitionUrl bean = new MultiDefinitionUrl();
	        // Each key is read twice, once to test and once to store; an empty string never
	        // reaches a field, so a null field covers both absent and empty keys.
	        if (!TextUtils.isEmpty(jo.optString("definition")))
	          bean.definition = jo.optString("definition");
	        if (!TextUtils.isEmpty(jo.optString("programcode")))
	          bean.programcode = jo.optString("programcode");
	        if (!TextUtils.isEmpty(jo.optString("programtype")))
	          bean.programtype = jo.optString("programtype");
	        if (!TextUtils.isEmpty(jo.optString("contentcode")))
	          bean.contentcode = jo.optString("contentcode");
	        if (!TextUtils.isEmpty(jo.optString("columncode")))
	          bean.columncode = jo.optString("columncode");
	        if (!TextUtils.isEmpty(jo.optString("iplimitflag")))
	          bean.iplimitflag = jo.optString("iplimitflag");
	        if (!TextUtils.isEmpty(jo.optString("ratingid")))
	          bean.ratingid = jo.optString("ratingid");
	        if (!TextUtils.isEmpty(jo.optString("vrflag")))
	          bean.vrflag = jo.optString("vrflag");
	        if (!TextUtils.isEmpty(jo.optString("vrtype")))
	          bean.vrtype = jo.optString("vrtype");
	        if (!TextUtils.isEmpty(jo.optString("auth_returncode")))
	          bean.authreturncode = jo.optString("auth_returncode");
	        if (!TextUtils.isEmpty(jo.optString("expiredtime")))
	          bean.expiredtime = jo.optString("expiredtime");
	        if (!TextUtils.isEmpty(jo.optString("playurl")))
	          bean.playurl = jo.optString("playurl");
	        return bean;
	      }
	      catch ( Exception e)
	      {
	        return null;
	      }
	      
	  }
	  
	  // Reached only when jo is null.
	  return null;
  }
  
}
