/*
 * Collects an old value, a new value and a confirmation in three inputs, and validates them in one
 * of two modes chosen by static flags on ParentalControlFragment. When lockPasswordError is set it
 * works in a numeric PIN mode. When loginPasswordError is set it works in a password mode that
 * checks the old value against the stored parental control password. bindViews sets the length
 * limits and labels for the current mode and asks the ParentalControlFragment in base_container to
 * show its confirm layout. validateInput reports each rejection as a toast and returns false, and
 * getOldPwdText and getNewPwdText expose the raw entries.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.tools.codec.CredentialCodec;

import java.util.regex.Pattern;

public class ChangePwdFragment extends SupportFragment {
	RelativeLayout itemOne;

	RelativeLayout itemTwo;

	RelativeLayout itemThree;

	private EditText oldPwdInput;

	private EditText newPwdInput;

	private EditText confirmPwdInput;

	private TextView oldPwdLabel;

	private TextView newPwdLabel;

	private TextView confirmPwdLabel;

	private AppPreference settings;

	private MainActivityNew activity;

	private boolean hasFocus = false;

	/**
	 * EditText 添加焦点变换监听事件.
	 */
	View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Shared by all three inputs: the field gaining focus gets the selected state and the
			// larger edit box background, and the field losing it goes back to the common
			// background; a view that is none of the three only updates the hasFocus field.
			ChangePwdFragment.this.hasFocus = hasFocus;
			if (!hasFocus) {
				if (v.getId() == oldPwdInput.getId()) {
					oldPwdInput.setSelected(false);
					oldPwdInput.setBackgroundResource(R.drawable.editbox_common);
				} else if (v.getId() == newPwdInput.getId()) {
					newPwdInput.setSelected(false);
					newPwdInput.setBackgroundResource(R.drawable.editbox_common);
				} else if (v.getId() == confirmPwdInput.getId()) {
					confirmPwdInput.setSelected(false);
					confirmPwdInput.setBackgroundResource(R.drawable.editbox_common);
				}
			} else {
				if (v.getId() == oldPwdInput.getId()) {
					oldPwdInput.setSelected(true);
					oldPwdInput.setBackgroundResource(R.drawable.editbox_common_big1);
				} else if (v.getId() == newPwdInput.getId()) {
					newPwdInput.setSelected(true);
					newPwdInput.setBackgroundResource(R.drawable.editbox_common_big1);
				} else if (v.getId() == confirmPwdInput.getId()) {
					confirmPwdInput.setSelected(true);
					confirmPwdInput.setBackgroundResource(R.drawable.editbox_common_big1);
				}
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires a MainActivityNew host; hideKeyboard, notifyParentControl and the
		// toasts all use this reference.
		this.activity = (MainActivityNew) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_change_pwd, container, false);
		bindViews(view);
		// Created after bindViews, which does not read it; validateInput needs it in password
		// mode.
		settings = new AppPreference(activity);
		return view;
	}

	/**
	 * @FunctionName bindViews
	 * @Description 绑定控件
	 * @param view
	 */
	private void bindViews(View view) {
		itemOne = (RelativeLayout) view.findViewById(R.id.lock_changepwd_item1);
		itemTwo = (RelativeLayout) view.findViewById(R.id.lock_changepwd_item2);
		itemThree = (RelativeLayout) view.findViewById(R.id.lock_changepwd_item3);
		oldPwdInput = (EditText) view.findViewById(R.id.lock_changepwd_item1_input);
		newPwdInput = (EditText) view.findViewById(R.id.lock_changepwd_item2_input);
		confirmPwdInput = (EditText) view.findViewById(R.id.lock_changepwd_item3_input);

		oldPwdLabel = (TextView) view.findViewById(R.id.txtvew_oldpwd);
		newPwdLabel = (TextView) view.findViewById(R.id.txtvew_newpwd);
		confirmPwdLabel = (TextView) view.findViewById(R.id.txtvew_confirmpwd);
		ViewUtils.scale(itemOne);
		ViewUtils.scale(itemTwo);
		ViewUtils.scale(itemThree);
		ViewUtils.scale(oldPwdInput);
		ViewUtils.scale(newPwdInput);
		ViewUtils.scale(confirmPwdInput);
		ViewUtils.scale(oldPwdLabel);
		ViewUtils.scale(newPwdLabel);
		ViewUtils.scale(confirmPwdLabel);

		oldPwdInput.setOnFocusChangeListener(focusListener);
		newPwdInput.setOnFocusChangeListener(focusListener);
		confirmPwdInput.setOnFocusChangeListener(focusListener);

		// The length caps mirror the validation limits: 8 matches the 4 to 8 digit PIN pattern,
		// and 15 matches the password upper limit.
		if (ParentalControlFragment.lockPasswordError) {
			InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(8) };
			newPwdInput.setFilters(filters);
			confirmPwdInput.setFilters(filters);
			oldPwdInput.setFilters(filters);
		} else {
			InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(15) };
			oldPwdInput.setFilters(filters);
			newPwdInput.setFilters(filters);
			confirmPwdInput.setFilters(filters);
		}

		updateHintTexts();

		// Runs while the view is still being created, so the ParentalControlFragment shows its
		// confirm layout as this form is built.
		notifyParentControl();
	}

	/**
	 * @FunctionName isPinValid
	 * @Description 判断Pin是否有效
	 * @param pin
	 * @return
	 */
	private boolean isPinValid(String pin) {
		// Accepts 4 to 8 ASCII digits only: "1234" and "12345678" pass, while "123", "123456789"
		// and "12a4" fail.
		if (TextUtils.isEmpty(pin)) {
			return false;
		}

		String regex = "^\\d{4,8}$";
		boolean isValid = Pattern.matches(regex, pin);
		return isValid;

	}

	/**
	 * @FunctionName isPasswordValid
	 * @Description 判断密码是否有效
	 * @param pwd
	 * @return
	 */
	private boolean isPasswordValid(String pwd) {
		if (TextUtils.isEmpty(pwd)) {
			return false;
		}

		// Every character must be printable ASCII without space (0x21 to 0x7E), and somewhere a
		// letter must sit right next to a digit or symbol: "abc12345" passes through "c1", while
		// "abcdefgh" and "12345678" fail.
		String regex =
				"^[\\x21-\\x7E]*(([\\x21-\\x40\\x5B-\\x60\\x7B-\\x7E][a-zA-Z])|"
						+ "([a-zA-Z][\\x21-\\x40\\x5B-\\x60\\x7B-\\x7E]))[\\x21-\\x7E]*$";
		boolean isValid = Pattern.matches(regex, pwd);
		return isValid;

	}

	/**
	 * @FunctionName notifyParentControl
	 * @Description 通知父控框架
	 */
	final void notifyParentControl() {
		try {
			// Only the fragment in base_container is consulted; a fragment of another type there
			// makes the cast throw, and that is caught and logged.
			FragmentManager fm = activity.getSupportFragmentManager();
			ParentalControlFragment fragment =
					(ParentalControlFragment) fm.findFragmentById(R.id.base_container);
			if (fragment != null) {
				fragment.showConfirmLayout();
			}
		} catch (Exception e) {
			Logger.error("ChangePwdFragment", e.getMessage());
		}
	}

	/**
	 * @FunctionName updateHintTexts
	 * @Description 更新文字描述
	 */
	public void updateHintTexts() {
		try {
			// Reads the static mode flag on each call, so calling this again after the flag
			// changes relabels the three fields.
			if (ParentalControlFragment.lockPasswordError) {
				oldPwdLabel.setText(R.string.old_pin);
				newPwdLabel.setText(R.string.new_pin);
				confirmPwdLabel.setText(R.string.confirm_new_pin);
			} else {
				oldPwdLabel.setText(R.string.old_password);
				newPwdLabel.setText(R.string.new_password);
				confirmPwdLabel.setText(R.string.confirm_new_password);
			}
		} catch (Exception e) {
			Logger.error("ChangePwdFragment", e.getMessage());
		}
	}

	/**
	 * @FunctionName validateInput
	 * @Description 验证输入
	 * @return
	 */
	public boolean validateInput() {
		boolean checkResult = false;
		String oldPwd = "";
		String newPwd = "";
		String confirmPwd = "";

		oldPwd = oldPwdInput.getText().toString();
		newPwd = newPwdInput.getText().toString();
		confirmPwd = confirmPwdInput.getText().toString();

		if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
			Toast.makeText(activity, getResources().getString(R.string.login_no_password_tip), Toast.LENGTH_LONG)
					.show();
			return false;
		}

		// The letter, digit and underscore prefix is a subset of the printable range, so this in
		// effect accepts any run of printable ASCII without spaces; for example "ab cd" or an
		// accented letter fails.
		if (!confirmPwd.matches("^[a-zA-Z0-9_]*[\\x21-\\x7E]*$")
								|| !newPwd.matches("^[a-zA-Z0-9_]*[\\x21-\\x7E]*$")) {
			Toast.makeText(activity, getResources().getString(R.string.password_format_error), Toast.LENGTH_LONG)
					.show();
			resetInputs();
			return false;
		}

		// PIN mode: every rejection clears all three fields through resetInputs before false is
		// returned.
		if (ParentalControlFragment.lockPasswordError) {
			if (!isPinValid(newPwd)) {
				// 密码不合法格式提示
				Toast.makeText(activity, getResources().getString(R.string.pin_tips), Toast.LENGTH_LONG).show();
				checkResult = false;
				resetInputs();
			} else if (oldPwd.equals(newPwd)) {
				// 新密码与现有密码相同提示
				Toast.makeText(activity, getResources().getString(R.string.same_parental_pin), Toast.LENGTH_LONG)
						.show();
				checkResult = false;
				resetInputs();
			} else if (newPwd.equals(confirmPwd)) {
				// 新密码与确认密码相同
				checkResult = true;
			} else {
				// 新密码与确认密码不相同提示
				Toast.makeText(activity, getResources().getString(R.string.confirm_pin_not_same), Toast.LENGTH_LONG)
						.show();
				checkResult = false;
				resetInputs();
			}
		} else if (ParentalControlFragment.loginPasswordError) {
			if (!oldPwd.equals(CredentialCodec.decode(settings.getParentalControlPassword()))) {
				// 校验旧密码
				Toast.makeText(activity, getResources().getString(R.string.limitpwd_is_wrong), Toast.LENGTH_LONG)
						.show();
				checkResult = false;
				return checkResult;
			}
			else if (oldPwd.equals(newPwd)) {
				// 新密码与现有密码相同
				Toast.makeText(activity, getResources().getString(R.string.same_parental_password), Toast.LENGTH_LONG)
						.show();
				checkResult = false;
				return checkResult;
			} else if (!newPwd.equals(confirmPwd)) {
				// 新密码与确认密码不相同
				Toast.makeText(activity, getResources().getString(R.string.confirm_not_same), Toast.LENGTH_LONG)
						.show();
				checkResult = false;
				return checkResult;
			} else if (confirmPwd.length() > 15 || newPwd.length() > 15) {
				Toast.makeText(activity, getResources().getString(R.string.password_limitlength_long),
						Toast.LENGTH_LONG).show();
				checkResult = false;
				return checkResult;
			} else if (confirmPwd.length() < 8 || newPwd.length() < 8) {
				Toast.makeText(activity, getResources().getString(R.string.password_limitlength_less),
						Toast.LENGTH_LONG).show();
				checkResult = false;
				return checkResult;
			} else if (!isPasswordValid(newPwd)) {
				Toast.makeText(activity, getResources().getString(R.string.password_tips), Toast.LENGTH_LONG).show();
				checkResult = false;
				return checkResult;
			} else {
				checkResult = true;
			}
		} else {
			checkResult = true;
		}

		return checkResult;
	}

	/**
	 * @FunctionName resetInputs
	 * @Description 错误的逻辑
	 */
	public void resetInputs() {
		try {
			oldPwdInput.setText("");
			newPwdInput.setText("");
			confirmPwdInput.setText("");
			// Turning focus off first drops focus from whichever field holds it; focus is then
			// re-enabled for keys and touch so the user can tap back in.
			oldPwdInput.setFocusable(false);
			newPwdInput.setFocusable(false);
			confirmPwdInput.setFocusable(false);
			oldPwdInput.setFocusable(true);
			oldPwdInput.setFocusableInTouchMode(true);
			newPwdInput.setFocusable(true);
			newPwdInput.setFocusableInTouchMode(true);
			confirmPwdInput.setFocusable(true);
			confirmPwdInput.setFocusableInTouchMode(true);
			hideKeyboard(oldPwdInput);
			hideKeyboard(newPwdInput);
			hideKeyboard(confirmPwdInput);
		} catch (Exception e) {
			Logger.error("ChangePwdFragment", e.getMessage());
		}
	}

	/**
	 * @FunctionName getNewPwdText
	 * @Description 获取新的密码
	 * @return
	 */
	public String getNewPwdText() {
		// Returns an empty string before bindViews has run.
		String str = "";
		if (newPwdInput != null) {
			str = newPwdInput.getText().toString();
		}
		return str;
	}

	/**
	 * @FunctionName getOldPwdText
	 * @Description 获取旧密码
	 * @return
	 */
	public String getOldPwdText() {
		String str = "";
		if (oldPwdInput != null) {
			str = oldPwdInput.getText().toString();
		}
		return str;
	}

	/**
	 * @FunctionName hideKeyboard
	 * @Description 隐藏键盘
	 * @param editView
	 */
	public void hideKeyboard(EditText editView) {
		InputMethodManager imm =
				(InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
		// isActive without arguments is true when any input method is active; the field's window
		// token identifies the window to hide the keyboard from.
		if (imm != null && imm.isActive()) {
			imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
		}
	}

}
