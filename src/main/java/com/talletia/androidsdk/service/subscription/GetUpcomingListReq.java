package com.talletia.androidsdk.service.subscription;

import com.talletia.androidsdk.service.bean.BaseReqParams;

/**
 * 获取即将上映列表的请求参数
 *
 */
public class GetUpcomingListReq extends BaseReqParams {


	
	
	/**排序方式*/
	public String sorttype;
	
}
