/*
 * Carries hot search list request parameters as three public string fields added to BaseReqParams.
 */
package com.talletia.androidsdk.service.search;

import com.talletia.androidsdk.service.bean.BaseReqParams;

public class SearchHotListReq extends BaseReqParams {

    public String cpcode;
    public String languagetype;
    public String platformid;

}
