package com.talletia.androidsdk.service.subscription;

import com.talletia.androidsdk.service.bean.BaseReqParams;

/**
 * 检查连续观看的请求参数
 *
 */
public class CheckBingewatchingReq extends BaseReqParams {
	
	/**内容唯一编码*/
	public String contentcode;
	/**内容的类型*/
	public String type;
	/**栏目唯一编码*/
	public String columncode;
	/**母片与子片的关系,多媒体唯一编码*/
	public String contentmediacode;
	/**栏目与子对象的关系,多媒体唯一编码*/
	public String columnmediacode;
	
}
