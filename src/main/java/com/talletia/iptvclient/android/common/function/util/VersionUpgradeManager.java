/*
 * Decides at start-up whether the installed app must, may or need not be upgraded, by comparing
 * its versionCode with the minimum and maximum codes that AppConfig.resolveLoginAltValue returns.
 * init stores the context and caller, then shows the forced or optional dialog or calls
 * onUpgradeSkipped, and records in AppPreference whether an update was offered. The dialog answers
 * through the TwoButtonCallback methods, and dialogType, set by the show methods, tells onConfirm
 * whether a dialog is pending. Confirming opens the configured download URL in a browser and ends
 * this process; declining or a failure reports onUpgradeSkipped.
 */
package com.talletia.iptvclient.android.common.function.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUpgradeMgr;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.tools.config.ConfigReader;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.TwoButtonConfirmDialog;

import java.util.Map;

public class VersionUpgradeManager implements
        TwoButtonConfirmDialog.TwoButtonCallback {

    private String serverHost = ConfigReader.getValue("Upgrade_Server_Host", "10.47.202.139");
    private String serverPort = "8080";
    private FunctionHelper upgradeCallback = null;
    private static VersionUpgradeManager instance;
    private String downloadUrl = "";
    private String latestVersion = "";
    private Context context;
    private Map<String, String> extras = null;
    /**
     * 0 means no upgrade dialog is pending, 1 the forced one and 2 the optional one; onConfirm
     * acts only on 1 and 2.
     */
    private int dialogType = 0;
    public SDKUpgradeMgr upgradeMgr = SDKUpgradeMgr.createInstance();

    private static String updateUrl;
    private static String updateMessage;
    private static String defaultTitle = "";
    private static String defaultMessage = "";

    private VersionUpgradeManager() {
    }

    public static VersionUpgradeManager getInstance() {
        if (instance == null) {
            instance = new VersionUpgradeManager();
        }
        return instance;
    }

    /**
     * Kept on the singleton between init calls; minVersionCode is only overwritten when a minimum
     * is configured, so an empty setting keeps the previous value, 0 at first.
     */
    private int maxVersionCode = 0;
    private int minVersionCode = 0;
    private AppPreference settingsStore;

    /**
     * context must be non-null: it supplies the package name, the preferences store and the
     * dialogs' resources. Missing package info or a non-numeric version setting throws into the
     * catch block, which treats the check as skipped.
     */
    public void init(final Context context, FunctionHelper callback) {
        try {
            this.context = context;
            if (settingsStore == null)
                settingsStore = new AppPreference(this.context);
            upgradeCallback = callback;

            String pkName = this.context.getPackageName();

            Log.i("VersionUpgradeMgr",
                    "pkName" + pkName
                            + "  versionCode is "
                            + this.context.getPackageManager().getPackageInfo(
                                    pkName, 0).versionCode);

            int versionCode = this.context.getPackageManager().getPackageInfo(
                    pkName, 0).versionCode;

            Log.i("VersionUpgradeMgr",
                    "pkName" + pkName
                            + "  frameversionCode is "
                            + AppConfig.resolveLoginAltValue("Android_Max_VersionCode"));

            // An empty maximum falls back to the installed code, which makes the optional branch
            // impossible.
            if (!TextUtils.isEmpty(AppConfig
                    .resolveLoginAltValue("Android_Max_VersionCode")))
                maxVersionCode = Integer.valueOf(AppConfig
                        .resolveLoginAltValue("Android_Max_VersionCode"));
            else
                maxVersionCode = versionCode;

            if (!TextUtils.isEmpty(AppConfig
                    .resolveLoginAltValue("Android_Min_VersionCode")))
                minVersionCode = Integer.valueOf(AppConfig
                        .resolveLoginAltValue("Android_Min_VersionCode"));

            // Example: installed 40 with minimum 45 forces the update; minimum 30 and maximum 42
            // offer it; with the maximum empty, 40 < 40 fails, so the upgrade is skipped.
            if (versionCode < minVersionCode) {
                showForceUpdateDialog();
                settingsStore.setVersionOptionUpdate(true);
            } else if (versionCode < maxVersionCode) {
                showOptionalUpdateDialog();
                settingsStore.setVersionOptionUpdate(true);

            } else {
                upgradeCallback.onUpgradeSkipped();
                settingsStore.setVersionOptionUpdate(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            upgradeCallback.onUpgradeSkipped();
            settingsStore.setVersionOptionUpdate(false);
        }

    }

    /**
     * After this, results from the dialog buttons are no longer reported.
     */
    public void clearCallback() {
        upgradeCallback = null;
    }

    public void showForceUpdateDialog() {
        dialogType = 1;
        Boolean notUseable = false;
        TwoButtonConfirmDialog upgradeDialog = new TwoButtonConfirmDialog(context,
                R.style.FullScreenDialog,
                R.layout.update_common_confirm_dialog,
                R.id.common_confirm_dlg_view,
                R.id.common_confirm_dlg_title,
                R.id.common_confirm_dlg_content_title,
                R.id.common_confirm_dlg_content,
                R.id.more_logout_dialog_cancel,
                R.id.more_logout_dialog_ok,
                R.id.comm_dialog_button_horizontal_line, notUseable, this);
        // A supplied update message wins; without it the localized new-version tip followed by
        // latestVersion is used.
        String message = TextUtils.isEmpty(updateMessage) ? context.getResources()
                .getString(R.string.new_version_tip) + latestVersion : updateMessage;
        downloadUrl = updateUrl;

        // The forced dialog gets an empty cancel label, while the optional one below gets
        // update_cancel.
        upgradeDialog.setTexts(message, "", downloadUrl, context.getResources()
                .getString(R.string.update_version), "");
    }

    public void showOptionalUpdateDialog() {
        dialogType = 2;
        Boolean isUseable = true;
        TwoButtonConfirmDialog upgradeDialog = new TwoButtonConfirmDialog(context,
                R.style.FullScreenDialog,
                R.layout.update_common_confirm_dialog,
                R.id.common_confirm_dlg_view,
                R.id.common_confirm_dlg_title,
                R.id.common_confirm_dlg_content_title,
                R.id.common_confirm_dlg_content,
                R.id.more_logout_dialog_cancel,
                R.id.more_logout_dialog_ok,
                R.id.comm_dialog_button_horizontal_line, isUseable, this);
        String message = TextUtils.isEmpty(updateMessage) ? context.getResources()
                .getString(R.string.new_version_tip) + latestVersion : updateMessage;
        downloadUrl = updateUrl;
        upgradeDialog
                .setTexts(message,
                        "",
                        downloadUrl,
                        context.getResources().getString(
                                R.string.update_version),
                        context.getResources().getString(
                                R.string.update_cancel));
    }

    @Override
    public void onCancel() {
        // Clears the pending dialog so a later onConfirm does nothing.
        dialogType = 0;
        if (upgradeCallback != null)
            upgradeCallback.onUpgradeSkipped();
    }

    @Override
    public void onConfirm() {
        // dialogType is cleared first, so a second confirm for the same dialog falls to default
        // and does nothing.
        switch (dialogType) {
        case 1:
        case 2:
            dialogType = 0;
            // The page opened comes from this config key, not from the downloadUrl shown in the
            // dialog.
            String strUrl = AppConfig
                    .resolveLoginAltValue("Android_APP_Mark_DownLoad_URL");
            Logger.info("VersionUpgradeMgr", "update to strUrl = " + strUrl);
            
            if(!com.talletia.androidsdk.common.util.StringUtils.isEmpty(strUrl)){
            	try {
                    Uri uri = Uri.parse(strUrl.trim());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (context != null && intent != null) {
                        // The browser application-id extra lets the browser reuse one window for
                        // this app; the process is killed right after the browser is launched, so
                        // the app does not continue after a confirmed upgrade.
                        intent.putExtra("com.android.browser.application_id",
                                context.getPackageName());
                        context.startActivity(intent);
                        android.os.Process.killProcess(android.os.Process
                                .myPid());
                    }
                } catch (Exception e) {
                    // A malformed URI or no activity able to handle ACTION_VIEW lands here and is
                    // reported as a skipped upgrade.
                    Logger.d("VersionUpgradeMgr", "strUrl=" + e);
                    if (upgradeCallback != null)
                        upgradeCallback.onUpgradeSkipped();
                }
            }else{
            	if (upgradeCallback != null)
            		upgradeCallback.onUpgradeSkipped();
            }
            
            break;

        default:
            break;
        }
    }

    public interface FunctionHelper {
        void onUpgradeSkipped();
    }
}
