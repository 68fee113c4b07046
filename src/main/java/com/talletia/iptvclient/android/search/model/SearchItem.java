/*
 * Converts a search response laid out column by column, with one JSON array per field, into a list
 * of row objects. parseList first checks the totalcount string and returns an empty list when it
 * is empty or zero. It then reads twenty-five field keys as text, parses each into a JSONArray and
 * walks the contentcode array, copying element i of every array into a new SearchItem and filling
 * "" where an array is too short. Any exception ends parsing, and the list built so far is
 * returned, never null. The item itself is a plain holder of strings with setters and a few
 * getters.
 */
package com.talletia.iptvclient.android.search.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row of a search result, covering content identity, schedule fields such as channel, program
 * and start and end times, and descriptive metadata, all kept as the raw strings from the JSON
 * with no conversion of dates or numbers.
 */
public class SearchItem {

    private String contentCode;

    private String contentName;

    private String contentType;

    private String subjectCode;

    private String subjectName;

    private String channelCode;

    private String channelName;

    private String programCode;

    private String startTime;

    private String endTime;

    private String ratingId;

    private String cpCode;

    private String postFileList;

    private String seriesNum;

    private String actor;

    private String mediaService;

    private String markFileName;

    private String genre;

    private String subGenre;

    private String releaseDate;

    private String elapsedTime;

    private String prevueCode;

    private String countryName;

    private String director;

