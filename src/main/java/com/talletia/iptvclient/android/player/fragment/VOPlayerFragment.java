/*
 * Drives the phone player screen on top of VOPlayControlFragment. One inflated layout holds a
 * full-screen and a small-screen control set, and this class keeps both in step while answering
 * the base class's callbacks for progress, play state, ads, ordering and gesture dialogs. Views
 * and volume are set up in onCreateView, then onActivityCreated reads the arguments, builds
 * adapters, applies visibility rules, binds listeners, and either starts playback or blocks it by
 * order state. Clicks go through one onClick switch. Delayed hiding goes through messageHandler.
 * Volume broadcasts are received only between onResume and onPause.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.mes.MesClient;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.DLNA.DlnaManager;
import com.talletia.iptvclient.android.PopupActivity;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.gesture.PlayProgressDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.gesture.PlayStatusDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.gesture.VolumeControlDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups.SharePopup;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.pay.auth.OrderDialog;
import com.talletia.iptvclient.android.common.tools.sim.SimOperatorReader;
import com.talletia.iptvclient.android.iptvclient.player.PlayerController;
import com.talletia.iptvclient.android.iptvclient.player.common.AssetType;
import com.talletia.iptvclient.android.player.launcher.PlayerEvent;
import com.talletia.iptvclient.android.player.launcher.WillPlayListener;
import com.talletia.iptvclient.android.player.ui.StbPopupMenu;
import com.talletia.iptvclient.android.player.ui.SubtitleAudioMenu;
import com.talletia.iptvclient.android.player.ui.VerticalSeekBarNew;
import com.talletia.iptvclient.android.player.ui.VideoPopupMenu;
import com.talletia.iptvclient.android.tv.adapter.AdapterTvChannel;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Video On demand play UI.
 * 
 */
@SuppressLint("NewApi")
public class VOPlayerFragment extends VOPlayControlFragment implements View.OnClickListener {
	/**
	 * onAttach.
	 */
	@Override
	public void onAttach(Context arg0) {
		super.onAttach(arg0);
	}
                          
	/**
	 * onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The analytics tracker and the event logger created here are the two sinks that
		// onPlayError reports to; each is null-checked there, so a failure here only drops those
		// reports.
		super.onCreate(savedInstanceState);
		analyticsTracker = ((BaseApp) AppContext.getContext()).getTracker();

		// Setup facebook
		FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
		FacebookSdk.sdkInitialize(AppContext.getContext());
		facebookLogger = AppEventsLogger.newLogger(AppContext.getContext());
		Logger.info("VOPlayerFragment", "onCreate");
	}

	/**
	 * onCreateView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs before onActivityCreated, so every view field is bound by the time the arguments
		// are parsed and the visibility rules are applied.
		Logger.info("VOPlayerFragment", "onCreateView");
		View view = inflater.inflate(R.layout.play_fragment_layout_new, container, false);
		// bindViews must come before initVolume, because initVolume writes the maximum and current
		// volume into the two volume bars that bindViews looks up.
		bindViews(view);
		initVolume();
		return view;
	}

	/**
	 * onActivityCreated.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The order of the steps below matters: the arguments parsed here fill contentType,
		// orderState, previewDuration and the channel data that the adapter setup, the visibility
		// rules and the playback decision all read.
		super.onActivityCreated(savedInstanceState);
		Logger.info("VOPlayerFragment", "onActivityCreated");
		initPlayData();
		parseArguments(getArguments());
		// A missing "programname" argument yields an empty name, and onPlayError then builds its
		// analytics category from that empty string.
		programName = getArguments().getString("programname", "");
		initChannelAdapters();
		applyPlaybackUi();
		// The channel list is stretched to the full display height; enterFullScreen repeats this
		// because the display metrics change when the screen rotates.
		ViewGroup.LayoutParams layoutParams = channelListView.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // set full height.
		layoutParams.height = dm.heightPixels;
		channelListView.setLayoutParams(layoutParams);
		// Listeners are bound only after the views are laid out, and this also creates
		// orientationListener, which onResume later enables when it is present.
		bindListeners();

		// Playback decision: with a nonzero orderState and no preview time nothing is started and
		// isPlayable stays false; for content types 10 and 14 under order with a preview, an
		// episode number above previewDuration shows the order hint instead; in every other case
		// loading is shown and playback starts.
		if(orderState!=0  && previewDuration<=0 )
       {
           	isPlayable = false;
       }else
       {
       	if((contentType.equals("10") || contentType.equals("14")) && orderState !=0 && previewDuration >0 && currentEpisode > previewDuration)
    	{
    		showOrderHint(previewDuration);
    	}
    	else
    	{
    		showLoading();
    		preparePlay();
    		((PlayerController) player).setProgramCode(playCode);
    		
    		Logger.info("VOPlayerFragment", "mstprogramecode" + "       ------" + playCode);
    		startPlay();
    	}
       }
	}

	/**
	 * onStart.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * onResume.
	 */
	@Override
	public void onResume() {
		// Each resume registers a fresh VolumeReceiver, which onPause must unregister; the
		// orientation listener is re-enabled only when embedded and the small-screen sensor lock
		// is unchecked.
		Logger.info("VOPlayerFragment", "onResume");
		super.onResume();
		registerVolumeReceiver();
		if (!smallScreenSensorLock.isChecked() && orientationListener != null && isEmbedded) {
			orientationListener.enable();
		}
	}

	/**
	 * onPause.
	 */
	@Override
	public void onPause() {
		Logger.info("VOPlayerFragment", "onPause");
		super.onPause();
		// Unregisters the receiver stored by the last onResume, keeping registration paired one to
		// one with the resume and pause calls.
		hostActivity.unregisterReceiver(volumeReceiver);
		if (orientationListener != null) {
			orientationListener.disable();
		}
	}

	/**
	 * onStop.
	 */
	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * onDestroyView.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	/**
	 * onDestroy.
	 */
	@Override
	public void onDestroy() {
		// The three gesture dialogs are dismissed before super.onDestroy so that their windows are
		// not left on the host activity once the fragment is gone.
		dismissDialogs();
		super.onDestroy();
	}

	/**
	 * onDetach.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Corner ads have five fixed slots, each a GIF view and a JPG view; an order outside 0 to 4
	 * falls to the default branch and shows nothing.
	 */
	@Override
	protected void showCornerAd(int order, String imgUrl, int imgWidth) {
		switch (order) {
		case 0:
			showAdImage(cornerAdGifPic0, cornerAdJpgPic0, imgUrl);
			break;
		case 1:
			showAdImage(cornerAdGifPic1, cornerAdJpgPic1, imgUrl);
			break;
		case 2:
			showAdImage(cornerAdGifPic2, cornerAdJpgPic2, imgUrl);
			break;
		case 3:
			showAdImage(cornerAdGifPic3, cornerAdJpgPic3, imgUrl);
			break;
		case 4:
			showAdImage(cornerAdGifPic4, cornerAdJpgPic4, imgUrl);
			break;
		default:
			break;
		}
	}

