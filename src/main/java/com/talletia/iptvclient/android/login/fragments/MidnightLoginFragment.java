/*
 * Shows the midnight password-entry screen and can open a portal web page on top of it.
 * onCreateView inflates and prepares the views. onActivityCreated then attaches the listener
 * objects and builds the wait dialog, so both exist only after the activity is ready. Each
 * listener object is handed this fragment, and the login button, password field and helper methods
 * are left package-private so they can reach them. The back key pops this fragment.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.ViewConfirmDialog;
import com.talletia.iptvclient.android.webview.UploadWebViewFragment;

public class MidnightLoginFragment extends SupportFragment
{
	// btn to back to last page.
	private ImageView backImg;

	// btn to login
	Button loginButton;

	// edit to input password
	EditText passwordEdit;

	/**
	 * Built in initWaitDialog, so it stays null until onActivityCreated has run.
	 */
	ProgressDialog waitDialog;

	ImageView showPasswordImg;

	private TextView forgetPasswordTxt;

	private boolean dialogShown = true;

	// whether password is visible
	boolean passwordShown = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflated without a parent, so the view is not attached to container here; the fragment
		// machinery adds the returned view itself.
		View view = inflater.inflate(R.layout.midnight_login_fragment_layout,
				null);
		view.setOnTouchListener(new MidnightTouchListener(this));
		initViews(view);
		return view;
	}

	private void initViews(View view)
	{
		backImg = (ImageView) view.findViewById(R.id.midnigth_ivew_back);
		loginButton = (Button) view.findViewById(R.id.midnight_login_txt);
		passwordEdit = (EditText) view.findViewById(R.id.edtMidnightPassword);
		// Reset each time the view is rebuilt, so the flag matches the masking transformation set
		// on the next line.
		passwordShown = false;
		passwordEdit
				.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passwordEdit
				.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
		showPasswordImg = (ImageView) view
				.findViewById(R.id.midnight_img_show_password);
		forgetPasswordTxt = (TextView) view
				.findViewById(R.id.midnight_forget_password);
		ViewUtils.adaptView(loginButton);
		ViewUtils.adaptView(forgetPasswordTxt);
		ViewUtils.adaptView(passwordEdit);
		ViewUtils.adaptView(showPasswordImg);
		ViewUtils.adaptView(view.findViewById(R.id.midnigth_login_layout));
		ViewUtils.adaptView(view.findViewById(R.id.midnight_blank_space));
		ViewUtils.adaptView(view.findViewById(R.id.midnight_logint_title_txt));
		ViewUtils.adaptView(view.findViewById(R.id.midnight_user_password));
		ViewUtils.adaptView(view.findViewById(R.id.midnigth_ivew_back));
		ViewUtils.adaptView(view.findViewById(R.id.midnigth_title_txt));
		ViewUtils.adaptView(view.findViewById(R.id.midnigth_title_rlayout));

		// The button starts disabled with the disabled background, so both the enabled state and
		// the drawable must be switched back together before login is possible.
		loginButton.setEnabled(false);
		loginButton.setBackgroundResource(R.drawable.corner_background_cllc_login_disable);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Listeners are bound here rather than in onCreateView, so the views must already exist,
		// which holds because onCreateView runs first.
		bindListeners();
		initWaitDialog();
	}

	/**
	 * Creates the spinner dialog shown during login. An outside touch cannot dismiss it, and
	 * setIcon(0) leaves it with no icon.
	 */
	private void initWaitDialog()
	{
		waitDialog = new ProgressDialog(getActivity());
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		waitDialog.setTitle(getActivity().getResources().getString(
				R.string.account_login));
		waitDialog.setMessage(getActivity().getResources().getString(
				R.string.play_activity_play_load_data));
		waitDialog.setIcon(0);
	}

	private void bindListeners()
	{
		backImg.setOnClickListener(new MidnightBackClickListener(this));
		passwordEdit
				.addTextChangedListener(new MidnightPasswordWatcher(this));
		loginButton.setOnClickListener(new MidnightLoginClickListener(this));
		showPasswordImg
				.setOnClickListener(new PasswordVisibilityListener(this));
		forgetPasswordTxt.setOnClickListener(new ForgetPasswordListener(this));
	}

	/**
	 * Builds and shows a confirm dialog. A button is added only when its text is non-empty, and
	 * the negative one gets no listener. The divider appears only when both buttons are present.
	 * For example, an empty negativeBtm gives one positive button and no divider.
	 */
	final void showConfirmDialog(String title, String timeTip,
			String content, String positiveBtn, String negativeBtm,
			DialogInterface.OnClickListener listenser)
	{
		Logger.debug("MidnightLoginFragment", "showConfirmDialog");

		ViewConfirmDialog dialog = new ViewConfirmDialog(getContext());
		dialog.showTitle(title);
		dialog.setConfirmTitle(timeTip);
		dialog.setContent(content);

		if (!TextUtils.isEmpty(positiveBtn))
		{
			dialog.setPositiveButton(positiveBtn, listenser);
		}

		if (!TextUtils.isEmpty(negativeBtm))
		{
			dialog.setNegativeButton(negativeBtm, null);
		}

		if (!TextUtils.isEmpty(positiveBtn)
				&& !TextUtils.isEmpty(negativeBtm))
		{
			dialog.showDivider();
		}

		dialog.show();
	}

	/**
	 * Opens UploadWebViewFragment on the portal page. With portal P, session S, page type x and
	 * user code U, the URL is P + "web_portal.jsp;jsessionid=S?pagetype=x&sessionid=S&usercode=U".
	 * P is appended with no separator, so it must already end with one.
	 */
	protected void skipToWebViewFragment(String fragment)
	{
		Bundle bundle = new Bundle();

		StringBuilder builder = new StringBuilder();

		builder.append(AccountManager.getInstance().getPortalUrl()).append("web_portal.jsp;jsessionid=")
				.append(AccountManager.getInstance().getSessionId())
				.append("?").append("pagetype=").append(fragment);
		builder.append("&sessionid=").append(AccountManager.getInstance().getSessionId());
		builder.append("&usercode=").append(AccountManager.getInstance().getProperty("UserCode"));

		String url = builder.toString();

		// the url carries the session id, so only the page type is logged
		Logger.debug("MidnightLoginFragment", "skiptoWebViewFragment: " + fragment);
		bundle.putString("url", url);
		bundle.putString("title", getString(R.string.midnight_title));
		UploadWebViewFragment fragv = new UploadWebViewFragment();
		fragv.setArguments(bundle);
		// The upload result goes back through a listener that holds this fragment.
		fragv.setUploadCallback(new UploadResultListener(this));
		start(fragv);
	}

	@Override
	public boolean keyBack()
	{
		// Pops this fragment and returns true, so the key is reported as handled here.
		pop();
		return true;
	}

	final void dismissWaitDialog()
	{
		// waitDialog is null if this runs before onActivityCreated, in which case only a debug
		// line is logged.
		if(null != waitDialog)
		{
			waitDialog.dismiss();
		}
		else
		{
			Logger.debug("blackTV", "m_waitDialog is null.");
		}
	}

	/**
	 * Hides the keyboard using the window token of the given view. It does nothing when the input
	 * method manager reports it is not active.
	 */
	final void hideSoftInput(View v)
	{
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive())
		{
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}
}
