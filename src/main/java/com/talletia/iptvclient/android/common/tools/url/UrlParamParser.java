/*
 * Splits the query part of a URL into a key-to-value map, with no URL decoding; parse only
 * delegates to parseQuery.
 */
package com.talletia.iptvclient.android.common.tools.url;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * [功能说明 ]
 * 	解析链接中的参数，以键值对的形式返回
 */
public class UrlParamParser
{
	/**
	 * 将地址中的参数解析到map中
	 * @param url String，如: scheme://host?key1=value1&key2=value2
	 * @return HashMap 参数的键值对
	 */
	public static HashMap<String, String> parseQuery(String url)
	{
		HashMap<String, String> modelMap = new HashMap<String, String>();
		if (TextUtils.isEmpty(url))
		{
			return modelMap;
		}
		// Only the text between the first and second '?' is read; "host?" also gives one element,
		// because split drops trailing empty strings.
		String[] strUrlArray = url.split("[?]");
		// 如果不存在参数返回为空
		if (strUrlArray.length == 1)
		{
			return modelMap;
		}
		String[] strArrayTmp = strUrlArray[1].split("&");
		for (String strTmp : strArrayTmp)
		{
			// Example: "a=1=2" stores a→1, "a=" stores a→"" through the else branch, "&&" pieces
			// are skipped, and a repeated key keeps its last value.
			String[] strModelTmp = strTmp.split("[=]");
			if (strModelTmp.length > 1)
			{
				modelMap.put(strModelTmp[0], strModelTmp[1]);
			}
			else if (!TextUtils.isEmpty(strModelTmp[0]))
			{
				// 只有参数名没有值
				modelMap.put(strModelTmp[0], "");
			}
		}
		return modelMap;
	}

	public static HashMap<String, String> parse(String url)
	{
		return parseQuery(url);
	}
}
