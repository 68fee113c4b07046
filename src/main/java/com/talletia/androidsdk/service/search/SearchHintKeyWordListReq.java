/*
 * Carries search hint keyword list request parameters as public, mutable string fields on top of
 * BaseReqParams.
 */
package com.talletia.androidsdk.service.search;

import com.talletia.androidsdk.service.bean.BaseReqParams;

public class SearchHintKeyWordListReq extends BaseReqParams {
    public String condition;
    public String filtertype;
    public String groupflag;
    public String languagetype;
    /**
     * Paging values such as numperpage and pageno are plain strings, and this class checks no
     * value.
     */
    public String numperpage;
    public String operatorflag;
    public String pageno;
    public String platformid;
    public String searchtype;
    public String sorttype;
    public String conditiontype;
}
