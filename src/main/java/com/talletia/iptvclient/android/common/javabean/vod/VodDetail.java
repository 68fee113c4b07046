/*
 * Turns one JSON object of video-on-demand details into a bean of string fields plus a list of
 * purchase entries, and returns those values through plain getters and a second set of alias
 * getters. parse, or fromJson which delegates to it, builds a fresh instance and copies each known
 * key into its field through the setters. It then appends each productlist element converted by
 * Product.fromJson, and assigns onlineTime last. Any exception during that walk discards the
 * partly filled bean and yields null, as does a null input. Fields whose key was absent or empty
 * stay null, except onlineTime, which parse always sets.
 */
package com.talletia.iptvclient.android.common.javabean.vod;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.talletia.iptvclient.android.common.javabean.product.PurchaseType;
import com.talletia.iptvclient.android.common.javabean.order.product.Product;

public class VodDetail
{
  /**
   * Filled from the auth_returncode key, whose spelling differs from the field name;
   * getOrderStatus returns this same value.
   */
  private String authReturnCode;
  private String productType;
  private String genre;
  private String mediaServices;
  private String director;
  private String actor;
  private String description;
  private String definition;
  private String playUrl;
  private String httpsPlayUrl;
  private String expiredTime;
  private String programName;
  private String columnCode;
  private String purchaseType;
  private String contentCode;
  private String hasTrailer;
  private String isFavourite;
  private String programCode;
  private String telecomCode;
  private String ratingId;
  private String ratingNum;
  private String ratingSum;
  private String starLevel;
  /**
   * Created empty by the constructor and never reassigned, so it is not null; parse fills it by
   * adding to the list that getProductList hands out.
   */
  private ArrayList<PurchaseType> productList;
  private String trailerUrl;
  private String httpsTrailerUrl;
  private String programType;
  /**
   * Holds the raw text of posterfilelist; getPosterUrl returns it unchanged, without splitting it
   * into separate entries.
   */
  private String posterFileList;
  private String isProtection;
  private String elapsedTime;
  private String parentalAdvisory;
  private String videoType;
  private String offlineTime;
  private String onlineTime;
  
