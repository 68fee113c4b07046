/*
 * Routes the user to VOD detail, package, live-TV playback and card-management screens. Most entry
 * points build a fragment with a Bundle of arguments and post it in a FragmentSwitchEvent on the
 * default EventBus for a subscriber to display. Live playback runs a chain: a ChannelPresenter
 * query by URI, a login check, a user-state refresh, and then either direct playback through
 * PlayUtils or an order dialog. On success, that dialog's callback marks the ordered definitions
 * as authorized before playing. The two card-management paths parse the same creditPackage config
 * into product fields with built-in defaults.
 */
package com.talletia.iptvclient.android.vod.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.home.managecards.ManageCardsWebFragment;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;
import com.talletia.iptvclient.android.order.mvp.view.PackageMoreMoviesFragment;
import com.talletia.iptvclient.android.order.mvp.view.PackageThirdFragment;
import com.talletia.iptvclient.android.tv.mvp.ChannelMVPContract;
import com.talletia.iptvclient.android.tv.mvp.model.ChannelTask;
import com.talletia.iptvclient.android.tv.mvp.model.bean.ChannelDetailBean;
import com.talletia.iptvclient.android.tv.mvp.model.bean.ChannelListBean;
import com.talletia.iptvclient.android.tv.mvp.presenter.ChannelPresenter;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.fragments.DetilMovieNewFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SkipUtils {

    /**
     * Fully qualified class name, used as the log tag by every Logger call here.
     */
    static final String TAG = SkipUtils.class.getName();

    /**
     * Opens DetilMovieNewFragment for the program; only programcode is passed, with no columncode.
     */
    public static void skipToMovieDetilFragment(String programcode) {
        DetilMovieNewFragment detilMovieFragment = new DetilMovieNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("programcode", programcode);
        detilMovieFragment.setArguments(bundle);
        FragmentSwitchEvent switchEvent = new FragmentSwitchEvent();
        switchEvent.setFragment(detilMovieFragment);
        EventBus.getDefault().post(switchEvent);
    }

    /**
     * Same pattern as the movie path, but opens DetailSeriesFragment and also passes columncode.
     */
    public static void skipToSeriesDetilFragment(String programcode, String columncode) {
        DetailSeriesFragment detilMovieFragment = new DetailSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("programcode", programcode);
        bundle.putString("columncode", columncode);
        detilMovieFragment.setArguments(bundle);
        FragmentSwitchEvent switchEvent = new FragmentSwitchEvent();
        switchEvent.setFragment(detilMovieFragment);
        EventBus.getDefault().post(switchEvent);
    }

    /**
     * Type 1 opens PackageThirdFragment and type 2 opens PackageMoreMoviesFragment, both with
     * identical arguments; any other type does nothing and posts no event.
     */
    public static void skipToPackageMoreMoviesFragment(int type, String from, String columnCode, String categoryName) {
        if (type == 1) {
            PackageThirdFragment packageThirdFragment = new PackageThirdFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("from", from);
            bundle.putString("columncode", columnCode);
            bundle.putString("name", categoryName);
            packageThirdFragment.setArguments(bundle);
            FragmentSwitchEvent switchEvent = new FragmentSwitchEvent();
            switchEvent.setFragment(packageThirdFragment);
            EventBus.getDefault().post(switchEvent);
        } else if (type == 2) {
            PackageMoreMoviesFragment packageMoreMoviesFragment = new PackageMoreMoviesFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("from", from);
            bundle.putString("columncode", columnCode);
            bundle.putString("name", categoryName);
            packageMoreMoviesFragment.setArguments(bundle);
            FragmentSwitchEvent switchEvent = new FragmentSwitchEvent();
            switchEvent.setFragment(packageMoreMoviesFragment);
            EventBus.getDefault().post(switchEvent);
        }
    }

    /**
     * Starts full-screen live TV for a channel URI. All work happens asynchronously in the
     * presenter's view callbacks: only the detail-with-URI callbacks are used, and the
     * channel-list ones are left empty.
     */
    public static void skipToPlayTvByFullScreen(final SupportFragment fragment, final Context context, final String URI) {
        ChannelPresenter channelPresenter = new ChannelPresenter(new ChannelMVPContract.IChannelView<ChannelListBean, ChannelDetailBean>() {
            @Override
            public void showQueryChannelListSuccess(ChannelListBean data) {
            }

            @Override
            public void showQueryChannelListFailed(String retCode) {
            }

            @Override
            public void showQueryChannelDetailWithURISuccess(final ChannelDetailBean result) {
                // getData() is cast to ArrayList because PlayUtils and the order helpers here take
                // ArrayList.
                final ArrayList<ChannelDetailBean.DataBean> data = (ArrayList<ChannelDetailBean.DataBean>) result.getData();
                Logger.debug(TAG,"skipToPlayTvByFullScreen");
                if (data == null || data.isEmpty()) {
                    Logger.error(TAG, "channel info is null or empty,return");
                    return;
                }

                // Logged-out users only see the login dialog, and nothing plays.
                if (!(new AppPreference(context)).isLoggedIn()) {
                    AlertDialogHelper.showLoginDialog(context);
                } else {
                    // 已登录的情况
                    DeviceUtils.updateUserState(new DeviceUtils.UserStateListener() {
                        @Override
                        public void onUpdateUserStateSuccess() {
                            Logger.debug(TAG,"UpdateUserStateSuccess");
                            // Read only after the refresh reports success, so the checks below use
                            // the refreshed state.
                            String userState = DeviceUtils.getUserState();
                            // State "1" leads to playback: if no entry holds a valid
                            // authorization, the order dialog opens in play mode; otherwise
                            // playback starts directly. States "11" and "13" show the
                            // not-activated toast, "12" opens a dialog, and any other state does
                            // nothing.
                            if (TextUtils.equals(userState, "1")) {
                                if (checkIsNeedOrder(data)){
                                    doOrderByWeb(fragment, true,data);
                                }else {
                                    PlayUtils.startPlayTv(fragment, data);
                                }
                            } else if (TextUtils.equals(userState, "11")) { // 账号未激活
                                AlertManager.getInstance().showToast(R.string.acount_not_activated);
                            } else if (TextUtils.equals(userState, "12")) {
                                AlertDialogHelper.showDialog(context, false);
                            } else if (TextUtils.equals(userState, "13")) {
                                AlertManager.getInstance().showToast(R.string.acount_not_activated);
                            }
                        }
                    });
                }

            }

            @Override
            public void showQueryChannelDetailWithURIFailed(String retCode) {
                // Only this return code is treated as an expired session and posted as a
                // SessionExpiredEvent; other failures are ignored.
                if ("70119901".equals(retCode)) {
                    EventBus.getDefault().post(new SessionExpiredEvent());
                }
            }

        }, new ChannelTask());
        //发送请求
        channelPresenter.queryChannelDetailWithURI(URI);
    }

    /**
     * Returns false as soon as one entry has auth code "0" and an expiry later than now, meaning
     * some definition is already playable. Returns true when no entry qualifies, and false for a
     * null or empty list. For example, entries with codes "5" and "0" (expiring tomorrow) give
     * false; if the "0" entry expired yesterday, the result is true.
     */
    static boolean checkIsNeedOrder(ArrayList<ChannelDetailBean.DataBean> data) {

        Logger.debug(TAG,"checkIsNeedOrder");
        if (data == null || data.size() == 0) {
            return false;
        }

        Date currTime = DateUtil.getCurrentDate();
        for (int i = 0; i < data.size(); i++) {
            ChannelDetailBean.DataBean dataBean = data.get(i);
            // When parseDate returns null, this entry cannot count as authorized.
            Date expiredDate = DateParser.parseDate(dataBean.getExpiredtime());
            if ("0".equals(dataBean.getAuth_returncode()) && (expiredDate != null) && currTime.before(expiredDate)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Shows the order dialog for the channel in the first entry. On a successful order, it updates
     * the authorizations of the whole list and starts playback. isPlay selects the Play or the
     * Order order type.
     */
    static void doOrderByWeb(final SupportFragment fragment, final boolean isPlay, final ArrayList<ChannelDetailBean.DataBean> list) {

        ChannelDetailBean.DataBean dataBean = list.get(0);
        if (null != dataBean) {
            String value = dataBean.getAuth_returncode();
            // Only auth codes "0", "5" and "98" may be ordered. Any other code shows
            // program_not_available and stops before a dialog is built.
            if (!"0".equals(value) && !"5".equals(value) && !"98".equals(value)) {
                AlertManager.getInstance().showToast(R.string.program_not_available);
                return;
            }
        }

        FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
        // A dialog left under the same tag is dismissed first so the new one does not stack on it;
        // dismissAllowingStateLoss lets this run even after the state is saved.
        Fragment prev = fragment.getChildFragmentManager().findFragmentByTag("OrderDialogFragment");
        if (prev != null) {
            ((DialogFragment) prev).dismissAllowingStateLoss();
        }
        OrderDialogFragment orderDialogFragment = new OrderDialogFragment();
        Bundle bundle = new Bundle();

        if (null != dataBean) {
            bundle.putString("programcode", dataBean.getChannelcode());
            bundle.putString("columncode", dataBean.getColumncode());
            // The channel code is sent as both programcode and contentcode, with a fixed
            // definition of "0" and contenttype "2".
            bundle.putString("definition", "0");
            bundle.putString("contenttype", "2");
            bundle.putString("telecomcode", dataBean.getTelecomcode());
            bundle.putString("contentcode", dataBean.getChannelcode());
        }

        if (isPlay) {
            bundle.putString("ordertypel", OrderDialogFragment.OrderType.Play.toString());
        } else {
            bundle.putString("ordertypel", OrderDialogFragment.OrderType.Order.toString());
        }
        orderDialogFragment.setArguments(bundle);

        orderDialogFragment.setOrderCallback(new OrderDialogFragment.OrderCallback() {

            @Override
            public void onOrderCallBack(int retCode, String retMsg, String expiredTime, String mask) {
                // On retCode 0, the mask and expiry from the dialog mark the matching definitions
                // as authorized before PlayUtils builds its extras, so the new auth codes reach
                // the player. A retCode of -1 is ignored, -2 opens SubscriptionFragment, and any
                // other code shows pay_fail.
                if (retCode == 0) {
                    updateAuthReturncode(list, mask, expiredTime);
                    PlayUtils.startPlayTv(fragment, list); // 进入播放
                } else if (-1 == retCode) {
                    // -1 不做处理
                } else if (-2 == retCode) {
                    SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
                    fragment.start(subscriptionFragment);
                } else {
                    AlertManager.getInstance().showToast(R.string.pay_fail);
                }
            }
        });
        // The dialog is shown only while the fragment has an activity; show commits the
        // transaction begun above.
        if (fragment.getActivity() != null) {
            orderDialogFragment.show(ft, "OrderDialogFragment");
        }
    }

    /**
     * 根据清晰度掩码和剩余时间判断需要更新的清晰度列表
     */
    static void updateAuthReturncode(ArrayList<ChannelDetailBean.DataBean> data, String definition, String expiredTime) {
        // Treats definition as a bit mask: each entry whose numeric definition shares a bit with
        // it gets auth code "0" and the new expiry. For example, mask "5" (1|4) updates
        // definitions "1" and "4" but not "2". Null or empty input does nothing.
        if (data != null && !data.isEmpty() && !TextUtils.isEmpty(definition)) {
            try {
                int def = Integer.parseInt(definition);
                for (int i = 0; i < data.size(); i++) {
                    ChannelDetailBean.DataBean dataBean = data.get(i);
                    if (0 != (def & Integer.parseInt(dataBean.getDefinition()))) {
                        dataBean.setAuth_returncode("0");
                        dataBean.setExpiredtime(expiredTime);
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    /**
     * Builds the card-management web portal URL from session data, the device id and the credit
     * package, then opens it in ManageCardsWebFragment through the EventBus.
     */
    public static void skipToManageCardsFragment(Context context, String title) {

        StringBuffer stringBuffer = new StringBuffer(AccountManager.getInstance().getBaseUrl());
        // The session id goes into a ;jsessionid= path parameter before the query, and again into
        // the sessionid query parameter.
        stringBuffer.append("web_portal.jsp;");

        stringBuffer.append("jsessionid=").append(AccountManager.getInstance().getSessionId());
        stringBuffer.append("?usercode=").append(AccountManager.getInstance().getUserInfo("UserCode"));
        stringBuffer.append("&terminalflag=").append("2");
        stringBuffer.append("&sessionid=").append(AccountManager.getInstance().getSessionId());
        stringBuffer.append("&deviceid=").append(DeviceIdUtil.getDeviceId(context));
        stringBuffer.append("&terminalip=").append(AccountManager.getInstance().getUserInfo("UserIP"));
        stringBuffer.append("&pagetype=").append("3");
        stringBuffer.append("&istrailer=").append("0");
        stringBuffer.append("&isCreditOrder=").append("1");
        stringBuffer.append("&isfree=").append("1");
        // programcode, columncode and contenttype are always sent empty.
        stringBuffer.append("&programcode=").append("");
        stringBuffer.append("&columncode=").append("");
        stringBuffer.append("&contenttype=").append("");

        // Defaults used when creditPackage is missing or has fewer fields.
        String feeStr = "0";
        String typeStr = "0";
        String productcodeStr = "0000";
        String productnameStr = "FREE_TRIAL_Premuim";
        String productdescStr = "FREE_TRIAL_Premuim";

        //获取免费体验包配置
        //creditPackage配置格式：产品包编码,产品包名称,产品包描述信息,产品订购类型,产品包金额
        String creditPackage = AppConfig.getConfig("creditPackage");
        Logger.debug(TAG, "creditPackage = " + creditPackage);
        if (creditPackage != null) {
            // Fields map in order to code, name, description, purchase type and fee, and missing
            // trailing fields keep their defaults. String.split drops trailing empty fields, so
            // "a,b,," has length 2.
            String[] packageArray = creditPackage.split(",");
            if (packageArray.length >= 1) {
                productcodeStr = packageArray[0];
            }

            if (packageArray.length >= 2) {
                productnameStr = packageArray[1];
            }

            if (packageArray.length >= 3) {
                productdescStr = packageArray[2];
            }

            if (packageArray.length >= 4) {
                typeStr = packageArray[3];
            }

            if (packageArray.length >= 5) {
                feeStr = packageArray[4];
                if (!TextUtils.isEmpty(feeStr)) {
                    double feeDouble = Double.parseDouble(feeStr);
                    String securityRate =  AccountManager.getInstance().getUserConfig("feeRate");
                    // The fee is multiplied by the integer feeRate user config, or by 1 when that
                    // config is empty, then truncated to int. For example, fee "1.5" with feeRate
                    // "100" gives "150", and "2.99" with no rate gives "2". A non-numeric fee or
                    // rate throws NumberFormatException.
                    feeDouble *= TextUtils.isEmpty(securityRate)? 1: Integer.parseInt(securityRate);
                    feeStr = String.valueOf((int)feeDouble);
                }
            }
        }
        stringBuffer.append("&fee=").append(feeStr);
        stringBuffer.append("&purchasetype=").append(typeStr);
        stringBuffer.append("&productcode=").append(productcodeStr);
        try {
            // Only the name and the description are URL-encoded; the other values are appended
            // raw.
            stringBuffer.append("&productname=").append(URLEncoder.encode(productnameStr, "UTF-8"));
            stringBuffer.append("&productdesc=").append(URLEncoder.encode(productdescStr, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, "productname / productdesc URLEncoder失败");
            e.printStackTrace();
        }

        String url = stringBuffer.toString();

        Bundle bundle = new Bundle();

        bundle.putString("url", url);
        bundle.putString("title", title);

        ManageCardsWebFragment fragment = new ManageCardsWebFragment();
        fragment.setArguments(bundle);
        FragmentSwitchEvent switchEvent = new FragmentSwitchEvent();
        switchEvent.setFragment(fragment);
        EventBus.getDefault().post(switchEvent);

    }

    /**
     * Opens the order dialog directly on the activity, passing the credit package fields as plain
     * Bundle entries instead of a URL. Here the fee is not scaled by feeRate, and the name and
     * description are not URL-encoded. The order callback is empty, so the result is ignored; with
     * a null activity nothing is shown.
     */
    public static void skipToManageCardsDialog(SupportActivity activity) {

        Bundle bundle = new Bundle();
        bundle.putString("pagetype", "3");
        bundle.putString("isCreditOrder", "1");
        bundle.putString("isfree", "1");



        String feeStr = "0";
        String typeStr = "0";
        String productcodeStr = "0000";
        String productnameStr = "FREE_TRIAL_Premuim";
        String productdescStr = "FREE_TRIAL_Premuim";

        //获取免费体验包配置
        //creditPackage配置格式：产品包编码,产品包名称,产品包描述信息,产品订购类型,产品包金额
        String creditPackage = AppConfig.getConfig("creditPackage");
        Logger.debug(TAG, "creditPackage = " + creditPackage);
        // Same creditPackage parsing and defaults as skipToManageCardsFragment.
        if (creditPackage != null) {
            String[] packageArray = creditPackage.split(",");
            if (packageArray.length >= 1) {
                productcodeStr = packageArray[0];
            }

            if (packageArray.length >= 2) {
                productnameStr = packageArray[1];
            }

            if (packageArray.length >= 3) {
                productdescStr = packageArray[2];
            }

            if (packageArray.length >= 4) {
                typeStr = packageArray[3];
            }

            if (packageArray.length >= 5) {
                feeStr = packageArray[4];
            }
        }
        bundle.putString("fee", feeStr);
        bundle.putString("purchasetype", typeStr);
        bundle.putString("productcode", productcodeStr);
        bundle.putString("productname", productnameStr);
        bundle.putString("productdesc", productdescStr);

        OrderDialogFragment orderDialogFragment = new OrderDialogFragment();
        orderDialogFragment.setArguments(bundle);
        orderDialogFragment.setOrderCallback(new OrderDialogFragment.OrderCallback() {
            @Override
            public void onOrderCallBack(int retCode, String retMsg, String orderProgramUri, String definition) {

            }
        });
        if (activity != null) {

            orderDialogFragment.show(activity.getSupportFragmentManager(), "OrderDialogFragment");
        }
    }


}
