package com.talletia.androidsdk.mes;

import android.database.sqlite.SQLiteOpenHelper;

import com.talletia.androidsdk.database.DbHelperWrapper;
import com.talletia.androidsdk.login.AccountManager;

public class PushMsgStore extends DbHelperWrapper {
	private String userId;

	public PushMsgStore(SQLiteOpenHelper helper) {
		super(helper,"push_msginfo");
		userId = AccountManager.getInstance().getUserId();
	}

}