  /**
   * Unlike the other getters, this maps an unset field to an empty string, so callers get "" both
   * when offlinetime was absent and when it was present but empty.
   */
  public String getOfflineTime() {
	return offlineTime == null ? "" : offlineTime;
}
public void setOfflineTime(String offlineTime) {
	this.offlineTime = offlineTime;
}
/**
 * Builds a new instance from jo, and returns it only after every key and the whole product list
 * have been read. For example, a productlist whose second element is a plain string makes
 * getJSONObject throw, so the caller gets null rather than a bean holding one product.
 */
public static VodDetail parse(JSONObject jo){
	  if (jo != null)
	    try{
	      VodDetail detail = new VodDetail();

	      // optString yields an empty string for a missing key, so this test skips both absent and
	      // empty values and the field keeps null; a number is stored as its text form. The same
	      // pattern repeats for each key down to isprotection.
	      if (!TextUtils.isEmpty(jo.optString("auth_returncode"))) {
	        detail.setAuthReturnCode(jo.optString("auth_returncode", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("producttype"))) {
	        detail.setProductType(jo.optString("producttype", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("genre"))) {
	        detail.setGenre(jo.optString("genre", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("mediaservices"))) {
	        detail.setMediaServices(jo.optString("mediaservices", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("director"))) {
	        detail.setDirector(jo.optString("director", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("actor"))) {
	        detail.setActor(jo.optString("actor", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("description"))) {
	        detail.setDescription(jo.optString("description", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("definition"))) {
	        detail.setDefinition(jo.optString("definition", ""));
	      }

	      // The two play addresses are kept apart: getPlayUrl returns only playurl and
	      // getHttpsPlayUrl or getSecureUrl only httpsplayurl, with no fallback between them.
	      if (!TextUtils.isEmpty(jo.optString("playurl"))) {
	        detail.setPlayUrl(jo.optString("playurl", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("httpsplayurl"))) {
	        detail.setHttpsPlayUrl(jo.optString("httpsplayurl", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("expiredtime"))) {
	        detail.setExpiredTime(jo.optString("expiredtime", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("programname"))) {
	        detail.setProgramName(jo.optString("programname", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("columncode"))) {
	        detail.setColumnCode(jo.optString("columncode", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("purchasetype"))) {
	        detail.setPurchaseType(jo.optString("purchasetype", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("contentcode"))) {
	        detail.setContentCode(jo.optString("contentcode", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("hastrailer"))) {
	        detail.setHasTrailer(jo.optString("hastrailer", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("isfavourite"))) {
	        detail.setIsFavourite(jo.optString("isfavourite", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("programcode"))) {
	        detail.setProgramCode(jo.optString("programcode", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("telecomcode"))) {
	        detail.setTelecomCode(jo.optString("telecomcode", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("ratingid"))) {
	        detail.setRatingId(jo.optString("ratingid", ""));
	      }

	      // Rating count and sum are stored as text with no numeric parsing, so "12" stays a
	      // string; getRatingCount returns ratingNum.
	      if (!TextUtils.isEmpty(jo.optString("ratingnum"))) {
	        detail.setRatingNum(jo.optString("ratingnum", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("ratingsum"))) {
	        detail.setRatingSum(jo.optString("ratingsum", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("starlevel"))) {
	        detail.setStarLevel(jo.optString("starlevel", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("trailerurl"))) {
	        detail.setTrailerUrl(jo.optString("trailerurl", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("httpstrailerurl"))) {
	        detail.setHttpsTrailerUrl(jo.optString("httpstrailerurl", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("programtype"))) {
	        detail.setProgramType(jo.optString("programtype", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("posterfilelist"))) {
	        detail.setPosterFileList(jo.optString("posterfilelist", ""));
	      }

	      if (!TextUtils.isEmpty(jo.optString("isprotection"))) {
	        detail.setIsProtection(jo.optString("isprotection", ""));
	      }

	      // From here on the test is has() instead of emptiness, so a key present with an empty
	      // value is stored as "". For example {"videotype":""} gives getVideoType() "", whereas
	      // {"genre":""} leaves getGenre() null.
	      if (jo.has("elapsedtime")) {
	        detail.setElapsedTime(jo.optString("elapsedtime", ""));
	      }

	      if (jo.has("videotype")) {
	        detail.setVideoType(jo.optString("videotype", ""));
	      }

	      if (jo.has("parentaladvisory")) {
	        detail.setParentalAdvisory(jo.optString("parentaladvisory", ""));
	      }
	      
	      // An absent offlinetime leaves the field null, which getOfflineTime then reports as "".
	      if (jo.has("offlinetime")) {
	        detail.setOfflineTime(jo.optString("offlinetime", ""));
	      }

	      // optJSONArray returns null when the key is missing or holds something other than an
	      // array; that skips the loop and leaves the list empty.
	      if (jo.optJSONArray("productlist") != null)
	      {
	        JSONArray purchaseTypes = jo.optJSONArray("productlist");
	        for (int i = 0; i < purchaseTypes.length(); i++)
	        {
	          // getJSONObject throws when an element is not a JSON object, and the catch below
	          // then turns the whole result into null.
	          JSONObject object = purchaseTypes.getJSONObject(i);

	          // Entries are appended in array order to the list the constructor created.
	          detail.getProductList().add(Product.fromJson(object));
	        }

	      }

	      // Written straight to the field with an empty-string default, so after parse onlineTime
	      // is never null, unlike the other fields.
	      detail.onlineTime = jo.optString("onlinetime", "");
	      return detail;
	    }
	    catch (Exception e)
	    {
	    	// Any failure, including a JSONException from the product list or an exception from
	    	// Product.fromJson, discards the partly built bean.
	    	return null;
	    }

	  // Reached only when jo is null.
	  return null;
}

	public void setVideoType(String videoType)
	  {
	    this.videoType = videoType;
	  }

  public String getVideoType() {
    return this.videoType;
  }

  public String getElapsedTime() {
    return this.elapsedTime;
  }

  public void setElapsedTime(String elapsedTime) {
    this.elapsedTime = elapsedTime;
  }

  public String getAuthReturnCode() {
    return this.authReturnCode;
  }

  public void setAuthReturnCode(String authReturnCode) {
    this.authReturnCode = authReturnCode;
  }

  public String getProductType() {
    return this.productType;
  }

  public void setProductType(String productType) {
    this.productType = productType;
  }

  public String getGenre() {
    return this.genre;
  }

  public void setGenre(String genre) {
    this.genre = genre;
  }

  public String getMediaServices() {
    return this.mediaServices;
  }

  public void setMediaServices(String mediaServices) {
    this.mediaServices = mediaServices;
  }

  public String getDirector() {
    return this.director;
  }

  public void setDirector(String director) {
    this.director = director;
  }

  public String getActor() {
    return this.actor;
  }

  public void setActor(String actor) {
    this.actor = actor;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDefinition() {
    return this.definition;
  }

  public void setDefinition(String definition) {
    this.definition = definition;
  }

  public String getPlayUrl() {
    return this.playUrl;
  }

  public void setPlayUrl(String playUrl) {
    this.playUrl = playUrl;
  }

  public String getHttpsPlayUrl() {
    return this.httpsPlayUrl;
  }

  public void setHttpsPlayUrl(String httpsPlayUrl) {
    this.httpsPlayUrl = httpsPlayUrl;
  }

  public String getExpiredTime() {
    return this.expiredTime;
  }

  public void setExpiredTime(String expiredTime) {
    this.expiredTime = expiredTime;
  }

  public String getProgramName() {
    return this.programName;
  }

  public void setProgramName(String programName) {
    this.programName = programName;
  }

  public String getColumnCode() {
    return this.columnCode;
  }

  public void setColumnCode(String columnCode) {
    this.columnCode = columnCode;
  }

  public String getPurchaseType() {
    return this.purchaseType;
  }

  public void setPurchaseType(String purchaseType) {
    this.purchaseType = purchaseType;
  }

  public String getContentCode() {
    return this.contentCode;
  }

  public void setContentCode(String contentCode) {
    this.contentCode = contentCode;
  }

  public String getHasTrailer() {
    return this.hasTrailer;
  }

  public void setHasTrailer(String hasTrailer) {
    this.hasTrailer = hasTrailer;
  }

  public String getIsFavourite() {
    return this.isFavourite;
  }

  public void setIsFavourite(String isFavourite) {
    this.isFavourite = isFavourite;
  }

  public String getProgramCode() {
    return this.programCode;
  }

  public void setProgramCode(String programCode) {
    this.programCode = programCode;
  }

  public String getTelecomCode() {
    return this.telecomCode;
  }

  public void setTelecomCode(String telecomCode) {
    this.telecomCode = telecomCode;
  }

  public String getRatingId() {
    return this.ratingId;
  }

  public void setRatingId(String ratingId) {
    this.ratingId = ratingId;
  }

  public String getRatingNum() {
    return this.ratingNum;
  }

  public void setRatingNum(String ratingNum) {
    this.ratingNum = ratingNum;
  }

  public String getRatingSum() {
    return this.ratingSum;
  }

  public void setRatingSum(String ratingSum) {
    this.ratingSum = ratingSum;
  }

  public String getStarLevel() {
    return this.starLevel;
  }

  public void setStarLevel(String starLevel) {
    this.starLevel = starLevel;
  }

  /**
   * Creates the product list up front so parse and callers can add to getProductList() without a
   * null check.
   */
  public VodDetail()
  {
    this.productList = new ArrayList<>();
  }

  /**
   * Returns the bean's own list rather than a copy, so changes a caller makes are seen through
   * this bean.
   */
  public ArrayList<PurchaseType> getProductList()
  {
    return this.productList;
  }

  public String getTrailerUrl()
  {
    return this.trailerUrl;
  }

  public String getHttpsTrailerUrl()
  {
    return this.httpsTrailerUrl;
  }

  public void setProgramType(String programType)
  {
    this.programType = programType;
  }

  public String getProgramType() {
    return this.programType;
  }

  public void setPosterFileList(String posterFileList)
  {
    this.posterFileList = posterFileList;
  }

  public String getPosterFileList() {
    return this.posterFileList;
  }

  public void setIsProtection(String isProtection)
  {
    this.isProtection = isProtection;
  }

  public String getIsProtection() {
    return this.isProtection;
  }

  public void setParentalAdvisory(String parentalAdvisory)
  {
    this.parentalAdvisory = parentalAdvisory;
  }

  public String getParentalAdvisory() {
    return this.parentalAdvisory;
  }

  public void setTrailerUrl(String trailerUrl)
  {
    this.trailerUrl = trailerUrl;
  }

  public void setHttpsTrailerUrl(String httpsTrailerUrl)
  {
    this.httpsTrailerUrl = httpsTrailerUrl;
  }

  // 其他调用名
  public String getActors() {
    // Returns the same actor text as getActor, as one string rather than a list.
    return actor;
  }

  public String getAdvisory() {
    return parentalAdvisory;
  }

  /**
   * getBusinessType and getStatusCode both return videoType, so the two always agree.
   */
  public String getBusinessType() {
    return videoType;
  }

  public String getStatusCode() {
    return videoType;
  }

  public String getDuration() {
    return elapsedTime;
  }

  public String getExpiredDate() {
    return expiredTime;
  }

  public String getFavoriteFlag() {
    return isFavourite;
  }

  public String getMediaCode() {
    return contentCode;
  }

  /**
   * Returns "" when parse found no onlinetime, but null on a bean built only with the constructor,
   * since no setter writes this field.
   */
  public String getOnlineTime() {
    return onlineTime;
  }

  public String getOrderMode() {
    return purchaseType;
  }

  public String getOrderStatus() {
    return authReturnCode;
  }

  /**
   * getTrailerStatus and getTrailerFlag both return hasTrailer unchanged, as text rather than a
   * boolean.
   */
  public String getTrailerStatus() {
    return hasTrailer;
  }

  public String getTrailerFlag() {
    return hasTrailer;
  }

  public String getPosterUrl() {
    return posterFileList;
  }

  public String getProtection() {
    return isProtection;
  }

  public String getRatingCount() {
    return ratingNum;
  }

  public String getSecureUrl() {
    return httpsPlayUrl;
  }

  /**
   * getTrailerCode and getTrailerPlayUrl both return trailerUrl; the https variant comes only from
   * getTrailerHttpsPlayUrl or getHttpsTrailerUrl.
   */
  public String getTrailerCode() {
    return trailerUrl;
  }

  public String getTrailerPlayUrl() {
    return trailerUrl;
  }

  public String getTrailerHttpsPlayUrl() {
    return httpsTrailerUrl;
  }

  public String getVideoName() {
    return programName;
  }

  /**
   * Goes through setIsFavourite, so getIsFavourite and getFavoriteFlag both see the new value.
   */
  public void setFavoriteState(String favourite) {
    setIsFavourite(favourite);
  }

  /**
   * Gives the same result as parse, including null for a null or unreadable object.
   */
  public static VodDetail fromJson(JSONObject jo) {
    return parse(jo);
  }
}
