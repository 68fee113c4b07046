/*
 * Shows a single payment as an invoice screen. onCreateView inflates the layout and caches its
 * views, then onActivityCreated reads the date, price and product name from the fragment
 * arguments, fills the invoice lines and splits the price into 85% and 15% parts. It also builds
 * an AccountPresenter with this fragment as its view and asks it for the user's details, which
 * come back through showQueryUserDetailSuccess to fill the name, email and mobile number. The
 * other view callbacks do nothing, and the back image pops the fragment.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.account.AccountApi;
import com.talletia.iptvclient.android.account.model.AccountModelImpl;
import com.talletia.iptvclient.android.account.model.UserDetailBean;
import com.talletia.iptvclient.android.account.presenter.AccountPresenter;
import com.talletia.iptvclient.android.app.BaseApp;

import java.text.DecimalFormat;

public class PaymentHistoryFragment extends SupportFragment implements AccountApi.UserInfoView<UserDetailBean> {

    /**
     * Created in onActivityCreated with this fragment as its view, so it reports back through the
     * UserInfoView callbacks below.
     */
    private AccountPresenter mUserPreter;
    //控件
    private ImageView mBackImg;
    /**
     * Greeting line, filled as "Hi <name>," only once the user details arrive.
     */
    private TextView mPaymentName;
    private TextView mPaymentMiddleDate;
    private TextView mPaymentMiddleName;
    private TextView mPayemntMiddleEmail;
    private TextView mPaymentMiddlePn;
    private TextView mPaymentMiddlePa;
    private TextView mPaymentMiddleWeb;
    private TextView mPaymentMiddleNo;
    private TextView mPaymentTableDate;
    private TextView mPaymentTableDesc;
    private TextView mPaymentTablePrice;
    private TextView mPaymentTableQuan;
    private TextView mPaymentTableTotal;
    private TextView mPaymentSubTotal;
    private TextView mPaymentVat;
    private TextView mPaymentTotalBottom;
    //数据
    private String datecur;
    /**
     * Price string from the arguments. It is shown as-is after "R " and is also parsed as a double
     * for the split, so it must be numeric.
     */
    private String mTotalprice;
    private String mProductname;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_payment_history, container, false);
        // Must run here, because onActivityCreated runs after onCreateView and writes into the
        // views this call assigns.
        initUi(rootView);
        return rootView;
    }

    /**
     * 初始化所有控件
     *
     * @param view
     */
    private void initUi(View view) {
        // The top image and text are only needed for sizing, so they stay local.
        ImageView mPaymentTopImg = (ImageView) view.findViewById(R.id.payment_top_img);
        TextView mPaymentTopTxt = (TextView) view.findViewById(R.id.payment_top_txt);
        mBackImg = (ImageView) view.findViewById(R.id.payment_back_img);
        mPaymentName = (TextView) view.findViewById(R.id.payment_name_txt);
        mPaymentMiddleDate = (TextView) view.findViewById(R.id.payment_middle_date_txt);
        mPaymentMiddleName = (TextView) view.findViewById(R.id.payment_middle_name_txt);
        mPayemntMiddleEmail = (TextView) view.findViewById(R.id.payment_middle_email_txt);
        mPaymentMiddlePn = (TextView) view.findViewById(R.id.payment_middle_pn_txt);
        mPaymentMiddlePa = (TextView) view.findViewById(R.id.payment_middle_pa_txt);
        mPaymentMiddleWeb = (TextView) view.findViewById(R.id.payment_middle_web_txt);
        mPaymentMiddleNo = (TextView) view.findViewById(R.id.payment_middle_no_txt);
        mPaymentTableDate = (TextView) view.findViewById(R.id.payment_table_date_txt);
        mPaymentTableDesc = (TextView) view.findViewById(R.id.payment_table_desc_txt);
        mPaymentTablePrice = (TextView) view.findViewById(R.id.payment_table_price_txt);
        mPaymentTableQuan = (TextView) view.findViewById(R.id.payment_table_quantity_txt);
        mPaymentTableTotal = (TextView) view.findViewById(R.id.payment_table_total_txt);
        mPaymentSubTotal = (TextView) view.findViewById(R.id.payment_table_suntotal_txt);
        mPaymentVat = (TextView) view.findViewById(R.id.payment_table_vat_txt);
        mPaymentTotalBottom = (TextView) view.findViewById(R.id.payment_table_bottom_total);
        // Only the title bar and these three views go through ViewUtils.adaptView, and the other
        // views keep their layout sizes.
        ViewUtils.adaptView(view.findViewById(R.id.rl_title_invoice));
        ViewUtils.adaptView(mPaymentTopImg);
        ViewUtils.adaptView(mPaymentTopTxt);
        ViewUtils.adaptView(mBackImg);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //控件设值
        Bundle bundle = getArguments();
        // The date needs at least eight characters. The default "0", or any shorter value, makes
        // substring throw StringIndexOutOfBoundsException. For an 18-character value, the first 10
        // characters are kept.
        String orderDate = bundle.getString("date", "0");
        datecur = orderDate.substring(0, orderDate.length() - 8);
        // With the default empty price, Double.parseDouble below throws NumberFormatException, so
        // callers must pass a numeric "price".
        mTotalprice = bundle.getString("price", "");
        mProductname = bundle.getString("name", "");

        BaseApp mBaseApp = (BaseApp) AppContext.getContext();
        AccountModelImpl mC5UserModel = new AccountModelImpl(mBaseApp);
        mUserPreter = new AccountPresenter(this, mC5UserModel);
        // Results come back through showQueryUserDetailSuccess or showQueryUserDetailFailed. The
        // lines below fill the views from the arguments without waiting for them.
        mUserPreter.queryUserDetail();
        //本地数据
        mPaymentMiddleDate.setText(datecur);
        mPaymentMiddleNo.setText("4870194356");
        mPaymentTableDesc.setText(mProductname);
        mPaymentTableDate.setText(datecur);
        mPaymentTablePrice.setText("R " + mTotalprice);
        mPaymentTableTotal.setText("R " + mTotalprice);

        // For example, price "100" puts 85 on the subtotal line and 15 on the VAT line, and the
        // bottom total shows the raw string. "#.##" keeps at most two decimals and drops trailing
        // zeros, so 100 * 0.85 prints as "85", not "85.00".
        double allPrice = Double.parseDouble(mTotalprice);
        DecimalFormat df = new DecimalFormat("#.##");
        String vat = df.format(allPrice * 0.85);
        String sunTotal = df.format(allPrice * 0.15);

        mPaymentSubTotal.setText("R " + vat);
        mPaymentVat.setText("R " + sunTotal);
        mPaymentTotalBottom.setText("R " + mTotalprice);
        // Wired last, after every argument-based view has been filled.
        initListener();

    }

    /**
     * 初始化所有事件监听
     */
    private void initListener() {
        // A click on the back image calls pop() from SupportFragment.
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
    }


    @Override
    public void showQueryUserDetailSuccess(UserDetailBean userDetailBean) {
        // The name fills both the details block and the greeting at the top.
        mPaymentMiddleName.setText(userDetailBean.getName());
        mPaymentName.setText("Hi " + userDetailBean.getName() + ",");
        mPayemntMiddleEmail.setText(userDetailBean.getEmail());
        mPaymentMiddlePn.setText(userDetailBean.getMobileno());
        mPaymentMiddleWeb.setText("https://www.shop.example");

    }

    /**
     * On failure, the name, email and phone fields are left as the layout shows them, and only the
     * argument-based lines hold data.
     */
    @Override
    public void showQueryUserDetailFailed(String status) {

    }

    /**
     * This callback and the user-code callbacks below are required by UserInfoView but are left
     * empty, since this screen only queries details.
     */
    @Override
    public void showUpdateUserInfoSuccess(UserDetailBean userDetailBean) {

    }

    @Override
    public void showUpdateUserInfoFailed(String status) {

    }

    @Override
    public void showQueryUserCodeSuccess(int code, String reason) {

    }

    @Override
    public void showQueryUserCodeFailed(String s) {

    }
}