	/**
	 * Picks the view by file type: a URL containing ".gif" in any case, for example "AD.GIF?x=1",
	 * goes to the GIF view, and anything else goes to the JPG view; the other view of the pair is
	 * set GONE so only one is visible.
	 */
	private void showAdImage(ImageView gifAdImage, ImageView jpgAdImage,
			String imgUrl) {
		// Lowercasing with Locale.US keeps the ".gif" check independent of the device language,
		// since some locales change letter case rules.
		if (!imgUrl.toLowerCase(Locale.US).contains(".gif")) {
			Glide.with(AppContext.getContext()).load(imgUrl)
			.into(jpgAdImage);
			jpgAdImage.setVisibility(View.VISIBLE);
			gifAdImage.setVisibility(View.GONE);
		} else {
			Glide.with(AppContext.getContext()).load(imgUrl)
					.into(gifAdImage);
			jpgAdImage.setVisibility(View.GONE);
			gifAdImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called with the remaining ad time as text; the banner and timer stay visible while counting,
	 * and reaching exactly "00:00:00" hides both without removing their layout space.
	 */
	@Override
	protected void onAdTimeChanged(String strTime) {
		adImageView.setVisibility(View.VISIBLE);
		adTimerText.setVisibility(View.VISIBLE);
		adTimerText.setText(strTime);
		if ("00:00:00".equals(strTime)) {
			Logger.info("VOPlayerFragment", "onAdTimeChanged strTime:"
					+ strTime);
			adTimerText.setVisibility(View.INVISIBLE);
			adImageView.setVisibility(View.INVISIBLE);
			
		}
	}

	/**
	 * Both pause-ad methods guard against a null layout, so they are harmless if called before
	 * bindViews has run.
	 */
	@Override
	protected void showPauseAd() {
		if (pauseAdLayout != null) {
			pauseAdLayout.setVisibility(View.VISIBLE);
			Logger.debug("onAdImageShow", "onAdImageShow");
		}
	}

	@Override
	protected void hidePauseAd() {
		if (pauseAdLayout != null) {
			pauseAdLayout.setVisibility(View.GONE);
			Logger.debug("onAdImageHide", "onAdImageHide");
		}
	}

	/**
	 * Only loads the image into the JPG view; showPauseAd is what makes the containing layout
	 * visible.
	 */
	@Override
	protected void loadPauseAd(String imgUrl) {
		Glide.with(AppContext.getContext())
				.load(imgUrl).into(pauseAdJpgView);
	}

	/**
	 * Needs hostActivity, videoTypes, channelList and currentChannel to be filled already, which
	 * is why onActivityCreated calls it after parseArguments.
	 */
	private void initChannelAdapters() {
		userManager = new AppPreference(hostActivity.getApplicationContext());
		stbMenu = new StbPopupMenu(hostActivity.getApplicationContext(), 220, 300);
		stbMenu.setSelectionListener(new STBNameUpdateListener(this));

		// The definition menu is created only when more than one video type exists; both
		// video-menu toggles check for null, so with zero or one type the definition buttons open
		// nothing.
		if (videoTypes != null && videoTypes.size() > 1) {
			videoTypeMenu = new VideoPopupMenu(hostActivity.getApplicationContext());
			videoTypeMenu.setSelectionListener(new DefinitionSelectedListener(this));
		}

		channelAdapter = new AdapterTvChannel(hostActivity.getApplicationContext(), channelList);

		// Marks the first channel whose code equals the current channel's code as selected; with
		// no current channel or no match, the adapter keeps its default selection.
		if (channelList != null) {
			for (int i = 0; i < channelList.size(); i++) {
				if (currentChannel != null && currentChannel.getChannelcode() != null
						&& currentChannel.getChannelcode().equals(channelList.get(i).getChannelcode())) {
					channelAdapter.setSelectItem(i);
					break;
				}
			}
		}
		channelListView.setAdapter(channelAdapter);
	}

	/**
	 * Bind xml to view.
	 * 
	 * @param view
	 *            .
	 */
	protected void bindViews(View view) {
		// Every looked-up view goes through ViewUtils.adjustView, so the layout is scaled in the
		// same way for the shared, full-screen and small-screen parts.
		playerLayout = (RelativeLayout) view.findViewById(R.id.rlayout_player);

		loadingProgressBar = (ProgressBar) view.findViewById(R.id.bar_loading);
		ViewUtils.adjustView(loadingProgressBar);

		ViewUtils.adjustView(playerLayout);

		orderHintLayout = (LinearLayout) view.findViewById(R.id.llayout_order_hint);
		orderHintText = (TextView) view.findViewById(R.id.txtvew_order_hint);
		orderButton = (Button) view
				.findViewById(R.id.btn_order);
		// The two authcode strings are read once here and reused by showAuthcodeDialog, so that
		// dialog must not be opened before the views are bound.
		findParentalPasswordText = AppContext.getContext()
				.getString(R.string.authcode_find_parental_password);
		forgetPasswordHint = AppContext.getContext()
				.getString(R.string.authcode_dialog_hint_forget_password);
		ViewUtils.adjustView(orderHintLayout);
		ViewUtils.adjustView(orderHintText);
		ViewUtils.adjustView(orderButton);

		loginHintLayout = (LinearLayout) view.findViewById(R.id.llayout_login_hint);
		loginButton = (Button) view
				.findViewById(R.id.btn_login);
		ViewUtils.adjustView(loginButton);
		ViewUtils.adjustView(loginHintLayout);
		ViewUtils.adjustView(view
				.findViewById(R.id.txtvew_login_hint));
		ViewUtils.adjustView(view
				.findViewById(R.id.txtvew_login_services));

		netHintLayout = (LinearLayout) view.findViewById(R.id.llayout_net_hint);
		continuePlayLayout = (LinearLayout) view
				.findViewById(R.id.llayout_continue_play);
		netHintText = (TextView) view.findViewById(R.id.txtvew_net_hint);
		cancelPlayLayout = (LinearLayout) view
				.findViewById(R.id.llayout_cancel_play);
		cancelPlayText = (TextView) view.findViewById(R.id.txtvew_cancel_play);
		ViewUtils.adjustView(netHintLayout);
		ViewUtils.adjustView(continuePlayLayout);
		ViewUtils.adjustView(netHintText);
		ViewUtils.adjustView(cancelPlayLayout);
		ViewUtils.adjustView(cancelPlayText);
		ViewUtils.adjustView(view
				.findViewById(R.id.txtvew_continue_play));

		ViewUtils.adjustView(view.findViewById(R.id.help_1));
		ViewUtils.adjustView(view.findViewById(R.id.help_2));
		ViewUtils.adjustView(view.findViewById(R.id.help_3));
		ViewUtils.adjustView(view.findViewById(R.id.help_4));
		ViewUtils.adjustView(view.findViewById(R.id.help_5));
		ViewUtils.adjustView(view.findViewById(R.id.help_6));
		ViewUtils.adjustView(view.findViewById(R.id.help_7));
		ViewUtils.adjustView(view.findViewById(R.id.help_8));
		ViewUtils.adjustView(view.findViewById(R.id.help_9));
		ViewUtils.adjustView(view.findViewById(R.id.help_10));
		ViewUtils.adjustView(view.findViewById(R.id.help_11));
		ViewUtils.adjustView(view.findViewById(R.id.help_12));

		// The full-screen controls are bound before the small-screen ones; bindFullScreenViews
		// also calls updateStbName, which needs stbNameText bound first.
		bindFullScreenViews(view);
		bindSmallScreenViews(view);

		// The three gesture dialogs are built once per view and reused; they can be closed by
		// touching outside but not with the back key, and layoutGestureDialogs sizes them later.
		volumeDialog = new VolumeControlDialog(hostActivity);
		volumeDialog.setCancelable(false);
		volumeDialog.setCanceledOnTouchOutside(true);
		statusDialog = new PlayStatusDialog(hostActivity);
		statusDialog.setCancelable(false);
		statusDialog.setCanceledOnTouchOutside(true);
		progressDialog = new PlayProgressDialog(hostActivity);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(true);

		// gesture help view
		gestureHelpLayout = (RelativeLayout) view.findViewById(R.id.gesture_help);
		ViewUtils.adjustView(gestureHelpLayout);

		// channel list view
		channelListLayout = (LinearLayout) view.findViewById(R.id.channel_list_layout);
		channelListSwitch = (TextView) view.findViewById(R.id.channel_list_switch);
		channelListView = (ListView) view.findViewById(R.id.channel_list);
		ViewUtils.adjustView(channelListLayout);
		ViewUtils.adjustView(channelListSwitch);
		ViewUtils.adjustView(channelListView);

		fullScreenSensorLock = (CheckBox) view
				.findViewById(R.id.sensor_lock_full_screen);
		smallScreenSensorLock = (CheckBox) view
				.findViewById(R.id.sensor_lock_small_screen);
		ViewUtils.adjustView(fullScreenSensorLock);
		ViewUtils.adjustView(smallScreenSensorLock);
		
		//stb
		stbLayout = (RelativeLayout) view.findViewById(R.id.rlayout_stb);

		// Without a screenController there is no full-screen or small-screen switching to lock, so
		// the full-screen sensor lock is hidden.
		if (screenController == null) {
			fullScreenSensorLock.setVisibility(View.GONE);
		}

		// Corner Ad Pic.
		cornerAdGifPic0 = (ImageView) view.findViewById(R.id.CornerAdPic0);
		cornerAdGifPic1 = (ImageView) view.findViewById(R.id.CornerAdPic1);
		cornerAdGifPic2 = (ImageView) view.findViewById(R.id.CornerAdPic2);
		cornerAdGifPic3 = (ImageView) view.findViewById(R.id.CornerAdPic3);
		cornerAdGifPic4 = (ImageView) view.findViewById(R.id.CornerAdPic4);

		cornerAdJpgPic0 = (ImageView) view.findViewById(R.id.jpgCornerAdPic0);
		cornerAdJpgPic1 = (ImageView) view.findViewById(R.id.jpgCornerAdPic1);
		cornerAdJpgPic2 = (ImageView) view.findViewById(R.id.jpgCornerAdPic2);
		cornerAdJpgPic3 = (ImageView) view.findViewById(R.id.jpgCornerAdPic3);
		cornerAdJpgPic4 = (ImageView) view.findViewById(R.id.jpgCornerAdPic4);
		
		ViewUtils.adjustView(cornerAdJpgPic0);
		ViewUtils.adjustView(cornerAdJpgPic1);
		ViewUtils.adjustView(cornerAdJpgPic2);
		ViewUtils.adjustView(cornerAdJpgPic3);
		ViewUtils.adjustView(cornerAdJpgPic4);

		ViewUtils.adjustView(cornerAdGifPic0);
		ViewUtils.adjustView(cornerAdGifPic1);
		ViewUtils.adjustView(cornerAdGifPic2);
		ViewUtils.adjustView(cornerAdGifPic3);
		ViewUtils.adjustView(cornerAdGifPic4);

		adImageView = (ImageView) view
				.findViewById(R.id.imageView_advertisement);
		adTimerText = (TextView) view.findViewById(R.id.txtView_timer);

		pauseAdGifView = (ImageView) view.findViewById(R.id.gifPauseAd);
		pauseAdJpgView = (ImageView) view.findViewById(R.id.jpgPauseAd);
		pauseAdLayout = (FrameLayout) view.findViewById(R.id.pauseAdLayout);

		subHintLayout = (LinearLayout) view.findViewById(R.id.llayout_sub_hint);
		subHintText = (TextView) view.findViewById(R.id.txtvew_sub_hint);
		subHintButton = (Button) view.findViewById(R.id.btn_sub_hint);
		// The subscription hint button sends its clicks to onClick, where it shares one case with
		// the three order buttons.
		subHintButton.setOnClickListener(this);

		ViewUtils.adjustView(adImageView);
		ViewUtils.adjustView(adTimerText);
		ViewUtils.adjustView(pauseAdLayout);
		ViewUtils.adjustView(subHintLayout);
		ViewUtils.adjustView(subHintText);
		ViewUtils.adjustView(subHintButton);
		ViewUtils.adjustView(pauseAdGifView);
		ViewUtils.adjustView(pauseAdJpgView);

		ViewUtils
				.adjustView((View) view.findViewById(R.id.CornerAdPic0Layout));
		ViewUtils
				.adjustView((View) view.findViewById(R.id.CornerAdPic1Layout));
		ViewUtils
				.adjustView((View) view.findViewById(R.id.CornerAdPic2Layout));
		ViewUtils
				.adjustView((View) view.findViewById(R.id.CornerAdPic3Layout));
		ViewUtils
				.adjustView((View) view.findViewById(R.id.CornerAdPic4Layout));
	}

	private void bindFullScreenViews(View view) {

		fullScreenTitleLayout = (RelativeLayout) view
				.findViewById(R.id.rlayout_full_screen_title);
		ViewUtils.adjustView(fullScreenTitleLayout);

		fullScreenMainPanel = (RelativeLayout) view
				.findViewById(R.id.rlayout_full_screen_main_panel);
		ViewUtils.adjustView(fullScreenMainPanel);
		// The touch listener on the main panel keeps touches on the control bar from reaching the
		// player surface below, where they would toggle the controls.
		fullScreenMainPanel.setOnTouchListener(new ConsumeTouchListener(this));

		fullScreenControlLayout = (RelativeLayout) view.findViewById(R.id.rlayout_full_screen_control_surface);
		ViewUtils.adjustView(fullScreenControlLayout);

		fullScreenExitButton = (ImageView) view
				.findViewById(R.id.btn_full_screen_exit);
		ViewUtils.adjustView(fullScreenExitButton);

		fullScreenProgramName = (TextView) view
				.findViewById(R.id.full_screen_program_name);
		ViewUtils.adjustView(fullScreenProgramName);

		fullScreenChannelName = (TextView) view
				.findViewById(R.id.txtview_full_screen_channel_name);
		ViewUtils.adjustView(fullScreenChannelName);

		fullScreenProgramTime = (TextView) view
				.findViewById(R.id.txtview_full_screen_program_time);
		ViewUtils.adjustView(fullScreenProgramTime);

		stbNameText = (TextView) view
				.findViewById(R.id.txtview_stb_name);
		ViewUtils.adjustView(stbNameText);
		// Fills the set-top box name as soon as its text view exists, so it is correct before the
		// first full-screen entry.
		updateStbName();

		stbSelectArrow = (LinearLayout) view
				.findViewById(R.id.btn_stb_select_arrow);
		ViewUtils.adjustView(stbSelectArrow);

		fullScreenVolumeLayout = (RelativeLayout) view
				.findViewById(R.id.rlayout_full_screen_volume_adjustment);
		ViewUtils.adjustView(fullScreenVolumeLayout);

		fullScreenVolumeBar = (VerticalSeekBarNew) view
				.findViewById(R.id.bar_full_screen_volume_adjustment);
		ViewUtils.adjustView(fullScreenVolumeBar);

		// This view has no click listener; applyPlaybackUi only hides it together with the
		// zoom-out button when the player is not embedded.
		fullScreenStubButton = (ImageView) view.findViewById(R.id.btn);
		ViewUtils.adjustView(fullScreenStubButton);

		zoomOutButton = (ImageView) view
				.findViewById(R.id.btn_zoom_out);
		ViewUtils.adjustView(zoomOutButton);

		fullScreenPushButton = (ImageView) view
				.findViewById(R.id.btn_full_screen_play_push);
		ViewUtils.adjustView(fullScreenPushButton);

		fullScreenPauseButton = (ImageView) view
				.findViewById(R.id.btn_full_screen_play_pause);
		ViewUtils.adjustView(fullScreenPauseButton);

		fullScreenProgressBar = (SeekBar) view
				.findViewById(R.id.bar_full_screen_play_progress);
		ViewUtils.adjustView(fullScreenProgressBar);

		fullScreenPlayTime = (TextView) view
				.findViewById(R.id.txtview_full_screen_play_time);
		ViewUtils.adjustView(fullScreenPlayTime);

		fullScreenTotalTime = (TextView) view
				.findViewById(R.id.txtview_full_screen_total_time);
		ViewUtils.adjustView(fullScreenTotalTime);

		fullScreenResumeButton = (ImageView) view
				.findViewById(R.id.btn_full_screen_tvresume);
		ViewUtils.adjustView(fullScreenResumeButton);

		fullScreenSubtitleButton = (ImageView) view
				.findViewById(R.id.btn_full_screen_subtitle);
		ViewUtils.adjustView(fullScreenSubtitleButton);

		fullScreenAudioButton = (ImageView) view
				.findViewById(R.id.btn_full_screen_audio);
		ViewUtils.adjustView(fullScreenAudioButton);

		fullScreenVideoButton = (Button) view
				.findViewById(R.id.btn_full_screen_video);
		ViewUtils.adjustView(fullScreenVideoButton);

		preEpisodeButton = (ImageView) view
				.findViewById(R.id.btn_pre_episode);
		ViewUtils.adjustView(preEpisodeButton);

		nextEpisodeButton = (ImageView) view
				.findViewById(R.id.btn_next_episode);
		ViewUtils.adjustView(nextEpisodeButton);

		fullScreenOrderLayout = (RelativeLayout) view.findViewById(R.id.llayout_full_screen_order_hint);
		ViewUtils.adjustView(fullScreenOrderLayout);
		fullScreenOrderButton = (Button) view
				.findViewById(R.id.btn_full_screen_order_hint);
		ViewUtils.adjustView(fullScreenOrderButton);
		fullScreenOrderHintText = (TextView) view.findViewById(R.id.txtvew_full_screen_order_hint);
		ViewUtils.adjustView(fullScreenOrderHintText);

		fullScreenShareButton = (ImageView) view
				.findViewById(R.id.btn_full_screen_tvshare);
		ViewUtils.adjustView(fullScreenShareButton);

		vrGlassesButton = (ImageView) view
				.findViewById(R.id.btn_vr_glasses);
		ViewUtils.adjustView(vrGlassesButton);
		fullScreenHc100Button = (ImageView) view.findViewById(R.id.btn_full_screen_hc100);
		ViewUtils.adjustView(fullScreenHc100Button);

		ViewUtils.adjustView(view.findViewById(R.id.rlayout_gifView));
	}

	private void bindSmallScreenViews(View view) {
		smallScreenMainPanel = (RelativeLayout) view
				.findViewById(R.id.rlayout_small_screen_main_panel);
		ViewUtils.adjustView(smallScreenMainPanel);
		// Plays the same role as the full-screen panel listener, for the small-screen control bar.
		smallScreenMainPanel.setOnTouchListener(new ConsumeTouchListenerB(this));

		smallScreenControlLayout = (RelativeLayout) view.findViewById(R.id.rlayout_small_screen_control_surface);
		ViewUtils.adjustView(smallScreenControlLayout);

		smallScreenVolumeBar = (VerticalSeekBarNew) view
				.findViewById(R.id.bar_small_screen_volume_adjustment);
		ViewUtils.adjustView(smallScreenVolumeBar);

		fullScreenToggleButton = (ImageView) view
				.findViewById(R.id.btn_fullscreen);
		ViewUtils.adjustView(fullScreenToggleButton);

		smallScreenVolumeLayout = (RelativeLayout) view
				.findViewById(R.id.rlayout_small_screen_volume_adjustment);
		ViewUtils.adjustView(smallScreenVolumeLayout);

		smallScreenPushButton = (ImageView) view
				.findViewById(R.id.btn_small_screen_play_push);
		ViewUtils.adjustView(smallScreenPushButton);

		smallScreenStbSelectButton = (ImageView) view
				.findViewById(R.id.btn_small_screen_stb_select);
		ViewUtils.adjustView(smallScreenStbSelectButton);

		smallScreenPauseButton = (ImageView) view
				.findViewById(R.id.btn_small_screen_play_pause);
		ViewUtils.adjustView(smallScreenPauseButton);

		smallScreenProgressBar = (SeekBar) view
				.findViewById(R.id.bar_small_screen_play_progress);
		ViewUtils.adjustView(smallScreenProgressBar);

		smallScreenPlayTime = (TextView) view
				.findViewById(R.id.txtview_small_screen_play_time);
		ViewUtils.adjustView(smallScreenPlayTime);

		smallScreenTotalTime = (TextView) view
				.findViewById(R.id.txtview_small_screen_total_time);
		ViewUtils.adjustView(smallScreenTotalTime);

		smallScreenResumeButton = (ImageView) view
				.findViewById(R.id.btn_small_screen_tvresume);
		ViewUtils.adjustView(smallScreenResumeButton);

		smallScreenVideoButton = (Button) view
				.findViewById(R.id.btn_small_screen_video);
		ViewUtils.adjustView(smallScreenVideoButton);

		smallScreenOrderLayout = (RelativeLayout) view.findViewById(R.id.llayout_small_screen_order_hint);
		ViewUtils.adjustView(smallScreenOrderLayout);
		smallScreenOrderButton = (Button) view
				.findViewById(R.id.btn_small_screen_order_hint);
		ViewUtils.adjustView(smallScreenOrderButton);
		smallScreenOrderHintText = (TextView) view.findViewById(R.id.txtvew_small_screen_order_hint);
		ViewUtils.adjustView(smallScreenOrderHintText);

		smallScreenShareButton = (ImageView) view
				.findViewById(R.id.btn_small_screen_tvshare);
		ViewUtils.adjustView(smallScreenShareButton);

		smallScreenHc100Button = (ImageView) view.findViewById(R.id.btn_small_screen_hc100);
		ViewUtils.adjustView(smallScreenHc100Button);
	}

	/**
	 * Applies the visibility rules that depend on the parsed arguments and config;
	 * restorePlayControls runs it again after an ad so that the ad's hiding is undone in the same
	 * way.
	 */
	private void applyPlaybackUi() {
		// A player that is not embedded is always full screen, so immersive mode is applied and
		// both the zoom-out control and its companion are removed.
		if (!isEmbedded) {
			hideSystemUi();
			zoomOutButton.setVisibility(View.GONE);
			fullScreenStubButton.setVisibility(View.GONE);
		}
		showControls();
		// Subtitle and audio buttons depend on Support_Multitrack and the content type: type 2
		// shows audio only, types 1, 10 and 15 show both, type 4 shows neither; when the setting
		// is not "1" both are hidden whatever the type.
		String supportMultitrack = AppConfig.getConfig("Support_Multitrack");
		if ("1".equals(supportMultitrack)) {
			if(contentType.equals("2"))
			{
				fullScreenSubtitleButton.setVisibility(View.GONE);
				fullScreenAudioButton.setVisibility(View.VISIBLE);
			}
			
		}
		
		if ("1".equals(supportMultitrack)) {
			if (contentType.equals("1") || contentType.equals("10") || contentType.equals("15")) {
				fullScreenSubtitleButton.setVisibility(View.VISIBLE);
				fullScreenAudioButton.setVisibility(View.VISIBLE);
			}
		}
		
		if ("1".equals(supportMultitrack)) {
			if (contentType.equals("4")) {
				fullScreenSubtitleButton.setVisibility(View.GONE);
				fullScreenAudioButton.setVisibility(View.GONE);				
			}
		}
		else
		{
			fullScreenSubtitleButton.setVisibility(View.GONE);
			fullScreenAudioButton.setVisibility(View.GONE);
		}
		updateAccessViews();
		// Live content fills both progress bars to 100, as there is no position to track.
		if (isLive) {
			fullScreenProgressBar.setProgress(100);
			smallScreenProgressBar.setProgress(100);
		}
		updateProgressVisibility();
		// Previous and next episode buttons only apply to content types 10 and 14; for other types
		// they keep their layout visibility.
		if (contentType.equals("10") || contentType.equals("14")) {
			updateEpisodeButtons();
		}
		
		updateVideoTypeText(currentDefinition);
		if(isVrSupported)
		{
			vrGlassesButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Uses INVISIBLE instead of GONE so that the bars keep their size while the ad plays and
	 * nothing shifts when restorePlayControls brings the controls back.
	 */
	@Override
	protected void hidePlayControlsForAd() {
		smallScreenPauseButton.setVisibility(View.INVISIBLE);
		smallScreenPlayTime.setVisibility(View.INVISIBLE);
		smallScreenTotalTime.setVisibility(View.INVISIBLE);
		smallScreenPushButton.setVisibility(View.INVISIBLE);
		smallScreenStbSelectButton.setVisibility(View.INVISIBLE);
		smallScreenVideoButton.setVisibility(View.INVISIBLE);
		smallScreenProgressBar.setVisibility(View.INVISIBLE);

		fullScreenPauseButton.setVisibility(View.INVISIBLE);
		fullScreenSubtitleButton.setVisibility(View.INVISIBLE);
		fullScreenAudioButton.setVisibility(View.INVISIBLE);
		fullScreenPushButton.setVisibility(View.INVISIBLE);
		fullScreenVideoButton.setVisibility(View.INVISIBLE);
		fullScreenProgressBar.setVisibility(View.INVISIBLE);
		fullScreenPlayTime.setVisibility(View.INVISIBLE);
		fullScreenTotalTime.setVisibility(View.INVISIBLE);
		fullScreenChannelName.setVisibility(View.INVISIBLE);
		fullScreenProgramTime.setVisibility(View.INVISIBLE);
		fullScreenExitButton.setVisibility(View.INVISIBLE);
		stbLayout.setVisibility(View.INVISIBLE);
		
	}

	@Override
	protected void restorePlayControls() {
		// The definition buttons are shown only when nothing is left to order; with a nonzero
		// orderState both are removed.
		smallScreenVideoButton.setVisibility(View.VISIBLE);
		if (orderState != 0) {
			fullScreenVideoButton.setVisibility(View.GONE);
			smallScreenVideoButton.setVisibility(View.GONE);
		} else {
			fullScreenVideoButton.setVisibility(View.VISIBLE);
			smallScreenVideoButton.setVisibility(View.VISIBLE);
		}

		fullScreenChannelName.setVisibility(View.VISIBLE);
		fullScreenProgramTime.setVisibility(View.VISIBLE);
		if (isFullScreen) {
			fullScreenExitButton.setVisibility(View.VISIBLE);
		}
		stbLayout.setVisibility(View.VISIBLE);

		applyPlaybackUi();

		if (adTimerText != null && adImageView != null) {
			adTimerText.setVisibility(View.INVISIBLE);
			adImageView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Maps the definition code to a label on both buttons: "1" to play_vedio_type_sd, "2" to
	 * play_vedio_type_sd_h, "4" to play_vedio_type_hd, then videoTypeLocal and videoTypeHc; any
	 * other code leaves the current label.
	 */
	@Override
	protected void updateVideoTypeText(String videoType) {
		if ("1".equals(videoType)) {
			if (fullScreenVideoButton != null) {
				fullScreenVideoButton
						.setText(R.string.play_vedio_type_sd);
			}
			if (smallScreenVideoButton != null) {
				smallScreenVideoButton
						.setText(R.string.play_vedio_type_sd);
			}
		} else if ("2".equals(videoType)) {
			if (fullScreenVideoButton != null) {
				fullScreenVideoButton
						.setText(R.string.play_vedio_type_sd_h);
			}
			if (smallScreenVideoButton != null) {
				smallScreenVideoButton
						.setText(R.string.play_vedio_type_sd_h);
			}
		} else if ("4".equals(videoType)) {
			if (fullScreenVideoButton != null) {
				fullScreenVideoButton
						.setText(R.string.play_vedio_type_hd);
			}
			if (smallScreenVideoButton != null) {
				smallScreenVideoButton
						.setText(R.string.play_vedio_type_hd);
			}
		} else if (videoTypeLocal.equals(videoType)) {
			if (fullScreenVideoButton != null) {
				fullScreenVideoButton
						.setText(R.string.play_vedio_type_local);
			}
			if (smallScreenVideoButton != null) {
				smallScreenVideoButton
						.setText(R.string.play_vedio_type_local);
			}
		} else if (videoTypeHc.equals(videoType)) {
			if (fullScreenVideoButton != null) {
				fullScreenVideoButton
						.setText(R.string.play_vedio_type_hc);
			}
			if (smallScreenVideoButton != null) {
				smallScreenVideoButton
						.setText(R.string.play_vedio_type_hc);
			}

		}
	}

	/**
	 * Keeps both volume bars in line with hardware or system volume changes of the music stream;
	 * it lives only between onResume and onPause.
	 */
	private class VolumeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
				int iVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				Logger.debug("Player", "iVolume:" + iVolume);
				fullScreenVolumeBar.setVolume(iVolume);
				smallScreenVolumeBar.setVolume(iVolume);
				// Any nonzero volume marks the sound as on; this receiver never sets the flag back
				// to false.
				if (iVolume != 0)
					isVolumeOn = true;
			}
		}

	}

	/**
	 * Both control sets share one click listener per action and one seek and volume listener, so
	 * both react the same way whichever bar the user touches.
	 */
	private void bindListeners() {

		fullScreenExitButton.setOnClickListener(exitFullScreenClickListener);

		fullScreenPauseButton.setOnClickListener(playPauseClickListener);

		fullScreenProgressBar.setOnSeekBarChangeListener(seekBarChangeListener);

		fullScreenVolumeBar.setOnVolumeChangeListener(volumeChangeListener);

		fullScreenResumeButton.setOnClickListener(resumeClickListener);
		smallScreenResumeButton.setOnClickListener(resumeClickListener);

		smallScreenPauseButton.setOnClickListener(playPauseClickListener);

		smallScreenProgressBar.setOnSeekBarChangeListener(seekBarChangeListener);

		smallScreenVolumeBar.setOnVolumeChangeListener(volumeChangeListener);

		// The player area has both a touch listener for gestures and a click listener; a click
		// reaches onClick, which toggles the controls.
		playerLayout.setOnTouchListener(new FragmentTouchListener(this));
		playerLayout.setOnClickListener(this);

		continuePlayLayout.setOnClickListener(this);

		zoomOutButton.setOnClickListener(this);
		fullScreenPushButton.setOnClickListener(this);
		stbSelectArrow.setOnClickListener(this);
		fullScreenSubtitleButton.setOnClickListener(this);
		fullScreenAudioButton.setOnClickListener(this);
		fullScreenToggleButton.setOnClickListener(this);
		fullScreenVideoButton.setOnClickListener(this);
		preEpisodeButton.setOnClickListener(this);
		nextEpisodeButton.setOnClickListener(this);
		smallScreenPushButton.setOnClickListener(this);
		smallScreenStbSelectButton.setOnClickListener(this);
		smallScreenVideoButton.setOnClickListener(this);
		orderButton.setOnClickListener(this);
		fullScreenOrderButton.setOnClickListener(this);
		smallScreenOrderButton.setOnClickListener(this);
		gestureHelpLayout.setOnClickListener(this);
		fullScreenShareButton.setOnClickListener(this);
		smallScreenShareButton.setOnClickListener(this);
		channelListSwitch.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		cancelPlayLayout.setOnClickListener(this);

		channelListView.setOnItemClickListener(new ChannelItemClickListener(this));

		channelListView.setOnScrollListener(new ChannelListScrollListener(this));

		// Created here and not in onResume, so onResume and onPause must null-check it until this
		// method has run.
		orientationListener = new OrientationChangeListener(this, hostActivity.getApplicationContext());

		fullScreenSensorLock
				.setOnCheckedChangeListener(new PrimarySwitchListener(this));

		smallScreenSensorLock
				.setOnCheckedChangeListener(new SecondarySwitchListener(this));

		vrGlassesButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		// Single dispatch for every control: click targets are told apart by view id, and unknown
		// ids are ignored.
		switch (view.getId()) {
		case R.id.gesture_help:
			gestureHelpLayout.setVisibility(View.GONE);
			break;

		case R.id.rlayout_player:
			// isControlToggleEnabled lets the base class block tapping the picture to show or hide
			// the controls.
			if (isControlToggleEnabled) {
				toggleControls();
			}
			break;

		case R.id.llayout_continue_play:
			// Accepting the network hint does not start playback directly; it first asks the
			// message server how many devices are online, and DeviceLimitCallback decides what
			// follows.
			netHintLayout.setVisibility(View.GONE);
			requestOnlineDevices();
			break;
			
			
		case R.id.btn_fullscreen:
			switchToFullScreen();
			break;

		case R.id.btn_small_screen_play_push:
		case R.id.btn_full_screen_play_push:
			pushToStb();
			break;

		case R.id.btn_small_screen_stb_select:
			// Guests with user type "guestphone" cannot pick a set-top box and get the login
			// prompt instead of the menu.
			if (userManager.getUserType().equals(
					"guestphone")) {
				showLoginDialog(getString(R.string.login_the_system_first));
			} else {
				toggleSmallScreenStbMenu();
			}

			break;

		case R.id.btn_stb_select_arrow:
			if (userManager.getUserType().equals(
					"guestphone")) {
				showLoginDialog(getString(R.string.login_the_system_first));
			} else {
				toggleFullScreenStbMenu();
			}
			break;

		case R.id.btn_full_screen_video:
			toggleFullScreenVideoMenu();
			break;
		case R.id.btn_small_screen_video:
			toggleSmallScreenVideoMenu();
			break;

		case R.id.btn_full_screen_subtitle:
			toggleSubtitleMenu();
			break;

		case R.id.btn_full_screen_audio:
			toggleAudioMenu();
			break;

		case R.id.btn_zoom_out:
			switchToSmallScreen();
			break;
		case R.id.btn_pre_episode:
			// Previous-episode clicks are throttled to one every 5000 ms and next-episode clicks
			// to one every 500 ms; both share lastOperateTime, so a recent click on either control
			// also blocks the other.
			if(!isOperateTooFrequent(5000L))
			{
				playPreviousEpisode();
			}
			break;
		case R.id.btn_next_episode:
			if(!isOperateTooFrequent(500L))
			{
				playNextEpisode();
			}
			break;
		case R.id.btn_full_screen_order_hint:
		case R.id.btn_small_screen_order_hint:
		case R.id.btn_order:
		case R.id.btn_sub_hint:
			// Order buttons need a login first; after login, the action depends on content type:
			// 1, 10 and 14 re-authorize playback, 2 opens the channel order dialog, 4 the VOD
			// order dialog, and other types do nothing.
			if (!userManager.isLoggedIn()) {
				requestLogin();
			} else if (contentType.equals("1") || contentType.equals("10") || contentType.equals("14")) {
				pausePlay();
				// isPlayable is set before authorizePlay so that showLoading, which checks this
				// flag, can show the spinner once authorization restarts playback.
				isPlayable = true;
				authorizePlay(contentType, playCode, columnCode, contentId, "0", "-1", channelTitle, false);
			} else if (contentType.equals("2")) {
				showChannelOrderDialog();
			} else if (contentType.equals("4")) {
				showVodOrderDialog();
			}
			break;
		case R.id.btn_full_screen_tvshare:
		case R.id.btn_small_screen_tvshare:
			shareProgram(view);
			break;
			
		case R.id.btn_vr_glasses:
			// vrGlassesOn tracks the player's VR mode and selects which icon the button shows for
			// the next tap.
			if(!vrGlassesOn)
			{
				player.setVrMode(true);
				vrGlassesButton.setImageResource(R.drawable.btn_takedown_vrglasses);
				vrGlassesOn = true;
				Logger.debug("VOPlayerFragment","TakeOnGlasses");
			}
			else
			{
				player.setVrMode(false);
				vrGlassesButton.setImageResource(R.drawable.btn_takeon_vrglasses);
				vrGlassesOn = false;
				Logger.debug("VOPlayerFragment","TakeDownGlasses");
			}
			break;
		case R.id.channel_list_switch:
			if (channelListView.getVisibility() == View.GONE) {
				channelListView.setVisibility(View.VISIBLE);
				// Opens the list scrolled so the selected channel sits level with the switch, and
				// schedules the list to hide after channelListHideDelay, 10 s, replacing any
				// earlier hide message.
				channelListView.setSelectionFromTop(channelAdapter.getSelectItem(), channelListSwitch.getTop());
				isChannelListShown = true;
				messageHandler.removeMessages(msgChannelList);
				messageHandler.sendEmptyMessageDelayed(msgChannelList, channelListHideDelay);

				// Clearing the page flags makes loadChannelPage fetch pages again; the page is the
				// last visible row divided by 20, so row 45 gives page 2.
				if (pageLoadFlags != null) {
					for (int i = 0; i < pageLoadFlags.length; i++) {
						pageLoadFlags[i] = 0;
					}
				}
				currentPage = channelListView.getLastVisiblePosition() / 20;
				loadChannelPage();
			} else {
				// only when channel list unfold, could make the shrink operation
				hideChannelList();
			}
			break;

		case R.id.btn_login:
			requestLogin();
			break;
			
		case R.id.llayout_cancel_play:
			netHintLayout.setVisibility(View.GONE);
			// Declining the network hint leaves the player by way of exitPlay.
			exitPlay();
			break;

		default:
			break;
		}
	}

	/**
	 * Reads the device limit from Maxinum_Online_Play_Device when it is set, keeping the previous
	 * maxOnlineDevices otherwise, then asks the message server for the user's play status;
	 * DeviceLimitCallback receives the answer.
	 */
	private void requestOnlineDevices() {
		// query if the devices are full
		if (!TextUtils.isEmpty(AppConfig.getConfig("Maxinum_Online_Play_Device"))) {
			maxOnlineDevices = Integer.valueOf(AppConfig.getConfig("Maxinum_Online_Play_Device"));
		}
		Logger.debug("VOPlayerFragment", "onlineMesDeviceMax  ===" + maxOnlineDevices);
		MesClient mesClient = MesClient.getInstance();
		HashMap<String, String> params = new HashMap<String, String>();
		AccountManager user = AccountManager.getInstance();
		// With no Mes_Server_Domain configured, the query is sent with an empty domain.
		String mesDomain = "";
		if (!TextUtils.isEmpty(AppConfig.getConfig("Mes_Server_Domain"))) {
			mesDomain = AppConfig.getConfig("Mes_Server_Domain");
		}
		params.put("usercode", user.getProperty("UserCode"));
		mesClient.queryPlayStatus(mesDomain, params, new DeviceLimitCallback(this));
	}
	
	/**
	 * Works on whichever control set matches isFullScreen; a null layout counts as visible, so the
	 * toggle then hides.
	 */
	void toggleControls()
	{
		if (isFullScreen) {
			if (fullScreenControlLayout != null
					&& fullScreenControlLayout.getVisibility() != View.VISIBLE) {
				showControls();
			} else {
				hideControls();
			}
		} else if (smallScreenControlLayout != null
				&& smallScreenControlLayout.getVisibility() != View.VISIBLE) {
			showControls();
		} else {
			hideControls();
		}
	}

	/**
	 * The menu is created on first use and reused; it is anchored at the bottom right of the
	 * full-screen control layer and lifted by the main panel's height so it sits above the bar.
	 */
	private void toggleSubtitleMenu() {
		if (subtitleMenu != null && subtitleMenu.isShowing()) {
			subtitleMenu.dismiss();
		} else {
			if (subtitleMenu == null) {
				subtitleMenu = new SubtitleAudioMenu(
						hostActivity.getApplicationContext(), player);
			}
			subtitleMenu
					.showAt(fullScreenControlLayout, Gravity.BOTTOM | Gravity.RIGHT, 0,
							fullScreenMainPanel.getHeight(),
							AssetType.Asset_Subtitle);
		}

	}

	/**
	 * Same pattern as the subtitle menu, with a separate SubtitleAudioMenu instance that lists
	 * audio tracks.
	 */
	private void toggleAudioMenu() {
		if (audioMenu != null && audioMenu.isShowing()) {
			audioMenu.dismiss();
		} else {
			if (audioMenu == null) {
				audioMenu = new SubtitleAudioMenu(
						hostActivity.getApplicationContext(), player);
			}
			audioMenu.showAt(fullScreenControlLayout, Gravity.BOTTOM | Gravity.RIGHT, 0,
					fullScreenMainPanel.getHeight(),
					AssetType.Asset_Audio);
		}
	}

	/**
	 * Throttled through isOperateTooFrequent with 5000 ms; playback is paused before the dialog
	 * opens, and the order query uses the current channel's column and channel codes with type
	 * "2".
	 */
	private void showChannelOrderDialog() {
		if (!isOperateTooFrequent(5000L)) {
			pausePlay();
			OrderDialog orderDialog = new OrderDialog(
					hostActivity, currentChannel
					.getChannelname(), currentChannel.getColumncode(),
					new PayRetryListener(this),
					new PlaybackBindingListenerB(this));
			orderDialog.setAnchorView(playerLayout);
			orderDialog.queryOrderInfo(currentChannel.getColumncode(), currentChannel.getChannelcode(),
					"2", null, null, null);
		}
	}

	/**
	 * The VOD variant uses the program name shown in full screen as the title and queries with
	 * columnCode, programCode and type "4".
	 */
	private void showVodOrderDialog() {
		if (!isOperateTooFrequent(5000L)) {
			pausePlay();
			OrderDialog orderDialog = new OrderDialog(
					getActivity(),
					String.valueOf(fullScreenProgramName.getText()), columnCode,
					new PayResultListener(this),
					new PlaybackBindingListener(this));
			orderDialog.setAnchorView(playerLayout);
			orderDialog.queryOrderInfo(columnCode, programCode, "4",
					null, null, null);
		}
	}

	/**
	 * Returns true when the last accepted operation was at most interval ms ago; only accepted
	 * calls move lastOperateTime. With interval 5000, a call at 10,000 passes, one at 12,000 is
	 * refused and leaves the time at 10,000, and one at 15,001 passes.
	 */
	private boolean isOperateTooFrequent(long interval) {
		boolean inNormalRange = false;
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastOperateTime <= interval) {
			inNormalRange = true;
			Logger.warn("blackTV", "Operate limit,less than " + interval + "(ms)!");
		} else {
			lastOperateTime = currentTime;
		}
		return inNormalRange;
	}

	/**
	 * Called once access is granted: it clears orderState, re-enables the seek and play controls,
	 * and chooses how to resume by preview time, content type, authorization and the requested
	 * definition.
	 */
	public void resetPlaybackState() {
		orderState = 0;
		isPlayable = true;
		updateAccessViews();

		fullScreenPauseButton.setEnabled(true);
		smallScreenPauseButton.setEnabled(true);
		fullScreenProgressBar.setEnabled(true);
		smallScreenProgressBar.setEnabled(true);
		// With a preview, types 10 and 14 restart when authorized; when definition "5" was
		// requested but not active, mobile data first shows the network hint and marks it pending;
		// otherwise playback continues; other types replay.
		if (previewDuration > 0) {
			if(contentType.equals("10") || contentType.equals("14"))
			{
				if(isAuthorized)
				{
					showLoading();
	    			preparePlay();
	    			startPlay();
				}
				else if ("5".equals(requestedVideoType) && !"5".equals(currentDefinition)) {
					if (isMobileData()) {
						showNetHint(true);
						isNetHintPending = true;
					} else {
						continuePlay();
					}
				}else
				{
					continuePlay();
				}
			}
			else
			{
				replay();
			}
			
		} else {

			// Without a preview, an authorized play refreshes the episode buttons for types 10 and
			// 14 and starts fresh; unauthorized channel content (type 2) goes to playChannel, and
			// anything else does nothing.
			if(isAuthorized)
			{
				if(contentType.equals("10") || contentType.equals("14"))
				{
					updateEpisodeButtons();
				}
				showLoading();
    			preparePlay();
    			startPlay();
			}
			else if("2".equals(contentType))
			{
				playChannel();
			}
			
		}

	}

	/**
	 * Drops down from the top right of the full-screen control layer, just below the title bar;
	 * with no menu built it does nothing.
	 */
	private void toggleFullScreenStbMenu() {
		if (stbMenu != null) {
			if (stbMenu.isShowing()) {
				stbMenu.dismiss();
			} else {
				stbMenu.showPopup(fullScreenControlLayout,
						Gravity.TOP | Gravity.RIGHT, 0, fullScreenTitleLayout.getHeight());
			}
		}
	}

	private void toggleSmallScreenStbMenu() {
		if (stbMenu != null && stbMenu.isShowing()) {
			stbMenu.dismiss();
		} else {
			// The popup uses BOTTOM gravity, so y is measured from the screen bottom: display
			// height minus the player container's top minus the small-screen height plus the
			// control panel height. For 1920, 200, 600 and 120 that gives 1240, the panel's top
			// edge.
			int[] location = new int[2];
			smallScreenStbSelectButton.getLocationInWindow(location);
			int x = location[0];
			DisplayMetrics dm = new DisplayMetrics();
			((WindowManager) getActivity()
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(dm);
			int y = 0;
			// Without a screenController there is no small-screen geometry, so the menu is not
			// shown.
			if (screenController != null) {
				if (stbMenu != null) {
					y = dm.heightPixels - screenController.getContainerY()
							- screenController.getSmallScreenHeight()
							+ smallScreenMainPanel.getHeight();
					stbMenu.showPopup(smallScreenControlLayout,
							Gravity.BOTTOM | Gravity.LEFT, x, y);
				}
			}
		}
	}

	/**
	 * The definition menu lines up with the button's x position and is lifted by the main panel's
	 * height; the current definition is passed so the menu can mark it.
	 */
	private void toggleFullScreenVideoMenu() {
		if (videoTypeMenu != null) {
			if (videoTypeMenu.isShowing()) {
				videoTypeMenu.dismiss();
			} else {
				int[] location = new int[2];
				fullScreenVideoButton.getLocationInWindow(location);
				int x = location[0];

				videoTypeMenu.showPopup(videoTypes, currentDefinition,
						fullScreenControlLayout, Gravity.BOTTOM | Gravity.LEFT,
						x, fullScreenMainPanel.getHeight());
			}
		}
	}

	/**
	 * Uses the same bottom-based y formula as toggleSmallScreenStbMenu, so the menu's bottom sits
	 * at the top of the small-screen control panel.
	 */
	private void toggleSmallScreenVideoMenu() {
		if (videoTypeMenu != null) {
			if (videoTypeMenu != null && videoTypeMenu.isShowing()) {
				videoTypeMenu.dismiss();
			} else {
				int[] location = new int[2];
				smallScreenVideoButton.getLocationInWindow(location);
				int x = location[0];
				DisplayMetrics dm = new DisplayMetrics();
				((WindowManager) getActivity()
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getMetrics(dm);
				int y = 0;

				if (screenController != null) {
					y = dm.heightPixels - screenController.getContainerY()
							- screenController.getSmallScreenHeight()
							+ smallScreenMainPanel.getHeight();
					videoTypeMenu.showPopup(videoTypes, currentDefinition,
							smallScreenControlLayout, Gravity.BOTTOM | Gravity.LEFT,
							x, y);
				}
			}
		}
	}

	@Override
	protected void pushToStb() {
		// Pushing needs a DLNA URL; with none, the user only gets a toast.
		if (dlnaUrl != null && !"".equals(dlnaUrl)) {
			
			// With no device chosen yet, signed-in users get the set-top box menu for the current
			// screen mode, and stbSelectPending records that a push was asked for; nothing is sent
			// in this call.
			if(DlnaManager.getInstance().getCurrentDevice() == null)
			{
				if (userManager.getUserType().equals(
						"guestphone")) {
					showLoginDialog(hostActivity.getResources().getString(R.string.login_the_system_first));
				} else {
					stbSelectPending = true;
					if (isFullScreen) {
						toggleFullScreenStbMenu();
					} else {
						toggleSmallScreenStbMenu();
					}
				}
				return;
			
			}
			
			if (userManager.getUserType().equals(
					"guestphone")) {
				showLoginDialog(hostActivity.getResources().getString(R.string.login_the_system_first));
			} else {
				// The start offset in whole seconds is added to the URL. Time shift sends the
				// distance from the end: duration 3,600,000 ms at position 600,000 ms appends
				// 3000. Other non-live content appends the position, 125,400 ms giving 125. Live
				// sends the URL unchanged.
				String url4dlna = dlnaUrl;

                Logger.debug("VOPlayerFragment", "sendPlay: miCurrentPosition=" + currentPosition);
                if (isTimeShift) {
                    url4dlna = dlnaUrl + ((duration - currentPosition) / 1000L);
                } else {
                    if (!isLive) {
                        url4dlna = dlnaUrl + (currentPosition / 1000L);
                    }
                }
                Logger.debug("VOPlayerFragment", "sendPlay: url4dlna = " + url4dlna);

                DlnaManager.getInstance().sendPlay(url4dlna);
			}
		} else {
			AlertManager.getInstance().showToast(
					hostActivity.getResources().getString(R.string.dlna_is_null));
		}
	}

	/**
	 * Reads the music stream's range and level so both bars start at the system volume;
	 * VolumeReceiver keeps them current afterwards.
	 */
	@Override
	protected void initVolume() {
		if (null != hostActivity) {
			audioManager = (AudioManager) hostActivity
					.getSystemService(Context.AUDIO_SERVICE);
			maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			Logger.debug("VOPlayerFragment", "m_iMaxVolume:" + maxVolume);
			fullScreenVolumeBar.setMaxVolume(maxVolume);
			smallScreenVolumeBar.setMaxVolume(maxVolume);
			currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			Logger.debug("VOPlayerFragment", "m_iCurrentVolume:" + currentVolume);
			fullScreenVolumeBar.setVolume(currentVolume);
			smallScreenVolumeBar.setVolume(currentVolume);
		}
	}

	@Override
	protected void setProgramName(String progName) {
		if (fullScreenProgramName != null) {
			fullScreenProgramName.setText(progName);
		}
	}

	@Override
	protected void setChannelName(String channelName) {
		fullScreenChannelName.setText(channelName);
	}

	@Override
	protected void setProgramTime(String progTime) {
		// An empty program time keeps the previous text, and a time such as "20:00-21:00" shows as
		// "(20:00-21:00)".
		if (!StringUtils.isEmpty(progTime)) {
			fullScreenProgramTime.setText("(" + progTime + ")");
		}
	}

	@Override
	protected void setPlayTime(String playTimeInfo) {
		fullScreenPlayTime.setText(playTimeInfo);
		// The small screen shows play time and total in one line, so the play time gets " / "
		// added, for example "00:12:30 / " next to "01:30:00".
		smallScreenPlayTime.setText(playTimeInfo + " / ");
	}

	@Override
	protected void setTotalTime(String totalTimeInfo) {
		fullScreenTotalTime.setText(totalTimeInfo);
		smallScreenTotalTime.setText(totalTimeInfo);
	}

	@Override
	protected void updateProgressViews() {
		// Non-live content always shows its progress controls, while live content goes through the
		// full rule in updateProgressVisibility.
		if (!isLive) {
			showProgressControls();
		} else {
			updateProgressVisibility();
		}
	}

	private void showProgressControls() {
		fullScreenProgressBar.setVisibility(View.VISIBLE);
		fullScreenPlayTime.setVisibility(View.VISIBLE);
		fullScreenTotalTime.setVisibility(View.VISIBLE);
		fullScreenPauseButton.setVisibility(View.VISIBLE);

		smallScreenProgressBar.setVisibility(View.VISIBLE);
		smallScreenPlayTime.setVisibility(View.VISIBLE);
		smallScreenTotalTime.setVisibility(View.VISIBLE);
		smallScreenPauseButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void updateAccessViews() {
		// Three exclusive states: downloaded content disables the definition buttons and removes
		// all set-top box controls; a nonzero orderState shows order hints and grays or hides
		// pushing; otherwise all hints are cleared and pushing depends on the STB and protection
		// settings.
		if (isFromDownload) {
			Logger.info("VOPlayerFragment", "if from downloaded: yes.");
			fullScreenVideoButton.setEnabled(false);
			smallScreenVideoButton.setEnabled(false);
			fullScreenVideoButton.setTextColor(getResources()
					.getColor(R.color.text_grey_new3));
			smallScreenVideoButton.setTextColor(getResources()
					.getColor(R.color.text_grey_new3));

			fullScreenPushButton.setVisibility(View.GONE);
			smallScreenPushButton.setVisibility(View.GONE);
			stbSelectArrow.setVisibility(View.GONE);
			stbNameText.setVisibility(View.GONE);

		} else if (orderState != 0) {
			// Definitions "5" and "6" hide every order hint even while an order is outstanding.
			if ("5".equals(currentDefinition)
					|| "6".equals(currentDefinition)) {
				orderHintLayout.setVisibility(View.GONE);
				fullScreenOrderLayout.setVisibility(View.GONE);
				smallScreenOrderLayout.setVisibility(View.GONE);
				subHintLayout.setVisibility(View.GONE);
			} else if (previewDuration > 0) {
				orderHintLayout.setVisibility(View.GONE);
				if (!userManager.isLoggedIn()) {
					fullScreenOrderButton.setText(hostActivity.getResources().getString(
							R.string.play_activity_login));
					// The order buttons say login instead when the user is signed out, and are
					// widened to a scaled 70 to fit that label.
					fullScreenOrderButton.getLayoutParams().width = ViewUtils.scaleSize(70);
					smallScreenOrderButton.setText(hostActivity.getResources().getString(
							R.string.play_activity_login));
					smallScreenOrderButton.getLayoutParams().width = ViewUtils.scaleSize(70);
				}
				
				if (contentType.equals("1") || contentType.equals("4") || contentType.equals("14") || contentType.equals("10")) {
					fullScreenOrderLayout.setVisibility(View.VISIBLE);
					smallScreenOrderLayout.setVisibility(View.VISIBLE);
					// The hint shows previewDuration divided by 60 with integer division, so 300
					// shows 5 and 90 shows 1.
					String orderHint = String.format(hostActivity.getResources()
							.getString(R.string.vod_order_hint_above_bar), previewDuration / 60);
					fullScreenOrderHintText.setText(orderHint);
					smallScreenOrderHintText.setText(orderHint);
				}
			}

			// With Interactive_With_STB set to "1" the push and box-select controls stay visible
			// but are grayed and disabled; with any other value they are removed.
			if ("1".equals(AppConfig.getConfig("Interactive_With_STB"))) {

				fullScreenPushButton.setImageDrawable(hostActivity.getResources()
						.getDrawable(R.drawable.play_push_gray));
				fullScreenPushButton.setEnabled(false);
				smallScreenPushButton.setImageDrawable(hostActivity.getResources()
						.getDrawable(R.drawable.play_push_gray));
				smallScreenPushButton.setEnabled(false);
				stbSelectArrow.setEnabled(false);
				smallScreenStbSelectButton.setEnabled(false);
				smallScreenStbSelectButton.setImageDrawable(hostActivity.getResources()
						.getDrawable(R.drawable.player_small_stb_select_gray));
			} else {
				fullScreenPushButton.setVisibility(View.GONE);
				smallScreenPushButton.setVisibility(View.GONE);
				stbSelectArrow.setVisibility(View.INVISIBLE);
				stbNameText.setVisibility(View.INVISIBLE);
				smallScreenStbSelectButton.setVisibility(View.GONE);
			}

		} else {
			loginHintLayout.setVisibility(View.GONE);
			subHintLayout.setVisibility(View.GONE);
			orderHintLayout.setVisibility(View.GONE);
			fullScreenOrderLayout.setVisibility(View.GONE);
			smallScreenOrderLayout.setVisibility(View.GONE);

			fullScreenVideoButton.setEnabled(true);
			fullScreenVideoButton
					.setTextColor(hostActivity.getResources().getColor(R.color.white));
			smallScreenVideoButton.setEnabled(true);
			smallScreenVideoButton.setTextColor(hostActivity.getResources().getColor(
					R.color.white));

			// An unset Is_Use_Protection counts as "1", so pushing is then allowed only when
			// protectionFlag is "1".
			String isUseProtection = AppConfig.getConfig("Is_Use_Protection");
			if (TextUtils.isEmpty(isUseProtection)) {
				isUseProtection = "1";
			}

			if ("1".equals(AppConfig.getConfig("Interactive_With_STB"))) {

				if ("0".equals(isUseProtection)
						|| ("1".equals(isUseProtection) && "1".equals(protectionFlag))) {
					fullScreenPushButton
							.setImageDrawable(hostActivity.getResources().getDrawable(
									R.drawable.player_push));
					fullScreenPushButton.setEnabled(true);
					smallScreenPushButton
							.setImageDrawable(hostActivity.getResources().getDrawable(
									R.drawable.player_push));
					smallScreenPushButton.setEnabled(true);
					stbSelectArrow.setEnabled(true);
					smallScreenStbSelectButton.setEnabled(true);
					smallScreenStbSelectButton
							.setImageDrawable(hostActivity.getResources().getDrawable(
									R.drawable.player_small_stb_select));
				} else {
					fullScreenPushButton.setImageDrawable(hostActivity.getResources()
							.getDrawable(R.drawable.play_push_gray));
					fullScreenPushButton.setEnabled(false);
					smallScreenPushButton.setImageDrawable(hostActivity.getResources()
							.getDrawable(R.drawable.play_push_gray));
					smallScreenPushButton.setEnabled(false);
					stbSelectArrow.setEnabled(false);
					smallScreenStbSelectButton.setEnabled(false);
					smallScreenStbSelectButton.setImageDrawable(hostActivity.getResources()
							.getDrawable(R.drawable.player_small_stb_select_gray));
				}

			} else {
				fullScreenPushButton.setVisibility(View.GONE);
				smallScreenPushButton.setVisibility(View.GONE);
				stbSelectArrow.setVisibility(View.INVISIBLE);
				stbNameText.setVisibility(View.INVISIBLE);
				smallScreenStbSelectButton.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Shows the progress row only when hasProgress is true; the pause button follows isSeekable, a
	 * nonzero orderState disables seeking and hides pause, and the resume button appears only for
	 * time shift or catch-up.
	 */
	private void updateProgressVisibility() {
		fullScreenChannelName.setVisibility(View.VISIBLE);
		fullScreenProgramTime.setVisibility(View.VISIBLE);
		if (hasProgress) {
			fullScreenProgressBar.setVisibility(View.VISIBLE);
			fullScreenPlayTime.setVisibility(View.VISIBLE);
			fullScreenTotalTime.setVisibility(View.VISIBLE);
			fullScreenPauseButton.setVisibility(isSeekable ? View.VISIBLE : View.INVISIBLE);

			smallScreenProgressBar.setVisibility(View.VISIBLE);
			smallScreenPlayTime.setVisibility(View.VISIBLE);
			smallScreenTotalTime.setVisibility(View.VISIBLE);
			smallScreenPauseButton.setVisibility(isSeekable ? View.VISIBLE : View.INVISIBLE);
			if (orderState != 0) {
				fullScreenProgressBar.setEnabled(false);
				smallScreenProgressBar.setEnabled(false);
				fullScreenPauseButton.setVisibility(View.INVISIBLE);
				smallScreenPauseButton.setVisibility(View.INVISIBLE);
			} else {
				fullScreenProgressBar.setEnabled(isSeekable);
				smallScreenProgressBar.setEnabled(isSeekable);
			}

			if (isTimeShift || isCatchUp) {
				fullScreenResumeButton.setVisibility(View.VISIBLE);
				smallScreenResumeButton.setVisibility(View.VISIBLE);
			} else {
				fullScreenResumeButton.setVisibility(View.INVISIBLE);
				smallScreenResumeButton.setVisibility(View.INVISIBLE);
			}

		} else {
			fullScreenProgressBar.setVisibility(View.INVISIBLE);
			fullScreenPlayTime.setVisibility(View.INVISIBLE);
			fullScreenTotalTime.setVisibility(View.INVISIBLE);
			fullScreenPauseButton.setVisibility(View.INVISIBLE);
			fullScreenResumeButton.setVisibility(View.INVISIBLE);

			smallScreenProgressBar.setVisibility(View.INVISIBLE);
			smallScreenPlayTime.setVisibility(View.INVISIBLE);
			smallScreenTotalTime.setVisibility(View.INVISIBLE);
			smallScreenPauseButton.setVisibility(View.INVISIBLE);
			smallScreenResumeButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void showControls() {
		// System UI is updated first so the bars match isFullScreen before the matching control
		// layer appears.
		updateSystemUi();
		if (isFullScreen) {
			// Only live content in full screen offers the channel list switch; every other case
			// asks to hide it, which setChannelListSwitchVisible skips while the list is open.
			if (isLive)
				setChannelListSwitchVisible(true);
			else
				setChannelListSwitchVisible(false);

			// The layer is touched only when it is not already visible, so repeated calls do not
			// trigger extra layout passes.
			if (fullScreenControlLayout.getVisibility() != View.VISIBLE) {
				fullScreenExitButton.setVisibility(View.VISIBLE);
				fullScreenControlLayout.setVisibility(View.VISIBLE);
				fullScreenControlLayout.requestLayout();
			}

		} else {
			setChannelListSwitchVisible(false);

			if (smallScreenControlLayout.getVisibility() != View.VISIBLE) {
				fullScreenExitButton.setVisibility(View.GONE);
				smallScreenControlLayout.setVisibility(View.VISIBLE);
				smallScreenControlLayout.requestLayout();
			}
		}
	}

	@Override
	protected void hideControls() {
		// The channel list switch and the exit button are hidden in both modes; only full screen
		// also goes back to immersive system UI.
		setChannelListSwitchVisible(false);

		fullScreenExitButton.setVisibility(View.GONE);

		if (isFullScreen) {
			hideSystemUi();
			if (fullScreenControlLayout != null) {
				fullScreenControlLayout.setVisibility(View.INVISIBLE);
				fullScreenControlLayout.requestLayout();
			}
		} else {
			if (smallScreenControlLayout != null) {
				smallScreenControlLayout.setVisibility(View.INVISIBLE);
				smallScreenControlLayout.requestLayout();
			}
		}
	}

	/**
	 * Status 1 shows the play icon and status 2 the pause icon on both buttons; other values leave
	 * the icons unchanged.
	 */
	@Override
	protected void updatePlayState(int iStatus) {
		switch (iStatus) {
		case 1:
			fullScreenPauseButton
					.setImageResource(R.drawable.player_btn_play);
			smallScreenPauseButton
					.setImageResource(R.drawable.player_btn_play);
			break;

		case 2:
			fullScreenPauseButton
					.setImageResource(R.drawable.player_btn_pause);
			smallScreenPauseButton
					.setImageResource(R.drawable.player_btn_pause);
			break;

		default:
			break;
		}

	}

	@Override
	protected void updateProgress(int progress, int duration) {
		// The maximum is set before the progress because SeekBar clamps progress to the current
		// max; setting the position first against an old, smaller max would cut it short.
		fullScreenProgressBar.setMax(duration);
		smallScreenProgressBar.setMax(duration);
		fullScreenProgressBar.setProgress(progress);
		smallScreenProgressBar.setProgress(progress);
	}

	@Override
	protected void showLoading() {
		// Does nothing while playback is blocked; otherwise the WillPlayListener is told first and
		// then the spinner is shown.
		if (isPlayable) {
			if (playListener != null) {
				playListener.onWillPlay();
			}
			if (loadingProgressBar != null) {
				loadingProgressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Optional observer told each time loading begins; it may stay null.
	 */
	private WillPlayListener playListener;

	public void setPlayListener(WillPlayListener playListener) {
		this.playListener = playListener;
	}

	@Override
	protected void hideLoading() {
		if (loadingProgressBar != null) {
			loadingProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * The order is required: controls are hidden while isFullScreen is still false so the
	 * small-screen layer goes away, then the flag flips and showControls brings up the full-screen
	 * layer. fromControls is passed on to the screen controller.
	 */
	private void enterFullScreen(int fromControls) {
        // System UI flags depend on API level: 19 and above use sticky immersive mode; 12 to 18
        // take the other branch; 11 and below get no change.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            hostActivity.getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            hostActivity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
		hideControls();
        // Gesture dialogs sized for the old orientation are dismissed so they are not left with
        // the wrong layout.
        dismissDialogs();

		cancelHideControls();
		isFullScreen = true;
		showControls();

		if (screenController != null) {
            screenController.skipToFullScreen(fromControls);
			// The box name is refreshed when entering full screen, because only the full-screen
			// title shows it.
			updateStbName();
		}
		onScreenSizeChanged();

		if (channelListView != null) {
			ViewGroup.LayoutParams layoutParams = channelListView.getLayoutParams();
			DisplayMetrics dm = new DisplayMetrics();
			hostActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// set full height.
			layoutParams.height = dm.heightPixels;
			channelListView.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void switchToFullScreen() {
		enterFullScreen(0);
	}

	@Override
	public void switchToSmallScreen() {
		// API 19 and above keeps only the status bar hidden in small screen; 12 to 18 clear all
		// flags.
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
			hostActivity.getWindow().getDecorView().setSystemUiVisibility(0);
		} else if (Build.VERSION.SDK_INT >= 19) {
			hostActivity.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_FULLSCREEN //hide status bar
			);
		}

		// Without a screenController nothing below runs, so isFullScreen and the control layers
		// stay in full-screen state.
		if (screenController != null) {
			if(isVrSupported)
			{
				// VR mode is left before shrinking, but only on devices where it is supported.
				turnOffVrGlasses();
			}
            dismissDialogs();

			cancelHideControls();
			hideChannelList();
			hideControls();
			isFullScreen = false;
			showControls();

			screenController.skipToSmallScreen();
			onScreenSizeChanged();
		}
	}

	/**
	 * Name lookup order for the selected box: a saved name in "stbcachefile" keyed by its UDN,
	 * then the friendly name, then the MAC address, then an empty string. With no box selected the
	 * no-STB text is shown.
	 */
	private void updateStbName() {
		if(DlnaManager.getInstance().getCurrentDevice()==null)
		{
			stbNameText.setText(R.string.toast_nostb);
		}else
		{
			FragmentActivity activity = getActivity();
			// getActivity can be null while the fragment is detached, and then the text is left
			// unchanged.
			if (activity != null) {
				SharedPreferences settings = activity.getSharedPreferences("stbcachefile", Context.MODE_PRIVATE);
				Device selectedStb = DlnaManager.getInstance().getCurrentDevice();
				String defaultName = selectedStb.getFriendlyName();
				if (defaultName == null) {
					defaultName = selectedStb.getMacAddress();
				}

				if (defaultName == null) {
					defaultName = "";
				}
				String stbName = settings.getString(selectedStb.getUDN(), defaultName);
				stbNameText.setText(stbName);
			}
		}
		
	}

	/**
	 * A new receiver instance is created on every resume, and the field always holds the one
	 * onPause must unregister.
	 */
	private void registerVolumeReceiver() {
		volumeReceiver = new VolumeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");

		hostActivity.registerReceiver(volumeReceiver, filter);
	}

	@Override
	public boolean keyBack() {
		Logger.info("VOPlayerFragment", "keyBack");
        // The channel list is closed before the base class decides whether back leaves the player.
        hideChannelList();
		boolean exit = handleKeyBack();
		if (exit) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void showOrderHint(int remainTime) {
		// Blocks playback and disables play, seek and definition on both screens; with remainTime
		// zero or below only a warning is logged and no hint is shown.
		isPlayable = false;
		fullScreenPauseButton.setEnabled(false);
		smallScreenPauseButton.setEnabled(false);
		fullScreenProgressBar.setEnabled(false);
		smallScreenProgressBar.setEnabled(false);
		fullScreenVideoButton.setEnabled(false);
		smallScreenVideoButton.setEnabled(false);

		if (remainTime <= 0) {
			Logger.warn("VOPlayerFragment", "can not support preview");
		} else {
			fullScreenOrderLayout.setVisibility(View.GONE);
			smallScreenOrderLayout.setVisibility(View.GONE);
			// Signed-out users see the login hint, and signed-in users see the order hint with the
			// remaining time.
			if (!userManager.isLoggedIn()) {
				Logger.debug("VOPlayerFragment", "need login");
				loginHintLayout.setVisibility(View.VISIBLE);
			} else {
				orderHintLayout.setVisibility(View.VISIBLE);
				String orderHint = String.format(hostActivity.getResources().getString(
						R.string.vod_order_hint), remainTime);
				orderHintText.setText(orderHint);
			}
		}
	}

	@Override
	protected void onOrderSucceeded() {
		// Undoes showOrderHint and onOrderExpired: hints go away, playback is allowed again, and
		// the definition buttons return.
		orderHintLayout.setVisibility(View.GONE);
		fullScreenOrderLayout.setVisibility(View.GONE);
		smallScreenOrderLayout.setVisibility(View.GONE);
		isPlayable = true;
		fullScreenPauseButton.setEnabled(true);
		smallScreenPauseButton.setEnabled(true);
		fullScreenProgressBar.setEnabled(true);
		smallScreenProgressBar.setEnabled(true);
		fullScreenVideoButton.setEnabled(true);
		smallScreenVideoButton.setEnabled(true);
		fullScreenVideoButton.setVisibility(View.VISIBLE);
		smallScreenVideoButton.setVisibility(View.VISIBLE);
		orderHintLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onOrderExpired() {

		// Like showOrderHint, but also removes the definition buttons and shows the expired-order
		// text in the centered hint.
		isPlayable = false;
		fullScreenPauseButton.setEnabled(false);
		smallScreenPauseButton.setEnabled(false);
		fullScreenProgressBar.setEnabled(false);
		smallScreenProgressBar.setEnabled(false);
		fullScreenVideoButton.setEnabled(false);
		smallScreenVideoButton.setEnabled(false);
		fullScreenVideoButton.setVisibility(View.GONE);
		smallScreenVideoButton.setVisibility(View.GONE);

		orderHintLayout.setVisibility(View.VISIBLE);
		String expireprompt = hostActivity.getResources().getString(
				R.string.expired_order_hint);

		orderHintText.setText(expireprompt);
	}

	@Override
	protected void showNetHint(boolean on) {
		if (on) {
			// Showing the hint also checks the phone-state permission, which showOperatorHint
			// needs in order to read operator names.
			isNetHintShown = true;
			netHintLayout.setVisibility(View.VISIBLE);
			requestPhonePermission();
		} else {
			netHintLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * If the permission is missing, the request result arrives later in onRequestPermissionsResult
	 * with requestCodePhoneState; if granted, the operator hint is checked right away.
	 */
	private void requestPhonePermission() {
			if (ActivityCompat.checkSelfPermission(hostActivity,
					Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				Logger.debug("VOPlayerFragment", "not has permission");
				ActivityCompat.requestPermissions(hostActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, requestCodePhoneState);
			} else {
				Logger.debug("VOPlayerFragment", "has permission");
				showOperatorHint();
			}
	}

	/**
	 * The hint text changes only when the SIM operator name contains "ExampleTel" and the network
	 * operator name is empty or lacks it; in all other cases, or on any exception, the default
	 * text stays.
	 */
	private void showOperatorHint() {
		try {
			SimOperatorReader simInfoReader = new SimOperatorReader(hostActivity.getApplicationContext());
			String imsiOperatorSplitMsg = simInfoReader.getNetworkOperatorName();
			String imsiIccIdSplitMsg = simInfoReader.getSimOperatorName();
			Logger.debug("VOPlayerFragment", "operatorName::" + imsiOperatorSplitMsg
					+ "operatorSIMName::" + imsiIccIdSplitMsg);
			// SIM of the home operator while the current network belongs to another one.
			if (!TextUtils.isEmpty(imsiIccIdSplitMsg) && imsiIccIdSplitMsg.indexOf("ExampleTel") > -1) {
				if (TextUtils.isEmpty(imsiOperatorSplitMsg) || imsiOperatorSplitMsg.indexOf("ExampleTel") == -1) {
					netHintText.setText(R.string.cellc_sim_other_data);
				}
			}
		} catch (Exception e) {
			Logger.debug("VOPlayerFragment", "judege ExampleTel error");
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only this fragment's request code is handled; a denial just logs, leaving the default
		// hint text.
		if (requestCode == requestCodePhoneState) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Logger.debug("VOPlayerFragment", "permission is granted after requested!");
				showOperatorHint();
			} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
				Logger.debug("VOPlayerFragment", "permission is not granted after requested!");
			} else {
				Logger.debug("VOPlayerFragment", "permission is not granted after requested!");
			}
		}
	}

	@Override
	protected void updateEpisodeButtons() {
		// A nonzero orderState with no preview removes both buttons. Otherwise previous shows from
		// episode 2 and next up to episodeCount - 1, so episode 1 of 10 shows only next and
		// episode 10 of 10 only previous.
		if ((orderState != 0) && (previewDuration <= 0)) {
			preEpisodeButton.setVisibility(View.GONE);
			nextEpisodeButton.setVisibility(View.GONE);
		} else {
			if (currentEpisode > 1) {
				preEpisodeButton.setVisibility(View.VISIBLE);
			} else {
				preEpisodeButton.setVisibility(View.GONE);
			}
			if (currentEpisode < episodeCount) {
				nextEpisodeButton.setVisibility(View.VISIBLE);
			} else {
				nextEpisodeButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Each of the three dialogs gets the same geometry: not focusable, so the player keeps key and
	 * touch focus; height a quarter of the reference, width 1.5 times that.
	 */
	@Override
	protected void layoutGestureDialogs(boolean isLanscape) {
		// Landscape centers on the display: a display height of 1080 gives 270 by 405 at offset 0.
		if (isLanscape) {
			Window window = volumeDialog.getWindow();
			window.setFlags(
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			WindowManager.LayoutParams params = window.getAttributes();
			window.setGravity(Gravity.CENTER);
			params.height = getActivity().getWindowManager()
					.getDefaultDisplay().getHeight() / 4;
			params.width = params.height * 3 / 2;
			params.x = 0;
			params.y = 0;
			window.setAttributes(params);
		} else {
			// Portrait uses the small-screen height from the top: a 600 small screen gives height
			// 150, width 225, pushed down by 225.
			Window window = volumeDialog.getWindow();
			window.setFlags(
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			WindowManager.LayoutParams params = window.getAttributes();
			window.setGravity(Gravity.TOP | Gravity.CENTER);
			params.height = screenController.getSmallScreenHeight() / 4;
			params.width = params.height * 3 / 2;
			params.x = 0;
			params.y = (int) (params.height * 1.5);
			window.setAttributes(params);
		}

		if (isLanscape) {
			Window window = progressDialog.getWindow();
			window.setFlags(
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			WindowManager.LayoutParams params = window.getAttributes();
			window.setGravity(Gravity.CENTER);
			params.height = getActivity().getWindowManager()
					.getDefaultDisplay().getHeight() / 4;
			params.width = params.height * 3 / 2;
			params.x = 0;
			params.y = 0;
			window.setAttributes(params);
		} else {
			Window window = progressDialog.getWindow();
			window.setFlags(
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			WindowManager.LayoutParams params = window.getAttributes();
			window.setGravity(Gravity.TOP | Gravity.CENTER);
			params.height = screenController.getSmallScreenHeight() / 4;
			params.width = params.height * 3 / 2;
			params.x = 0;
			params.y = (int) (params.height * 1.5);
			window.setAttributes(params);
		}

		if (isLanscape) {
			Window window = statusDialog.getWindow();
			window.setFlags(
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			WindowManager.LayoutParams params = window.getAttributes();
			window.setGravity(Gravity.CENTER);
			params.height = getActivity().getWindowManager()
					.getDefaultDisplay().getHeight() / 4;
			params.width = params.height * 3 / 2;
			params.x = 0;
			params.y = 0;
			window.setAttributes(params);
		} else {
			Window window = statusDialog.getWindow();
			window.setFlags(
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			WindowManager.LayoutParams params = window.getAttributes();
			window.setGravity(Gravity.TOP | Gravity.CENTER);
			params.height = screenController.getSmallScreenHeight() / 4;
			params.width = params.height * 3 / 2;
			params.x = 0;
			params.y = (int) (params.height * 1.5);
			window.setAttributes(params);
		}
	}

	@Override
	protected void showVolumeDialog() {
		// Any pending delayed hide is cancelled first so that a dialog reopened within 500 ms is
		// not closed by an older message; the other two dialogs are closed so only one shows.
		messageHandler.removeMessages(msgVolumeDialog);
		if (statusDialog != null) {
			statusDialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (volumeDialog != null) {
			volumeDialog.show();
		}
	}

	@Override
	protected void hideVolumeDialogDelayed() {
		// The actual dismiss happens when messageHandler processes msgVolumeDialog 500 ms later;
		// showVolumeDialog cancels it if the user keeps adjusting.
		messageHandler.sendEmptyMessageDelayed(msgVolumeDialog, 500L);
	}

	@Override
	protected void setVolumeDialogValue(int volume) {
		if (volumeDialog != null) {
			volumeDialog.setVolume(volume);
		}
	}

	@Override
	protected void showProgressDialog() {
		// Same exclusivity and cancel-pending-hide pattern as the volume dialog, keyed on
		// msgProgressDialog.
		messageHandler.removeMessages(msgProgressDialog);
		if (statusDialog != null) {
			statusDialog.dismiss();
		}
		if (volumeDialog != null) {
			volumeDialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	@Override
	protected void hideProgressDialogDelayed() {
		messageHandler.sendEmptyMessageDelayed(msgProgressDialog, 500L);
	}

	@Override
	protected void setProgressDialogValue(int progress) {
		if (progressDialog != null) {
			progressDialog.setProgress(progress);
		}
	}

	@Override
	protected void showStatusDialog() {
		// Same pattern keyed on msgStatusDialog.
		messageHandler.removeMessages(msgStatusDialog);
		if (volumeDialog != null) {
			volumeDialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (statusDialog != null) {
			statusDialog.show();
		}
	}

	@Override
	protected void hideStatusDialogDelayed() {
		messageHandler.sendEmptyMessageDelayed(msgStatusDialog, 500L);
	}

	@Override
	protected void setStatusDialogInfo(int playStatus, String channelName,
					  String playPrompt, boolean isAuthPrompt) {
		if (statusDialog != null) {
			statusDialog.setStatus(playStatus, channelName, playPrompt,
					isAuthPrompt);
		}
	}

	@Override
	protected void refreshChannelList() {
		channelAdapter.notifyDataSetChanged();
	}

	@Override
	protected void setChannelListSwitchVisible(boolean show) {
		// Showing is skipped for the Midnight_TV_Column column; hiding is skipped while the list
		// itself is open, so the switch stays reachable to close it.
		if (show) {
			String midnightTvColumn = AppConfig.getConfig("Midnight_TV_Column");
			if (channelListLayout != null && !TextUtils.equals(columnCode, midnightTvColumn)) {
				channelListLayout.setVisibility(View.VISIBLE);
			}
		} else if (!isChannelListShown){
			if (channelListLayout != null) {
				channelListLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void hideChannelList() {
		// Only live content has a channel list. The switch stays visible only if the full-screen
		// controls are showing and the column is not Midnight_TV_Column.
		if (isLive) {
			channelListView.setVisibility(View.GONE);
			isChannelListShown = false;
			String midnightTvColumn = AppConfig.getConfig("Midnight_TV_Column");
			if (isLive && fullScreenControlLayout.getVisibility() == View.VISIBLE) {
				if (!TextUtils.equals(columnCode, midnightTvColumn)) {
					channelListLayout.setVisibility(View.VISIBLE);
				} else {
					channelListLayout.setVisibility(View.GONE);
				}
			} else {
				channelListLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void restoreChannelSelection() {
		// Puts the adapter selection back to pendingChannelIndex, for example after a channel
		// change that did not go through.
		channelAdapter.setSelectItem(pendingChannelIndex);
	}

	/**
	 * Builds an authcode dialog with the two strings read in bindViews; it is made non-cancelable
	 * after show, so it only closes through the listener's actions.
	 */
	void showAuthcodeDialog(
			String dialogTitle, AuthcodeDialogFragment.VerifyListener listener) {
		AuthcodeDialogFragment authcodeDialog = new AuthcodeDialogFragment(
				1, dialogTitle,
				findParentalPasswordText, forgetPasswordHint, listener);
		authcodeDialog.show(hostActivity.getFragmentManager(), "PhoneDialog");
		authcodeDialog.setCancelable(false);
	}

	/**
	 * Local preference store holding the user type and login state; the "guestphone" checks and
	 * the isLoggedIn checks all read it.
	 */
	AppPreference userManager;

	private TextView channelListSwitch;
	private ListView channelListView;

	// Hint panel for need to login.
	private LinearLayout loginHintLayout;
	// Button for user to login.
	private Button loginButton;
	// Net hint panel.
	private LinearLayout netHintLayout, continuePlayLayout, cancelPlayLayout;
	private TextView netHintText, cancelPlayText;
	// Top title.
	private RelativeLayout fullScreenTitleLayout;
	// TextView for displaying TV channel name.
	private TextView fullScreenChannelName;
	// TextView for displaying TV program time.
	private TextView fullScreenProgramTime;
	// TextView for displaying the selected STB name.
	TextView stbNameText;
	// Arrow for selecting target STB.
	private LinearLayout stbSelectArrow;

	// Main panel area.
	private RelativeLayout fullScreenMainPanel;
	// Button for back to normal screen.
	private ImageView fullScreenExitButton;
	// Button for volume adjustment.
	private RelativeLayout fullScreenVolumeLayout;
	private VerticalSeekBarNew fullScreenVolumeBar;
	// Button for switching back to small screen.
	private ImageView zoomOutButton;
	private TextView fullScreenProgramName;
	// Button for pushing TV channel.
	private ImageView fullScreenPushButton;
	// Button for pausing/resuming TV channel.
	private ImageView fullScreenPauseButton;
	// Progress bar for TV channel.
	private SeekBar fullScreenProgressBar;
	// TextView for playing time of TV channel.
	private TextView fullScreenPlayTime;
	// TextView for total time of TV channel.
	private TextView fullScreenTotalTime;
	// Button for refreshing streams when live channel.
	private ImageView fullScreenResumeButton;
	// Button for subtitle.
	private ImageView fullScreenSubtitleButton;
	// Button for audio.
	private ImageView fullScreenAudioButton;
	// Button for video quality.
	private Button fullScreenVideoButton;
	// Button for last episode.
	private ImageView preEpisodeButton;
	// Button for next episode.
	private ImageView nextEpisodeButton;
	// Hint panel for need to order.
	RelativeLayout fullScreenOrderLayout;
	// Hint text for need to order.
	private TextView fullScreenOrderHintText;
	// Button for ordering.
	private Button fullScreenOrderButton;
	// Button for pushing to STB (small screen).
	protected ImageView smallScreenPushButton;
	// Loading progress bar.
	private ProgressBar loadingProgressBar;

	/**
	 * Stays null until bindListeners runs, so lifecycle methods null-check it.
	 */
	OrientationEventListener orientationListener;
	/**
	 * The small-screen lock stops onResume from re-enabling the orientation listener when checked;
	 * the full-screen lock is hidden without a screenController.
	 */
	CheckBox fullScreenSensorLock, smallScreenSensorLock;
	private ImageView smallScreenShareButton;
	private ImageView fullScreenShareButton;
	// Button for Video Type (small screen).
	private Button smallScreenVideoButton;
	// Button for HC-100
	private ImageView fullScreenHc100Button;
	// Small screen main panel area.
	private RelativeLayout smallScreenMainPanel;
	// Button for entering full screen.
	private ImageView fullScreenToggleButton;
	// Volume adjustment button.
	private RelativeLayout smallScreenVolumeLayout;
	private VerticalSeekBarNew smallScreenVolumeBar;
	// Button for select stb (small screen).
	private ImageView smallScreenStbSelectButton;
	// Small screen play or pause button.
	private ImageView smallScreenPauseButton;
	// Play progress bar.
	private SeekBar smallScreenProgressBar;
	// Play time.
	private TextView smallScreenPlayTime;
	// Total length.
	private TextView smallScreenTotalTime;
	// Button for refreshing.
	private ImageView smallScreenResumeButton;
	// Button hidden together with zoom out when not embedded.
	private ImageView fullScreenStubButton;
	// Hint panel for need to order.
	RelativeLayout smallScreenOrderLayout;
	// Hint text for need to order.
	private TextView smallScreenOrderHintText;
	// Button for ordering.
	private Button smallScreenOrderButton;
	// Button for HC-100
	private ImageView smallScreenHc100Button;
	// Hint panel for need to order.
	LinearLayout orderHintLayout;
	// Hint text for need to order, before start to play.
	private TextView orderHintText;
	// Button for ordering, before start to play.
	private Button orderButton;
	
	// Channel list panel.
	private LinearLayout channelListLayout;
	private RelativeLayout stbLayout;

	private VolumeReceiver volumeReceiver;
	private ImageView vrGlassesButton;
	private ImageView pauseAdGifView;
	private ImageView pauseAdJpgView;
	private FrameLayout pauseAdLayout;
	private ImageView cornerAdGifPic0;
	private ImageView cornerAdGifPic1;
	private ImageView cornerAdGifPic2;
	private ImageView cornerAdGifPic3;
	private ImageView cornerAdGifPic4;
	private ImageView cornerAdJpgPic0;
	private ImageView cornerAdJpgPic1;
	private ImageView cornerAdJpgPic2;
	private ImageView cornerAdJpgPic3;
	private ImageView cornerAdJpgPic4;
	private ImageView adImageView;
	private TextView adTimerText;

	private LinearLayout subHintLayout;
	private TextView subHintText;
	private Button subHintButton;
	
	private String findParentalPasswordText;
	private String forgetPasswordHint;
	
	private String programName;
	private Tracker analyticsTracker;
	private AppEventsLogger facebookLogger;

	/**
	 * Gesture dialogs are created in bindViews, sized in layoutGestureDialogs, and at most one
	 * shows at a time.
	 */
	PlayStatusDialog statusDialog;
    PlayProgressDialog progressDialog;
	VolumeControlDialog volumeDialog;

	/**
	 * Request code that onRequestPermissionsResult uses to spot the phone-state permission result.
	 */
	private final int requestCodePhoneState = 1;
	private final int msgNone = 0;
	/**
	 * What messageHandler receives: 1 to 4 hide the status, volume or progress dialog or the
	 * channel list; channelListHideDelay is the channel list's hide delay in ms.
	 */
	private final int msgStatusDialog = 1;
	private final int msgVolumeDialog = 2;
	private final int msgChannelList = 3;
	private final int msgProgressDialog = 4;
	private final int channelListHideDelay = 10000;

	private boolean isVolumeOn = true;

	RelativeLayout gestureHelpLayout;

	/**
	 * Time in ms of the last operation accepted by isOperateTooFrequent, shared by every throttled
	 * action.
	 */
	private long lastOperateTime = 0L;

	/**
	 * Set by requestLogin; when not embedded, closePlayer then opens the login screen before
	 * finishing the activity.
	 */
	private boolean loginRequested;

	private boolean vrGlassesOn = false;

	private boolean autoShowControls = true;

	/**
	 * Set when a push was requested before any box was chosen; pushToStb only sets it.
	 */
	boolean stbSelectPending = false;

	/**
	 * True while the channel list itself is open; it keeps setChannelListSwitchVisible from hiding
	 * the switch.
	 */
	private boolean isChannelListShown = false;

	/**
	 * Starts at 1, the value of ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, and
	 * angleToOrientationIndex returns it for angles in the gaps between bands.
	 */
	int orientationIndex = 1;
	int pendingChannelIndex = 0;

    boolean isPlayerReady = false;
	int maxOnlineDevices = 0;
	/**
	 * Handler bound to this fragment that performs the delayed hides posted by the gesture dialog
	 * methods and the channel list switch.
	 */
	Handler messageHandler = new VOPlayerMessageHandler(this);

	/**
	 * Maps a sensor angle to an orientation constant with 60-degree bands and 30-degree gaps: 0 to
	 * 30 and above 330 give portrait, above 60 to 120 reverse landscape, above 150 to 210 reverse
	 * portrait, above 240 to 300 landscape. An angle of 45 keeps the current index to avoid
	 * flicker.
	 */
	int angleToOrientationIndex(int angle) {
		int newIndex = orientationIndex;
		if ((angle >= 0 && angle <= 30) || angle > 330) {
			newIndex = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		} else if (angle > 60 && angle <= 120) {
			newIndex = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
		} else if (angle > 150 && angle <= 210) {
			newIndex = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
		} else if (angle > 240 && angle <= 300) {
			newIndex = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}

		return newIndex;
	}


	/**
	 * Each dialog is null-checked, so this is harmless before bindViews.
	 */
	private void dismissDialogs() {
		if (statusDialog != null) {
			statusDialog.dismiss();
		}
		if (volumeDialog != null) {
			volumeDialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void setOrientationEnabled(final boolean enabled) {
		if (enabled) {
			if (orientationListener != null) {
				orientationListener.disable();
			}
		} else {
			if (orientationListener != null) {
				orientationListener.enable();
			}
		}
	}

	private void shareProgram(View view) {
		// Sharing needs a program title. The thumbnail is a 100 by 100 center crop of the poster,
		// or a copy of the launcher icon when there is no poster; the popup opens anchored to the
		// tapped button.
		if (programTitle != null) {
			String contentMsg = String.format(getString(R.string.share_message_tv), programTitle, channelTitle);
			Bitmap thumbnail;
			if (posterBitmap == null) {
				thumbnail = Bitmap.createBitmap(BitmapFactory.decodeResource(hostActivity.getResources(), R.drawable.ic_launcher));
			} else {
				thumbnail = ThumbnailUtils.extractThumbnail(posterBitmap, 100, 100);
			}
			if (thumbnail != null) {
				SharePopup popup = new SharePopup(getActivity(), contentMsg, null, null, null, thumbnail, null);
				popup.showAt(view);
			}
		}
	}

	public void turnOffVrGlasses()
    {
		// Leaves VR mode and restores the take-on icon only when vrGlassesOn is set; the flag
		// itself is not changed here.
		if(vrGlassesOn)
		{
			player.setVrMode(false);
			vrGlassesButton.setImageResource(R.drawable.btn_takeon_vrglasses);
		}
    }

	/**
	 * Confirm and cancel each get a listener that is given the dialog so it can dismiss it.
	 */
	private void showLoginDialog(String message) {
		CommonConfirmDialog dialog = new CommonConfirmDialog(getContext());
		dialog.setTitle(message);
		dialog.setPositiveButton(R.string.common_confirm, new ConfirmDismissClickListener(this, dialog));
		dialog.setNegativeButton(R.string.common_cancel, new DismissClickListener(this, dialog));
		dialog.show();
	}

    final void requestLogin() {
		loginRequested = true;
		// When embedded, the player's host is told through EventBus with event 20 and the resume
		// data before exitPlay.
		if (isEmbedded) {
			EventBus.getDefault().post(new PlayerEvent(20, buildResultIntent()));
		}
		exitPlay();
    }

    /**
     * Carries the resume point in whole seconds: type 1 sends only "breakpoint", types 10 and 15
     * also send "curepisode". For example, position 95,500 ms becomes "95". Other types return an
     * empty intent.
     */
    private Intent buildResultIntent() {
		Intent data = new Intent();
		if (contentType.equals("1")) {
			data.putExtra("breakpoint", String.valueOf((int) currentPosition/1000));
		} else if (contentType.equals("10") || contentType.equals("15")) {
			data.putExtra("curepisode", currentEpisode);
			data.putExtra("breakpoint", String.valueOf((int) currentPosition/1000));
		}

		return data;
	}

	@Override
	protected void closePlayer() {
        // An embedded player removes only itself; commitAllowingStateLoss lets the removal go
        // through even after the activity has saved its state. A standalone player finishes its
        // activity instead.
        if (isEmbedded) {
            FragmentManager fragmentManager = getFragmentManager();
			if (fragmentManager != null) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.remove(this);
				transaction.commitAllowingStateLoss();
			}
        } else {
            if (loginRequested) {
                PopupActivity.start(hostActivity, "LoginFragment");
            }
            hostActivity.finish();
        }
	}

	/**
	 * Full immersive mode on the player view: the layout flags keep the content size stable while
	 * both system bars are hidden.
	 */
	private void hideSystemUi() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			playerLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
	}

	/**
	 * Full screen hides the status bar and lays out under the navigation bar without immersive
	 * mode; small screen clears all flags.
	 */
	private void updateSystemUi() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (isFullScreen) {
				playerLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN);
			} else {
				playerLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			}
		}
	}

	/**
	 * Lets the base class block seeking on both bars without changing their visibility.
	 */
	@Override
	protected void setSeekEnabled(boolean enable) {
		fullScreenProgressBar.setEnabled(enable);
		smallScreenProgressBar.setEnabled(enable);
	}

	/**
	 * Requests the parental password by email, using the account's UserName and pwdtype "2";
	 * PasswordByEmailReturnListener handles the reply.
	 */
	final void requestPasswordByEmail() {
		SDKUserMgr4CELLC getPasswordMgr = new SDKUserMgr4CELLC();
		HashMap<String, String> reqParams = new HashMap<String, String>();
		AccountManager userManager = AccountManager.getInstance();
		reqParams.put("accountcode", userManager.getProperty("UserName"));
		reqParams.put("pwdtype", "2");
		getPasswordMgr.getPasswordByEmail(reqParams, new PasswordByEmailReturnListener(this));
	}

	@Override
	protected void showParentalPasswordDialog() {
		// The PIN dialog cannot be dismissed by back or an outside touch, so confirm, cancel or
		// the forgot-password link are the only ways out; the listeners receive the input field
		// and the dialog.
		AlertDialog2 pinDialog = new AlertDialog2(hostActivity);

		pinDialog.setTitle(R.string.title_play_input_parental_pwd);

		final EditText pinEditText = pinDialog.getInputView();
		pinDialog.setPositiveButton(R.string.common_confirm, new ParentalPinConfirmListener(this, pinEditText, pinDialog));
		pinDialog.setNegativeButton(R.string.common_cancel, new ParentalPinDismissListener(this, pinEditText, pinDialog));
		pinDialog.setOnForgetPasswordClickListener(new ForgetPasswordClickListener(this));
		pinDialog.setCancelable(false);
		pinDialog.setCanceledOnTouchOutside(false);
		pinDialog.show();
	}

	/**
	 * Hides the soft keyboard using the PIN field's window token, and only when the input method
	 * is active.
	 */
	void hideKeyboard(EditText pinEditText, Context context) {
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive()) {
			imm.hideSoftInputFromWindow(pinEditText.getWindowToken(), 0);
		}
	}

	@Override
	public void onPlayError() {
		// Reports the failure to both sinks, each only if it was created in onCreate; the event
		// name embeds programName, so an empty name gives "Getblack__PlayingError".
		if (analyticsTracker != null) {
			analyticsTracker.send(new HitBuilders.EventBuilder()
					.setAction("Getblack_")
					.setCategory(programName + "_playingError")
					.build());
		}
		if (facebookLogger != null) {
			facebookLogger.logEvent("Getblack_" + programName + "_PlayingError");
		}
	}

}
