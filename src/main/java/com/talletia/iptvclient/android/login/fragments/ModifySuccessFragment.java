/*
 * Shows the final confirmation screen of the account-change flow with a single button wired to a
 * listener that receives this fragment. postEventAndPop closes this screen and then broadcasts a
 * ModifyPasswordEvent on the default EventBus, so subscribers elsewhere learn the change finished.
 * The back key is reported as handled, so this screen is left only through its button.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.iptvclient.android.cellc.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.event.login.ModifyPasswordEvent;

import org.greenrobot.eventbus.EventBus;

public class ModifySuccessFragment extends SupportFragment
{
	private static final String TAG = ModifySuccessFragment.class
			.getName();

	private Button submitBtn;

	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.modify_success_layout, null);
		initProgressDialog();
		submitBtn = (Button) view.findViewById(R.id.modify_password_submit_btn);
		submitBtn.setClickable(true);
		// Clickable from the start, unlike the earlier screens, because nothing on this screen
		// needs validating.
		submitBtn.setOnClickListener(new ModifySuccessClickListener(this));
		return view;
	}

	final void postEventAndPop()
	{
		// Pops first and posts afterwards, so subscribers run with this fragment already leaving
		// the stack.
		pop();
        EventBus.getDefault().post(new ModifyPasswordEvent());
	}

	@Override
	public boolean onBackPressedSupport() {
		// Returns true, so back does nothing here and only the button leaves this screen.
		return true;
	}

	private void initProgressDialog()
	{
		progressDialog = new ProgressDialog(_mActivity);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(null);
		progressDialog.setMessage(_mActivity.getResources().getString(R.string.play_activity_play_load_data));
		progressDialog.setIcon(0);
	}

	final void showProgress()
	{
		if (progressDialog != null && ! progressDialog.isShowing())
		{
			progressDialog.show();
		}
	}

	final void hideProgress()
	{
		if (null != progressDialog && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}
}
