/*
 * Starts playback as a chain of asynchronous steps, each one either moving on or stopping with a
 * dialog, an alert or finishPlayer. start resolves the content type and play type from the bundle,
 * then requests user properties. continuePlay gates on the parental PIN, startPlayback on the
 * concurrent-device limit, progressPlay on terminal binding, and playContent on optional
 * authorization and pre-roll ads. Each request gets a callback built with this launcher, and the
 * step methods and state fields are package-private, so one launcher carries the state of one play
 * request. The bundle collects every step's results until openPlayer shows VOPlayerFragment.
 */
package com.talletia.iptvclient.android.player.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.mes.MesClient;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.androidsdk.service.auth.SDKAuthMgr;
import com.talletia.androidsdk.service.bean.AuthReq;
import com.talletia.androidsdk.service.bean.AuthSuccRspInfo;
import com.talletia.androidsdk.service.bean.Product;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.lock.LockUtil;
import com.talletia.iptvclient.android.player.fragment.VOPlayerFragment;
import com.talletia.iptvclient.android.player.model.AdsData;
import com.talletia.iptvclient.android.player.model.ChannelInfo;
import com.talletia.iptvclient.android.player.model.PlayInfo;
import com.talletia.sdkads.SDKAdMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 播放入口：用户属性 -> 父母锁PIN -> 并发设备数 -> 终端绑定 -> 贴片广告 -> 打开播放器(全屏或嵌入)
 */
public class PlayerLauncher {
    /**
     * Shared log tag; AdsResponseParser logs under it too.
     */
    public static final String TAG = "PlayerLauncher";

    Context context;
    Activity activity;
    AppPreference userSettings;
    WillPlayListener willPlayListener;
    /**
     * Breakpoint applyBookMark writes into the bundle; it stays "0" unless set before that call.
     */
    String bookMarkBreakpoint = "0";
    /**
     * Programme code if present, else content code; set in start.
     */
    String ppvContentCode = "";
    String ppvColumnCode = "";
    /**
     * Maximum concurrent playing devices from config; 0 means no check.
     */
    int limitDeviceNum;
    /** 找回密码时已校验手机验证码，密码发到手机 */
    boolean authVerified;
    /**
     * Set true when the PIN dialog is shown; cleared only through resetPinState.
     */
    boolean pinDialogShowing;
    /**
     * Set true in openPlayer once the player is handed its bundle.
     */
    boolean playing;
    /** 本设备已绑定 */
    boolean playAllowed;
    private boolean advertiseEnabled = true;
    /** 嵌入页面的播放器以全屏界面打开 */
    private boolean fullScreen;
    /** 播放前先鉴权，未订购时播放器显示订购提示 */
    private boolean authRequired;
    /** 播放已下载的本地文件(url_nav) */
    private boolean localPlay;
    /**
     * Bundle kept by playContent for handleAds, applyBookMark and openPlayer; handleAds needs
     * playContent to have run first.
     */
    private Bundle playBundle;
    /**
     * This field, containerId and playerFragment are set only by the embedding launch; after a
     * full-screen launch they stay null or 0.
     */
    private FragmentManager fragmentManager;
    private int containerId;
    private VOPlayerFragment playerFragment;

    public void setAdvertiseEnabled(boolean enabled) {
        advertiseEnabled = enabled;
    }