    /**
     * subType is the only field with an initial value, so a SearchItem built with new outside
     * parseList returns "" from getSubType but null from getters such as getContentName or
     * getChannelCode.
     */
    private String subType = "";

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Setters store values as given; parseList is the only code here that fills every field,
     * calling each setter once per item.
     */
    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public String getProgramCode() {
        return programCode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public void setPostFileList(String postFileList) {
        this.postFileList = postFileList;
    }

    public String getPostFileList() {
        return postFileList;
    }

    public void setSeriesNum(String seriesNum) {
        this.seriesNum = seriesNum;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setMediaService(String mediaService) {
        this.mediaService = mediaService;
    }

    public void setMarkFileName(String markFileName) {
        this.markFileName = markFileName;
    }

    public String getMediaService() {
        return markFileName;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setSubGenre(String subGenre) {
        this.subGenre = subGenre;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setPrevueCode(String prevueCode) {
        this.prevueCode = prevueCode;
    }

    public String getElapsedTime() {
        return prevueCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    /**
     * Never returns null and never throws: every failure path falls into the catch block, and the
     * same list is returned, either empty or holding the items added before the failure.
     */
    public static ArrayList<SearchItem> parseList(JSONObject jsonObject) {
        // The list is created before the try so that the same instance can be returned from both
        // the normal path and the exception path.
        ArrayList<SearchItem> arrayList = new ArrayList<SearchItem>();
        try {
            // getString throws a JSONException when "totalcount" is absent, so a response without
            // that key yields an empty list through the catch block.
            String totalCountStr = jsonObject.getString("totalcount");
            // An empty string counts as zero. A non-numeric value such as "abc" makes
            // Integer.valueOf throw NumberFormatException, which the catch turns into an empty
            // list. For "25" the count is 25 and parsing goes on.
            int totalCount = totalCountStr != null && !TextUtils.isEmpty(totalCountStr) ? Integer
                    .valueOf(totalCountStr) : 0;

            // totalCount only decides whether to parse at all; the number of items comes from the
            // contentcode array, so with totalcount "100" and twelve content codes the list holds
            // twelve items.
            if (totalCount == 0) {
                return arrayList;
            }
            // optString returns "" for a missing key. For a value that is already a JSON array, it
            // returns that array's JSON text, which the JSONArray constructor below parses back.
            String contentcode = jsonObject.optString("contentcode");
            String contentname = jsonObject.optString("contentname");
            String contenttype = jsonObject.optString("contenttype");
            String subtype = jsonObject.optString("subtype");
            String subjectcode = jsonObject.optString("subjectcode");
            String subjectname = jsonObject.optString("subjectname");
            String channelcode = jsonObject.optString("channelcode");
            String channelname = jsonObject.optString("channelname");
            String programcode = jsonObject.optString("programcode");
            String starttime = jsonObject.optString("starttime");
            String endtime = jsonObject.optString("endtime");
            String ratingid = jsonObject.optString("ratingid");
            String cpcode = jsonObject.optString("cpcode");
            String postfilelist = jsonObject.optString("postfilelist");
            String seriesnum = jsonObject.optString("seriesnum");
            String actor = jsonObject.optString("actor");
            String mediaservice = jsonObject.optString("mediaservice");
            String markfilename = jsonObject.optString("markfilename");
            String genre = jsonObject.optString("genre");
            String subgenre = jsonObject.optString("subgenre");
            String releasedate = jsonObject.optString("releasedate");
            String elapsedtime = jsonObject.optString("elapsedtime");
            String prevuecode = jsonObject.optString("prevuecode");
            String countryname = jsonObject.optString("countryname");
            String director = jsonObject.optString("director");

            // All twenty-five arrays must parse before the loop starts. If any key is missing, its
            // "" text makes the JSONArray constructor throw, and the catch returns the list while
            // it is still empty, even when the other twenty-four fields are present.
            JSONArray contentcodeArray = new JSONArray(contentcode);
            JSONArray contentnameArray = new JSONArray(contentname);
            JSONArray contenttypeArray = new JSONArray(contenttype);
            JSONArray subtypeArray = new JSONArray(subtype);
            JSONArray subjectcodeArray = new JSONArray(subjectcode);
            JSONArray subjectnameArray = new JSONArray(subjectname);
            JSONArray channelcodeArray = new JSONArray(channelcode);
            JSONArray channelnameArray = new JSONArray(channelname);
            JSONArray programcodeArray = new JSONArray(programcode);
            JSONArray starttimeArray = new JSONArray(starttime);
            JSONArray endtimeArray = new JSONArray(endtime);
            JSONArray ratingidArray = new JSONArray(ratingid);
            JSONArray cpcodeArray = new JSONArray(cpcode);
            JSONArray postfilelistArray = new JSONArray(postfilelist);
            JSONArray seriesnumArray = new JSONArray(seriesnum);
            JSONArray actorArray = new JSONArray(actor);
            JSONArray mediaserviceArray = new JSONArray(mediaservice);
            JSONArray markfilenameArray = new JSONArray(markfilename);
            JSONArray genreArray = new JSONArray(genre);
            JSONArray subgenreArray = new JSONArray(subgenre);
            JSONArray releasedateArray = new JSONArray(releasedate);
            JSONArray elapsedtimeArray = new JSONArray(elapsedtime);
            JSONArray prevuecodeArray = new JSONArray(prevuecode);
            JSONArray countrynameArray = new JSONArray(countryname);
            JSONArray directorArray = new JSONArray(director);

            // Rows are counted from contentcode alone, so elements of the other arrays beyond its
            // length are ignored, and an empty contentcode array with a nonzero totalcount gives
            // an empty list. For example, contentcode ["a","b","c"] and contentname ["x","y"] give
            // three items whose names are "x", "y" and "".
            for(int i = 0; i < contentcodeArray.length(); i++) {
                SearchItem searchItem = new SearchItem();
                if(contentcodeArray.length() > i) {
                    searchItem.setContentCode(contentcodeArray.getString(i));
                } else {
                    searchItem.setContentCode("");
                }
                // Each remaining field follows the same pattern: when an array is shorter than
                // contentcode, later items get "" rather than null for that field.
                if(contentnameArray.length() > i) {
                    searchItem.setContentName(contentnameArray.getString(i));
                }else {
                    searchItem.setContentName("");
                }
                if(contenttypeArray.length() > i) {
                    searchItem.setContentType(contenttypeArray.getString(i));
                } else {
                    searchItem.setContentType("");
                }
                if(subtypeArray.length() > i) {
                    searchItem.setSubType(subtypeArray.getString(i));
                } else {
                    searchItem.setSubType("");
                }
                if(subjectcodeArray.length() > i) {
                    searchItem.setSubjectCode(subjectcodeArray.getString(i));
                } else {
                    searchItem.setSubjectCode("");
                }
                if(subjectnameArray.length() > i) {
                    searchItem.setSubjectName(subjectnameArray.getString(i));
                } else {
                    searchItem.setSubjectName("");
                }
                if(channelcodeArray.length() > i) {
                    searchItem.setChannelCode(channelcodeArray.getString(i));
                } else {
                    searchItem.setChannelCode("");
                }
                if(channelnameArray.length() > i) {
                    searchItem.setChannelName(channelnameArray.getString(i));
                } else {
                    searchItem.setChannelName("");
                }
                if(programcodeArray.length() > i) {
                    searchItem.setProgramCode(programcodeArray.getString(i));
                } else {
                    searchItem.setProgramCode("");
                }
                if(starttimeArray.length() > i) {
                    searchItem.setStartTime(starttimeArray.getString(i));
                } else {
                    searchItem.setStartTime("");
                }
                if(endtimeArray.length() > i) {
                    searchItem.setEndTime(endtimeArray.getString(i));
                } else {
                    searchItem.setEndTime("");
                }
                if(ratingidArray.length() > i) {
                    searchItem.setRatingId(ratingidArray.getString(i));
                } else {
                    searchItem.setRatingId("");
                }
                if(cpcodeArray.length() > i) {
                    searchItem.setCpCode(cpcodeArray.getString(i));
                } else {
                    searchItem.setCpCode("");
                }
                if(postfilelistArray.length() > i) {
                    searchItem.setPostFileList(postfilelistArray.getString(i));
                } else {
                    searchItem.setPostFileList("");
                }
                if(seriesnumArray.length() > i) {
                    searchItem.setSeriesNum(seriesnumArray.getString(i));
                } else {
                    searchItem.setSeriesNum("");
                }
                if(actorArray.length() > i) {
                    searchItem.setActor(actorArray.getString(i));
                } else {
                    searchItem.setActor("");
                }
                if(mediaserviceArray.length() > i) {
                    searchItem.setMediaService(mediaserviceArray.getString(i));
                } else {
                    searchItem.setMediaService("");
                }
                if(markfilenameArray.length() > i) {
                    searchItem.setMarkFileName(markfilenameArray.getString(i));
                } else {
                    searchItem.setMarkFileName("");
                }
                if(genreArray.length() > i) {
                    searchItem.setGenre(genreArray.getString(i));
                } else {
                    searchItem.setGenre("");
                }
                if(subgenreArray.length() > i) {
                    searchItem.setSubGenre(subgenreArray.getString(i));
                } else {
                    searchItem.setSubGenre("");
                }
                if(releasedateArray.length() > i) {
                    searchItem.setReleaseDate(releasedateArray.getString(i));
                } else {
                    searchItem.setReleaseDate("");
                }
                if(elapsedtimeArray.length() > i) {
                    searchItem.setElapsedTime(elapsedtimeArray.getString(i));
                } else {
                    searchItem.setElapsedTime("");
                }
                if(prevuecodeArray.length() > i) {
                    searchItem.setPrevueCode(prevuecodeArray.getString(i));
                } else {
                    searchItem.setPrevueCode("");
                }
                if(countrynameArray.length() > i) {
                    searchItem.setCountryName(countrynameArray.getString(i));
                } else {
                    searchItem.setCountryName("");
                }
                if(directorArray.length() > i) {
                    searchItem.setDirector(directorArray.getString(i));
                } else {
                    searchItem.setDirector("");
                }
                // Remark is not read from the response, so it is set to "" for every parsed item,
                // which keeps getRemark from returning null for them.
                searchItem.setRemark("");
                // Items are appended in array order, so list index i matches element i of each
                // column array.
                arrayList.add(searchItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
