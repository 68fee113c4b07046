/*
 * Holds EPG-based program search request parameters as public string fields extending
 * BaseReqParams.
 */
package com.talletia.androidsdk.service.search;

import com.talletia.androidsdk.service.bean.BaseReqParams;

public class SearchProgramListByEPGReq extends BaseReqParams {

    public String columncode;
    public String condition;
    public String conditiontype;
    public String contenttype;
    /**
     * iscontentfavorite is a string, not a boolean, so any text can be set.
     */
    public String iscontentfavorite;
    public String languagetype;
    public String mediaservices;
    public String numperpage;
    public String pageno;

}
