/*
 * Shows consumption records as an expandable list. Each group is a string header from mlstGroup,
 * and its children are the ConsumptionRecord rows at the same index in mlstChildren. getGroupView
 * and getChildView inflate a row only once, keep its views in a holder stored with setTag, and
 * rebind the data on every call so recycled rows show the current record. A child row shows the
 * price, pay type, name, start time and end time. Its cancel label opens a confirm dialog. Its
 * watch-payment label builds a PaymentHistoryFragment, which skiptotargetfragment posts on
 * EventBus so navigation happens elsewhere.
 */
package com.talletia.iptvclient.android.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.ViewScaler;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;
import com.talletia.iptvclient.android.common.event.FragmentSkipEvent;
import com.talletia.iptvclient.android.common.javabean.order.history.ConsumptionRecord;
import com.talletia.iptvclient.android.common.tools.time.TimeUtils;
import com.talletia.iptvclient.android.order.fragment.ConsumptionHistoryFragment;
import com.talletia.iptvclient.android.order.fragment.PaymentHistoryFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Expandable list adapter for the consumption history.
 */
public class AdapterConsumptionHistory extends BaseExpandableListAdapter {
    /**
     * Tag used for the debug line logged for each bound child and for errors caught in the cancel
     * click.
     */
    private static final String STR_LOG_TAG = "AdapterSubscription";
    private static final String STR_ACTION = "2";
    /**
     * LayoutInflater
     */
    private LayoutInflater mInflater;
    /**
     * GroupList
     */
    private List<String> mlstGroup;
    /**
     * ChildList
     */
    private List<List<ConsumptionRecord>> mlstChildren;
    /**
     * Context used to inflate rows, resolve string resources and build the confirm dialog.
     */
    Context mContext;
    private ConsumptionHistoryFragment mFragment;
    /**
     * Product type codes kept as strings, next to the type names that can be appended to the
     * product-type label.
     */
    public final String STR_NORMAL_PRODUCT = "0";       // 普通节目
    public final String STR_TVOD = "2";                 // 回看
    public final String STR_SPECIAL_SVOD = "6";         // 专属SVOD
    public final String STR_EST = "7";                   // EST
    public final String STR_SVOD = "8";                    // SVOD
    public final String STR_PRODUCT_TYPE_SVOD = "SVOD";
    public final String STR_PRODUCT_TYPE_TVOD = "TVOD";
    public final String STR_PRODUCT_TYPE_EST = "EST";

    /**
     * 构造函数
     *
     * @param cxtContext Context
     * @param cxtmfragment ConsumptionHistoryFragment
     * @param liststrGroups List<String>
     * @param liststrChildren List<List<ConsumptionRecord>>
     */
    public AdapterConsumptionHistory(Context cxtContext,
            ConsumptionHistoryFragment cxtmfragment,
            List<String> liststrGroups,
            List<List<ConsumptionRecord>> liststrChildren) {
        // The inflater is created once here and reused by every getChildView and getGroupView
        // call.
        mInflater = LayoutInflater.from(cxtContext);
        // The lists are kept by reference, so changes the caller makes show up on the next bind;
        // group i heads the records at children index i.
        mlstGroup = liststrGroups;
        mlstChildren = liststrChildren;
        mContext = cxtContext;
        mFragment = cxtmfragment;

    }

    /**
     * setmGroupList
     *
     * @param l List<String>
     */
    public void setmGroupList(List<String> l) {
        // Only swaps the reference and does not notify the list, so the view redraws only after
        // notifyDataSetChanged is called.
        this.mlstGroup = l;
    }

    /**
     * setmChildren
     *
     * @param l List<List<ConsumptionRecord>>
     */
    public void setmChildren(List<List<ConsumptionRecord>> l) {
        // Same as setmGroupList: it replaces the reference only, and the new list must stay
        // index-aligned with the groups.
        this.mlstChildren = l;
    }

    /** {@inheritDoc} */

    public Object getGroup(int groupPosition) {
        // No bounds or null check here; positions come from getGroupCount, which already treats a
        // null list as empty.
        return mlstGroup.get(groupPosition);
    }

    /** {@inheritDoc} */

    public Object getChild(int groupPosition, int childPosition) {
        // Returns the record at the position with no checks; getChildView relies on it to get the
        // ConsumptionRecord it binds.
        return (ConsumptionRecord) mlstChildren.get(groupPosition).get(childPosition);
    }

    /** {@inheritDoc} */

