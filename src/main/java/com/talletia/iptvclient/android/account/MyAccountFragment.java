/*
 * Shows and edits the signed-in user's profile: the presenter's detail query fills seven fields,
 * which start disabled and are disabled again after a successful update. checkUsername, checkEmail
 * and checkMobile validate text locally and, for a value that differs from the stored one, ask the
 * presenter whether it is already in use. showQueryUserCodeSuccess records the answer in
 * usernameAvailable, newPhoneOk and newEmailOk. verifyEmail, verifyPhone and submitUpdate read
 * those flags to decide whether to open a verification-code dialog or send the update. openSource
 * from the fetched detail decides whether email or mobile is the required contact field.
 */
package com.talletia.iptvclient.android.account;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.account.presenter.AccountPresenter;
import com.talletia.iptvclient.android.account.util.UserInputValidator;
import com.talletia.iptvclient.android.account.model.AccountModelImpl;
import com.talletia.iptvclient.android.account.model.UserDetailBean;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;
import com.talletia.iptvclient.android.betelcom.databinding.MyAccountBinding;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.login.fragments.TextWithFlag;

import org.greenrobot.eventbus.EventBus;

public class MyAccountFragment extends BaseHomeFragment implements AccountApi.UserInfoView {
   private TextView nameStar;
   private TextView surnameStar;
   private TextView mobileStar;
   TextView emailStar;
   private TextView addressStar;
   private TextView suburbStar;
   private ImageView backImage;
   private Button modifyButton;
   Button confirmButton;
   Button cancelButton;
   EditText usernameEdit;
   private TextView usernameStar;
   EditText nameEdit;
   EditText surnameEdit;
   EditText phoneEdit;
   EditText emailEdit;
   EditText addressEdit;
   EditText suburbEdit;
   private Context context;
   private MainActivityNew activity;
   private AppEventsLogger eventsLogger;
   private Tracker tracker;
   private MyAccountBinding binding;
   String emailExistsMessage;
   private String usernameExistsMessage;
   private String mobileExistsMessage;
   String emailEmptyHint;
   String mobileEmptyHint;
   private String usernameEmptyHint;
   private String emailAuthHint;
   private String mobileAuthHint;
   private String authcodeMessage;
   /**
    * Last profile received from the server, null until the detail query succeeds; the check,
    * verify and submit methods compare edited text against it.
    */
   UserDetailBean userDetail = null;
   AccountPresenter presenter;
   /**
    * Time of the last accepted click, read and updated only by isDoubleClick.
    */
   private long lastClickTime = 0L;
   /**
    * Gates EmailTextWatcher and the verify and submit methods; showUpdateUserInfoSuccess sets it
    * back to false.
    */
   boolean editing = false;
   //email check
   boolean emailValid = true;
   private boolean emailChanged = false;
   /**
    * True once the in-use lookup reports the typed email as free or as belonging to this user.
    */
   boolean newEmailOk = false;
   boolean emailChecking = false;
   //phonenum check
   boolean mobileValid = true;
   private boolean phoneChanged = false;
   /**
    * True once the in-use lookup reports the typed number as free or as this user's own.
    */
   boolean newPhoneOk = false;
   boolean phoneChecking = false;
   //username check
   private boolean usernameChanged = false;
   /**
    * Result of the last username lookup; submitUpdate refuses to send a changed username while
    * this is false.
    */
   private boolean usernameAvailable = false;
   private Boolean usernameValid = true;
   /**
    * Holds the username notice text and whether it is shown; it is re-bound to the layout after
    * every change so the view updates.
    */
   private TextWithFlag viewModel;
   TextView nameNotice;
   Boolean surnameValid = true;
   TextView surnameNotice;
   Boolean addressValid = true;
   TextView addressNotice;
   String pendingText = "";
   TextView suburbNotice;
   TextView phoneNotice;
   /**
    * Local verdict on the phone field; submitUpdate will not send while it is false.
    */
   Boolean phoneValid = true;
   TextView emailNotice;
   TextView emailLabel;
   private TextWatcher emailWatcher = new EmailTextWatcher(this);

