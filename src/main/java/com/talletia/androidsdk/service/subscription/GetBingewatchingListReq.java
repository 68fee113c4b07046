package com.talletia.androidsdk.service.subscription;

import com.talletia.androidsdk.service.bean.BaseReqParams;

/**
 * 获取连续看列表的请求参数
 *
 */
public class GetBingewatchingListReq extends BaseReqParams {
	
	/**排序方式*/
	public String sorttype;
}
