/*
 * Holds program list search request parameters as public string fields extending BaseReqParams,
 * each null until the caller assigns it.
 */
package com.talletia.androidsdk.service.search;

import com.talletia.androidsdk.service.bean.BaseReqParams;

public class SearchProgramListReq extends BaseReqParams {

    public String actor;
    public String condition;
    public String conditiontype;
    /**
     * contentcode and uncontentcode are independent strings, and no check ties them together.
     */
    public String contentcode;
    public String contenttype;
    public String countryname;
    public String director;
    /**
     * The class enforces no relation among releaseyear, releaseyearmin and releaseyearmax.
     */
    public String releaseyear;
    public String releaseyearmax;
    public String releaseyearmin;
    public String subgenre;
    public String subtype;
    public String genre;
    /**
     * Time fields are plain strings with no format or order checked here.
     */
    public String endtime;
    public String filtertype;
    public String keywords;
    public String languagetype;
    public String numperpage;
    public String operatorflag;
    public String ordertype;
    public String pageno;
    public String platformid;
    public String prevuecode;
    public String searchtype;
    public String showtime;
    public String starttime;
    public String teamid;
    public String uncontentcode;
    public String usercode;

}