    public void setWillPlayListener(WillPlayListener listener) {
        willPlayListener = listener;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setAuthRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public void setLocalPlay(boolean localPlay) {
        this.localPlay = localPlay;
    }

    /** 全屏播放 */
    public void launch(PlayInfo info, Bundle bundle, Context context) {
        this.context = context;
        // Null when the context is not an Activity; openPlayer then only logs, and requestAuthcode
        // needs it non-null.
        this.activity = context instanceof Activity ? (Activity) context : null;
        start(info, bundle);
    }

    /** 在页面的容器中嵌入播放器 */
    public void launch(PlayInfo info, Bundle bundle, Activity activity, FragmentManager manager, int containerId,
            VOPlayerFragment fragment) {
        this.context = activity;
        this.activity = activity;
        this.fragmentManager = manager;
        this.containerId = containerId;
        this.playerFragment = fragment;
        start(info, bundle);
    }

    private void start(PlayInfo info, Bundle bundle) {
        userSettings = new AppPreference(context);
        if (localPlay) {
            // The bundle must not be null; a missing url_nav puts a null URL.
            bundle.putString("URL", bundle.getString("url_nav"));
            bundle.putBoolean("fromdownload", true);
        }
        // An empty programme code falls back to the content code.
        ppvContentCode = TextUtils.isEmpty(info.getProgramCode()) ? info.getContentCode() : info.getProgramCode();
        String[] columns = TextUtils.split(AppConfig.resolveLoginAltValue("Movie_Package_Column_Code"), ",");
        String[] types = TextUtils.split(AppConfig.resolveLoginAltValue("Movie_Package_Column_Type"), ",");
        // Each "Rent" match overwrites the previous one, so the last wins: columns "A,B,C" with
        // types "Buy,Rent,Rent" gives "C". Surplus entries in the longer list are ignored, and
        // with no match the field keeps its earlier value.
        for (int i = 0; i < columns.length && i < types.length; i++) {
            if ("Rent".equals(types[i])) {
                ppvColumnCode = columns[i];
            }
        }
        // the detail pages keep the type as auth_contenttype; a catch-up names no type but carries its programme's time
        String contentType = bundle.getString("contenttype",
                bundle.getString("auth_contenttype", bundle.containsKey("duration") ? "4" : "2"));
        // Written back so later steps, such as the "1" test in handleAds, see the resolved type.
        bundle.putString("contenttype", contentType);
        // TextUtils.isDigitsOnly is true for an empty string, hence the isEmpty test. "4" gives 4,
        // while "abc" or "-1" falls back to 2, the channel type.
        int playType = TextUtils.isDigitsOnly(contentType) && !contentType.isEmpty() ? Integer.parseInt(contentType) : 2;
        new SDKUserMgr().getUserProperties(new UserPropertiesCallback(this, playType, info, bundle));
    }

    /** 受保护或被加锁的内容先输入父母锁PIN */
    void continuePlay(int playType, PlayInfo info, Bundle bundle, Context context) {
        String code = info.getContentCode();
        // Either the bundle's protection flag or a lock on this content code requires the PIN.
        if ("1".equals(bundle.getString("isprotection")) || LockUtil.isLocked(code)) {
            AlertDialog2 dialog = new AlertDialog2(context);
            dialog.setTitle(R.string.title_play_input_parental_pwd);
            EditText input = dialog.getInputView();
            dialog.setPositiveButton(R.string.common_confirm,
                    new PinConfirmListener(this, input, dialog, context, playType, info, bundle));
            dialog.setNegativeButton(R.string.common_cancel, new PinResetListener(this, input, context, dialog));
            dialog.setOnForgetPasswordClickListener(new ForgetPasswdListener(this));
            // Not cancelable, so the dialog only closes through its buttons.
            dialog.setCancelable(false);
            pinDialogShowing = true;
            dialog.show();
        } else {
            startPlayback(playType, info, bundle, context);
        }
    }

    /** 并发播放设备数检查 */
    void startPlayback(int playType, PlayInfo info, Bundle bundle, Context context) {
        String limit = AppConfig.getConfig("Maxinum_Online_Play_Device");
        // An empty setting means 0, which skips the MES query.
        limitDeviceNum = TextUtils.isEmpty(limit) ? 0 : Integer.parseInt(limit);
        // Guests are never limited; only logged-in users with a positive limit are checked.
        if (limitDeviceNum > 0 && userSettings.isLoggedIn()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("usercode", AccountManager.getInstance().getProperty("UserCode"));
            MesClient.getInstance().queryPlayStatus(AppConfig.getConfig("Mes_Server_Domain"), params,
                    new DeviceLimitCallback(this, info, playType, bundle));
        } else {
            progressPlay(playType, info, bundle);
        }
    }

    /** 已登录用户须在绑定的终端上播放 */
    void progressPlay(int playType, PlayInfo info, Bundle bundle) {
        // Guests skip binding entirely.
        if (userSettings.isLoggedIn() && !playAllowed) {
            new SDKUserMgr4CELLC().getBindDeviceList(new BindDeviceListListener(this, playType, info, bundle));
        } else {
            playContent(playType, info, bundle);
        }
    }

    void showBindTerminalDialog(final int playType, final PlayInfo info, final Bundle bundle) {
        CommonConfirmDialog dialog = new CommonConfirmDialog(context);
        dialog.setTitle(context.getString(R.string.bind_device_hint));
        dialog.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("terminaltype", "1");
                params.put("devicecode", DeviceIdUtil.getDeviceId(AppContext.getContext()));
                // For example, model X on a device that is not a pad sends "X_Mobile".
                params.put("deviceinfo", getDeviceModel() + (DeviceUtils.isPad(context) ? "_Pad" : "_Mobile"));
                new SDKUserMgr4CELLC().bindTerminalDevice(params,
                        new BindTerminalListener(PlayerLauncher.this, playType, info, bundle));
            }
        });
        dialog.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                // Declining to bind abandons playback and tells the page.
                finishPlayer();
            }
        });
        dialog.show();
    }

    /** 先取贴片广告 */
    void playContent(final int playType, final PlayInfo info, final Bundle bundle) {
        // Saved before the auth branch so later steps read this same bundle.
        playBundle = bundle;
        if (authRequired) {
            // Cleared before the request so the re-entrant playContent calls below skip auth and
            // go on to ads.
            authRequired = false;
            // Each value prefers the auth_ key, then the plain key, then the PlayInfo value or
            // "1".
            AuthReq req = new AuthReq(bundle.getString("auth_columncode", bundle.getString("columncode", info.getValue())),
                    bundle.getString("auth_programcode", bundle.getString("programcode", info.getProgramCode())),
                    bundle.getString("auth_contenttype", bundle.getString("contenttype", "1")));
            new SDKAuthMgr().doAuth(req, new SDKAuthMgr.OnDoAuthReturnListener() {
                @Override
                public void onDoAuthSuccReturn(AuthSuccRspInfo rsp) {
                    playContent(playType, info, bundle);
                }

                @Override
                public void onDoAuthNotPassProductListReturn(String code, String msg, List<Product> products) {
                    // Not ordered is not fatal: playback continues with authid 1 in the bundle.
                    bundle.putInt("authid", 1);
                    playContent(playType, info, bundle);
                }

                @Override
                public void onDoAuthOtherFailReturn(String code, String msg) {
                    Logger.warn(TAG, "auth failed " + code + ": " + msg);
                    AlertManager.getInstance().show(msg + " (" + code + ")");
                    finishPlayer();
                }
            });
            return;
        }
        // Disabled ads and local files go through handleAds with no ads, so breakpoint handling
        // still runs.
        if (!advertiseEnabled || localPlay) {
            handleAds(new AdsData());
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("contentcode", info.getContentCode());
        SDKAdMgr adMgr = new SDKAdMgr();
        // Play type picks the ad query: 2 channel, 4 the other channel query, anything else VoD.
        if (playType == 2) {
            adMgr.queryChannelAds(params, new ChannelAdsListener(this));
        } else if (playType == 4) {
            adMgr.queryRChannelAds(params, new RChannelAdsListener(this));
        } else {
            adMgr.queryVoDAds(params, new VoDAdsListener(this));
        }
    }

    /** 贴片广告交给播放器先播；点播再取书签断点(机顶盒拉回的播放带着机顶盒的断点) */
    void handleAds(AdsData data) {
        Logger.info(TAG, "pre-roll ads: " + data.getChannelInfos().size());
        ArrayList<String> ads = new ArrayList<String>();
        // Ad URLs keep their parsed order, which is the order the player receives them.
        for (ChannelInfo ad : data.getChannelInfos()) {
            ads.add(ad.getUrl());
        }
        playBundle.putStringArrayList("adurls", ads);
        // Only type "1" fetches a bookmark, and only when no breakpoint was given, so a supplied
        // breakpoint is never overwritten.
        if ("1".equals(playBundle.getString("contenttype")) && TextUtils.isEmpty(playBundle.getString("breakpoint"))) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("contentcode", playBundle.getString("contentcode"));
            params.put("bookmarktype", "1");
            new SDKBookMarkMgr().getBookMark(params, new BookMarkListener(this));
        } else {
            openPlayer(playBundle);
        }
    }

    void applyBookMark() {
        // Overwrites any breakpoint with the stored value and opens the player.
        playBundle.putString("breakpoint", bookMarkBreakpoint);
        openPlayer(playBundle);
    }

    private void openPlayer(Bundle bundle) {
        // Marked before the listener runs, so the listener already sees playing as true.
        playing = true;
        // 页面关掉等待框
        if (willPlayListener != null) {
            // Runs on every successful open; finishPlayer calls the same method when playback is
            // abandoned.
            willPlayListener.onWillPlay();
        }
        if (playerFragment != null) {
            // An embedded fragment shows inline unless fullScreen was set.
            bundle.putBoolean("embedded", !fullScreen);
            playerFragment.setArguments(bundle);
            // commitAllowingStateLoss avoids an IllegalStateException when the activity has
            // already saved its state.
            fragmentManager.beginTransaction().replace(containerId, playerFragment, "VOPlayerFragment")
                    .commitAllowingStateLoss();
        } else if (activity instanceof SupportActivity) {
            // Full-screen launches need a SupportActivity; any other context only reaches the
            // warning below.
            VOPlayerFragment fragment = new VOPlayerFragment();
            fragment.setArguments(bundle);
            ((SupportActivity) activity).addFragment(fragment);
        } else {
            Logger.warn(TAG, "no activity to show the player");
        }
    }

    /** 找回父母锁密码 */
    void requestPasswordByEmail() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The account is looked up by user name, with pwdtype "2" for the parental password.
        params.put("accountcode", AccountManager.getInstance().getValue("UserName"));
        params.put("pwdtype", "2");
        new SDKUserMgr4CELLC().getPasswordByEmail(params, new PasswordEmailCallback(this));
    }

    void requestAuthcode(String mobileNo, AuthcodeDialogFragment.VerifyListener listener) {
        AuthcodeDialogFragment dialog = new AuthcodeDialogFragment(1, mobileNo,
                context.getString(R.string.authcode_find_parental_password),
                context.getString(R.string.authcode_dialog_hint_forget_password), listener);
        // Uses activity, so this fails after a full-screen launch from a non-Activity context.
        dialog.show(activity.getFragmentManager(), "PhoneDialog");
        // Set after show, so the dialog can only be left through its own controls.
        dialog.setCancelable(false);
    }

    /** 关闭PIN输入的软键盘 */
    void savePin(EditText editText, Context context) {
        // Only hides the soft keyboard for the PIN field; nothing is stored here.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    void resetPinState() {
        pinDialogShowing = false;
    }

    /** 放弃播放，通知页面 */
    void finishPlayer() {
        // playing is not changed here, so the page gets the same signal as a real open.
        if (willPlayListener != null) {
            willPlayListener.onWillPlay();
        }
    }

    static String getDeviceModel() {
        return Build.MODEL;
    }
}
