/*
 * Saves the configuration popup when its confirm button is pressed. It first persists the
 * write-log switch and the chosen log level. It then checks whether the home page or any pending
 * flag set by the toggle listeners differs from the saved value. If so, it copies every checkbox
 * and radio state into the config map and writes the map out as the config file. On success it
 * reloads, refreshes and closes the popup; if nothing differs, it only shows a toast. All state is
 * read from and written to fields of the shared ConfigPopupWindow.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.view.View;
import android.widget.Toast;

import com.talletia.androidsdk.log.LogUtil;
import com.talletia.androidsdk.login.AccountManager;

class ConfirmClickListener implements  View.OnClickListener{
    final ConfigPopupWindow popupWindow;

    ConfirmClickListener(ConfigPopupWindow configPopupWindow) {
        this.popupWindow = configPopupWindow;
    }

    @Override
    public void onClick(View v) {
        // The write-log flag is committed to preferences on every click, before the change test,
        // so it is stored even when the rest is rejected. writeLogEnabled is set by
        // DebugSwitchListener.
        popupWindow.editor = popupWindow.preferences.edit();
        popupWindow.editor.putBoolean(" ZTEPlayerIsWriteLog", popupWindow.writeLogEnabled);
        popupWindow.editor.commit();

        // Trimming means a home page that differs only by leading or trailing spaces counts as
        // unchanged.
        String newHomePage =popupWindow.homePageEdit.getText().toString().trim();
        LogUtil.LogLevel level = popupWindow.logLevel;
        // The log level goes into configMap and the log settings before the change test, so both
        // are updated even on the no-change path. A change of log level alone does not pass the
        // test below.
        popupWindow. configMap.put("LogLevelType", String.valueOf(level.getValue()));
        popupWindow.logSettings.setLevelValue(String.valueOf(level.getValue()));

        // the early log level sync and the closing toast only apply when the home page is unchanged
        boolean homePageUnchanged = popupWindow.homePage.equals(newHomePage);
        // Change detection compares the pending fields against the saved flags, while the values
        // written below come from the widgets themselves. Example: with dlnaFlag "0", one click on
        // the DLNA toggle sets dlnaPending to "1", which differs, so the save goes ahead.
        // interactivePending is compared against dlnaOpFlag.
        if (!homePageUnchanged
                || !popupWindow.dividePlatPending.equals(popupWindow.dividePlat)
                || !popupWindow.smsLoginPending.equals(popupWindow.smsLogin)
                || !popupWindow.task60Pending.equals(popupWindow.task60)
                || !popupWindow.guestPending.equals(popupWindow.guest)
                || !popupWindow.dlnaDevPending.equals(popupWindow.dlnaDevFlag)
                || !popupWindow.dlnaPending.equals(popupWindow.dlnaFlag)
                || !popupWindow.interactivePending.equals(popupWindow.dlnaOpFlag)
                || !popupWindow.logoutPending.equals(popupWindow.logoutFlag)
                || !popupWindow.debugPending.equals(popupWindow.startDebugFlag)
                || !popupWindow.cellCPending.equals(popupWindow.cellCLoginFlag)) {

            // When the level is applied here, savedLogLevel is refreshed from LogUtil. The check
            // just before the file write then compares against the level now in effect.
            if(homePageUnchanged && !popupWindow.savedLogLevel.equals(level)){
                popupWindow.applyLogLevel(level);
                popupWindow.savedLogLevel = LogUtil.getLevel();
            }
            // The trimmed home page is stored in both configStore and configMap whether or not it
            // changed. Only a real change is passed on to AccountManager.
            popupWindow.configStore.putString(popupWindow.HOME_PAGE_KEY, newHomePage);
            popupWindow.configMap.put("HomePage", newHomePage);
            if (!popupWindow.homePage.equals(newHomePage)) {
                AccountManager.getInstance().setHomePage(newHomePage);
            }
            // Each checkbox maps to "1" when checked and "0" when not, except the logout box
            // below, which is inverted.
            if (popupWindow.dlnaCheckBox.isChecked()) {
                popupWindow.dlnaFlag = "1";
                popupWindow. configMap.put("DlnaFlag", popupWindow.dlnaFlag);
                LogUtil.info("ConfigurePopupWindowNew", "m_strDlnaFlag" + popupWindow.dlnaFlag);
            } else {
                popupWindow.dlnaFlag = "0";
                popupWindow. configMap.put("DlnaFlag", popupWindow.dlnaFlag);
                LogUtil.info("ConfigurePopupWindowNew", "m_strDlnaFlag" + popupWindow.dlnaFlag);
            }

            // Inverted mapping: a checked logout box writes EnableLogout "0", and an unchecked one
            // writes "1".
            if (popupWindow.logoutCheckBox.isChecked()) {
                popupWindow.logoutFlag = "0";
                popupWindow. configMap.put("EnableLogout", popupWindow.logoutFlag);
                LogUtil.info("ConfigurePopupWindowNew", "m_strEnableLogout" + popupWindow.logoutFlag);
            } else {
                popupWindow.logoutFlag = "1";
                popupWindow. configMap.put("EnableLogout", popupWindow.logoutFlag);
                LogUtil.info("ConfigurePopupWindowNew", "m_strEnableLogout" + popupWindow.logoutFlag);
            }

            if (popupWindow.cellCCheckBox.isChecked()) {
                popupWindow.cellCLoginFlag = "1";
                popupWindow. configMap.put("EnableCellCLogin", popupWindow.cellCLoginFlag);
                LogUtil.debug("ConfigurePopupWindowNew", "m_strEnableCellCLogin" + popupWindow.cellCLoginFlag);
            } else {
                popupWindow.cellCLoginFlag = "0";
                popupWindow. configMap.put("EnableCellCLogin", popupWindow.cellCLoginFlag);
                LogUtil.debug("ConfigurePopupWindowNew", "m_strEnableCellCLogin" + popupWindow.cellCLoginFlag);
            }

            if (popupWindow.dlnaDevCheckBox.isChecked()) {
                popupWindow.dlnaDevFlag = "1";
                popupWindow. configMap.put("DlnaDevFlag", popupWindow.dlnaDevFlag);
                LogUtil.info("ConfigurePopupWindowNew", "m_strDlnaDevFlag" + popupWindow.dlnaDevFlag);
            } else {
                popupWindow.dlnaDevFlag = "0";
                popupWindow. configMap.put("DlnaDevFlag", popupWindow.dlnaDevFlag);
                LogUtil.info("ConfigurePopupWindowNew", "m_strDlnaDevFlag" + popupWindow.dlnaDevFlag);
            }
            if (popupWindow.dividePlatCheckBox.isChecked()) {
                popupWindow.dividePlat = "1";
                popupWindow. configMap.put("IsDividePlat", popupWindow.dividePlat);
                LogUtil.info("ConfigurePopupWindowNew", "m_strIsDividePlat" + popupWindow.dividePlat);
            } else {
                popupWindow.dividePlat = "0";
                popupWindow. configMap.put("IsDividePlat", popupWindow.dividePlat);
                LogUtil.info("ConfigurePopupWindowNew", "m_strIsDividePlat" + popupWindow.dividePlat);
            }

            if (popupWindow.smsLoginCheckBox.isChecked()) {
                popupWindow.smsLogin = "1";
                popupWindow. configMap.put("Msg_login", popupWindow.smsLogin);
                LogUtil.info("ConfigurePopupWindowNew", "m_strUseSMSLogin" + popupWindow.smsLogin);
            } else {
                popupWindow.smsLogin = "0";
                popupWindow. configMap.put("Msg_login", popupWindow.smsLogin);
                LogUtil.info("ConfigurePopupWindowNew", "m_strUseSMSLogin" + popupWindow.smsLogin);
            }

            if (popupWindow.task60CheckBox.isChecked()) {
                popupWindow.task60 = "1";
                popupWindow. configMap.put("EnableTask60", popupWindow.task60);
                LogUtil.info("ConfigurePopupWindowNew", "m_strAutomaticModification" + popupWindow.task60);
            } else {
                popupWindow.task60 = "0";
                popupWindow. configMap.put("EnableTask60", popupWindow.task60);
                LogUtil.info("ConfigurePopupWindowNew", "m_strAutomaticModification" + popupWindow.task60);
            }

            if (popupWindow.guestCheckBox.isChecked()) {
                popupWindow.guest = "1";
                popupWindow. configMap.put("GuestEnable", popupWindow.guest);
                LogUtil.info("ConfigurePopupWindowNew", "m_strGuestEnable" + popupWindow.guest);
            } else {
                popupWindow.guest = "0";
                popupWindow. configMap.put("GuestEnable", popupWindow.guest);
                LogUtil.info("ConfigurePopupWindowNew", "m_strGuestEnable" + popupWindow.guest);
            }

            // If neither radio button is checked, dlnaOpFlag and its map entry keep their earlier
            // values.
            if (popupWindow.dlnaOpRadioTwo.isChecked()) {
                popupWindow.dlnaOpFlag = "2";
                popupWindow. configMap.put("DlnaOPFlag", popupWindow.dlnaOpFlag);
                LogUtil.info("ConfigurePopupWindowNew", "m_strDlnaOpFlag" + popupWindow.dlnaOpFlag);
            } else if (popupWindow.dlnaOpRadioFive.isChecked()) {
                popupWindow.dlnaOpFlag = "5";
                popupWindow. configMap.put("DlnaOPFlag", popupWindow.dlnaOpFlag);
                LogUtil.info("ConfigurePopupWindowNew", "m_strDlnaOpFlag" + popupWindow.dlnaOpFlag);
            }

            // Start_Debug and Stop_Debug are always written as opposites: checked gives "1" and
            // "0", unchecked gives "0" and "1".
            if (popupWindow.debugCheckBox.isChecked()) {
                popupWindow.startDebugFlag = "1";
                popupWindow.stopDebugFlag = "0";
                popupWindow. configMap.put("Start_Debug", popupWindow.startDebugFlag);
                popupWindow. configMap.put("Stop_Debug", popupWindow.stopDebugFlag);
                LogUtil.info("ConfigurePopupWindowNew", "m_strSDkStartWriteLog" + popupWindow.startDebugFlag + "m_strSDkStopWriteLog" + popupWindow.stopDebugFlag);

            } else {
                popupWindow.startDebugFlag = "0";
                popupWindow.stopDebugFlag = "1";
                popupWindow. configMap.put("Start_Debug", popupWindow.startDebugFlag);
                popupWindow. configMap.put("Stop_Debug", popupWindow.stopDebugFlag);
                LogUtil.info("ConfigurePopupWindowNew", "m_strSDkStartWriteLog" + popupWindow.startDebugFlag + "m_strSDkStopWriteLog" + popupWindow.stopDebugFlag);
            }

            // The content is built only after every flag is in the map, so the file reflects all
            // widget states at this moment.
            String content = popupWindow.buildConfigContent(popupWindow.configMap);
            // This applies the level when the home page changed, because the early sync above runs
            // only when the home page is unchanged.
            if(!popupWindow.savedLogLevel.equals(level)){
                popupWindow.applyLogLevel(level);
            }
            // On success, the popup reloads the file and redraws its views before closing, with a
            // toast worded by whether the home page changed. On failure, the dialog stays open so
            // the user can try again.
            if (popupWindow.writeConfigFile(popupWindow.configPath, popupWindow.CONFIG_FILE_NAME, content)) {
                popupWindow.reloadConfig();
                popupWindow.refreshViews();
                if (homePageUnchanged) {
                    Toast.makeText(popupWindow.context, "Change the configure successfully.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(popupWindow.context, "Change the configure file successfully.", Toast.LENGTH_LONG).show();
                }
                popupWindow.dialog.dismiss();
            } else {
                Toast.makeText(popupWindow.context, "Failed to change the configure file, please try again.", Toast.LENGTH_LONG).show();
            }
        }
        else {
            // Nothing is written to the config file on this path, though the preferences and log
            // level above were already updated.
            Toast.makeText(popupWindow.context, "You should make some changes before you click Ok !", Toast.LENGTH_LONG).show();
        }

    }
}
