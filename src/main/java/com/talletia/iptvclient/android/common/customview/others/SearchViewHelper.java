/*
 * Keeps the last submitted search condition in one shared instance. submitCondition overwrites it,
 * and this class offers no getter for it.
 */
package com.talletia.iptvclient.android.common.customview.others;

/**
 * 搜索框：当前提交的搜索条件
 */
public class SearchViewHelper {

	public interface ConditionListener {
		boolean onCondition(String condition);
	}

	private static final SearchViewHelper instance = new SearchViewHelper();

	private String condition = "";

	public static SearchViewHelper getInstance() {
		return instance;
	}

	public void submitCondition(String condition) {
		this.condition = condition;
	}
}
