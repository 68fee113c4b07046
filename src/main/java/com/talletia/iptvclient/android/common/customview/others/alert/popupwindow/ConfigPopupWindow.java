/*
 * Debug settings dialog opened from a watched text field. start loads flag values from
 * ConfigReader into configMap and fields, builds the widgets, sets them from those values and
 * shows the dialog. Each flag keeps a loaded value and a pending value, and the change listeners
 * update only the pending ones. buildConfigContent and writeConfigFile turn a key map into a file.
 * The player write-log switch lives in its own preference file and is saved by saveSettings, which
 * then starts DelayedMessageThread.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.DebugLogUploader;
import com.talletia.androidsdk.log.LogRecorder;
import com.talletia.androidsdk.log.LogUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.util.CacheStore;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.tools.config.ConfigReader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 调试配置窗口：在输入框输入口令后打开，修改首页地址、各功能开关、日志级别，写入配置文件
 */
public class ConfigPopupWindow {

	final String CONFIG_FILE_NAME = "config.properties";
	final String HOME_PAGE_KEY = "HomePage";
	/**
	 * These keys are loaded with a "0" default, so each one exists in configMap even when the
	 * configuration lacks it. For example, a configuration without GuestEnable still yields "0"
	 * for guest.
	 */
	private static final String[] FLAG_KEYS = {"HomePage", "DlnaFlag", "EnableLogout", "EnableCellCLogin",
			"DlnaDevFlag", "IsDividePlat", "Msg_login", "EnableTask60", "GuestEnable", "DlnaOPFlag", "Start_Debug",
			"Stop_Debug", "LogLevelType"};

	/**
	 * The last window whose start ran. hidePopupWindows can only dismiss this one.
	 */
	private static ConfigPopupWindow current;

	/** 写日志到文件 */
	static class DebugHelper {
		void startWriteLog() {
			LogRecorder.getInstance().start();
		}

		void stopWriteLog() {
			LogRecorder.getInstance().stop();
		}
	}

	final Context context;
	final android.view.View anchorView;
	/**
	 * Absolute path of the app's private files directory, taken once at construction.
	 */
	final String configPath;
	final HashMap<String, String> configMap = new HashMap<String, String>();
	final CacheStore configStore;
	final SharedPreferences preferences;
	SharedPreferences.Editor editor;
	final AppPreference logSettings;
	final DebugHelper debugHelper = new DebugHelper();
	final PopupHandler handler = new PopupHandler(this);
	Dialog dialog;
	PopupWindow alertPopup;
	boolean writeLogEnabled;
	/**
	 * logLevel and savedLogLevel both start at the LogUtil level in force when start ran, and
	 * applyLogLevel pushes a level to LogUtil. sdkLogLevel, when set, goes to the SDK Logger in
	 * saveSettings.
	 */
	LogUtil.LogLevel logLevel;
	LogUtil.LogLevel savedLogLevel;
	Logger.LogLevel sdkLogLevel;

	/**
	 * Values as loaded by reloadConfig. The pending fields below start equal to them and are what
	 * the switches change.
	 */
	String homePage, dlnaFlag, logoutFlag, cellCLoginFlag, dlnaDevFlag, dividePlat, smsLogin, task60, guest,
			dlnaOpFlag, startDebugFlag, stopDebugFlag;
	String dlnaPending, logoutPending, cellCPending, dlnaDevPending, dividePlatPending, smsLoginPending,
			task60Pending, guestPending, interactivePending, debugPending;
	String switchOneValue = "", switchOneNewValue = "", switchTwoValue = "", switchTwoNewValue = "",
			switchThreeValue = "", switchThreeNewValue = "", exclusiveOneValue = "", exclusiveOneNewValue = "",
			exclusiveTwoValue = "", exclusiveTwoNewValue = "";

	EditText homePageEdit;
	CheckBox dlnaCheckBox, logoutCheckBox, cellCCheckBox, dlnaDevCheckBox, dividePlatCheckBox, smsLoginCheckBox,
			task60CheckBox, guestCheckBox, debugCheckBox;
	RadioButton dlnaOpRadioTwo, dlnaOpRadioFive;

	public ConfigPopupWindow(Context context, EditText anchor) {
		this.context = context;
		this.anchorView = anchor;
		this.configPath = context.getFilesDir().getAbsolutePath();
		this.configStore = new CacheStore(context, "config_popup");
		this.preferences = context.getSharedPreferences("config_popup", Context.MODE_PRIVATE);
		this.logSettings = new AppPreference(context);
		// The key, leading space included, must match the one saveSettings writes. A missing key
		// reads as false.
		this.writeLogEnabled = preferences.getBoolean(" ZTEPlayerIsWriteLog", false);
	}

