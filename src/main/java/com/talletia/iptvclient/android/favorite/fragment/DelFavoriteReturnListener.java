/*
 * Handles the server reply to a favorites delete request made from FavoriteNewFragment. Any code
 * other than "0" is logged and shown in an alert. On "0" it drops the selected rows from the
 * adapter, updates the edit button and delete count, hides the toolbar, leaves edit mode and
 * refreshes the page.
 */
package com.talletia.iptvclient.android.favorite.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

class DelFavoriteReturnListener implements SDKFavoriteMgr.OnDelFavoriteReturnListener {

	final FavoriteNewFragment fragment;

	DelFavoriteReturnListener(FavoriteNewFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onDelFavoriteReturn(String msgcode, String msgcontent) {
		// 成功后更新数据
		// 删除界面上的删除条目-数据集
		if (!"0".equals(msgcode)) {

			Logger.debug("FavoriteNewFragment", "delFavoriteVideo  onDataReturn,errcode= "
					+ msgcode + " ,errsmg=" + msgcontent);
			AlertManager.getInstance()
					.show("2131230986 " + msgcontent);

		} else {
			// The cached list is cleared before the adapter drops the selected rows.
			fragment.favoriteList.clear();
			fragment.adapter.removeSelectedItems();
			fragment.adapter.notifyDataSetChanged();

			// 收藏为0时“编辑”按钮不允许点击，并设置为灰色
			fragment.updateEditButton(fragment.adapter.getSelectedList().size());
			fragment.setDeleteCount(fragment.adapter.getSelectedList().size());// 设置删除按钮数字
			// 隐藏toolbar
			fragment.hideToolbar();
			fragment.isEditMode = false;
			fragment.refreshEditMode();
			// refreshPage runs last, after edit mode is already off.
			fragment.refreshPage();
		}

	}
}
