/*
 * Settings screen for downloads that shows the app version, this device's name and icon, an
 * optional midnight entry and the list of devices bound to the account. onCreate reads config and
 * builds the SDK user manager and the preference helper. onCreateView then inflates the layout,
 * binds views, starts the bound-device fetch and wires listeners, in that order. The order matters
 * because setListeners registers on the adapter that bindViews creates. Adapter callbacks send
 * renames to bindDevice and unbind taps to showUnbindDialog; confirming there unbinds through the
 * SDK and reloads the shared deviceList.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.SDKCommonListener;
import com.talletia.androidsdk.service.SDKUserInfo;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.ExtendedConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.ViewConfirmDialog;
import com.talletia.iptvclient.android.common.javabean.detail.ItemExtra;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.download.DownloadManager;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.login.fragments.MidnightLoginFragment;
import com.talletia.iptvclient.android.setting.adapter.DeviceListAdapter;
import com.talletia.iptvclient.android.webview.FragmentWebView;
import com.talletia.iptvclient.android.webview.UploadWebViewFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadSetFragment extends BaseHomeFragment implements
        DownloadSetStorageFragment.StorageChangeListener {
    private Button sideMenuButton = null;
    LinearLayout settingLayout = null;
    ListView contentList = null;
    DeviceListAdapter deviceAdapter = null;
    /**
     * The same list object is handed to deviceAdapter, so clearing or refilling it changes what
     * the adapter displays. Positions from adapter callbacks index straight into it.
     */
    ArrayList<ItemExtra> deviceList = new ArrayList<ItemExtra>();


    EditText userNameEdit=null;
    ImageView iconView = null;
    boolean isLoaded = false;
    private MainActivityNew mainActivity = null;

    /**
     * Set in onAttach, so it is ready before onCreateView uses it for DownloadManager init, the
     * device adapter and the unbind dialog.
     */
    private Activity activity = null;


    /**
     * Raw config string; bindViews parses it as an integer to decide whether the midnight row is
     * visible.
     */
    String midnightStatus ;
    String midnightColumn ;
    String deviceName;
    String previousText;
    DeviceNameWatcher deviceNameWatcher;

    SDKUserMgr4CELLC userMgr = null;


    private TextView versionText = null;
    private String versionName;

    private RelativeLayout midnightLayout;
    /**
     * Preference helper that may hold a name the user saved for this device; built in onCreate
     * from mainActivity.
     */
    AppPreference deviceHelper;

    private Tracker tracker;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Called when the fragment is being created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userMgr = new SDKUserMgr4CELLC();
        // The cast requires the host activity to be MainActivityNew; keyBack relies on the same
        // type.
        mainActivity = (MainActivityNew) getActivity();
        midnightColumn = AppConfig.getValue("Midnight_Colunmn");
        // When the key is absent, midnightStatus stays null and bindViews leaves the midnight row
        // at the layout's own visibility.
        if (null != AppConfig.getValue("Midnight")) {
            midnightStatus = AppConfig.getValue("Midnight");
        }

        deviceHelper = new AppPreference(mainActivity);

        // The tracker can be null, so onResume checks it before sending hits.
        tracker = ((BaseApp) AppContext.getApplication()).getTracker();

    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_activity_setting, null);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 触摸事件防穿透
                return true;
            }
        });
        // Initialises the download manager with the attached activity before any views are bound.
        DownloadManager.getInstance().init(activity);

        // bindViews must run before setListeners, which registers on deviceAdapter and on views
        // found in bindViews.
        bindViews(view);
        initData();
        setListeners();
        return view;

    }

    /**
     * Find View by ID
     */
    private void bindViews(View v) {
        settingLayout = (LinearLayout) v.findViewById(R.id.setting_ll);

        contentList = (ListView) v.findViewById(R.id.lv_genres_content);
        sideMenuButton = (Button) v.findViewById(R.id.btnSideMenu);
        iconView = (ImageView) v.findViewById(R.id.iv_icon);
        userNameEdit = (EditText) v.findViewById(R.id.tv_use_name);
        midnightLayout = (RelativeLayout) v.findViewById(R.id.rl_mid_night);
        versionText = (TextView) v.findViewById(R.id.version_name);
        String pkName = this.getContext().getPackageName();
        // A failed package lookup is swallowed, and versionName keeps its previous value (null on
        // first creation).
        try {
            PackageManager pm = AppContext.getApplication().getPackageManager();
            PackageInfo packageInfo = null;
            
            packageInfo = pm.getPackageInfo(pkName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        versionText.setText(getResources().getString(R.string.version) + " "
                + versionName);
        // An integer value of 1 shows the midnight row and any other number hides it. An empty or
        // null value skips both branches. Non-numeric text makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(midnightStatus)) {
            if (Integer.parseInt(midnightStatus) == 1) {
                midnightLayout.setVisibility(View.VISIBLE);
            } else {
                midnightLayout.setVisibility(View.GONE);
            }
        }
        String deviceType = getDeviceModel();
        String currentDeviceName;
        deviceHelper.getDeviceName();
        // A saved non-empty name wins. Otherwise the name is Build.MODEL plus a form suffix: model
        // SM-T500 gives SM-T500_Pad on a tablet and SM-T500_Mobile on a phone.
        if (!TextUtils.isEmpty(deviceHelper.getDeviceName())) {
            currentDeviceName = deviceHelper.getDeviceName();
        } else {

            if (DeviceUtils.isPad(getContext())) { // Pad
                deviceType += "_Pad";
            } else { // Phone
                deviceType += "_Mobile";
            }
            currentDeviceName = deviceType;

        }

        if (DeviceUtils.isPad(getContext())) { // Pad
            userNameEdit.setText(currentDeviceName);
            iconView.setImageResource(R.drawable.icon_my_pad);
        } else { // Phone
            iconView.setImageResource(R.drawable.setting_icon_phone);
            userNameEdit.setText(currentDeviceName);
        }

        iconView.setImageResource(R.drawable.setting_icon_phone);
        ViewUtils.adjustView(contentList);
        ViewUtils.adjustView(iconView);
        ViewUtils.adjustView(userNameEdit);
        ViewUtils.adjustView(midnightLayout);
        ViewUtils.adjustView(sideMenuButton);
        ViewUtils.adjustView(v.findViewById(R.id.title_txt));
        ViewUtils.adjustView(v.findViewById(R.id.txtvew_current_device));
        ViewUtils.adjustView(v.findViewById(R.id.txtvew_other_devide));
        ViewUtils.adjustView(v.findViewById(R.id.txtvew_midnight));
        // The adapter wraps deviceList itself rather than a copy made here, so later
        // loadDeviceList calls act on what it shows.
        deviceAdapter = new DeviceListAdapter(activity, deviceList);
        contentList.setAdapter(deviceAdapter);

        // Hides the name field's cursor on any touch in the settings area. Returning false lets
        // the touch carry on to child views.
        settingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (userNameEdit != null) {
                    userNameEdit.setCursorVisible(false);
                }
                return false;
            }
        });
        // Focus changes on the name field go to EditFocusChangeListener, which receives this
        // fragment.
        userNameEdit.setOnFocusChangeListener(new EditFocusChangeListener(this));
    }

    /**
     * Copies the pre-edit text into previousText and the trimmed post-edit text into deviceName;
     * both are fields of the enclosing fragment.
     */
    class DeviceNameWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {
            deviceName = arg0.toString().trim();
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            previousText = arg0.toString();
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }
    }

    /**
     * Returns Build.MODEL unchanged. It serves as the base of the default display name and as
     * bindDevice's fallback device info.
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Loads the bound device list.
     */
    private void initData() {
        loadDeviceList();
    }


    @Override
    public void onResume() {
        // A screen-view hit is sent on every resume, but only when the app supplied a tracker.
        if(tracker != null) {
            tracker.setScreenName("GETBlack.SETTINGS");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        Logger.debug("DownloadSetFragment", " onResume");
        super.onResume();
    }

    private void setListeners() {
        sideMenuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        midnightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMidnightLogin();

            }
        });

        // A rename from the list re-binds the device at that position under the new name. An
        // unbind tap asks for confirmation first.
        deviceAdapter.setItemListener(new DeviceListAdapter.OnItemActionListener() {

            @Override
            public void onNameChange(int position, String item) {

                bindDevice(position, item);
            }

            @Override
            public void onUnbindClick(int position) {
                showUnbindDialog(position);
            }
        });
    }

    /**
     * Queries user details through a fresh SDK manager. Success opens the midnight login; failure
     * logs the error message and shows a toast.
     */
    final void checkUserDetail() {
        Logger.debug("DownloadSetFragment", "check user detail");
        SDKUserMgr4CELLC sdkUserMgr = new SDKUserMgr4CELLC();
        sdkUserMgr.getUserDetail(new SDKUserMgr4CELLC.MyGetUserDetailListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(SDKUserInfo userInfo) {
                openMidnightLogin();
            }

            @Override
            public void onFailure(Error error) {
                String errorMsg = error.getMessage();
                Logger.debug("confirm", "error code:" + errorMsg);
                Toast.makeText(getContext(), R.string.parentcontrol_infoproect_fail, Toast.LENGTH_SHORT).show();
            }
        });

    }

    final void openMidnightLogin() {
        start(new MidnightLoginFragment());
    }

    /**
     * Each button is added only when its label is non-empty. The negative button gets a null
     * listener.
     */
    final void showConfirmDialog(String title, String ConfirmTitle,
                                       String content, String posStr, String negStr,
                                       DialogInterface.OnClickListener poslistener) {

        Logger.debug("DownloadSetFragment", "showConfirmDialog");

        ViewConfirmDialog confirmDialog = new ViewConfirmDialog(getContext());
        confirmDialog.showTitle(title);
        confirmDialog.setConfirmTitle(ConfirmTitle);
        confirmDialog.setContent(content);
        if (!TextUtils.isEmpty(posStr)) {

            confirmDialog.setPositiveButton(posStr, poslistener);

        }
        if (!TextUtils.isEmpty(negStr)) {

            confirmDialog.setNegativeButton(negStr,null);
        }
        confirmDialog.show();

    }

    /**
     * Builds the portal URL by plain concatenation with no separator added after the server URL.
     * For example, server base B, session S, page type P and user code U give
     * Bweb_portal.jsp;jsessionid=S?pagetype=P&sessionid=S&usercode=U. When the web view finishes,
     * refreshPage is called.
     */
    protected void openWebView(String pageType) {
        Bundle bundle = new Bundle();
        AccountManager accountManager = AccountManager.getInstance();
        StringBuilder midnightUrl = new StringBuilder();
        midnightUrl.append(accountManager.getServerUrl()).append("web_portal.jsp;jsessionid=").append(accountManager.getSessionId()).append("?pagetype=").append(pageType).append("&sessionid=").append(accountManager.getSessionId()).append("&usercode=").append(accountManager.getProperty("UserCode"));
        String url = midnightUrl.toString();
        Logger.debug("DownloadSetFragment", "skiptoWebViewFragment: " + url);
        bundle.putString("url", url);
        bundle.putString("title", "Midnight");
        UploadWebViewFragment uploadWebViewFragment = new UploadWebViewFragment();
        uploadWebViewFragment.setArguments(bundle);
        uploadWebViewFragment.setWebViewListener(new FragmentWebView.webViewInterface() {
            @Override
            public void onFinishWebView() {
                refreshPage();
            }
        });
        start(uploadWebViewFragment);
    }

    void showUnbindDialog(final int position) {
        ExtendedConfirmDialog extendedConfirmDialog = new ExtendedConfirmDialog(
                activity, R.style.FullScreenDialog,
                R.layout.common_custome_dialog, 0,
                R.id.common_confirm_dlg_title, R.id.common_confirm_dlg_content,
                R.id.more_logout_dialog_ok, R.id.more_logout_dialog_cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The OK id unbinds the device whose code is the icon field of deviceList
                        // at position, with Force set to 0, and reloads the list on success;
                        // failure is only logged. Any other button id falls to default and does
                        // nothing.
                        switch (which) {
                            case R.id.more_logout_dialog_ok: {
                                HashMap<String, String> value = new HashMap<String, String>();
                                value.put("devicecode", deviceList.get(position).getIcon());
                                value.put("Force", "0");
                                new SDKUserMgr4CELLC().unbindTerminalDevice(value,
                                        new SDKCommonListener() {
                                            @Override
                                            public void onStart() {
                                            }

                                            @Override
                                            public void onSuccess(Boolean sdkUnBindDevice) {
                                                loadDeviceList();
                                            }

                                            @Override
                                            public void onFailure(Error error) {
                                                Logger.debug("DownloadSetFragment", "unbindDevice:" + error.getMessage()
                                                        + "unbinding failed");
                                            }
                                        });
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
        extendedConfirmDialog.setMessage(_mActivity.getResources().getString(R.string.unbind_device_hint));
        extendedConfirmDialog.setOkText(_mActivity.getResources().getString(R.string.common_confirm));
        extendedConfirmDialog.setCancelText(_mActivity.getResources().getString(R.string.common_cancel));

    }

    /**
     * The list is cleared before the asynchronous request, so it stays empty until
     * BindDeviceListReturnListener, given this fragment, handles the result.
     */
    final void loadDeviceList() {
        deviceList.clear();
        userMgr.getBindDeviceList(new BindDeviceListReturnListener(this));
    }

    final void bindDevice(final int position, String name) {
        Logger.debug("DownloadSetFragment", "bindTerminalDevice:::::::::");
        // A valid position with a non-empty name URL-encodes that name as UTF-8, so "My Tab"
        // becomes "My+Tab". Otherwise the device model is encoded. An encoding failure is
        // swallowed and deviceName stays empty.
        String deviceName = "";
        try {
            if (position >= 0 && !TextUtils.isEmpty(name)) {
                deviceName = URLEncoder.encode(name, "UTF-8");
            } else {

                deviceName = URLEncoder.encode(getDeviceModel(), "UTF-8");
            }

        } catch (Exception e2) {
        }

        SDKUserMgr4CELLC mgr = new SDKUserMgr4CELLC();
        HashMap<String, String> deviceInfo = new HashMap<String, String>();
        // An in-range entry with a terminal type sends that type. deviceinfo is added only for
        // types 2, 4, 8 and 1, so any other type sends no deviceinfo.
        if (position >= 0 && position < deviceList.size()
                && !TextUtils.isEmpty(deviceList.get(position).getValue())) {

            deviceInfo.put("terminaltype", deviceList
                    .get(position).getValue());
            if (deviceList.get(position).getValue().equals("2")) {// Phone
                deviceInfo.put("deviceinfo", deviceName);
            } else if (deviceList.get(position).getValue().equals("4")) {
                 deviceInfo.put("deviceinfo", deviceName);
            } else if (deviceList.get(position).getValue().equals("8")) {// Pad
                deviceInfo.put("deviceinfo", deviceName);
            } else if (deviceList.get(position).getValue().equals("1")) {
                deviceInfo.put("deviceinfo", deviceName);
            }

        } else {

            // When there is no usable entry, terminal type 8 is used on a tablet and 2 on a phone,
            // each with the encoded name.
            if (DeviceUtils.isPad(getContext())) { // Pad
                deviceInfo.put("terminaltype", "8");
                deviceInfo.put("deviceinfo", deviceName);
            } else { // Phone
                deviceInfo.put("terminaltype", "2");
                deviceInfo.put("deviceinfo", deviceName);
            }

        }

        // The device code is the entry's icon field when present, otherwise the local device id.
        // For example, position -1 always uses DeviceIdUtil.
        if (position >= 0 && position < deviceList.size()
                && !TextUtils.isEmpty(deviceList.get(position).getIcon())) {
            deviceInfo.put("devicecode", deviceList
                    .get(position).getIcon());
        } else {
            deviceInfo.put("devicecode",
                    DeviceIdUtil.getDeviceId(AppContext.getApplication()));
        }

            mgr.bindTerminalDevice(deviceInfo,
                    new SDKCommonListener() {

                        @Override
                        public void onStart() {
                            Logger.debug("DownloadSetFragment", "banding:onStart:");
                        }

                        @Override
                        public void onFailure(Error error) {
                            String errorMsg = error.getMessage();
                            Logger.debug("DownloadSetFragment", "error code:" + errorMsg);
                            // Only an error message of exactly "409" opens the unbind dialog for
                            // the same position; every other failure is just logged.
                            if ("409".equals(error.getMessage())) {
                                showUnbindDialog(position);
                            }
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            Logger.debug("DownloadSetFragment", "banding:onSuccess:" + result);
                        }


                    });
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public boolean keyBack() {
        // Removes this fragment, shows the one in base_container, commits, pops the back stack,
        // then asks MainActivityNew to open its menu. Returning true marks the back press as
        // handled.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.show(getFragmentManager().findFragmentById(
                R.id.base_container));
        ft.commit();

        getFragmentManager().popBackStack();
        ((MainActivityNew) getActivity()).postMenuOpen();
        return true;
    }

    @Override
    public void onStorageChanged() {
        // Reached from DownloadSetStorageFragment.keyBack when this fragment is set as its
        // listener.
        refreshPage();
    }
}
