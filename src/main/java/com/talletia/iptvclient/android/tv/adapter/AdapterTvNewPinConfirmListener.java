/*
 * Confirm button handler for the PIN input dialog. It checks the typed PIN in order: that it is
 * not empty, that the validator accepts its format, and that it equals the limit PIN in the
 * adapter's preference. The first check that fails shows its message inside the dialog and leaves
 * the dialog open. Only a matching PIN runs the pending operation for the stored row, then closes
 * the keyboard and the dialog.
 */
package com.talletia.iptvclient.android.tv.adapter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;
import com.talletia.iptvclient.android.common.tools.validation.PinValidator;

class AdapterTvNewPinConfirmListener implements DialogInterface.OnClickListener
{

	AdapterTvNewPinConfirmListener(AdapterTvNew adapter, EditText editText,
			com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2 inputDialog,
			String operFlag, int position, AdapterTvNew.ViewHolder holder) {
		this.adapter = adapter;
		this.editText = editText;
		this.inputDialog = inputDialog;
		this.operFlag = operFlag;
		this.position = position;
		this.holder = holder;
	}

	public void onClick(DialogInterface dialog, int which) {
		// When the adapter's time-limit check returns true, the click is ignored and no message is
		// shown.
		if(adapter.operationTimeLimit()){
			return;
		}
		String strPassword = editText.getText().toString();
		// 检查输入的合法性
		if (TextUtils.isEmpty(strPassword)) {
			String notice = adapter.mActivity.getResources().getString(R.string.notice_parental_pwd_empty);
			inputDialog.showErrorMessage(notice);
			return;
		} else if (!PinValidator.isValidPin(strPassword)) {
			String notice = adapter.mActivity.getString(R.string.pin_tips);
			inputDialog.showErrorMessage(notice);
			return;
		} else if (!strPassword.equals(adapter.mPreference.getLimitPwd())) {
			String notice = adapter.mActivity.getResources().getString(R.string.limitpin_is_wrong);
			inputDialog.showErrorMessage(notice);
			return;
		} else {
			// operFlag, position and holder are fixed at construction, so the operation applies to
			// the row the dialog was opened for.
			adapter.doUserOperation(operFlag, position, holder);
			adapter.closeSoftInput(editText);
			inputDialog.dismiss();
		}
		
	}

	final AdapterTvNew adapter;
	final String operFlag;
	final int position;
	final AdapterTvNew.ViewHolder holder;
	final EditText editText;
	final AlertDialog2 inputDialog;
}
