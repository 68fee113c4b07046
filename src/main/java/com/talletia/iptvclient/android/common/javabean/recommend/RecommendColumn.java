/*
 * A recommended column whose contents, videos and vodList fields start as the same list object as
 * contentList. Adding to any one of them shows in all four, until one of the fields is reassigned.
 */
package com.talletia.iptvclient.android.common.javabean.recommend;

import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import java.util.ArrayList;

/**
 * 推荐栏目：栏目编码、标题与内容列表 (contents、videos、vodList 是同一个列表)
 */
public class RecommendColumn {

	public String columnCode = "";
	public String title = "";
	public ArrayList<VodContent> contentList = new ArrayList<VodContent>();
	public ArrayList<VodContent> contents = contentList;
	public ArrayList<VodContent> videos = contentList;
	public ArrayList<VodContent> vodList = contentList;
}