   @Override
   public void onAttach(Context paramContext) {
      super.onAttach(paramContext);
      // The cast requires the host to be MainActivityNew; any other activity throws a
      // ClassCastException here.
      activity = (MainActivityNew) paramContext;
      context = paramContext;
      // The notice and dialog strings are loaded once here, so they are ready before any view
      // callback can show them.
      authcodeMessage = getResources().getString(R.string.authcode_dialog_message);
      emailExistsMessage = getResources().getString(R.string.email_exists);
      emailEmptyHint = getResources().getString(R.string.my_account_email_empty_hint);
      mobileExistsMessage = getResources().getString(R.string.mobile_number_exists);
      mobileEmptyHint = getResources().getString(R.string.my_account_mobile_num_empty_hint);
      usernameExistsMessage = getResources().getString(R.string.username_exists);
      usernameEmptyHint = getResources().getString(R.string.my_account_user_name_empty_hint);
      emailAuthHint = getResources().getString(R.string.authcode_dialog_hint_email);
      mobileAuthHint = getResources().getString(R.string.authcode_dialog_hint_mobile);
   }

   private View.OnFocusChangeListener phoneFocusListener = new MobileFocusListener(this);
   private View.OnFocusChangeListener emailFocusListener = new EmailFocusListener(this);

   @Override
   public void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
      // Uses the activity stored in onAttach, which the fragment lifecycle always runs before
      // onCreate; pan mode keeps the focused field visible above the keyboard.
      activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
      BaseApp baseApp = (BaseApp) AppContext.getApplication();
      tracker = baseApp.getTracker();
      FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
      FacebookSdk.sdkInitialize(AppContext.getApplication());
      eventsLogger = AppEventsLogger.newLogger(AppContext.getApplication());
      // The presenter reports back through the UserInfoView callbacks of this fragment.
      presenter = new AccountPresenter(this, new AccountModelImpl(baseApp));
   }

   @Override
   public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
      binding = DataBindingUtil.inflate(paramLayoutInflater, R.layout.fragment_my_account, paramViewGroup, false);
      View view = binding.getRoot();
      // The username notice starts with the empty-name hint but with its flag false, so nothing is
      // flagged until checkUsername runs.
      viewModel = new TextWithFlag(_mActivity.getResources().getString(R.string.modify_username_hint_empty), false);
      binding.setLoginState(viewModel);
      view.setOnTouchListener(new TouchConsumeListener(this));
      bindViews(view);
      return view;
   }

   @Override
   public void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      // Clearing openSource makes isEmailRequired return true until fillUserDetail stores the
      // server's value.
      openSource = "";
      // The answer arrives in showQueryUserDetailSuccess or showQueryUserDetailFailed.
      presenter.queryUserDetail();
   }

   @Override
   public void onResume() {
      // Both analytics objects are checked for null, so a missing tracker or logger only skips
      // that report.
      if (tracker != null) {
         tracker.setScreenName("Screen Name: MyAccountPage");
         tracker.send(new HitBuilders.ScreenViewBuilder().build());
      }
      if (eventsLogger != null) {
         eventsLogger.logEvent("View_Getblack_MyAccount");
      }
      super.onResume();
   }

   @Override
   public void refreshPage() {
   }

   @Override
   public boolean keyBack() {
      return false;
   }

   private void bindViews(View view) {
      backImage = view.findViewById(R.id.ivew_back);
      modifyButton = view.findViewById(R.id.my_account_modify_btn);
      confirmButton = view.findViewById(R.id.btn_confirm);
      // Confirm and cancel stay hidden until edit mode; showUpdateUserInfoSuccess hides them
      // again.
      confirmButton.setVisibility(View.INVISIBLE);
      cancelButton = view.findViewById(R.id.btn_cancel);
      cancelButton.setVisibility(View.INVISIBLE);

      usernameEdit = view.findViewById(R.id.edit_username);
      usernameStar = view.findViewById(R.id.account_behind_username_star);
      nameStar = view
              .findViewById(R.id.account_behind_name_star);
      surnameStar = view
              .findViewById(R.id.account_behind_surname_star);
      mobileStar = view
              .findViewById(R.id.account_behind_mobilenum_star);
      emailStar = view.findViewById(R.id.account_behind_email_star);
      addressStar = view.findViewById(R.id.account_behind_address_star);
      suburbStar = view.findViewById(R.id.account_behind_suburn_star);

      usernameStar.setVisibility(View.INVISIBLE);
      nameStar.setVisibility(View.INVISIBLE);
      surnameStar.setVisibility(View.INVISIBLE);
      usernameStar.setVisibility(View.INVISIBLE);
      addressStar.setVisibility(View.INVISIBLE);
      suburbStar.setVisibility(View.INVISIBLE);
      emailStar.setVisibility(View.INVISIBLE);
      mobileStar.setVisibility(View.INVISIBLE);

      usernameEdit.addTextChangedListener(new UsernameTextWatcher(this));
      usernameEdit.setOnFocusChangeListener(new PassiveFocusListener(this));

      nameEdit = view.findViewById(R.id.edit_name);
      nameEdit.addTextChangedListener(new NameTextWatcher(this));
      nameEdit.setOnFocusChangeListener(new IdleFocusListener(this));

      surnameEdit = view.findViewById(R.id.edit_surname);
      surnameEdit.addTextChangedListener(new SurnameTextWatcher(this));
      surnameEdit.setOnFocusChangeListener(new UnusedFocusListener(this));

      addressEdit = view.findViewById(R.id.edit_address);
      addressEdit.addTextChangedListener(new AddressTextWatcher(this));
      addressEdit.setOnFocusChangeListener(new SilentFocusListener(this));

      suburbEdit = view.findViewById(R.id.edit_suburb);
      suburbEdit.addTextChangedListener(new SuburbTextWatcher(this));
      suburbEdit.setOnFocusChangeListener(new InertFocusListener(this));

      nameNotice = view.findViewById(R.id.txtvew_notice_name);
      surnameNotice = view.findViewById(R.id.txtvew_notice_surname);
      addressNotice = view.findViewById(R.id.txtvew_notice_address);
      suburbNotice = view.findViewById(R.id.txtvew_notice_suburb);
      //email
      emailLabel = view.findViewById(R.id.my_account_email_txt);
      emailEdit = view.findViewById(R.id.my_account_email_et);
      emailNotice = view.findViewById(R.id.my_account_email_notice_txt);
      // Listeners are attached before fillUserDetail sets any text, so filled-in values also pass
      // through the watchers, which is why EmailTextWatcher checks editing.
      emailEdit.addTextChangedListener(emailWatcher);
      emailEdit.setOnFocusChangeListener(emailFocusListener);
      //========================phone number==========================
      phoneEdit = view.findViewById(R.id.edit_phone_num);
      // phoneWatcher is declared further down, but every field initializer runs during
      // construction, long before bindViews.
      phoneEdit.addTextChangedListener(phoneWatcher);
      phoneEdit.setOnFocusChangeListener(phoneFocusListener);
      phoneNotice = view.findViewById(R.id.txtvew_notice_phonenum);

      // All fields start read-only; only edit mode enables them.
      usernameEdit.setEnabled(false);
      nameEdit.setEnabled(false);
      surnameEdit.setEnabled(false);
      phoneEdit.setEnabled(false);
      emailEdit.setEnabled(false);
      addressEdit.setEnabled(false);
      suburbEdit.setEnabled(false);

      modifyButton.setOnClickListener(new EditToggleClickListener(this));
      // setOnClickListener makes a view clickable, so this call must follow it; fillUserDetail
      // re-enables clicking only when the server permits changes.
      modifyButton.setClickable(false);
      backImage.setOnClickListener(new CancelEditClickListener(this));
      cancelButton.setOnClickListener(new ResetEditClickListener(this));
      confirmButton.setOnClickListener(new SubmitClickListener(this));
   }

   /**
    * Called from showQueryUserDetailSuccess; returns early when the views are not bound yet,
    * because every step below writes to them.
    */
   public void fillUserDetail(UserDetailBean detailFromServer) {
      if (modifyButton == null) {
         return;
      }

      // Only the value "0" makes the modify button clickable; any other value, including null,
      // leaves editing unavailable.
      if (TextUtils.equals("0", detailFromServer.getModifyuserdetail())) {
         modifyButton.setClickable(true);
      }

      Logger.debug("MyAccountFragment", "QueryUserDetailSuccess");
      userDetail = detailFromServer;

      // Setting the text fires the watchers, but editing is still false, so the email watcher only
      // hides its notice.
      usernameEdit.setText(userDetail.getUsername());
      nameEdit.setText(userDetail.getName());
      surnameEdit.setText(userDetail.getSurname());
      phoneEdit.setText(userDetail.getMobileno());
      addressEdit.setText(userDetail.getAddress());
      suburbEdit.setText(userDetail.getSuburb());
      emailEdit.setText(userDetail.getEmail());
      // Must be stored before isEmailRequired is called just below, since that result picks which
      // star is shown.
      openSource = userDetail.getOpensource();

      if (!isEmailRequired()) {
         mobileStar.setVisibility(View.VISIBLE);
         emailStar.setVisibility(View.INVISIBLE);
      } else {
         mobileStar.setVisibility(View.INVISIBLE);
         emailStar.setVisibility(View.VISIBLE);
      }

      String emailisvalid = userDetail.getEmailisvalid();
      // Only the exact string "1" counts as verified; null, "0" or anything else gives false.
      if (TextUtils.equals("1", emailisvalid)) {
         emailValid = true;
      } else {
         emailValid = false;
      }
      String mobileisvalid = userDetail.getMobileisvalid();
      if (TextUtils.equals("1", mobileisvalid)) {
         mobileValid = true;
      } else {
         mobileValid = false;
      }
   }

   /**
    * The email is optional only when openSource is "6"; null, "" and every other value make it
    * required, and the mobile number becomes the required field instead.
    */
   final boolean isEmailRequired() {
      // 根据需要，判断email字段是否必须。
      return !TextUtils.equals("6", openSource);
   }

   private String openSource;

   @Override
   public void showQueryUserDetailSuccess(Object paramObject) {
      fillUserDetail((UserDetailBean) paramObject);
   }

   @Override
   public void showQueryUserDetailFailed(String paramString) {
      if (modifyButton == null) {
         return;
      }
      Logger.debug("MyAccountFragment", "QueryUserDetailFailed");
   }

   /**
    * 查询手机、邮箱或用户名是否已被使用的结果回调
    *
    * @param reqtype 请求类型：1-用户名，2-手机号码，3-邮箱
    * @param fliag   使用该值的用户编码，为空表示未被使用
    */
   @Override
   public void showQueryUserCodeSuccess(int reqtype, String fliag) {
      // A null modifyButton means the view was never bound, so the callback is dropped rather than
      // writing to missing views.
      if (modifyButton == null) {
         return;
      }

      switch (reqtype) {
         case 1:
            // An empty code means no account uses the value; a code equal to this user's own means
            // the value is already theirs, and both count as available.
            if ("".equals(fliag)) {
               usernameAvailable = true;
            } else {
               // Only another user's code marks the username as taken and flags the notice.
               if (!AccountManager.getInstance().getValue("UserCode").equals(
                       fliag)) {
                  usernameAvailable = false;
                  viewModel.setText(usernameExistsMessage);
                  viewModel.setFlag(true);
                  binding.setLoginState(viewModel);
               } else {
                  usernameAvailable = true;
               }
            }
            break;
         case 2:
            //phone
            String phoNum;
            if ("".equals(fliag)) {
               phoneNotice.setVisibility(View.INVISIBLE);
               phoneValid = true;
               newPhoneOk = true;
            } else {
               if (AccountManager.getInstance().getValue("UserCode")
                       .equals(fliag)) {
                  phoneValid = true;
                  newPhoneOk = true;
                  phoneNotice.setVisibility(View.INVISIBLE);
               } else {
                  phoneNotice.setVisibility(View.VISIBLE);
                  phoneNotice.setText(mobileExistsMessage);
                  phoneValid = false;
                  newPhoneOk = false;
               }
            }

            // Format is checked again after the lookup: for example, with openSource "6" and an
            // invalid number, the mobile hint overrides an "in use" or hidden notice and
            // phoneValid becomes false, while newPhoneOk keeps the lookup result.
            phoNum = phoneEdit.getText().toString().trim();
            if (phoNum == null || !UserInputValidator.isValidMobile(phoNum)) {
               if (!isEmailRequired()) {
                  phoneNotice.setVisibility(View.VISIBLE);
                  phoneNotice.setText(mobileEmptyHint);
                  phoneValid = false;
               }
            }
            break;
         case 3:
            //email
            if ("".equals(fliag)) {
               emailNotice.setVisibility(View.INVISIBLE);
               newEmailOk = true;
            } else {
               if (AccountManager.getInstance().getValue("UserCode")
                       .equals(fliag)) {
                  newEmailOk = true;
                  emailNotice.setVisibility(View.INVISIBLE);
               } else {
                  emailNotice.setVisibility(View.VISIBLE);
                  emailNotice.setText(emailExistsMessage);
                  newEmailOk = false;
               }
            }

            String emailTxt = emailEdit.getText().toString().trim();
            // When email is optional an invalid address hides the notice here, even if the lookup
            // had just shown the "exists" message.
            if (emailTxt == null || !UserInputValidator.isValidEmail(emailTxt)) {
               if (isEmailRequired()) {
                  emailNotice.setVisibility(View.VISIBLE);
                  emailNotice.setText(emailEmptyHint);
               } else {
                  emailNotice.setVisibility(View.INVISIBLE);
               }
            }
            break;
      }
   }

   @Override
   public void showQueryUserCodeFailed(String errorMsg) {
      if (modifyButton == null) {
         return;
      }
      // 什么都不用做.
   }

   /**
    * 更新用户信息成功回调.
    */
   @Override
   public void showUpdateUserInfoSuccess(UserDetailBean o) {
      if (modifyButton == null) {
         return;
      }
      // Leaving edit mode first keeps the watchers from validating while the screen returns to
      // read-only.
      editing = false;
      AlertManager.getInstance()
              .show("You have successfully updated your profile.");
      // The stored detail is updated from the reply, so later comparisons in submitUpdate treat
      // these values as unchanged.
      userDetail.setName(o.getName());
      userDetail.setSurname(o.getSurname());
      userDetail.setSuburb(o.getSuburb());
      userDetail.setAddress(o.getAddress());
      userDetail.setUsername(o.getUsername());
      userDetail.setEmail(o.getEmail());
      userDetail.setMobileno(o.getMobileno());
      // 旧邮箱和手机号的验证状态
      String isEmailchegross = o.getEmailisvalid();
      // A null verification flag in the reply keeps the stored flag instead of clearing it.
      if (isEmailchegross != null) {
         userDetail.setEmailisvalid(isEmailchegross);
      }
      String isMobilechegross = o.getMobileisvalid();
      if (isMobilechegross != null) {
         userDetail.setMobileisvalid(isMobilechegross);
      }
      cancelButton.setVisibility(View.INVISIBLE);
      confirmButton.setVisibility(View.INVISIBLE);
      usernameEdit.setEnabled(false);
      nameEdit.setEnabled(false);
      surnameEdit.setEnabled(false);
      phoneEdit.setEnabled(false);
      emailEdit.setEnabled(false);
      addressEdit.setEnabled(false);
      suburbEdit.setEnabled(false);
      EventBus.getDefault().post(new AccountPlaceholder());
      DeviceUtils.execute(new UpdateUserStateCallback(this));
   }

   /**
    * 更新用户信息失败回调
    */
   @Override
   public void showUpdateUserInfoFailed(String paramString) {
      if (modifyButton == null) {
         return;
      }
      Logger.debug("MyAccountFragment",
              "#showUpdateUserInfoFailed update user info failed, errormsg = " + paramString);
      AlertManager.getInstance().show(paramString);
   }

   private TextWatcher phoneWatcher = new UserEditWatcher(this);

   /**
    * When email is required, an empty number is accepted (phoneValid true, notice hidden) and only
    * a non-empty invalid number is flagged; when email is optional the number is mandatory. A
    * valid number equal to the stored one needs no lookup, and a different one starts a reqtype 2
    * lookup whose answer sets newPhoneOk.
    */
   final void checkMobile(String phoneNNum) {
      if (isEmailRequired()) {
         if (!UserInputValidator.isValidMobile(phoneNNum)) {
            phoneNotice.setVisibility(View.VISIBLE);
            phoneNotice.setText(mobileEmptyHint);
            phoneValid = false;
            // The hint is shown first and then withdrawn for empty input, so an empty number is
            // never flagged while email is the required field.
            if (TextUtils.isEmpty(phoneNNum)) {
               phoneNotice.setVisibility(View.INVISIBLE);
               phoneValid = true;
            }
         } else {
            phoneValid = true;
            // Needs userDetail to be loaded; callers reach this only after the detail query has
            // filled it.
            if (phoneNNum.equals(userDetail.getMobileno())) {
               phoneNotice.setVisibility(View.INVISIBLE);
               phoneChanged = false;
            } else {
               presenter.queryUserCode(2, phoneNNum);
               phoneChanged = true;
               phoneChecking = false;
            }
         }
      } else {
         if (phoneNNum != null && UserInputValidator.isValidMobile(phoneNNum)) {
            phoneValid = true;
            if (phoneNNum.equals(userDetail.getMobileno())) {
               phoneNotice.setVisibility(View.INVISIBLE);
               phoneChanged = false;
            } else {
               presenter.queryUserCode(2, phoneNNum);
               phoneChanged = true;
               phoneChecking = false;
            }
         } else {
            phoneNotice.setVisibility(View.VISIBLE);
            phoneNotice.setText(mobileEmptyHint);
            phoneValid = false;
         }
      }
   }

   /**
    * When email is optional, an invalid non-empty address shows the hint and empty input changes
    * nothing; when email is required, empty or invalid input shows the hint. A valid address that
    * differs from the stored one starts a reqtype 3 lookup, whose answer lands in newEmailOk.
    */
   void checkEmail(String emailTxt) {
      if (!isEmailRequired()) {
         if (!UserInputValidator.isValidEmail(emailTxt)) {
            if (emailTxt != null && !emailTxt.equals("")) {
               emailNotice.setVisibility(View.VISIBLE);
               emailNotice.setText(emailEmptyHint);
            }
         } else {
            if (emailTxt.equals(userDetail.getEmail())) {
               emailChanged = false;
               emailNotice.setVisibility(View.INVISIBLE);
            } else {
               emailChanged = true;
               emailChecking = false;
               presenter.queryUserCode(3, emailTxt);
            }
         }
      } else {
         if (TextUtils.isEmpty(emailTxt) || !UserInputValidator.isValidEmail(emailTxt)) {
            emailNotice.setVisibility(View.VISIBLE);
            emailNotice.setText(emailEmptyHint);
         } else {
            if (emailTxt.equals(userDetail.getEmail())) {
               emailChanged = false;
               emailNotice.setVisibility(View.INVISIBLE);

            } else {
               emailChanged = true;
               emailChecking = false;
               presenter.queryUserCode(3, emailTxt);
            }
         }
      }
   }

   /**
    * validateUserName returns "0" for an acceptable name and otherwise the message to show; only
    * an acceptable name that differs from the stored one is sent for a reqtype 1 lookup.
    */
   final void checkUsername(String userNTxt) {
      String notice = null;
      notice = UserInputValidator.validateUserName(_mActivity, userNTxt);
      if (!"0".equals(notice)) {
         usernameValid = false;
         viewModel.setText(notice);
         viewModel.setFlag(true);
      } else {
         usernameValid = true;
         viewModel.setFlag(false);
         if (userNTxt.equals(userDetail.getUsername())) {
            usernameChanged = false;
         } else {
            presenter.queryUserCode(1, userNTxt);//get exist
            usernameChanged = true;
         }
      }
      binding.setLoginState(viewModel);
   }

   /**
    * Accepts ASCII letters, digits, space and the four marks . @ - _; null or empty input returns
    * true. For example "a.b@c" passes and "a+b" fails at the plus sign.
    */
   final Boolean isAllowedCharacters(String input) {
      if (!TextUtils.isEmpty(input)) {
         String allowed = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .@-_";
         for (int i = 0; i < input.length(); i++) {
            char character = input.charAt(i);
            String string = String.valueOf(character);
            if (!allowed.contains(string)) {
               return false;
            }
         }
      }
      return true;
   }

   /**
    * Does nothing outside edit mode or before the detail is loaded. A valid, unchanged number
    * opens the code dialog only if the stored number is unverified; a changed number opens it only
    * after its lookup set newPhoneOk. An invalid number is flagged only when the mobile is the
    * required field.
    */
   final void verifyPhone() {

      String phoneTxt;
      if (!editing || userDetail == null) {
         return;
      }
      phoneTxt = phoneEdit.getText().toString().trim();
      if (UserInputValidator.isValidMobile(phoneTxt)) {
         if (!phoneChanged) {
            if (!mobileValid) {
               Logger.debug("MyAccountFragment",
                       "phoneHasChanged == false, oldPhoneIsChecked == false");
               showPhoneAuthDialog(phoneTxt, new MobileAuthClearListener(this));
            } else {
               Logger.debug("MyAccountFragment",
                       "phoneHasChanged == false, oldPhoneIsChecked == true");
            }
            return;
         }

         // phoneChanged and newPhoneOk come from the last checkMobile call and its lookup answer,
         // so this acts on the most recently checked number.
         if (!phoneChecking && newPhoneOk) {
            if (!TextUtils.isEmpty(phoneTxt)) {
               Logger.debug("MyAccountFragment", "newPhoneIsOk == true");
               showPhoneAuthDialog(phoneTxt, new MobileAuthRestoreListener(this));
            }
         }
      } else {
         if (!isEmailRequired()) {
            phoneNotice.setVisibility(View.VISIBLE);
            phoneNotice.setText(mobileEmptyHint);
            phoneValid = false;
         }
      }
   }

   /**
    * Mirrors verifyPhone for the email field, but decides whether the unchanged address still
    * needs verifying from the stored flag in userDetail, where "0" means unverified, rather than
    * from emailValid.
    */
   final void verifyEmail() {
      String emailTxt;
      if (editing) {
         if (userDetail == null) {
            return;
         }

         emailTxt = emailEdit.getText().toString().trim();
         if (UserInputValidator.isValidEmail(emailTxt)) {
            if (emailEdit.getText().toString().equals(userDetail.getEmail())) {
               if (userDetail.getEmailisvalid().equals("0")) {
                  Logger.debug("MyAccountFragment",
                          "emailHasChanged == false, oldEmailIsChecked == false");
                  showEmailAuthDialog(emailTxt, new EmailAuthClearListener(this));
               } else {
                  Logger.debug("MyAccountFragment",
                          "emailHasChanged == false, oldEmailIsChecked == true");
               }
            } else {
               if (!emailChecking && newEmailOk) {
                  Logger.debug("MyAccountFragment", "newEmailIsOk == true");
                  showEmailAuthDialog(emailTxt, new EmailAuthRestoreListener(this));
               }
            }
         } else {
            if (isEmailRequired()) {
               emailNotice.setVisibility(View.VISIBLE);
               emailNotice.setText(emailEmptyHint);
            }
         }
      }
   }


   /**
    * The email dialog passes 2 as its first argument and the phone dialog passes 1; cancelling is
    * disabled, so the dialog cannot be dismissed without its own controls, and nothing is shown
    * once the fragment has no activity.
    */
   private void showEmailAuthDialog(String emailNTxt, AuthcodeDialogFragment.VerifyListener authlinsn) {
      String email = emailNTxt;
      String msg1 = authcodeMessage;
      String msg2 = emailAuthHint;
      AuthcodeDialogFragment mEmailDialog =
              new AuthcodeDialogFragment(2, email, msg1, msg2, authlinsn);

      if (activity != null) {
         mEmailDialog.show(activity.getFragmentManager(), "EmailDialog");
         mEmailDialog.setCancelable(false);
      }
   }

   private void showPhoneAuthDialog(String phoneTxt, AuthcodeDialogFragment.VerifyListener authlinsn) {
      String mob = phoneTxt;
      String msg1 = authcodeMessage;
      String msg2 = mobileAuthHint;

      AuthcodeDialogFragment auFragment =
              new AuthcodeDialogFragment(1, mob, msg1, msg2, authlinsn);
      if (activity != null) {
         auFragment.show(activity.getFragmentManager(), "PhoneDialog");
         auFragment.setCancelable(false);
      }
   }

   /**
    * Sends the edited profile only after a chain of checks, each of which can return early: local
    * validity flags, email format, an unchanged form (which shows a toast), a pending code dialog
    * for a changed email or phone, a taken username or email, and an empty required contact field.
    */
   final void submitUpdate() {
      String nameTxt;
      String surTxt;
      String phoTxt;
      String emailTxt;
      String addressTxt;
      String suburbTxt;
      String userTxt;

      if (!editing) return;
      if (userDetail == null) {
         return;
      }
      nameTxt = nameEdit.getText().toString().trim();
      surTxt = surnameEdit.getText().toString().trim();
      phoTxt = phoneEdit.getText().toString().trim();
      emailTxt = emailEdit.getText().toString().trim();
      addressTxt = addressEdit.getText().toString().trim();
      suburbTxt = suburbEdit.getText().toString().trim();
      userTxt = usernameEdit.getText().toString().trim();

      // Each flag holds the result of the last check on its field, so a field flagged invalid
      // blocks the whole submit.
      if (!usernameValid || !surnameValid || !addressValid || !phoneValid) {
         return;
      }

      // A required email must be valid; an optional one must be either empty or valid.
      if ((isEmailRequired() || !TextUtils.isEmpty(emailTxt)) && !UserInputValidator.isValidEmail(emailTxt)) {
         return;
      }

      if (userDetail.getEmail().equals(emailTxt)
              && userDetail.getSurname().equals(surTxt)
              && userDetail.getMobileno().equals(phoTxt)
              && userDetail.getUsername().equals(userTxt)
              && userDetail.getName().equals(nameTxt)
              && userDetail.getAddress().equals(addressTxt)
              && userDetail.getSuburb().equals(suburbTxt)) {
         Toast.makeText(context, "you did not change anything", Toast.LENGTH_SHORT).show();
         return;
      }

      // Stored verification flags are used for any contact value the user did not change.
      boolean emailIsValid = TextUtils.equals("1", userDetail.getEmailisvalid());
      boolean phoneIsValid = TextUtils.equals("1", userDetail.getMobileisvalid());

      if (!emailChanged) {
         if (!TextUtils.equals("", emailTxt) && !emailValid) {
            Logger.debug("MyAccountFragment",
                    "emailHasChanged == false, oldEmailIsChecked == false");
         }
         Logger.debug("MyAccountFragment",
                 "emailHasChanged == false, oldEmailIsChecked == true");
      } else {
         // A changed email that passed its lookup opens the code dialog and ends this call, so the
         // update is not sent from this pass.
         if (!emailChecking
                 && !TextUtils.equals(emailTxt, userDetail.getEmail())
                 && newEmailOk) {
            if (!TextUtils.isEmpty(emailTxt)) {
               Logger.debug("MyAccountFragment", "newEmailIsOk == true");
               showEmailAuthDialog(emailTxt, new EmailRecheckListener(this));
               return;
            }
         }
      }
      // An unchanged phone only logs here; only a changed number that passed its lookup opens the
      // dialog and returns.
      if (!phoneChanged) {
         if (!TextUtils.isEmpty(phoTxt)) {

            if (!TextUtils.equals("", phoTxt) && !mobileValid) {
               Logger.debug("MyAccountFragment",
                       "phoneHasChanged == false, oldPhoneIsChecked == false");
            }
            Logger.debug("MyAccountFragment",
                    "phoneHasChanged == false, oldPhoneIsChecked == true");
         }
      } else {
         if (!TextUtils.isEmpty(phoTxt)) {
            if (!phoneChecking && newPhoneOk) {
               if (!TextUtils.isEmpty(phoTxt)) {
                  Logger.debug("MyAccountFragment", "newPhoneIsOk == true");
                  showPhoneAuthDialog(phoTxt, new MobileRecheckListener(this));
                  return;
               }
            }
         }
      }

      Logger.debug("MyAccountFragment",
              "在手机号经过验证、邮箱经过验证后，修改所有信息。");
      if (usernameChanged && !this.usernameAvailable) {
         return;
      }

      // A changed, non-empty email whose lookup reported it as taken stops the submit.
      if (emailChanged && !emailChecking && !newEmailOk && !TextUtils.isEmpty(emailTxt)
              && !TextUtils.equals(emailTxt, userDetail.getEmail())) {
         return;
      }

      // Only the required contact field must be non-empty: the email unless openSource is "6",
      // otherwise the mobile number.
      if (isEmailRequired()) {
         if (TextUtils.isEmpty(emailTxt)) {
            return;
         }
      } else {
         if (TextUtils.isEmpty(phoTxt)) {
            return;
         }
      }

      // The four branches cover every changed/unchanged pair, so exactly one update is sent. An
      // unchanged value passes its stored "1" flag and a changed one passes true; for example,
      // with the email unchanged and stored as "0" and a new phone number, the call gets false and
      // true.
      if (TextUtils.equals(userDetail.getEmail(), emailEdit.getText().toString().trim())
              && !TextUtils.equals(userDetail.getMobileno(), phoneEdit.getText().toString().trim())) {
         presenter.updateUserInfo(
                 phoTxt, emailTxt, nameTxt, surTxt, addressTxt, suburbTxt, userTxt, emailIsValid,
                 true);
      } else {
         if (!TextUtils.equals(userDetail.getEmail(), emailEdit.getText().toString().trim())
                 && TextUtils.equals(userDetail.getMobileno(), phoneEdit.getText().toString().trim())) {
            presenter.updateUserInfo(
                    phoTxt, emailTxt, nameTxt, surTxt, addressTxt, suburbTxt, userTxt, true,
                    phoneIsValid);
         } else {
            if (TextUtils.equals(userDetail.getEmail(), emailEdit.getText().toString().trim())
                    && TextUtils.equals(userDetail.getMobileno(), phoneEdit.getText().toString().trim())) {
               presenter.updateUserInfo(
                       phoTxt, emailTxt, nameTxt, surTxt, addressTxt, suburbTxt, userTxt,
                       emailIsValid, phoneIsValid);
            } else {
               if (!TextUtils.equals(userDetail.getEmail(), emailEdit.getText().toString().trim())
                       && !TextUtils.equals(userDetail.getMobileno(), phoneEdit.getText().toString().trim())) {
                  presenter.updateUserInfo(
                          phoTxt, emailTxt, nameTxt, surTxt, addressTxt, suburbTxt, userTxt, true,
                          true);
               }
            }
         }
      }
   }

   //防止快速点击
   final boolean isDoubleClick() {
      // Clicks within 500 ms of the last accepted click are rejected and do not move the window:
      // with lastClickTime 1000, a click at 1400 returns true and one at 1600 returns false and
      // stores 1600.
      long currentTime = System.currentTimeMillis();
      if (currentTime - this.lastClickTime <= 500L) {
         Logger.info("blackTV", "Operate limit,less than 500(ms)!");
         return true;
      }
      this.lastClickTime = currentTime;
      return false;
   }
}
