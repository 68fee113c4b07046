/*
 * Static entry points that hand out DLNARenderer objects: getObject delegates to
 * DLNAFactoryImpl.getInstance, and createObject converts its third string argument to an int
 * before passing every argument on to DLNAFactoryImpl.createInstance.
 */
package com.talletia.androidsdk.cast;

import com.talletia.androidsdk.cast.task.DLNAFactoryImpl;
import com.talletia.androidsdk.log.Logger;

/**
 * DLNA对象生成工厂 
 */
public class DLNAObjectFactory {

	/**
	 * 获取DLNA客户端
	 * @return              DLNA客户端
	 */
	public static DLNARenderer getObject(){
		Logger.debug("DLNAObjectFactory","IDLNA.getObject");
		return DLNAFactoryImpl.getInstance();
	}

	/**
	 * 创建DLNA客户端，arg2解析为数字失败时按0处理
	 * @return                DLNA客户端
	 */
	public  static DLNARenderer createObject(String arg0, String arg1,String arg2, String arg3,String arg4, int arg5,boolean arg6, boolean arg7, String sessionKey) {
		Logger.debug("DLNAObjectFactory","IDLNA.createObject");
		// Stays 0 when arg2 is null or not a number, e.g. "abc", since parseInt throws
		// NumberFormatException for both.
		int count = 0;
		try {
			count = Integer.parseInt(arg2);
		} catch (NumberFormatException e) {
		}
		return DLNAFactoryImpl.createInstance(arg0,arg1,count,arg3,arg4,arg5,arg6,arg7,sessionKey);
	}
}
