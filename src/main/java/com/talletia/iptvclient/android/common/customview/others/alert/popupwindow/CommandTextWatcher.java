/*
 * Watches an input field for typed command words and acts on them: a date-based code opens the
 * configuration popup, and two commands switch the log level between DEBUG and ERROR and show a
 * toast. Android calls onTextChanged before afterTextChanged for the same edit. Each command is
 * therefore acted on first, and the field is cleared afterwards. Clearing fires one more change
 * with empty text, which matches nothing.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.talletia.androidsdk.log.LogUtil;
import com.talletia.iptvclient.android.common.customview.others.alert.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
* 监听键盘输入事件对象，从文本刷新事件对象中传递进来的是界面文本变化之后的状态
* */
final class CommandTextWatcher implements TextWatcher {

	final Context context;
	final EditText editText;

	CommandTextWatcher(Context context, EditText et_input) {
		this.context = context;
		this.editText = et_input;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// The code is a fixed prefix plus today's date as eight digits (yyyyMMdd), so it changes
		// at local midnight. It must match the whole field text, and this match is case-sensitive.
		String password = "zxiptv" + new SimpleDateFormat("yyyyMMdd").format(new Date());
		if (password.equals(s.toString())) {
			ConfigPopupWindow configurePopupWindowNew = new ConfigPopupWindow(context, editText);
			// Only a return of 0 is logged; other return values lead to no action here.
			int index = configurePopupWindowNew.start();
			if (index == 0) {
				LogUtil.debug("ConfigurePopupWindowNew", "Succeed to start ConfigurePopupWindowNew!");
			}
		} else if ("$$startdebug".equalsIgnoreCase(s.toString())) {
			// 启动DEBUG日志
			LogUtil.setLevel(LogUtil.LogLevel.TYPE_LOG_LEVEL_DEBUG);
			LogUtil.setLevel(LogUtil.LogLevel.TYPE_LOG_LEVEL_DEBUG);
			LogUtil.debug("ConfigurePopupWindowNew", "Log level set to DEBUG.");
			ToastUtil.show(context, "Log level set to DEBUG!");
		} else if ("$$stopdebug".equalsIgnoreCase(s.toString())) {
			// 停止DEBUG日志
			LogUtil.setLevel(LogUtil.LogLevel.TYPE_LOG_LEVEL_ERROR);
			LogUtil.setLevel(LogUtil.LogLevel.TYPE_LOG_LEVEL_ERROR);
			ToastUtil.show(context, "Log level set to ERROR!");
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/*
	* editable 就是这个输入框，所以操作内部，直接调用clear，则不用额外的输入动作
	* */
	@Override
	public void afterTextChanged(Editable s) {
		// Clearing the Editable in place empties the field with no further input. Every comparison
		// here ignores case.
		String password = "zxiptv" + new SimpleDateFormat("yyyyMMdd").format(new Date());
		if ("$$showversion".equalsIgnoreCase(s.toString())
				|| "$$startdebug".equalsIgnoreCase(s.toString())
				|| "$$stopdebug".equalsIgnoreCase(s.toString())
				|| "$$startuimode".equalsIgnoreCase(s.toString())
				|| "$$stopuimode".equalsIgnoreCase(s.toString())
				|| password.equalsIgnoreCase(s.toString())) {
			s.clear();
		}
	}
}
