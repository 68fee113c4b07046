/*
 * Shows the download storage choices (rom, sd and, when BaseApp.smartHomeVersion is 1, stb), marks
 * the one DownloadManager currently holds, and prints available and total space for rom and sd.
 * onCreateView finds and adapts the views. onActivityCreated then wires the click listeners, marks
 * the selection and fills in the sizes, so it depends on the views already being bound. Each row's
 * click listener asks for confirmation before a change. Its confirm listener writes the new type
 * to DownloadManager and calls refreshSelectedStorage back here, which is the only link the helper
 * classes have to this fragment.
 */
package com.talletia.iptvclient.android.setting.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.download.DownloadManager;
import com.talletia.iptvclient.android.download.util.StorageUtils;

import java.io.File;

public class SettingStoragePathFragment extends Fragment {
	private Button backButton;
	private TextView titleText;
	private LinearLayout romPathLayout;
	private LinearLayout sdPathLayout;
	private LinearLayout stbPathLayout;
	private ImageView romSelectedIcon;
	private ImageView sdSelectedIcon;
	private ImageView stbSelectedIcon;
	private TextView romSizeText;
	private TextView sdSizeText;
	private ImageView bottomLine;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.setting_storage_path_fragment,
				null);
		bindViews(rootView);
		return rootView;
	}

	private void bindViews(View rootView) {
		backButton = (Button) rootView.findViewById(R.id.btn_back);
		titleText = (TextView) rootView.findViewById(R.id.title_txt);
		romPathLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_setting_path_rom);
		sdPathLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_setting_path_sd);
		stbPathLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_setting_path_stb);
		romSelectedIcon = (ImageView) rootView
				.findViewById(R.id.setting_path_selected_rom);
		sdSelectedIcon = (ImageView) rootView
				.findViewById(R.id.setting_path_selected_sd);
		stbSelectedIcon = (ImageView) rootView
				.findViewById(R.id.setting_path_selected_stb);
		romSizeText = (TextView) rootView
				.findViewById(R.id.txt_setting_pathsize_rom);
		sdSizeText = (TextView) rootView
				.findViewById(R.id.txt_setting_pathsize_sd);
		bottomLine = (ImageView) rootView
				.findViewById(R.id.bottom_line5);
		// The stb row and its divider are made visible only when smartHomeVersion is 1. Otherwise
		// they keep the visibility the layout gives them, though the stb click listener is still
		// attached below.
		if(BaseApp.smartHomeVersion == 1){
			stbPathLayout.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.VISIBLE);
		}
		// Every view looked up here goes through ViewUtils.adaptView, including views that are
		// adapted but not kept in fields.
		ViewUtils.adaptView(backButton);
		ViewUtils.adaptView(titleText);
		ViewUtils.adaptView(romPathLayout);
		ViewUtils.adaptView(sdPathLayout);
		ViewUtils.adaptView(stbPathLayout);
		
		ViewUtils.adaptView(romSelectedIcon);
		ViewUtils.adaptView(sdSelectedIcon);
		ViewUtils.adaptView(stbSelectedIcon);
		ViewUtils.adaptView(romSizeText);
		ViewUtils.adaptView(sdSizeText);
		
		ViewUtils.adaptView(rootView.findViewById(R.id.title_rlayout));
		ViewUtils.adaptView(rootView.findViewById(R.id.header_bottom_line));
		ViewUtils.adaptView(rootView.findViewById(R.id.ll_download_storage_path));
		ViewUtils.adaptView(rootView.findViewById(R.id.txt_download_storage_path));
		ViewUtils.adaptView(rootView.findViewById(R.id.title_bottom_line2));
		ViewUtils.adaptView(rootView.findViewById(R.id.txt_setting_path_rom));
		ViewUtils.adaptView(rootView.findViewById(R.id.bottom_line3));
		ViewUtils.adaptView(rootView.findViewById(R.id.txt_setting_path_sd));
		ViewUtils.adaptView(rootView.findViewById(R.id.bottom_line4));
		ViewUtils.adaptView(rootView.findViewById(R.id.txt_setting_path_stb));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// onCreateView has already bound the fields by this point, and the activity is attached,
		// so getActivity() in showStorageSizes returns a value.
		super.onActivityCreated(savedInstanceState);
		titleText.setText(R.string.setting_storage_path);
		setClickListeners();
		refreshSelectedStorage();
		showStorageSizes();
	}

	private void setClickListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		romPathLayout.setOnClickListener(new RomPathClickListener(this));
		sdPathLayout.setOnClickListener(new SdPathClickListener(this));
		stbPathLayout.setOnClickListener(new StbPathClickListener(this));
	}

	/**
	 * Shows exactly one check icon. Type 0 marks rom, 1 marks sd, and any other value marks stb,
	 * such as the 3 written by StbPathConfirmListener. INVISIBLE keeps the space of the hidden
	 * icons so the rows do not shift. Package-private so each confirm listener can call it after
	 * changing the type.
	 */
	final void refreshSelectedStorage() {
		if (DownloadManager.getInstance().getStoragePathType() == 0) {
			romSelectedIcon.setVisibility(View.VISIBLE);
			sdSelectedIcon.setVisibility(View.INVISIBLE);
			stbSelectedIcon.setVisibility(View.INVISIBLE);
		} else if (DownloadManager.getInstance().getStoragePathType() == 1) {
			romSelectedIcon.setVisibility(View.INVISIBLE);
			sdSelectedIcon.setVisibility(View.VISIBLE);
			stbSelectedIcon.setVisibility(View.INVISIBLE);
		} else {
			romSelectedIcon.setVisibility(View.INVISIBLE);
			sdSelectedIcon.setVisibility(View.INVISIBLE);
			stbSelectedIcon.setVisibility(View.VISIBLE);
		}

	}

	private void showStorageSizes() {
		// Totals come straight from StorageUtils. Available space is measured on the directory
		// that StorageUtils.getStoragePath returns for code 1 (sd) and code 0 (rom), the same
		// codes used as storage types.
		String sdTotalSize = StorageUtils.getSdTotalSize();
		String romTotalSize = StorageUtils.getRomTotalSize();
		String sdAvailableSize = StorageUtils.getAvailableSize(new File(
				StorageUtils.getStoragePath(
						getActivity().getApplicationContext(), 1)));
		String romAvailableSize = StorageUtils.getAvailableSize(new File(
				StorageUtils.getStoragePath(
						getActivity().getApplicationContext(), 0)));
		// Each row shows available space first and total second: available A and total T appear as
		// A/T.
		romSizeText.setText(romAvailableSize + "/" + romTotalSize);
		sdSizeText.setText(sdAvailableSize + "/" + sdTotalSize);
	}
}
