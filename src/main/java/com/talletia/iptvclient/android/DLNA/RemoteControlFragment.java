/*
 * Turns the screen into a remote control for the set-top box that DlnaManager currently has
 * selected: every button, digit and swipe on the direction pad becomes a key code sent through the
 * DlnaManager singleton. Lifecycle order matters. onAttach stores the activity, onCreate registers
 * for EventBus and may show the guide, onCreateView binds views and builds the handler before the
 * ShakeHelper that uses it, and onActivityCreated creates the DLNA callback before registering it.
 * The playback key starts a chain instead of sending a key: a transport query, then parsing of the
 * box's play URL into StbPlayParams, then the EPG getbackplay.jsp request, and finally breakpoint
 * and Bundle building for the player. Whenever no device is connected, a key press shows the
 * no-box title and reopens the box picker.
 */
package com.talletia.iptvclient.android.DLNA;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.androidsdk.net.http.entity.HttpRequest;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.DLNA.STB.StbSelectPopup;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.data.ChannelCache;
import com.talletia.iptvclient.android.common.event.PinErrorEvent;
import com.talletia.iptvclient.android.common.event.ShakeBackPlayEvent;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.common.tools.shake.ShakeHelper;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteControlFragment extends SupportFragment
        implements ShakeHelper.Callback,
        View.OnLayoutChangeListener {
    private final static String TAG = "RemoteControlFragment";
    /**
     * Static, so every instance shares it; bindListeners replaces it with a callback bound to the
     * newest fragment, and resetStbListener reattaches it to the picker.
     */
    private static StbSelectPopup.SelectListener stbListener = null;
    Activity activity;
    Handler handler;
    /**
     * handler stays null until initDeviceState runs in onCreateView.
     */
    Runnable refreshTask = new ShowIfNotShowingRunnable(this);
    PlayerLauncher player = null;
    /**
     * Set to true only in initDeviceState, when a device is already selected as the view is built.
     */
    boolean stbConnected = false;
    private boolean sideMenuShown = false;
    // UI Variables
    private RelativeLayout titleLayout;
    private Button closeButton;
    private Button sideMenuButton;
    private Button powerOffButton;
    private Button playbackButton;
    private Button muteButton;
    Button keyModeButton;
    Button numModeButton;
    private Button inputModeButton;
    private Button backButton;
    private Button menuButton;
    private Button homeButton;
    private Button volUpButton;
    private Button volDownButton;
    private Button playPauseButton;
    TextView titleText;
    LinearLayout keyModeLayout;
    LinearLayout numModeLayout;
    TextView numShowText;
    LinearLayout inputContainer;
    LinearLayout inputLayout;
    EditText contentEdit;

    private TextView num0Text;
    private TextView num1Text;
    private TextView num2Text;
    private TextView num3Text;
    private TextView num4Text;
    private TextView num5Text;
    private TextView num6Text;
    private TextView num7Text;
    private TextView num8Text;
    private TextView num9Text;
    private ImageView dotImage;
    private ImageView deleteImage;
    private ImageView okImage;
    private TextView sendText;
    private View outsideView;
    StbSelectPopup stbDialog;

    AppPreference guideManager;
    ShakeHelper shakeHelper;
    /**
     * computeBreakPoint and producePlayBundle read this field, but parsePlayParams returns a new
     * object instead of assigning it, so a caller must store the result here before either of them
     * runs.
     */
    StbPlayParams playParams;
    private ProgressDialog waitingDialog = null;
    // Logic variables
    private VodContent vodContent = null;
    private DlnaManager.DlnaDeviceListener dlnaCallback = null;
    /**
     * Posted by showTip to clear the digit display one second after the last digit press.
     */
    private Runnable hideTipTask = new Runnable() {

        @Override
        public void run() {
            numShowText.setText("");
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for onCreate, which runs after attach and uses it for preferences and the guide
        // dialog.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        guideManager = new AppPreference(activity);
        // EventBus refuses a second registration of the same subscriber, so the check lets
        // onCreate run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // showRemoteGuide repeats this check itself, so this call only avoids building the dialog
        // when it is not needed.
        if (guideManager.isGuideNeeded()) {
            showRemoteGuide();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.remote_control_fragment, container,
                false);
        // bind vew and object
        bindViews(view);
        // Must run after bindViews, because it writes into titleText, and before the ShakeHelper
        // is built below, because it creates the handler passed to it.
        initDeviceState();

        // Keeps the keyboard hidden on entry and resizes the window when it does appear, so the
        // input area stays above it.
        activity.getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        outsideView.addOnLayoutChangeListener(this);

        shakeHelper = new ShakeHelper(activity, view, handler, this);
        return view;
    }

    /**
     * Creates the handler, the box picker and the cancelable waiting dialog, then fills the title.
     * The name is chosen in three steps: MAC address, then friendly name if that is not null, then
     * a name stored under the device UDN in the "stbcachefile" preferences. For example, a
     * friendly name "Living" with a stored entry "Kitchen" for its UDN shows "Kitchen". If both
     * MAC and friendly name are null, the preferences are skipped and the title gets null.
     */
    private void initDeviceState() {
        handler = new Handler();
        stbDialog = new StbSelectPopup(activity);
        waitingDialog = new ProgressDialog(activity);
        waitingDialog.setCanceledOnTouchOutside(false);
        waitingDialog.setMessage(activity.getResources().getString(
                R.string.waiting));
        waitingDialog.setCancelable(true);
        Device currentD = DlnaManager.getInstance().getCurrentDevice();
        if (currentD == null) {
            titleText.setText(R.string.toast_nostb);
        } else {
            String currentName = currentD.getMacAddress();
            String tem = currentD.getFriendlyName();
            if (tem != null) {
                currentName = tem;
            }
            String udn = currentD.getUDN();
            if (currentName != null) {
                SharedPreferences deviceNamePe = activity.getSharedPreferences(
                        "stbcachefile", 0);
                currentName = deviceNamePe.getString(udn, currentName);
            }
            titleText.setText(currentName);
            stbConnected = true;
        }
    }

    private void bindViews(View parent) {
        closeButton = (Button) parent.findViewById(R.id.btn_close);
        sideMenuButton = (Button) parent.findViewById(R.id.btn_SideMenu);
        titleText = (TextView) parent.findViewById(R.id.title_txt);
        keyModeButton = (Button) parent.findViewById(R.id.btn_key_mode);
        numModeButton = (Button) parent.findViewById(R.id.btn_num_mode);
        inputModeButton = (Button) parent.findViewById(R.id.btn_input_mode);
        keyModeLayout = (LinearLayout) parent.findViewById(R.id.ll_key_mode);
        numModeLayout = (LinearLayout) parent.findViewById(R.id.ll_num_mode);
        powerOffButton = (Button) parent.findViewById(R.id.btn_power_off);
        playbackButton = (Button) parent.findViewById(R.id.btn_playback);
        muteButton = (Button) parent.findViewById(R.id.btn_mute);

        backButton = (Button) parent.findViewById(R.id.btn_back);
        menuButton = (Button) parent.findViewById(R.id.btn_menu);
        homeButton = (Button) parent.findViewById(R.id.btn_home);
        volUpButton = (Button) parent.findViewById(R.id.btn_volup);
        playPauseButton = (Button) parent.findViewById(R.id.btn_playpause);
        volDownButton = (Button) parent.findViewById(R.id.btn_voldown);
        okImage = (ImageView) parent.findViewById(R.id.img_remote_btn_ok);

        num0Text = (TextView) parent.findViewById(R.id.num0);
        num1Text = (TextView) parent.findViewById(R.id.num1);
        num2Text = (TextView) parent.findViewById(R.id.num2);
        num3Text = (TextView) parent.findViewById(R.id.num3);
        num4Text = (TextView) parent.findViewById(R.id.num4);
        num5Text = (TextView) parent.findViewById(R.id.num5);
        num6Text = (TextView) parent.findViewById(R.id.num6);
        num7Text = (TextView) parent.findViewById(R.id.num7);
        num8Text = (TextView) parent.findViewById(R.id.num8);
        num9Text = (TextView) parent.findViewById(R.id.num9);

        dotImage = (ImageView) parent.findViewById(R.id.num_dot);
        deleteImage = (ImageView) parent.findViewById(R.id.num_del);

        numShowText = (TextView) parent.findViewById(R.id.txt_num_show);

        inputContainer = (LinearLayout) parent.findViewById(R.id.ll_input_container);
        outsideView = (View) parent.findViewById(R.id.v_outsideof_input);
        inputLayout = (LinearLayout) parent.findViewById(R.id.ll_input);
        contentEdit = (EditText) parent.findViewById(R.id.etxt_content);
        sendText = (TextView) parent.findViewById(R.id.txt_send);
        titleLayout = (RelativeLayout)parent.findViewById(R.id.title_rlayout);


        ViewUtils.addPressEffect(closeButton);
        ViewUtils.addPressEffect(sideMenuButton);
        ViewUtils.addPressEffect(titleText);
        ViewUtils.addPressEffect(keyModeButton);
        ViewUtils.addPressEffect(numModeButton);
        ViewUtils.addPressEffect(inputModeButton);
        ViewUtils.addPressEffect(keyModeLayout);
        ViewUtils.addPressEffect(numModeLayout);
        ViewUtils.addPressEffect(powerOffButton);
        ViewUtils.addPressEffect(playbackButton);
        ViewUtils.addPressEffect(muteButton);
        ViewUtils.addPressEffect(backButton);
        ViewUtils.addPressEffect(menuButton);
        ViewUtils.addPressEffect(homeButton);
        ViewUtils.addPressEffect(volUpButton);
        ViewUtils.addPressEffect(playPauseButton);
        ViewUtils.addPressEffect(volDownButton);
        ViewUtils.addPressEffect(okImage);
        ViewUtils.addPressEffect(num0Text);
        ViewUtils.addPressEffect(num1Text);
        ViewUtils.addPressEffect(num2Text);
        ViewUtils.addPressEffect(num3Text);
        ViewUtils.addPressEffect(num4Text);
        ViewUtils.addPressEffect(num5Text);
        ViewUtils.addPressEffect(num6Text);
        ViewUtils.addPressEffect(num7Text);
        ViewUtils.addPressEffect(num8Text);
        ViewUtils.addPressEffect(num9Text);
        ViewUtils.addPressEffect(dotImage);
        ViewUtils.addPressEffect(deleteImage);
        ViewUtils.addPressEffect(numShowText);
        ViewUtils.addPressEffect(inputLayout);
        ViewUtils.addPressEffect(contentEdit);
        ViewUtils.addPressEffect(sendText);

        ViewUtils.addPressEffect(parent.findViewById(R.id.title_rlayout));
        ViewUtils.addPressEffect(parent.findViewById(R.id.rl_remote_btns2));
        ViewUtils.addPressEffect(parent.findViewById(R.id.fl_num_show));
        ViewUtils.addPressEffect(parent.findViewById(R.id.rl_remote_nums1));
        ViewUtils.addPressEffect(parent.findViewById(R.id.rl_remote_nums2));
        ViewUtils.addPressEffect(parent.findViewById(R.id.rl_remote_nums3));

        // getArguments() must be non-null and hold the "SideMenu" flag. True shows the side-menu
        // button in place of the close button, and false shows close.
        sideMenuShown = getArguments().getBoolean("SideMenu");
        if (sideMenuShown) {
            closeButton.setVisibility(View.GONE);
            sideMenuButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
            sideMenuButton.setVisibility(View.GONE);
        }

        // The text input mode is hidden here regardless of the flag, so its layout stays out of
        // reach.
        inputModeButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Undoes the onCreate registration and the listener added in onActivityCreated, so the
        // singletons stop calling into a destroyed fragment.
        EventBus.getDefault().unregister(this);
        DlnaManager.getInstance().removeListener(dlnaCallback);
        shakeHelper.stop();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindListeners creates dlnaCallback, so it has to come before the addListener call below;
        // otherwise a null listener would be registered.
        bindListeners();
        // add observeror
        DlnaManager.getInstance().addListener(dlnaCallback, 1);
    }

    /**
     * Uses the same naming order as initDeviceState (MAC, friendly name, stored name by UDN) but
     * leaves stbConnected as it is.
     */
    void updateDeviceName(Device device){
        String currentName = device.getMacAddress();
        String tem = device.getFriendlyName();
        if (tem != null) {
            currentName = tem;
        }
        String udn = device.getUDN();
        if (currentName != null) {
            SharedPreferences deviceNamePe = activity.getSharedPreferences(
                    "stbcachefile", 0);
            currentName = deviceNamePe.getString(udn, currentName);
        }
        titleText.setText(currentName);
    }

    private String extractParam(String uri, String paramName) {
        String par = "";
        if (uri.indexOf(paramName) > -1) {
            String parTem1 = uri.substring(uri.indexOf(paramName + "=")
                    + paramName.length() + 1);
            Logger.debug(TAG, "parTem1=" + parTem1);
            // the value may be the last parameter without a trailing '&'
            int end = parTem1.indexOf("&");
            par = end > -1 ? parTem1.substring(0, end) : parTem1;
            Logger.debug(TAG, "parTem2=" + par);
        }
        return par;
    }

    /**
     * Splits the box's reply on '&' and fills a new StbPlayParams by substring match on each
     * piece. A piece containing "url" is taken as the URL before pushtype is even checked, while
     * mixno, channelcode and realtime are checked independently. The value is the text between the
     * first and second '=', and a matching piece without '=' has no element 1. For example,
     * "url=abc&pushtype=5&realtime=00:10:00" gives urlFromStb "abc", pushType "5" and realTime
     * "00:10:00".
     */
    StbPlayParams parsePlayParams(String urlToPlay) {
        StbPlayParams playParams = new StbPlayParams();
        String[] parags = urlToPlay.split("&");
        for (int i = 0; i < parags.length; i++) {
            if (parags[i].contains("url")) {
                playParams.urlFromStb = parags[i].split("=", -1)[1];
                Logger.debug(TAG, "In querryStbToPlay urlFromStb="
                        + playParams.urlFromStb);
            } else if (parags[i].contains("pushtype")) {
                playParams.pushType = parags[i].split("=", -1)[1];
                Logger.debug(TAG, "In querryStbToPlay pushType="
                        + playParams.pushType);
            } else {
                if (parags[i].contains("mixno")) {
                    playParams.mixNo = parags[i].split("=", -1)[1];
                    Logger.debug(TAG, "In querryStbToPlay mixno=" + playParams.mixNo);
                }
                if (parags[i].contains("channelcode")) {
                    playParams.channelCode = parags[i].split("=", -1)[1];
                    Logger.debug(TAG, "In querryStbToPlay channelCode="
                            + playParams.channelCode);
                }
                if (parags[i].contains("realtime")) {
                    playParams.realTime = parags[i].split("=", -1)[1];
                }
            }
        }
        // if is jump to tvod or vod push type is 5
        if (TextUtils.equals(playParams.pushType, "5")) {
            playParams.playType = distinguishPlayType(playParams.urlFromStb);
        }
        return playParams;
    }

    /**
     * Each button gets a listener object holding this fragment or a fixed key code, so all sending
     * goes through DlnaManager. dlnaCallback is created here, which is why onActivityCreated
     * registers it only afterwards.
     */
    private void bindListeners() {
        stbListener = new StbSelectedCallback(this);
        stbDialog.setSelectListener(stbListener);
        dlnaCallback = new DlnaEventListener(this);
        sideMenuButton.setOnClickListener(new OpenMainActivityClickListener(this));

        closeButton.setOnClickListener(new CloseClickListener(this));

        titleText.setOnClickListener(new FragmentActionClickListener(this));

        keyModeButton.setOnClickListener(new ShowPanelClickListener(this));

        numModeButton.setOnClickListener(new HidePanelClickListener(this));

        inputModeButton
                .setOnClickListener(new SearchToggleClickListener(this));

        outsideView.setOnClickListener(new HideKeyboardClickListener(this));

        sendText.setOnClickListener(new SendContentClickListener(this));

        powerOffButton.setOnClickListener(
                new KeyClickListener(4128));
        playbackButton.setOnClickListener(
                new KeyClickListener(4118));
        muteButton.setOnClickListener(
                new KeyClickListener(4108));
        backButton.setOnClickListener(
                new KeyClickListener(4101));
        menuButton.setOnClickListener(
                new KeyClickListener(4105));
        homeButton.setOnClickListener(
                new KeyClickListener(4124));
        volUpButton.setOnClickListener(
                new KeyClickListener(4106));
        playPauseButton.setOnClickListener(
                new KeyClickListener(4103));
        volDownButton.setOnClickListener(
                new KeyClickListener(4107));
        deleteImage.setOnClickListener(
                new KeyClickListener(4116));

        // Each digit view, and the dot below, pairs the tip string shown in numShowText with the
        // key code sent for it.
        num0Text.setOnClickListener(
                new TipKeyClickListener(R.string.remote_num_0,
                        48));
        num1Text.setOnClickListener(
                new TipKeyClickListener(R.string.remote_num_1,
                        49));
        num2Text.setOnClickListener(
                new TipKeyClickListener(R.string.remote_num_2,
                        50));
        num3Text.setOnClickListener(
                new TipKeyClickListener(R.string.remote_num_3,
                        51));
        num4Text.setOnClickListener(
                new TipKeyClickListener(R.string.remote_num_4,
                        52));
        num5Text.setOnClickListener(
                new TipKeyClickListener(R.string.remote_num_5,
                        53));
        num6Text.setOnClickListener(
                new TipKeyClickListener(R.string.remote_num_6,
                        54));
        num7Text.setOnClickListener(
                new TipKeyClickListener(R.string.remote_num_7,
                        55));
        num8Text.setOnClickListener(
                new TipKeyClickListener(R.string.remote_num_8,
                        56));
        num9Text.setOnClickListener(
                new TipKeyClickListener(R.string.remote_num_9,
                        57));
        dotImage.setOnClickListener(
                new TipKeyClickListener(R.string.remote_num_dot,
                        46));

        // The OK image is a whole direction pad, so it uses a touch listener that picks the key
        // from the touch position instead of a click listener.
        okImage.setOnTouchListener(new DirectionTouchListener());
    }

    /**
     * Only asks DlnaManager to query the box's transport state; the boolean is logged and not
     * acted on, and the reply goes to TransportInfoCallback.
     */
    public void queryTransportInfo() {
        TransportInfoCallback transportCall = new TransportInfoCallback(this);
        boolean result = DlnaManager.getInstance().queryTransport(transportCall);
        Logger.debug(TAG, "queryTransportInfo: result=" + result);
    }

    final void queryPlayingInfo() {
        DlnaManager.getInstance().queryPosition(new PositionInfoCallback(this));
    }

    /**
     * URL-decodes the box URL and classifies it, returning "-1" if decoding throws. An rtsp URL,
     * or any URL without "virtualDomain", takes its playtype parameter ("" when absent). An http
     * URL with virtualDomain gives "2" for ".tvod_"/".npvr_" domains or a tvod/npvr PlayType, and
     * "0" for ".vod_" or vod. Any other URL keeps "-1".
     */
    private String distinguishPlayType(String url) {
        String playType = "-1";
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "decode url from stb error.");
            return playType;
        }

        if (url.startsWith("rtsp") || url.indexOf("virtualDomain") == -1) {
            playType = extractParam(url, "playtype");
        } else if (url.startsWith("http")) {
            String virtualDomain = extractParam(url, "virtualDomain");
            String playTypeTemp = extractParam(url, "PlayType");
            if (virtualDomain.contains(".tvod_") || virtualDomain.contains(".npvr_")
                    || playTypeTemp.equals("tvod") || playTypeTemp.equals("npvr")) {
                playType = "2";
            } else if (virtualDomain.contains(".vod_") || playTypeTemp.equals("vod")) {
                playType = "0";
            }
        }
        Logger.debug(TAG, "in distinguishTvodAndVodPlayType playType=" + playType);
        return playType;
    }

    final void queryPlayBackJsp(String urlParam) {
        AccountManager accountManager = AccountManager.getInstance();
        String geturl = "http://{epgdomain}:{port}/iptvepg/{frame}/getbackplay.jsp"
                .replace("http://{epgdomain}:{port}/iptvepg/{frame}/",
                        accountManager.getEpgBaseUrl());
        String totalUrl = geturl + "?" + urlParam;
        Logger.debug(TAG, "sdkQueryGetPlayBackJSP totalUrl = " + totalUrl);
        HttpRequest getPlayReq = new HttpRequest();
        // Sends the current login session as the JSESSIONID cookie so the EPG request runs in that
        // session.
        getPlayReq.setHeader("Cookie",
                "JSESSIONID=" + accountManager.getSessionId());
        getPlayReq.execute(totalUrl, "GET", new PlaybackDetailCallback(this));
    }

    /**
     * Returns seconds as a string, or "" when playParams.realTime is empty or a time fails to
     * parse. timeshiftEnable must be a numeric string, because it is used as a number of minutes.
     */
    final String computeBreakPoint(String timeshiftEnable) {
        String breakPointRealTime = "";// for breakpoint
        SimpleDateFormat dataFormat;
        Date dateOfSTB = null;
        if (!TextUtils.isEmpty(playParams.realTime)) {
            Logger.debug(TAG, "In getParametersFromSTBUrl realtime="
                    + playParams.realTime);
            if ("0".equals(playParams.pushType)) {
                // Formatting now as HH:mm:ss and parsing it back puts both dates on the same epoch
                // day, so only time of day is compared.
                dataFormat = new SimpleDateFormat("HH:mm:ss");
                String nowDate = dataFormat.format(new Date());
                Date dateOfLocal = null;
                try {
                    dateOfLocal = dataFormat.parse(nowDate);
                    dateOfSTB = dataFormat.parse(playParams.realTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (dateOfLocal != null && dateOfSTB != null) {
                    Logger.debug(TAG, "dateOfSTB.getTime()="
                            + dateOfSTB.getTime());
                    Logger.debug(TAG, "dateOfLocal.getTime()="
                            + dateOfLocal.getTime());
                    // For example, box 10:00:00 and phone 10:05:00 give 300000 ms, which is 300 s,
                    // and with timeshiftEnable "60" the result is 3600 - 300 = 3300. A gap of 30 s
                    // or less, or a negative gap across midnight, gives "0".
                    long ms = dateOfLocal.getTime() - dateOfSTB.getTime();
                    if (ms > 30000) {
                        ms = ms / 1000;
                        long result = Integer.parseInt(timeshiftEnable) * 60
                                - ms;
                        breakPointRealTime = String.valueOf(result);
                    } else {
                        breakPointRealTime = "0";
                    }
                }

            } else {
                // Other push types treat realTime as an H:M:S offset needing three colon-separated
                // numbers; "01:02:03" becomes 3723.
                String[] times = playParams.realTime.split(":");
                long hour = Long.parseLong(times[0]);
                long minute = Long.parseLong(times[1]);
                long second = Long.parseLong(times[2]);
                long totalRealTimeLong = hour * 60 * 60 + minute * 60 + second;
                breakPointRealTime = String.valueOf(totalRealTimeLong);
            }
            Logger.debug(TAG, "In getParametersFromSTBUrl breakPointRealTime="
                    + breakPointRealTime);
        }
        return breakPointRealTime;
    }

    /**
     * Returns null unless the JSON returncode is "0", and malformed JSON throws. optString yields
     * "" for missing keys, so absent fields become empty strings rather than nulls. The mix number
     * used comes from the response, not from playParams.
     */
    final Bundle producePlayBundle(String result) throws JSONException {
        JSONObject resultObj = new JSONObject(result);
        Bundle bundle = null;
        if (TextUtils.equals(resultObj.optString("returncode"), "0")) {
            bundle = new Bundle();
            String mixNo = resultObj.optString("mixno");
            String telecomcode = resultObj.optString("telecomcode");
            String programid = resultObj.optString("prevuecode");
            Logger.debug(TAG, "producePlayBundle programid=" + programid);
            String channelcode = resultObj.optString("channelcode");
            String contentCode = resultObj.optString("contentcode");
            String columnCode = resultObj.optString("columncode");
            String channelName = resultObj.optString("channelname");
            bundle.putString("URL", resultObj.optString("playurl"));
            bundle.putString("channelname", channelName);
            bundle.putString("timeshiftenable", resultObj
                    .optString("timeshiftenable"));
            bundle.putString("tsavailable", resultObj
                    .optString("tsavailable"));
            bundle.putString("telecomcode", telecomcode);
            bundle.putString("posterimage", resultObj.optString("filename"));
            bundle.putString("contentcode", contentCode);
            bundle.putString("ratingid", resultObj.optString("ratingid"));
            bundle.putString("channelcode", channelcode);
            Logger.debug(TAG, "channelcode=" + channelcode);
            bundle.putString("columncode", columnCode);
            bundle.putString("isprotection", resultObj.optString("isprotection"));
            bundle.putString("contentcode", contentCode);
            bundle.putString("prevue_name", resultObj.optString("prevuename"));
            bundle.putString("auth_contenttype", "1");
            String programCode = resultObj.optString("programcode");
            String contentType = resultObj.optString("contenttype");
            bundle.putString("contenttype", contentType);

            // The DLNA URI depends on playParams, which must already be set. Push type "0" builds
            // a live URI from the mix number, playType "2" builds a prevue URI, and playType "0"
            // builds a VOD URI. Any other combination leaves it "".
            String uri4Dlna="";
            if ("0".equals(playParams.pushType)) {
                uri4Dlna = DlnaUtil.buildPlayUri(mixNo, telecomcode, channelcode);
                bundle.putString("programname", channelName);
            } else if ("2".equals(playParams.playType)) {
                uri4Dlna = DlnaUtil.buildPrevueUri(programid, channelcode, telecomcode);
                // get tv_name from channel cache
                for (Channel channel : ChannelCache.getInstance().getChannels()) {
                    if (TextUtils.equals(channel.getChannelcode(), channelcode)) {
                        bundle.putString("tv_name", channel.getChannelname());
                        break;
                    }
                }
            } else if ("0".equals(playParams.playType)) {
                String programName = resultObj.optString("programname");
                uri4Dlna = DlnaUtil.buildPlayUri(columnCode, programCode, contentType, contentCode, programName, telecomcode);
                bundle.putString("programname", programName);
            }
            Logger.debug(TAG, "uri4Dlna=" + uri4Dlna);
            bundle.putString("playuri4dlna", uri4Dlna);

            String timeShiftEnable = resultObj.optString("timeshiftenable");
            String tsAvailable = resultObj.optString("tsavailable");
            // supportTimeShift is added only when time shift is "1" and tsavailable is non-empty;
            // otherwise the key is absent.
            if ("1".equals(timeShiftEnable) && !TextUtils.isEmpty(tsAvailable)) {
                bundle.putString("supportTimeShift", "1");
                bundle.putString("tsavailable", tsAvailable);
            }

            // display time interval
            try {
                String beginTime = resultObj.optString("begintime");// format  yyyy.MM.dd HH:mm:ss
                String endTime = resultObj.optString("endtime");// format  yyyy.MM.dd HH:mm:ss
                Date startDate = DateParser.parse(beginTime, "yyyy.MM.dd HH:mm:ss");
                Date endDate = DateParser.parse(endTime, "yyyy.MM.dd HH:mm:ss");
                // For example, a begin time of 20:00:00 and an end time of 21:30:00 give "20:00 -
                // 21:30". A parse failure is caught, so the bundle is still returned without
                // "duration".
                String duration = DateFormatUtil.format(startDate, "HH:mm") + " - " + DateFormatUtil.format(endDate, "HH:mm");
                Logger.debug(TAG, "duration=" + duration);
                bundle.putString("duration", duration);
            } catch (Exception e) {
                Logger.error(TAG, "get duration error");
                e.printStackTrace();
            }
        }
        return bundle;
    }

    final void dismissWaiting() {
        // Safe to call repeatedly; it closes the dialog only when it exists and is showing.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    /**
     * Reattaches the shared picker callback in case it was replaced, then opens the device list
     * anchored under the title bar.
     */
    final void resetStbListener() {
        stbDialog.setSelectListener(stbListener);
        stbDialog.showDevices(titleLayout);
    }

    /**
     * Builds a full-screen, non-cancelable dialog, so the back key does not close it, and shows
     * the four guide strings one per line. Only the click listener on the main layout, which is
     * handed this dialog, can dismiss it.
     */
    private void showRemoteGuide() {
        if (guideManager.isGuideNeeded()) {
            Dialog guildDialog = new Dialog(activity, R.style.dialog_Fullscreen);
            guildDialog.setContentView(R.layout.remote_contral_guild_layout);
            guildDialog.setCancelable(false);
            RelativeLayout mainLayout = (RelativeLayout) guildDialog
                    .findViewById(R.id.remote_guidle_rl_layout);
            ViewUtils.addPressEffect(
                    (ImageView) guildDialog.findViewById(R.id.remote_shake_img));
            TextView shakeText = (TextView) guildDialog
                    .findViewById(R.id.txt_remote_shake);
            String guildeText = activity.getResources().getString(
                    R.string.remote_guide_text_01)
                    + "\n"
                    + activity.getResources().getString(
                            R.string.remote_guide_text_02)
                    + "\n"
                    + activity.getResources().getString(
                            R.string.remote_guide_text_03)
                    + "\n"
                    + activity.getResources().getString(
                            R.string.remote_guide_text_04);
            shakeText.setText(guildeText);
            ViewUtils.addPressEffect(shakeText);
            mainLayout.setOnClickListener(
                    new DismissDialogClickListener(this, guildDialog));

            guildDialog.show();
        }
    }

    /**
     * Removing the pending hide first means rapid presses keep the tip up until one second after
     * the last one.
     */
    private void showTip(int tipResId) {
        handler.removeCallbacks(hideTipTask);
        numShowText.setText(tipResId);
        handler.postDelayed(hideTipTask, 1000);
    }

    @Override
    public void onDeviceReady() {
        // Once a device is ready, the picker has served its purpose, so it is closed before the
        // current device is read.
        if (stbDialog.isShowing()) {
            stbDialog.dismiss();
        }
        Device currentDevice = DlnaManager.getInstance().getCurrentDevice();
        if (currentDevice == null) {
            titleText.setText(R.string.toast_nostb);
            resetStbListener();
        } else {
            // With a box connected, shake detection stops and the transport query starts the same
            // chain as the playback key.
            shakeHelper.stop();
            this.queryTransportInfo();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
            int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }

    /**
     * Fields parsed from the box's play reply; all are strings and any not present in the reply
     * stay null.
     */
    class StbPlayParams {
        /**
         * The URL the box reports, still URL-encoded; distinguishPlayType decodes it.
         */
        String urlFromStb;
        String pushType;
        String mixNo;

        String channelCode;
        /**
         * One of "0", "2", "-1" or a raw playtype value; set only for push type "5".
         */
        String playType;
        /**
         * Either a wall-clock HH:mm:ss or an H:M:S offset, depending on pushType (see
         * computeBreakPoint).
         */
        String realTime;

        private StbPlayParams() {
        }
    }

    private class KeyClickListener implements View.OnClickListener {
        private int keyCode;

        public KeyClickListener(int keyId) {
            keyCode = keyId;
        }

        @Override
        public void onClick(View v) {
            // With no device, the key is dropped and the picker reopens instead.
            if (DlnaManager.getInstance().getCurrentDevice() == null) {
                titleText.setText(R.string.toast_nostb);
                resetStbListener();
            } else {
                // The playback key asks what the box is playing, so the phone can take over that
                // playback.
                if (keyCode == 4118) {
                    Logger.debug(TAG, "skip to backplay");
                    RemoteControlFragment.this.queryTransportInfo();
                } else {
                    DlnaManager.getInstance().sendKey(keyCode);
                }
            }
        }
    }

    private class TipKeyClickListener implements View.OnClickListener {
        private int tipResId;
        private int keyCode;

        public TipKeyClickListener(int tipId, int keyId) {
            tipResId = tipId;
            keyCode = keyId;
        }

        @Override
        public void onClick(View v) {
            if (DlnaManager.getInstance().getCurrentDevice() == null) {
                titleText.setText(R.string.toast_nostb);
                resetStbListener();
            } else {
                // The tip is shown only when a device exists, so the display stays blank for
                // presses that send nothing.
                showTip(tipResId);
                DlnaManager.getInstance().sendKey(keyCode);
            }
        }
    }

    class DirectionTouchListener implements View.OnTouchListener {
        /**
         * Holds the key chosen by the last DOWN or MOVE event; UP sends this value. It starts at 0
         * and keeps its previous value when a touch lands exactly on a diagonal.
         */
        private int keyCode;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    float x = event.getX();
                    float y = event.getY();
                    // The pad is treated as a circle of radius height/2 centred at (r, r), so it
                    // assumes a square view.
                    int radious = v.getHeight() / 2;
                    double diameter = radious * 2;
                    // A centre circle of radius r/3 (integer division) is OK. For example, height
                    // 300 gives r=150, and a touch at (150,160) has a squared distance of 100,
                    // below 2500, so it is OK.
                    if (Math.pow(x - radious, 2) + Math.pow(y - radious, 2) < Math
                            .pow(radious / 3, 2)) {
                        v.setBackgroundResource(R.drawable.remote_btn_ok_press);
                        keyCode = 4100;
                    } else if (y < x && y > -x + diameter) {
                        v.setBackgroundResource(R.drawable.remote_btn_right_press);
                        keyCode = 4097;
                    } else if (y > x && y > -x + diameter) {
                        v.setBackgroundResource(R.drawable.remote_btn_down_press);
                        keyCode = 4099;
                    } else if (y > x && y < -x + diameter) {
                        v.setBackgroundResource(R.drawable.remote_btn_left_press);
                        keyCode = 4096;
                    } else if (y < x && y < -x + diameter) {
                        v.setBackgroundResource(R.drawable.remote_btn_up_press);
                        keyCode = 4098;
                    }
                    break;
                // The key is sent only on release, so dragging across the pad changes the
                // highlight and the chosen direction without sending anything.
                case MotionEvent.ACTION_UP:
                    v.setBackgroundResource(R.drawable.remote_btn_ok_normal);
                    if (DlnaManager.getInstance().getCurrentDevice() == null) {
                        titleText.setText(R.string.toast_nostb);
                        resetStbListener();
                    } else {
                        DlnaManager.getInstance().sendKey(keyCode);
                    }
                    break;
            }

            // Returning true consumes DOWN, so the view also receives the MOVE and UP events this
            // logic depends on.
            return true;
        }
    }

    /*--------------------响应摇一摇回到播放界面 start--------------------*/

    /**
     * 摇晃到当前电视剧播放界面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShakeBackPlayEvent event) {
        Logger.debug(TAG, "shakeBackPlayUtil registerListener !");
        // Restarts shake detection, which onDeviceReady stops, so shaking can bring the user back
        // to playback.
        shakeHelper.start();

    }

    /**
     * A PIN error also turns shake detection back on, with the same effect as the event above,
     * delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PinErrorEvent event) {
        Logger.debug(TAG, "CheckChildrenLockedEvent registerListener !");
        shakeHelper.start();
    }
    /*--------------------响应摇一摇回到播放界面 end--------------------*/
}
