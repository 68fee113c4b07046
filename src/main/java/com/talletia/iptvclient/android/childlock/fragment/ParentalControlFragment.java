/*
 * Hosts the parental-control screen: a header with three tabs (TV channel locking, restriction
 * level, password change) above a container into which the matching child fragment is swapped.
 * onClick switches tabs by greying every tab, clearing the error flags, recording currentTab and
 * replacing the child fragment. The header switches between normal, edit and confirm layouts, and
 * submitChange sends a finished edit either to the TV-lock child or to user-manager calls for
 * level and password changes. Click, dialog and SDK callbacks are separate listener classes, each
 * handed this fragment. The static error flags pick the password tab's label, and handleBack
 * returns from the password form to the choice screen.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.androidsdk.service.bean.UserLevelReq;
import com.talletia.androidsdk.service.comm.PasswordType;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;
import com.talletia.iptvclient.android.common.tools.codec.CredentialCodec;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ParentalControlFragment extends BaseHomeFragment implements View.OnClickListener {

    /**
     * Host activity, set by the cast in onAttach; dialogs, toasts, strings and the soft-input
     * service are all reached through it, so it must be set before any of them is used.
     */
    public MainActivityNew activity = null;
    boolean loaded = false;
    /**
     * Active tab: 1 is TV channel lock, 2 is level modification, 3 is password change. It starts
     * at 1 because onCreateView always shows the TV lock child first.
     */
    int currentTab = 1;
    /**
     * Cleared by submitChange after a lock or unlock finishes.
     */
    boolean editing = false;
    /**
     * Only one of normalLayout, editLayout and confirmLayout is meant to be visible at a time;
     * each completed action and each tab switch shows normalLayout and hides the other two, while
     * showConfirmLayout does the reverse.
     */
    RelativeLayout normalLayout, editLayout;
    LinearLayout confirmLayout;
    private LinearLayout lockHeader;
    public TextView selectedNumText;
    private TextView tvModText,levelModText,changePwdText;
    int pageIndex;
    AppPreference userHelper;
    private String findPasswordTitle,findPasswordHint;
    boolean pendingEdit;
    private AppEventsLogger appEventsLogger;
    private Tracker tracker;
    private LinearLayout addLockItem,secondItem,thirdItem;
    LinearLayout lockLayout;
    private ImageView tvBottomLine,vodBottomLine,pwdBottomLine;
    private TextView normalEditButton, editCancelButton, editLockButton, editUnlockButton, confirmCancelButton, confirmOkButton,normalTitle,confirmTitle;
    /**
     * Reassigned each time the level tab is shown; onUserLevelChanged reads it, so that tab must
     * have been shown before a level change completes.
     */
    LevelModificationFragment levelFragment;
    ChangePwdFragment changePwdFragment;
    private HorizontalScrollView scrollContainer;
    private FrameLayout baseContainer;
    private ImageView backButton;
    TvChannelsLockFragment tvChannelsFragment;
    ChangePwdChoiceFragment changePwdChoiceFragment;
    

    /**
     * Static, so the value is shared by every instance. It is set when changeLoginPassword's call
     * throws, read by showChangePwd to choose the tab label, and cleared on every tab click and
     * back press.
     */
    public static boolean loginPasswordError = false;
    /**
     * Same life cycle as loginPasswordError, but set by changeLockPassword; showChangePwd checks
     * this flag first, so it takes precedence when both are set.
     */
    public static boolean lockPasswordError = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("ParentalControlFragment", "parentalControlFragment onCreate");
        // Created here so submitChange has a target even before a view exists; showTvChannelsLock
        // replaces it with a fresh instance when the view is built.
        tvChannelsFragment = new TvChannelsLockFragment();
        
        // The check avoids a second registration if onCreate runs again on the same instance;
        // onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tracker = ((BaseApp) AppContext.getContext()).getTracker();// Get the default
                                                                    // tracker

        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        // The analytics SDK is initialised before the logger is created, because newLogger depends
        // on it; onResume skips logging if the logger is null.
        FacebookSdk.sdkInitialize(AppContext.getContext());
        appEventsLogger = AppEventsLogger.newLogger(AppContext.getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any activity other than
        // MainActivityNew.
        activity = (MainActivityNew) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info("ParentalControlFragment", "ParentalControlFragment onCreateView");
        View parent = inflater.inflate(R.layout.fragment_parental_control, container, false);
        // The touch listener is set on the root view, so touches not taken by child views reach
        // it.
        parent.setOnTouchListener(new ParentalControlTouchListener(this));
        initViews(parent);
        // Must follow initViews, since it uses the bottom line, tab text and container fields that
        // initViews fills.
        showTvChannelsLock();
        return parent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreate because it needs the activity from onAttach;
        // changeUserLevel, onUserLevelChanged and changeLoginPassword all read it.
        userHelper = new AppPreference(activity);
        // Safe to call at this point because onCreateView, and so initViews, has already run and
        // set every button field.
        initListeners();
    }

    private void initListeners() {
        backButton.setOnClickListener(new ParentalControlBackClickListener(this));
        normalEditButton.setOnClickListener(new ParentalControlEditModeClickListener(this));
        editCancelButton.setOnClickListener(new ParentalControlCancelEditClickListener(this));
        editLockButton.setOnClickListener(new ParentalControlLockClickListener(this));
        editUnlockButton.setOnClickListener(new ParentalControlUnlockClickListener(this));
        confirmCancelButton.setOnClickListener(new ConfirmCancelClickListener(this));
        confirmOkButton.setOnClickListener(new ConfirmOkClickListener(this));
    }

    @Override
    public void onResume() {
    	// Records a screen view and an analytics event on every resume, including a return from
    	// another screen, and not only on first display.
    	if (tracker != null) {
            tracker.setScreenName("GETBlack.PARENTAL CONTROL");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    	if (appEventsLogger != null) {
            appEventsLogger.logEvent("View_Getblack_ParentControl");
        }
        super.onResume();
    }

    /**
     * Shows the selection count text.
     *
     * @params numText
     */
    public void setSelectedCountText(String numText) {
        // The resource string is appended straight after the number, so "3" gives "3" followed by
        // the favorite_select text with no separator added.
        selectedNumText.setText(numText + getResources().getString(R.string.favorite_select));
    }

    public void disableEdit() {
        disableEditButtons();
    }

    /**
     * enable edit button
     *
     * @params void
     */
    public void enableEdit() {
        // Makes the edit-mode lock and unlock buttons clickable again.
        enableEditButtons();
    }


    
  
   /**
    * Looks up every header, tab and container view and passes each through ViewUtils.adjustView.
    * It also loads the two strings for the forgotten-password dialog and makes this fragment the
    * click listener of the three tab items.
    */
   public void initViews(View v) {
        lockHeader = (LinearLayout) v.findViewById(R.id.lock_linearLayout_header);
        ViewUtils.adjustView((View)lockHeader);
        backButton = (ImageView) v.findViewById(R.id.back_mine);
        ViewUtils.adjustView(backButton);
        normalLayout = (RelativeLayout) v.findViewById(R.id.lock_nomal);
        confirmLayout = (LinearLayout) v.findViewById(R.id.lock_confrim);
        editLayout = (RelativeLayout) v.findViewById(R.id.lock_edit);
        normalEditButton = (TextView) v.findViewById(R.id.lock_nomal_btn_edit);
        editCancelButton = (TextView) v.findViewById(R.id.lock_edit_btn_cancel);
        editLockButton = (TextView) v.findViewById(R.id.lock_edit_btn_lock);
        editUnlockButton = (TextView) v.findViewById(R.id.lock_edit_btn_unlock);
        confirmCancelButton = (TextView) v.findViewById(R.id.lock_confrim_cancel);
        confirmOkButton = (TextView) v.findViewById(R.id.lock_confrim_ok);
        normalTitle = (TextView) v.findViewById(R.id.lock_nomal_title);
        confirmTitle = (TextView) v.findViewById(R.id.lock_confirm_title);
        selectedNumText = (TextView) v.findViewById(R.id.txtvew_num_lock_selected);
        scrollContainer = (HorizontalScrollView) v.findViewById(R.id.horizontalScrollView);
        findPasswordTitle = AppContext.getContext().getString(R.string.authcode_find_parental_password);
        findPasswordHint = AppContext.getContext().getString(R.string.authcode_dialog_hint_forget_password);
       
        ViewUtils.adjustView((View)normalLayout);
        ViewUtils.adjustView((View)confirmLayout);
        ViewUtils.adjustView((View)editLayout);
        ViewUtils.adjustView(normalEditButton);
        ViewUtils.adjustView(editCancelButton);
        ViewUtils.adjustView(editLockButton);
        ViewUtils.adjustView(editUnlockButton);
        ViewUtils.adjustView(confirmCancelButton);
        ViewUtils.adjustView(confirmOkButton);
        ViewUtils.adjustView(normalTitle);
        ViewUtils.adjustView(confirmTitle);
        View layout = v.findViewById(R.id.lock_linearLayout_title);
        ViewUtils.adjustView((View)layout);
        addLockItem = (LinearLayout) v.findViewById(R.id.lock_tv_addlock_item);
        secondItem = (LinearLayout) v.findViewById(R.id.lock_second_item);
        thirdItem = (LinearLayout) v.findViewById(R.id.lock_third_item);
        lockLayout = (LinearLayout) v.findViewById(R.id.ll_lock);
        ViewUtils.adjustView((View)addLockItem);
        ViewUtils.adjustView((View)secondItem);
        ViewUtils.adjustView((View)thirdItem);
        ViewUtils.adjustView((View)v.findViewById(R.id.tv_mod_text));
        ViewUtils.adjustView((View)v.findViewById(R.id.tv_bottom_line));
        ViewUtils.adjustView((View)v.findViewById(R.id.Level_mod_text));
        ViewUtils.adjustView((View)v.findViewById(R.id.vod_bottom_line));
        ViewUtils.adjustView((View)v.findViewById(R.id.change_pwd_text));
        ViewUtils.adjustView((View)v.findViewById(R.id.pwd_bottom_line));
        tvModText = (TextView) v.findViewById(R.id.tv_mod_text);
        levelModText = (TextView) v.findViewById(R.id.Level_mod_text);
        changePwdText = (TextView) v.findViewById(R.id.change_pwd_text);
        tvBottomLine = (ImageView) v.findViewById(R.id.tv_bottom_line);
        vodBottomLine = (ImageView) v.findViewById(R.id.vod_bottom_line);
        pwdBottomLine = (ImageView) v.findViewById(R.id.pwd_bottom_line);
        addLockItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);
        baseContainer =(FrameLayout) v.findViewById(R.id.lock_base_container);
        ViewUtils.adjustView((View)baseContainer);
    }
   
    public void showLevelModification() {
    	// Only the selected tab is highlighted here; greying the other tabs is left to onClick,
    	// which resets all three before calling this.
    	vodBottomLine.setVisibility(View.VISIBLE);
    	levelModText.setTextColor(Color.WHITE);
    	// Views are cleared from the container before a new child fragment is put into
    	// lock_base_container.
    	baseContainer.removeAllViews();
        levelFragment = new LevelModificationFragment();
        replaceLoadRootFragment(R.id.lock_base_container, levelFragment, false);
    }
    public void showTvChannelsLock() {
    	tvBottomLine.setVisibility(View.VISIBLE);
    	tvModText.setTextColor(Color.WHITE);
    	baseContainer.removeAllViews();
        tvChannelsFragment = new TvChannelsLockFragment();
        // The child gets a reference back to this fragment; setSelectedCountText, enableEdit and
        // submitChange give it a way to drive the header.
        tvChannelsFragment.setParent(this);
        replaceLoadRootFragment(R.id.lock_base_container, tvChannelsFragment, false);
    }
    /**
     * Shows the password-change form. Every view is null-checked and any exception is only logged,
     * so a call before initViews leaves the screen unchanged rather than crashing.
     */
    public void showChangePwd() {
        try {
        	if(pwdBottomLine != null){
        		pwdBottomLine.setVisibility(View.VISIBLE);
        	}
        	if(changePwdText != null){
        		changePwdText.setTextColor(Color.WHITE);
        	}
        	if(baseContainer != null){
        		baseContainer.removeAllViews();
        	}
        	if((changePwdText != null)){
        		// The tab label is replaced only when a previous change attempt set an error flag;
        		// with neither flag set it keeps its current text.
        		if(lockPasswordError){
        			changePwdText.setText( activity.getString(R.string.change_pin));
        		}else if(loginPasswordError){
        			changePwdText.setText( activity.getString(R.string.change_password));
        		}
        	}
        	changePwdFragment = new ChangePwdFragment();
        	replaceLoadRootFragment(R.id.lock_base_container, changePwdFragment,false);
		} catch (Exception e) {
			Logger.error("ParentalControlFragment",e.getMessage());
		}
    }
    /**
     * Shows the screen for choosing which password to change; used by the third tab and by
     * handleBack when leaving the password form.
     */
    public void showChangePwdChoice() {
        try {
        	if(pwdBottomLine != null){
        		pwdBottomLine.setVisibility(View.VISIBLE);
        	}
        	if(changePwdText != null){
        		changePwdText.setTextColor(Color.WHITE);
        	}
        	if(baseContainer != null){
        		baseContainer.removeAllViews();
        	}
        	changePwdChoiceFragment = new ChangePwdChoiceFragment();
        	replaceLoadRootFragment(R.id.lock_base_container, changePwdChoiceFragment,false);
		} catch (Exception e) {
			Logger.error("ParentalControlFragment",e.getMessage());
		}
    }

    /**
     * The dialog is made non-cancelable right after show, so it can only be closed through its own
     * buttons or the VerifyListener flow.
     */
    void showAuthcodeDialog(String strMSISDN, AuthcodeDialogFragment.VerifyListener listener) {
        AuthcodeDialogFragment authcodeDialogFragment = new AuthcodeDialogFragment(1, strMSISDN,
                findPasswordTitle, findPasswordHint, listener);
        authcodeDialogFragment.show(activity.getFragmentManager(), "PhoneDialog");
        authcodeDialogFragment.setCancelable(false);
    }


    /**
     * Asks the server to send the password by email for the logged-in account; the pwdtype value
     * is passed as it stands, and the result arrives at PasswordByEmailCallback.
     */
    final void requestPasswordByEmail() {
        SDKUserMgr4CELLC mgr = new SDKUserMgr4CELLC();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("accountcode", AccountManager.getInstance().getValue("UserName"));
        param.put("pwdtype", "2");
        mgr.getPasswordByEmail(param, new PasswordByEmailCallback(this));
    }

    /**
     * Opens a non-cancelable dialog asking for a password. The confirm listener also receives the
     * phone number and verification code to act on, and the cancel and forgotten-password
     * listeners each get this fragment.
     */
    final void showPasswordCheckDialog(final String changePhoneNumber, final String verificationCode) {
        final AlertDialog2 dialog = new AlertDialog2(activity);
        dialog.setTitle(R.string.enter_passsword_check);
        final EditText edtPassword = dialog.getEditText();
        dialog.setPositiveButton(R.string.common_confirm, new ParentalControlPinConfirmListener(this,edtPassword,dialog,changePhoneNumber,verificationCode));
        dialog.setNegativeButton(R.string.common_cancel, new ParentalControlDeleteConfirmListener(this,edtPassword,dialog));
        dialog.setForgetPasswdListener(new ParentalControlForgetPasswordListener(this));
        dialog.setCancelable(false);
        dialog.show();
    }



    /**
     * call change (edit completed) method.
     * @params action,value,oldPassword
     */
    final void submitChange(String action, String value, String oldPassword) {
        // action must not be null, since the first comparison calls equals on it; an action
        // matching none of the five names does nothing.
        if (action.equals("lock")) {
            editing = false;
            normalLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.INVISIBLE);
            confirmLayout.setVisibility(View.INVISIBLE);
            // The selected channels are locked while the adapter still holds the selection, and
            // only afterwards is edit mode turned off and the count cleared.
            tvChannelsFragment.lockSelected();
            tvChannelsFragment.getChannelAdapter().setIsEdit(false);
            tvChannelsFragment.getChannelAdapter().ClealItemCount();
            tvChannelsFragment.refreshList();
            tvChannelsFragment.getChannelAdapter().notifyDataSetChanged();
            lockLayout.setVisibility(View.GONE);
        } else if (action.equals("unlock")) {
            editing = false;
            normalLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.INVISIBLE);
            confirmLayout.setVisibility(View.INVISIBLE);
            tvChannelsFragment.getChannelAdapter().setIsEdit(false);
            tvChannelsFragment.unlockSelected();
            tvChannelsFragment.refreshList();
            tvChannelsFragment.getChannelAdapter().ClealItemCount();
            tvChannelsFragment.getChannelAdapter().notifyDataSetChanged();
            lockLayout.setVisibility(View.GONE);
        } else if (action.equals("changeLimitLevel")) {
                // value must be a decimal integer; for example "3" gives level 3, while a
                // non-numeric value throws NumberFormatException out of this method.
                changeUserLevel(Integer.parseInt(value));
        } else if (action.equals("changeLimitPassword")) {
            changeLockPassword(value, oldPassword);
        } else if ("changeLoginPassword".equals(action)) {
            changeLoginPassword(value);
        }
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public boolean onBackPressedSupport() {
        return handleBack();
    }

   
    /**
     * Clears both error flags on every back press. It consumes the press (returns true) only when
     * tab 3 is active and the password form is visible; it then restores the normal header and
     * goes back to the choice screen, and in every other case, or if an exception is caught, it
     * returns false.
     */
    final boolean handleBack() {
    	boolean rtn = false;
    	try {
			loginPasswordError = false;
	        lockPasswordError = false;
	        if (currentTab == 3 && activity != null && changePwdFragment!=null && changePwdFragment.isVisible()) {
	        	if(normalLayout != null){
	        		normalLayout.setVisibility(View.VISIBLE);
	        	}
	        	if(editLayout != null){
	        		editLayout.setVisibility(View.INVISIBLE);
	        	}
	        	if(confirmLayout != null){
	        		confirmLayout.setVisibility(View.INVISIBLE);
	        	}
	        	showChangePwdChoice();
	        	rtn = true;
	        }   
		} catch (Exception e) {
			Logger.error("ParentalControlFragment",e.getMessage());
		}         
        return rtn;
    }

    @Override
    public boolean keyBack() {
        // Asks the activity to open its menu, then returns false.
        activity.postMenuOpen();
        return false;
    }

    public void hideSoftInput(EditText editText) {
        // "input_method" is the name of the Android input-method service. Hiding is tried only
        // while the input method is active, and its boolean result is logged.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
        if (imm != null && imm.isActive()) {
            Logger.info("ParentalControlFragment",
                    "hide soft input res=" + imm.hideSoftInputFromWindow(editText.getWindowToken(), 0));
        }
    }

    @Override
    public void onClick(View v) {
    	// Every tab is greyed and both error flags are cleared first, so each branch below only
    	// has to highlight the tab that was clicked.
    	tvBottomLine.setVisibility(View.INVISIBLE);
    	vodBottomLine.setVisibility(View.INVISIBLE);
    	pwdBottomLine.setVisibility(View.INVISIBLE);
    	tvModText.setTextColor(getResources().getColor(R.color.parentctrol_grey));
    	levelModText.setTextColor(getResources().getColor(R.color.parentctrol_grey));
    	changePwdText.setTextColor(getResources().getColor(R.color.parentctrol_grey));
    	
    	loginPasswordError = false;
        lockPasswordError = false;
    	
        switch (v.getId()){
            case R.id.lock_tv_addlock_item:
            	// The first tab scrolls the tab strip back to its left edge; the third tab scrolls
            	// it right by one screen width.
            	scrollContainer.scrollTo(0, 0);
            	if((changePwdText != null)){
            		changePwdText.setText( activity.getString(R.string.change_password_pin));
            	}
                if(normalLayout != null && normalLayout.getVisibility()!= View.VISIBLE){
                	normalLayout.setVisibility(View.VISIBLE);
                }
                if(normalEditButton != null && normalEditButton.getVisibility() != View.VISIBLE){
                	normalEditButton.setVisibility(View.VISIBLE);
                }
                // Selecting a tab other than the current one rebuilds its child fragment; clicking
                // the current tab only highlights it again, so no child state is lost.
                if(currentTab != 1){
                	addLockItem.setVisibility(View.VISIBLE);
            		editLayout.setVisibility(View.INVISIBLE);
                	confirmLayout.setVisibility(View.INVISIBLE);
            		lockLayout.setVisibility(View.GONE);
                	showTvChannelsLock();
                    currentTab = 1;
                }else{
                	tvBottomLine.setVisibility(View.VISIBLE);
                	tvModText.setTextColor(Color.WHITE);
                }
                break;
            case R.id.lock_second_item:
            	if((changePwdText != null)){
            		changePwdText.setText( activity.getString(R.string.change_password_pin));
            	}
            	if(normalLayout != null && normalLayout.getVisibility()!= View.VISIBLE){
            		normalLayout.setVisibility(View.VISIBLE);
            	}
            	if(normalEditButton != null && normalEditButton.getVisibility() != View.VISIBLE){
            		normalEditButton.setVisibility(View.VISIBLE);
            	}
            		// Switching to the level tab shows the normal header and hides the confirm
            		// layout and lock bar before loading the level child.
            		if(currentTab != 2){
            		if(normalLayout != null && normalLayout.getVisibility() != View.VISIBLE){
            			normalLayout.setVisibility(View.VISIBLE);
            		}
            		confirmLayout.setVisibility(View.INVISIBLE);
            		lockLayout.setVisibility(View.GONE);
                    showLevelModification();
                    currentTab = 2;
                    vodBottomLine.setVisibility(View.VISIBLE);
            	}
            	else{
            		vodBottomLine.setVisibility(View.VISIBLE);
            		levelModText.setTextColor(Color.WHITE);
            	}
                break;
            case R.id.lock_third_item:
            	int width = getResources().getDisplayMetrics().widthPixels;
            	scrollContainer.scrollTo(width, 0);
                try {
                	 if(currentTab != 3){                           
            				normalLayout.setVisibility(View.VISIBLE);                       	
		        			editLayout.setVisibility(View.INVISIBLE);
		                	confirmLayout.setVisibility(View.INVISIBLE);
		            		lockLayout.setVisibility(View.GONE);
		                    showChangePwdChoice();
		            		currentTab = 3;
		            		// The edit button is hidden on the password tab; the first and second
		            		// tabs show it again when selected.
		            		if(normalEditButton != null ){
		            			normalEditButton.setVisibility(View.INVISIBLE);
		            		}
		                    pwdBottomLine.setVisibility(View.VISIBLE);   
                    }
                    else{
                    	pwdBottomLine.setVisibility(View.VISIBLE);
                    	changePwdText.setTextColor(Color.WHITE);
                    }
				} catch (Exception e) { 
					Logger.error("ParentalControlFragment",e.getMessage());
				}		
                break;
        }
    }

    /**
     * Time of the last operation allowed by isOperationTooFrequent; 0 means the first call always
     * passes.
     */
    private long lastOperationTime = 0l;

    /**
     * prevent continue click.
     *
     * @params void
     */
    final boolean isOperationTooFrequent() {
        // An operation is refused if it comes within 5000 ms of the last allowed one. For example,
        // an allowed call at t=10000 makes a call at 13000 fail (3000 <= 5000). A refused call
        // does not update the timestamp, so a call at 15001 passes (5001 > 5000) and becomes the
        // new reference.
        long curOprTime = System.currentTimeMillis();
        if ((curOprTime - lastOperationTime) <= 5000) {
            Logger.warn("blackTV", "Operate limit,less than 1000(ms)!");
            return true;
        } else {
            lastOperationTime = curOprTime;
            return false;
        }
    }
    @Subscribe
    public void onEventMainThread(MainThreadEvent event){

    }



    public void disableEditButtons() {

    }

    public void enableEditButtons() {
        editLockButton.setClickable(true);
        editUnlockButton.setClickable(true);
    }

    public void changeUserLevel(int level) {
    	// The requested level is sent as a string together with a fixed "0" and a value read from
    	// userHelper; the result is delivered to ChangeUserLevelListener along with the level.
    	UserLevelReq req = new UserLevelReq(String.valueOf(level),"0",userHelper.getLevelRequestValue());
    	new SDKUserMgr().changeUserLevel(req, new ChangeUserLevelListener(this,level));
       
    }
    /**
     * Restores the normal header and takes the level list out of edit mode. It selects the index
     * given by countMatchingLevels for the stored user level, then shows a success toast, or a
     * network-error toast when isOk is false.
     */
    void onUserLevelChanged(boolean isOk) {
        normalLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.INVISIBLE);
        confirmLayout.setVisibility(View.INVISIBLE);
        levelFragment.setSelectedIndex(levelFragment.countMatchingLevels(userHelper.getUserLevel()));
        levelFragment.setEditMode(false);
        levelFragment.refreshList();
        levelFragment.getAdapter().notifyDataSetChanged();
        if(isOk){
        	Toast.makeText(activity,
                    activity.getResources().getString(R.string.change_limit_level_success), Toast.LENGTH_LONG)
                    .show();
        }else{
        	Toast.makeText(activity,
                    activity.getResources().getString(R.string.network_exception_please_try_later), Toast.LENGTH_LONG)
                    .show();
        }
    }
    
    /**
     * Only an exception thrown by the changePassword call itself sets lockPasswordError; the
     * server's answer goes to ChangePasswordToastListener along with the new password.
     */
    public void changeLockPassword(final String newPwd, String oldPwd) {
    	SDKUserMgr mgr = new SDKUserMgr();
    	String userId = AppConfig.getValue("UserID");
    	try {
    		mgr.changePassword(userId, oldPwd, newPwd, PasswordType.TYPE_PASSWORD_USER_LOCK, new ChangePasswordToastListener(this,newPwd));
		} catch (Exception e) {
			lockPasswordError = true;
			Logger.error("ParentalControlFragment",e.getMessage());
		}	
    }
    /**
     * change login password.
     * @params newPwd
     */
    public void changeLoginPassword(final String newPwd) {
    	String userId = AppConfig.getValue("UserID");
    	SDKUserMgr mgr = new SDKUserMgr();
    	if(mgr != null){
    		try {
    			// The stored login password is decoded with CredentialCodec and sent as the old
    			// password; if decoding or the call throws, loginPasswordError is set for
    			// showChangePwd's label.
    			mgr.changePassword(userId, CredentialCodec.decode(userHelper.getLoginPassword()), newPwd, PasswordType.TYPE_PASSWORD_LOGIN, new ChangePasswordListener(this, newPwd));
			} catch (Exception e) {
				loginPasswordError = true;
				Logger.error("ParentalControlFragment", e.getMessage());
			}	
    	}
    }
    
    /**
     * Shows the confirm layout as the only visible header layout; the ConfirmCancel and ConfirmOk
     * listeners set up in initListeners act on it.
     */
    public void showConfirmLayout() {
        normalLayout.setVisibility(View.INVISIBLE);
        editLayout.setVisibility(View.INVISIBLE);
        confirmLayout.setVisibility(View.VISIBLE);
    }
 
}
