/*
 * Saves received messages as Gson JSON in the push_msginfo table, tagged with the current
 * account's user id, and reads back the rows for that user. Both save and getMessages fetch the
 * user id again from AccountManager, so a change of account between calls is picked up.
 */
package com.talletia.androidsdk.mes;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.talletia.androidsdk.database.DbHelperWrapper;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.mes.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class PushMsgStore extends DbHelperWrapper {
	private String userId;

	public PushMsgStore(SQLiteOpenHelper helper) {
		super(helper,"push_msginfo");
		userId = AccountManager.getInstance().getUserId();
	}

	/** 按当前用户保存收到的消息 */
	public void save(MessageBean msg) {
		ContentValues values = new ContentValues();
		// With no account, the row is stored with a null userid, and getMessages never returns
		// such rows.
		userId = AccountManager.getInstance().getUserId();
		values.put("userid", userId);
		values.put("content", new Gson().toJson(msg));
		values.put("receivetime", String.valueOf(System.currentTimeMillis()));
		dbHelper.getWritableDatabase().insert("push_msginfo", null, values);
	}

	/** 当前用户的消息，按接收顺序 */
	public List<MessageBean> getMessages() {
		List<MessageBean> list = new ArrayList<MessageBean>();
		userId = AccountManager.getInstance().getUserId();
		if (userId == null) {
			return list;
		}
		Cursor cursor = dbHelper.getReadableDatabase().query("push_msginfo", new String[] { "content" }, "userid = ?",
				new String[] { userId }, null, null, "_id");
		while (cursor.moveToNext()) {
			list.add(new Gson().fromJson(cursor.getString(0), MessageBean.class));
		}
		cursor.close();
		return list;
	}

}