	/** 在输入框上监听调试口令 */
	public static void setupEditText(Context context, EditText editText) {
		// Each call adds another watcher, so calling it twice on one field attaches two.
		editText.addTextChangedListener(new CommandTextWatcher(context, editText));
	}

	/**
	 * initInput and bindEditText both just call setupEditText.
	 */
	public static void initInput(Context context, EditText editText) {
		setupEditText(context, editText);
	}

	public static void bindEditText(Context context, EditText editText) {
		setupEditText(context, editText);
	}

	public static void hidePopupWindows() {
		// Does nothing when no window was started or its dialog is already hidden.
		if (current != null && current.dialog != null && current.dialog.isShowing()) {
			current.dialog.dismiss();
		}
	}

	/** 打开窗口，成功返回 0 */
	public int start() {
		// Order matters: reloadConfig fills the fields and buildViews creates the widgets, and
		// refreshViews needs both, so calling it earlier would hit null widgets.
		reloadConfig();
		savedLogLevel = LogUtil.getLevel();
		logLevel = savedLogLevel;
		dialog = new Dialog(context);
		dialog.setContentView(buildViews());
		TextView alert = new TextView(context);
		alert.setText(R.string.restart_app_to_apply_config_changes);
		// The restart-notice popup is built here but not shown.
		alertPopup = new PopupWindow(alert, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		refreshViews();
		// Set before show so that hidePopupWindows can reach this window while it is up.
		current = this;
		dialog.show();
		return 0;
	}

	private android.view.View buildViews() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		homePageEdit = new EditText(context);
		layout.addView(homePageEdit);
		// One listener serves four boxes and recomputes all four pending values on any change. The
		// logout box is inverted: checked gives "0", matching refreshViews, which checks it when
		// EnableLogout is "0".
		CompoundButton.OnCheckedChangeListener pendingListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				logoutPending = logoutCheckBox.isChecked() ? "0" : "1";
				cellCPending = cellCCheckBox.isChecked() ? "1" : "0";
				dlnaDevPending = dlnaDevCheckBox.isChecked() ? "1" : "0";
				debugPending = debugCheckBox.isChecked() ? "1" : "0";
			}
		};
		dlnaCheckBox = addCheckBox(layout, "DLNA");
		// The DLNA, divide-platform, SMS-login, task-60 and guest boxes use their own click
		// listeners instead of the shared change listener.
		dlnaCheckBox.setOnClickListener(new DlnaToggleListener(this));
		dlnaDevCheckBox = addCheckBox(layout, "DLNA device");
		dlnaDevCheckBox.setOnCheckedChangeListener(pendingListener);
		logoutCheckBox = addCheckBox(layout, "Disable logout");
		logoutCheckBox.setOnCheckedChangeListener(pendingListener);
		cellCCheckBox = addCheckBox(layout, "CellC login");
		cellCCheckBox.setOnCheckedChangeListener(pendingListener);
		dividePlatCheckBox = addCheckBox(layout, "Divide platform");
		dividePlatCheckBox.setOnClickListener(new DividePlatToggleListener(this));
		smsLoginCheckBox = addCheckBox(layout, "SMS login");
		smsLoginCheckBox.setOnClickListener(new SmsLoginToggleListener(this));
		task60CheckBox = addCheckBox(layout, "Task 60");
		task60CheckBox.setOnClickListener(new Task60ToggleListener(this));
		guestCheckBox = addCheckBox(layout, "Guest");
		guestCheckBox.setOnClickListener(new GuestToggleListener(this));
		debugCheckBox = addCheckBox(layout, "SDK debug log");
		debugCheckBox.setOnCheckedChangeListener(pendingListener);
		CheckBox writeLog = addCheckBox(layout, "Player write log");
		writeLog.setChecked(writeLogEnabled);
		writeLog.setOnCheckedChangeListener(new DebugSwitchListener(this));
		RadioGroup interactive = new RadioGroup(context);
		dlnaOpRadioTwo = new RadioButton(context);
		// Fixed resource ids identify the two choices to the group's checked-change listener.
		dlnaOpRadioTwo.setId(R.id.rb_configure_interactive_type_two);
		dlnaOpRadioTwo.setText("2");
		dlnaOpRadioFive = new RadioButton(context);
		dlnaOpRadioFive.setId(R.id.rb_configure_interactive_type_five);
		dlnaOpRadioFive.setText("5");
		interactive.addView(dlnaOpRadioTwo);
		interactive.addView(dlnaOpRadioFive);
		interactive.setOnCheckedChangeListener(new InteractiveTypeListener(this));
		layout.addView(interactive);
		Button ok = new Button(context);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new ConfirmClickListener(this));
		Button cancel = new Button(context);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(new DismissClickListener(this));
		layout.addView(ok);
		layout.addView(cancel);
		return layout;
	}

	private CheckBox addCheckBox(LinearLayout layout, String text) {
		CheckBox box = new CheckBox(context);
		box.setText(text);
		layout.addView(box);
		return box;
	}

	/** 重新读取客户端配置 (随包配置，其上是已保存的)；保存时整份写回 */
	void reloadConfig() {
		// Re-initialises ConfigReader before reading, so each opening sees the configuration as
		// ConfigReader loads it at that moment.
		ConfigReader.init(context);
		for (String key : FLAG_KEYS) {
			configMap.put(key, ConfigReader.getValue(key, "0"));
		}
		// Real configuration values overwrite the "0" defaults. configMap is never cleared, so
		// keys seen in an earlier load stay in it.
		for (String key : ConfigReader.keys()) {
			configMap.put(key, ConfigReader.getValue(key));
		}
		homePage = configMap.get("HomePage");
		// Each chained assignment sets the loaded and pending values together, so every pending
		// value starts equal to its loaded one.
		dlnaFlag = dlnaPending = configMap.get("DlnaFlag");
		logoutFlag = logoutPending = configMap.get("EnableLogout");
		cellCLoginFlag = cellCPending = configMap.get("EnableCellCLogin");
		dlnaDevFlag = dlnaDevPending = configMap.get("DlnaDevFlag");
		dividePlat = dividePlatPending = configMap.get("IsDividePlat");
		smsLogin = smsLoginPending = configMap.get("Msg_login");
		task60 = task60Pending = configMap.get("EnableTask60");
		guest = guestPending = configMap.get("GuestEnable");
		// DlnaOPFlag is not a 0/1 switch; refreshViews compares it with "2" and "5".
		dlnaOpFlag = interactivePending = configMap.get("DlnaOPFlag");
		startDebugFlag = debugPending = configMap.get("Start_Debug");
		stopDebugFlag = configMap.get("Stop_Debug");
	}

	/** 控件显示当前配置 */
	void refreshViews() {
		homePageEdit.setText(homePage);
		dlnaCheckBox.setChecked("1".equals(dlnaFlag));
		logoutCheckBox.setChecked("0".equals(logoutFlag));
		cellCCheckBox.setChecked("1".equals(cellCLoginFlag));
		dlnaDevCheckBox.setChecked("1".equals(dlnaDevFlag));
		dividePlatCheckBox.setChecked("1".equals(dividePlat));
		smsLoginCheckBox.setChecked("1".equals(smsLogin));
		task60CheckBox.setChecked("1".equals(task60));
		guestCheckBox.setChecked("1".equals(guest));
		debugCheckBox.setChecked("1".equals(startDebugFlag));
		// Any value other than "2" or "5" leaves both radio buttons unchecked.
		dlnaOpRadioTwo.setChecked("2".equals(dlnaOpFlag));
		dlnaOpRadioFive.setChecked("5".equals(dlnaOpFlag));
	}

	/**
	 * Writes one key=value line per entry in HashMap iteration order, so line order is not fixed.
	 * For example, {DlnaFlag=1, GuestEnable=0} gives "DlnaFlag=1\n" and "GuestEnable=0\n" in
	 * either order, and a null value is written as the text null.
	 */
	String buildConfigContent(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			sb.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
		}
		return sb.toString();
	}

	boolean writeConfigFile(String path, String name, String content) {
		// Saves the content to the named file inside path through ConfigReader and returns its
		// success flag.
		return ConfigReader.save(new File(path, name), content);
	}

	void applyLogLevel(LogUtil.LogLevel level) {
		LogUtil.setLevel(level);
	}

	/** 保存播放器写日志开关，稍后提示重启生效 */
	void saveSettings() {
		// commit writes synchronously, so the switch is on disk before the thread below starts.
		editor = preferences.edit();
		editor.putBoolean(" ZTEPlayerIsWriteLog", writeLogEnabled);
		editor.commit();
		// A null sdkLogLevel leaves the SDK logger level as it is.
		if (sdkLogLevel != null) {
			Logger.setLogLevel(sdkLogLevel);
		}
		new DelayedMessageThread(this).start();
	}

	void onAlertPopupShown() {
		// A window whose start never ran has no dialog, so this then does nothing.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/** SDK 日志关闭时上传已记录的日志 */
	void onSdkLogSwitchOff() {
		// The upload result comes back through DebugLogUploadReturnListener, which is given this
		// window.
		DebugLogUploader.upload(new DebugLogUploadReturnListener(this));
	}
}