    public long getGroupId(int groupPosition) {
        // The ids are the positions themselves, which is why hasStableIds reports false: once the
        // lists change, an id no longer names the same item.
        return groupPosition;
    }

    /** {@inheritDoc} */

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /** {@inheritDoc} */

    public boolean hasStableIds() {
        return false;
    }

    /** {@inheritDoc} */

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /** {@inheritDoc} */

    public int getChildrenCount(int groupPosition) {
        // A null children list, or a null entry for this group, counts as zero children instead of
        // throwing, so that group expands to nothing.
        if (mlstChildren != null && mlstChildren.get(groupPosition) != null) {
            return mlstChildren.get(groupPosition).size();
        } else {
            return 0;
        }
    }

    /** {@inheritDoc} */

    public int getGroupCount() {
        // A null group list gives zero groups, so the list shows empty until setmGroupList
        // provides data.
        return null == mlstGroup ? 0 : mlstGroup.size();
    }

    /** {@inheritDoc} */

    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder stViewHolder = null;
        // Only a fresh row is inflated and wired; a recycled convertView already carries its
        // ChildViewHolder in its tag.
        if (convertView == null) {
            // With a null parent, the inflater ignores the layout_ params on the row's root
            // element.
            convertView = mInflater.inflate(R.layout.contact_list_item_for_buddy,
                    null);
            stViewHolder = new ChildViewHolder();
            stViewHolder.mLlPayment = (LinearLayout) convertView.findViewById(R.id.payment_ll);
            stViewHolder.mtxtvewProductName = (TextView) convertView.findViewById(R.id.tv_name_subscription_product);
            stViewHolder.mtxtvewSubscriptionTime = (TextView) convertView.findViewById(R.id.tv_time_subscription_product);
            // 失效时间
            stViewHolder.mtxtvewEffectiveTime = (TextView) convertView.findViewById(R.id.tv_time_effective_subscription);
            stViewHolder.mtxtvewCancelOrder = (TextView) convertView.findViewById(R.id.tv_cancel_renewal);
            stViewHolder.miewType = (ImageView) convertView.findViewById(R.id.iv_type);
            stViewHolder.mtxtvewPrice = (TextView) convertView.findViewById(R.id.tv_price);
            stViewHolder.mtxtvewExpried = (TextView) convertView.findViewById(R.id.tv_expried);
            // 产品类型
            stViewHolder.mtxtvewProductType = (TextView) convertView.findViewById(R.id.tv_product_type);
            // 产品类型
            stViewHolder.mrlayoutProductType = (RelativeLayout) convertView.findViewById(R.id.rallayout_product_type);
            // 支付方式
            stViewHolder.mrlayoutPayType = (RelativeLayout) convertView.findViewById(R.id.subscription_history_layout);
            // 支付方式值
            stViewHolder.mtxtvewPayType = (TextView) convertView.findViewById(R.id.subscription_history_paytype_value);
            // 观看详情
            stViewHolder.mtxtviewWatchPayment = (TextView) convertView.findViewById(R.id.watch_payment);
            // Made visible on every fresh row, whatever the layout sets by default.
            stViewHolder.mtxtviewWatchPayment.setVisibility(View.VISIBLE);

            // Each view is scaled once at inflate time; recycled rows keep the sizes they were
            // given then.
            ViewScaler.scale(stViewHolder.mtxtvewProductName);
            ViewScaler.scale(stViewHolder.mtxtvewSubscriptionTime);
            ViewScaler.scale(stViewHolder.mtxtvewEffectiveTime);
            ViewScaler.scale(stViewHolder.mtxtvewCancelOrder);
            ViewScaler.scale(stViewHolder.miewType);
            ViewScaler.scale(stViewHolder.mtxtvewPrice);
            ViewScaler.scale(stViewHolder.mtxtvewExpried);
            ViewScaler.scale(stViewHolder.mtxtvewProductType);
            ViewScaler.scale((View) stViewHolder.mrlayoutProductType);
            ViewScaler.scale((View) stViewHolder.mrlayoutPayType);
            ViewScaler.scale(stViewHolder.mtxtvewPayType);
            ViewScaler.scale(stViewHolder.mtxtviewWatchPayment);
            convertView.setTag(stViewHolder);

        } else {
            stViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // These three views are hidden on every bind, recycled rows included, so type views never
        // carry over from another record.
        stViewHolder.miewType.setVisibility(View.GONE);
        stViewHolder.mtxtvewProductType.setVisibility(View.GONE);
        stViewHolder.mrlayoutProductType.setVisibility(View.GONE);
        ConsumptionRecord stProductItems = (ConsumptionRecord) getChild(groupPosition, childPosition);
        final String price = stProductItems.getPrice();
        // An empty price hides the label with INVISIBLE, which keeps its space so the row does not
        // shift; a price of 49 shows as R:49.
        if (!TextUtils.isEmpty(price)) {
            stViewHolder.mtxtvewPrice.setVisibility(View.VISIBLE);
            stViewHolder.mtxtvewPrice.setText("R:" + price);
        } else {
            stViewHolder.mtxtvewPrice.setVisibility(View.INVISIBLE);
        }
        if (STR_NORMAL_PRODUCT.equals("") || STR_SPECIAL_SVOD.equals("") || STR_SVOD.equals("")) {
            stViewHolder.mtxtvewProductType
                    .setText(mContext.getString(R.string.my_purchase_product_type)
                            + STR_PRODUCT_TYPE_SVOD);
        } else if (STR_TVOD.equals("")) {
            stViewHolder.mtxtvewProductType.setText(mContext.getString(R.string.my_purchase_product_type)
                    + STR_PRODUCT_TYPE_TVOD);
        } else if (STR_EST.equals("")) {
            stViewHolder.mtxtvewProductType.setText(mContext.getString(R.string.my_purchase_product_type)
                    + STR_PRODUCT_TYPE_EST);

        }
        // 判断支付方式是否为空
        String payType = stProductItems.getPayType();
        // An empty pay type hides the whole pay row. Codes 11, 16 and 17 each pick a label
        // resource, and any other code keeps the row visible with a blank value.
        if (TextUtils.isEmpty(payType)) {
            stViewHolder.mrlayoutPayType.setVisibility(View.GONE);
        } else {
            stViewHolder.mrlayoutPayType.setVisibility(View.VISIBLE);
            if ("11".equals(payType)) {
                stViewHolder.mtxtvewPayType.setText(mContext.getString(R.string.pay_type_mobile_number));
            } else if ("16".equals(payType)) {
                stViewHolder.mtxtvewPayType.setText(mContext.getString(R.string.pay_type_creditcard));
            } else if ("17".equals(payType)) {
                stViewHolder.mtxtvewPayType.setText(mContext.getString(R.string.pay_type_mobile_voucher));
            } else {
                stViewHolder.mtxtvewPayType.setText("");
            }
        }
        final String productName = stProductItems.getContentName();
        if (!TextUtils.isEmpty(productName)) {
            stViewHolder.mtxtvewProductName.setText(productName);
        }
        String startTime;
        startTime = stProductItems.getStartTime();
        // The start time string is appended as it is after the date label; nothing is parsed here.
        if (!TextUtils.isEmpty(startTime)) {
            String strSubscriptionTime = mContext.getResources().getString(R.string.my_purchase_date_time)
                    + startTime;
            stViewHolder.mtxtvewSubscriptionTime.setText(strSubscriptionTime);
        }
        // A new listener is set on every bind so it captures this record's startTime, price and
        // productName rather than those of the row's previous record.
        stViewHolder.mtxtviewWatchPayment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The values go into the arguments Bundle under the keys date, price and name; any
                // of them may be null or empty, because this click is wired even when those labels
                // were skipped.
                Bundle bundle = new Bundle();
                String date = startTime;
                bundle.putString("date", date);
                String priceValue = price;
                bundle.putString("price", priceValue);
                String name = productName;
                bundle.putString("name", name);
                PaymentHistoryFragment fragpayment = new PaymentHistoryFragment();
                fragpayment.setArguments(bundle);
                // Navigation goes through an event instead of a direct fragment transaction from
                // the adapter.
                skiptotargetfragment(fragpayment);
            }
        });

        final String endTime = stProductItems.getEndTime();
        // The expiry line is written only when the record has an end time.
        if (!TextUtils.isEmpty(endTime)) {
            // 显示过期时间
            stViewHolder.mtxtvewEffectiveTime.setText(mContext.getResources()
                    .getString(R.string.my_purchase_watch_expire_time)
                    + endTime);
            final String strCurrentTime = TimeUtils.toTimestamp(endTime);
            long strCurrentTimeL = Long.parseLong(strCurrentTime);
        }

        // Rebound on each bind so the click sees this record's startTime and endTime.
        stViewHolder.mtxtvewCancelOrder.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SimpleDateFormat")
            public void onClick(View arg0) {
                try {

                    Date date = new Date(); // 当前时间
                    // The current time is formatted with the same dd/MM/yyyy HH:mm pattern that is
                    // passed to TimeUtils.getTimeDifference together with startTime.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    // 获取当前时间
                    String CurrentDate = dateFormat.format(date);
                    // The dialog opens only when an end time exists; without one, the click does
                    // nothing.
                    if (!TextUtils.isEmpty(CurrentDate) && !TextUtils.isEmpty(endTime)) {
                        Double num = Double.valueOf(String.valueOf(TimeUtils.getTimeDifference(startTime,
                                CurrentDate, "dd/MM/yyyy HH:mm", 1)));

                        // Worked example: a difference of 9000 gives diftime 2.5, and Math.floor
                        // turns it into subHour 2.0.
                        Double diftime = num / 3600;
                        Double subHour = (double) Math.floor(diftime);


                        // Both the confirm button and the cancel button close the dialog through
                        // dismiss.
                        final CommonConfirmDialog dialog = new CommonConfirmDialog(mContext);
                        dialog.setTitle(mContext.getResources().getString(R.string.cancel_sub_order_content));
                        dialog.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialogInterface, int arg1) {

                                dialog.dismiss();
                            }
                        });
                        dialog.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialogInterface, int arg1) {
                                dialog.dismiss();
                            }

                        });

                        dialog.show();
                    }
                } catch (Exception e) {
                    // Any exception from the time calculation or from building the dialog is
                    // logged with STR_LOG_TAG and swallowed, so the click does not crash the row.
                    Logger.error(STR_LOG_TAG, e.getMessage());
                }
            }
        });

        String strSubcolumns = stProductItems.getSubcolumns();
        String strProductName = stProductItems.getProgramCode();
        String liveSubedPid = stProductItems.getLiveSubedPid();

        // Logs the program code and column code of every bound record.
        Logger.debug(STR_LOG_TAG, "strProgramCode = "
                + strProductName + ", strColumncode = " + stProductItems.getColumnCode());

        return convertView;
    }

    /** {@inheritDoc} */

    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        GroupViewHolder stViewHolder = null;
        // The header row is inflated once, and its holder is stored in the tag for reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.contact_buddy_list_group, null);
            stViewHolder = new GroupViewHolder();
            stViewHolder.txtvewGroupName = (TextView) convertView.findViewById(R.id.tv_subscription_time);
            stViewHolder.ivewIndicator = (ImageView) convertView.findViewById(R.id.img_arrow_down);
            convertView.setTag(stViewHolder);

        } else {
            stViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // String.valueOf turns a null header into the text null instead of throwing.
        stViewHolder.txtvewGroupName.setText(String.valueOf(getGroup(groupPosition)));
        // The arrow follows the expanded flag on every bind, so a recycled header always points
        // the right way.
        if (isExpanded) {
            stViewHolder.ivewIndicator.setImageResource(R.drawable.arrow_up);
        } else {
            stViewHolder.ivewIndicator.setImageResource(R.drawable.arrow_down);
        }
        return convertView;
    }

    /**
     * ChildViewHolder
     */
    class ChildViewHolder {
        /**
         * Cached view references for one child row, filled once in getChildView and read back from
         * the row's tag.
         */
        public ImageView miewType;
        public TextView mtxtvewProductName;
        public TextView mtxtvewSubscriptionTime;
        public TextView mtxtvewEffectiveTime;
        public TextView mtxtvewCancelOrder;
        public TextView mtxtvewPrice;
        public TextView mtxtvewExpried;
        private TextView mtxtvewProductType;
        public RelativeLayout mrlayoutProductType;
        public LinearLayout mLlPayment;

        private RelativeLayout mrlayoutPayType;
        public TextView mtxtvewPayType;
        private TextView mtxtviewWatchPayment;
    }

    /**
     * GroupViewHolder
     */
    class GroupViewHolder {
        /**
         * Cached header views: the group title and the expand arrow.
         */
        public TextView txtvewGroupName;
        public ImageView ivewIndicator;
    }

    /**
     * Wraps the fragment in a FragmentSkipEvent and posts it on the default EventBus; the
     * subscriber that handles FragmentSkipEvent performs the actual switch.
     */
    final void skiptotargetfragment(SupportFragment supportFragment) {

        FragmentSkipEvent messageEvent = new FragmentSkipEvent();
        messageEvent.setFragment(supportFragment);
        EventBus.getDefault().post(messageEvent);
    }

}
