/*
 * Fills an expandable list where each group is a label string and each group's children are
 * HangUpItem purchase records, matched by index across the two lists the owner passes in.
 * getChildView binds one record: its price, a product-type label chosen from product type codes, a
 * name colour from source status, an icon from type-code bits, its start and end times, and
 * whether an expired mark or a cancel-renewal link shows. The cancel link opens a confirm dialog
 * whose positive button calls cancelRenewal. That method sends an unsubscribe request through
 * SDKSubscribeMgr and, on success, asks the owning SubscriptionFragment to refresh. Tapping some
 * child rows posts a FragmentSwitchEvent on the default EventBus to open a series or movie detail
 * page.
 */
package com.talletia.iptvclient.android.order.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.ContextHolder;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.androidsdk.service.bean.SubscribeInfo;
import com.talletia.androidsdk.service.bean.SubscribeReq;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.javabean.consume.HangUpItem;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.fragments.DetilMovieNewFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdapterSubscription extends BaseExpandableListAdapter {

    /**
     * Action code sent with every cancelRenewal request, passed both to the SubscribeReq
     * constructor and to setAction.
     */
    private static final String STR_ACTION = "2";
    private static final String TAG = "AdapterSubscription";
    /**
     * Used for string and colour resources and as the owner of the confirm dialog.
     */
    Context mContext;
    /**
     * Receives refreshView after a successful cancellation.
     */
    SubscriptionFragment mFragment;
    /**
     * Group labels; entry i here pairs with list i in mlstChildren, which getChild and
     * getChildrenCount rely on.
     */
    private List<String> mlstGroup;
    private List<List<HangUpItem>> mlstChildren;

    private LayoutInflater mInflater;

    /**
     * 正常产品
     */
    public final String STR_NORMAL_PRODUCT = "0";
    /**
     * tvod
     */
    public final String STR_TVOD = "2";
    /**
     * 试用转正式的SVOD
     */
    public final String STR_SPECIAL_SVOD = "6";
    /**
     * EST/PPV 购买
     */
    public final String STR_EST = "7";

    /**
     * 新SVOD
     */
    public final String STR_SVOD = "8";

    /**
     * Keeps references to the passed lists as they are, without copying, so the caller and this
     * adapter share them.
     */
    public AdapterSubscription(Context context,
                               SubscriptionFragment fragment,
                               List<String> list,
                               List<List<HangUpItem>> listChild) {
        // Create the inflater from the given context
        mInflater = LayoutInflater.from(context);
        this.mlstGroup = list;
        this.mlstChildren = listChild;
        this.mContext = context;
        this.mFragment = fragment;
    }

    /**
     * Replaces the group list without telling the list view; the caller must notify the adapter
     * after swapping.
     */
    public void setmGroupList(List<String> list) {
        this.mlstGroup = list;
    }

    /**
     * Replaces the child lists without notifying; keep them index-aligned with the group list.
     */
    public void setmChildren(List<List<HangUpItem>> listChild) {
        this.mlstChildren = listChild;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mlstGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mlstChildren.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds is false, so ids change when items move; child ids
     * repeat across groups.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the whole child list or this group's entry is null; the group index must
        // still be inside mlstChildren, because get is called before the entry is checked.
        int count = 0;
        if (mlstChildren != null) {
            if (mlstChildren.get(groupPosition) != null) {
                count = mlstChildren.get(groupPosition).size();
            }
        }
        return count;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as empty.
        return (mlstGroup == null) ? 0 : mlstGroup.size();
    }

    /**
     * 填充child view中组件的值
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View childView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        // A null convertView means a fresh row: inflate it, look up every child view once and
        // store them in a holder; recycled rows reuse the holder from the tag.
        if (childView == null) {
            childView = mInflater.inflate(R.layout.contact_list_item_for_buddy, null);
            viewHolder = new ChildViewHolder();
            viewHolder.mtxtvewProductName = (TextView) childView.findViewById(R.id.tv_name_subscription_product);
            viewHolder.mtxtvewSubscriptionTime = (TextView) childView.findViewById(R.id.tv_time_subscription_product);
            viewHolder.mtxtvewEffectivrTime = (TextView) childView.findViewById(R.id.tv_time_effective_subscription);
            viewHolder.mtxtvewCancelOrder = (TextView) childView.findViewById(R.id.tv_cancel_renewal);
            viewHolder.mivewType = (ImageView) childView.findViewById(R.id.iv_type);
            viewHolder.mivewPrice = (TextView) childView.findViewById(R.id.tv_price);
            viewHolder.mivewExpried = (TextView) childView.findViewById(R.id.tv_expried);
            viewHolder.mtxtvewProductType = (TextView) childView.findViewById(R.id.tv_product_type);
            //自适应延展
            ViewUtils.adaptView(viewHolder.mtxtvewProductName);
            ViewUtils.adaptView(viewHolder.mtxtvewSubscriptionTime);
            ViewUtils.adaptView(viewHolder.mtxtvewEffectivrTime);
            ViewUtils.adaptView(viewHolder.mtxtvewCancelOrder);
            ViewUtils.adaptView(viewHolder.mivewType);
            ViewUtils.adaptView(viewHolder.mivewPrice);
            ViewUtils.adaptView(viewHolder.mivewExpried);
            ViewUtils.adaptView(viewHolder.mtxtvewProductType);
            childView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) childView.getTag();
        }
        // Declared final so the cancel and row click listeners below act on this bound item.
        final HangUpItem ac = (HangUpItem) getChild(groupPosition, childPosition);
        String strPrice = ac.getPrice();
        // An empty or null price hides the price with INVISIBLE, which keeps its space in the
        // layout; a price "99" shows as "R99".
        if (!TextUtils.isEmpty(strPrice)) {
            viewHolder.mivewPrice.setVisibility(View.VISIBLE);
            viewHolder.mivewPrice.setText("R" + strPrice);
        } else {
            viewHolder.mivewPrice.setVisibility(View.INVISIBLE);
        }
        String strtype = ac.getProductType();
        // Codes "0", "6" and "8" get the subscription label, "2" gets rent and "7" gets buy; any
        // other code leaves whatever text the view already had.
        if (STR_NORMAL_PRODUCT.equals(strtype) ||//正常订阅
                STR_SPECIAL_SVOD.equals(strtype) ||//从SVOD试用转为正式订阅后为6
                STR_SVOD.equals(strtype)) {// SVOD
            viewHolder.mtxtvewProductType.setText(
                    mContext.getString(R.string.my_purchase_product_type) +
                            mContext.getString(R.string.product_type_subs));
        } else if (STR_TVOD.equals(strtype)) {//租
            viewHolder.mtxtvewProductType.setText(
                    mContext.getString(R.string.my_purchase_product_type) +
                            mContext.getString(R.string.product_type_rent));
        } else if (STR_EST.equals(strtype)) {//购买
            viewHolder.mtxtvewProductType.setText(
                    mContext.getString(R.string.my_purchase_product_type) +
                            mContext.getString(R.string.product_type_buy));
        }
        String strProductName = ac.getProductName();
        String strSourceStatus = ac.getSourceStatus();
        if (!TextUtils.isEmpty(strProductName)) {

            viewHolder.mtxtvewProductName.setText(strProductName);
            // Source status "2" or "3" turns the name red and "1" turns it white; other statuses
            // leave the colour unchanged.
            if (!TextUtils.isEmpty(strSourceStatus) && (TextUtils.equals(strSourceStatus, "3") || TextUtils.equals(strSourceStatus, "2"))) {
                viewHolder.mtxtvewProductName.setTextColor(mContext.getResources().getColor(R.color.red));
            }
            if (!TextUtils.isEmpty(strSourceStatus) && TextUtils.equals(strSourceStatus, "1")) {
                viewHolder.mtxtvewProductName.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }
        String typeCode = ac.getTypeCode();
        if (!TextUtils.isEmpty(typeCode)) {
            // typeCode is parsed as an integer and tested bit by bit, with the VOD bits 0x01 and
            // 0x02 checked first. For example, "5" (0x01 plus 0x04) gets the VOD icon, "12" gets
            // the package icon, and "16" matches no bit and loads no icon. A non-numeric code
            // makes Integer.valueOf throw NumberFormatException.
            if (((Integer.valueOf(typeCode) & 0x01) == 0x01) ||//单点才是vod
                    ((Integer.valueOf(typeCode) & 0x02) == 0x02)) {//赠送也是vod
                Glide.with(ContextHolder.getContext())
                        .load(R.drawable.purchase_icon_vod)
                        .into(viewHolder.mivewType);
            } else if (((Integer.valueOf(typeCode) & 0x04) == 0x04) ||//SVOD
                    ((Integer.valueOf(typeCode) & 0X08) == 0X08)) {//续订
                Glide.with(ContextHolder.getContext())
                        .load(R.drawable.purchase_icon_package)
                        .into(viewHolder.mivewType);
            }
        } else {
            // A missing type code falls back to the package icon.
            Glide.with(ContextHolder.getContext())
                    .load(R.drawable.purchase_icon_package)
                    .into(viewHolder.mivewType);
        }
        final String startTime = ac.getStartTime();
        if (!TextUtils.isEmpty(startTime)) {
            // Seconds ":00" are appended to the start time string after the label; an empty start
            // time leaves the old text in place.
            String time = (mContext.getResources().getString(R.string.my_purchase_date_time) + startTime) + ":00";
            viewHolder.mtxtvewSubscriptionTime.setText(time);
        }

        final String endTime = ac.getEndTime();
        // Stays 0 when endTime is empty, so now > timeEnd below is always true and such a row
        // counts as expired unless its status is "2".
        long timeEnd = 0;
        if (!TextUtils.isEmpty(endTime)) {
            viewHolder.mtxtvewEffectivrTime.setText(mContext.getResources().getString(R.string.my_purchase_watch_expire_time) + endTime + ":00");
            // DateParser turns the end time into a millisecond string, which is then parsed as a
            // long; parseLong throws if that string is not numeric.
            String end = DateParser.toMillisString(endTime);
            timeEnd = Long.parseLong(end);
        }
        Date dateCurrT = DateFormatUtil.getCurrentDate();
        long now = dateCurrT.getTime();
        String autoContinue = ac.getAutoContinue();
        strSourceStatus = ac.getSourceStatus();
        Logger.debug(TAG, "autocontinue = " + autoContinue + " paytype = " + ac.getPayType() + " sourcestatus = " + strSourceStatus);
        // A row past its end time is shown as expired with no cancel link, except when source
        // status is "2", which always takes the other branch.
        if ((now > timeEnd) && !"2".equals(strSourceStatus)){
            viewHolder.mivewExpried.setVisibility(View.VISIBLE);
            viewHolder.mtxtvewCancelOrder.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(autoContinue)) {
                // The cancel link shows only when autoContinue is "0" and pay type is not "22"; an
                // empty autoContinue hides it.
                if ("0".equals(autoContinue) && !"22".equals(ac.getPayType())) {
                    viewHolder.mtxtvewCancelOrder.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mtxtvewCancelOrder.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mtxtvewCancelOrder.setVisibility(View.GONE);
            }
            //经过前面的逻辑判断如果不满足过期的逻辑，那么直接设置gone
            viewHolder.mivewExpried.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, so a recycled row always acts on its current
        // item.
        viewHolder.mtxtvewCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonConfirmDialog dialog;
                try {
                    Date date = new Date();
                    // Same pattern that is passed to getTimeDifference below, so the current time
                    // and the start time are compared in one format.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    String nowDate = dateFormat.format(date);
                    // With an empty end time the tap does nothing: no dialog is built.
                    if (!TextUtils.isEmpty(nowDate) && !TextUtils.isEmpty(endTime)) {
                        // a start time that cannot be parsed ends in the catch below
                        Double.valueOf(String.valueOf(DateParser.getTimeDifference(startTime, nowDate, "dd/MM/yyyy HH:mm", 1)));
                        dialog = new CommonConfirmDialog(mContext);
                        dialog.setTitle(mContext.getResources().getString(R.string.cancel_sub_order_content));
                        // Confirming starts cancelRenewal and closes the dialog at once, without
                        // waiting for the server reply.
                        dialog.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                cancelRenewal(ac);
                                dialog.dismiss();
                            }
                        });
                        dialog.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Any exception from the time check or dialog setup is only logged, so the tap
                    // quietly shows nothing.
                    Logger.error(TAG, e.getMessage());
                }
            }
        });
        // Copied into final locals so the row click listener sees this item's values.
        final String contentType = ac.getContentType();
        final String programCode = ac.getProgramCode();
        final String productType = ac.getProductType();
        final String cdrType = ac.getCdrType();
        final String columnCode = ac.getColumnCode();
        Logger.debug(TAG,"strProgramCode = " + programCode + ", strColumncode = " + columnCode);

        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only product type "3" or cdr type "1" navigates; content type "14" opens the
                // series page with program and column codes, any other content type opens the
                // movie page with just the program code; other rows ignore the tap.
                if ("3".equals(productType) || //点播
                        "1".equals(cdrType)//record点播
                        ) {
                    if ("14".equals(contentType)) {
                        skiptoSeriesDetilFragment(programCode,columnCode);
                    } else {
                        skiptoMovieDetilFragment(programCode);
                    }
                }
            }
        });

        return childView;
    }

    /**
     * 取消订阅
     */
    final void cancelRenewal(final HangUpItem ac) {
        // The request carries the item's product type, product code, content type and column code
        // along with STR_ACTION.
        SubscribeReq subscribeReq = new SubscribeReq(ac.getProductType(),ac.getProductCode(),STR_ACTION);
        subscribeReq.setContenttype(ac.getContentType());
        subscribeReq.setColumncode(ac.getColumnCode());
        subscribeReq.setContenttype(ac.getContentType());
        subscribeReq.setProductcode(ac.getProductCode());
        subscribeReq.setAction(STR_ACTION);
        // The callback treats return code "0" as success: it refreshes the fragment and shows the
        // success text; any other code shows the SDK's error message and logs it.
        new SDKSubscribeMgr().doSubscribe(subscribeReq, new SDKSubscribeMgr.OnDoSubscribeReturnListener() {
            @Override
            public void onDoSubscribeReturn(String returnCode, String errorMsg, SubscribeInfo subscribeInfo) {
                if(!"0".equals(returnCode)){
                    AlertManager.getInstance().showMessage(errorMsg);
                    Logger.warn(TAG, "returncode = " + returnCode + ", errorMsg is " + errorMsg);
                }else{
                    Logger.debug(TAG, "onDoSubscribeReturn success ");
                    mFragment.refreshView();
                    AlertManager.getInstance().showMessage(mContext.getResources().getString(R.string.unsubscription_success));
                }
            }
        });
    }

    /**
     * 填充group view中组件的值
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View groupView,
                             ViewGroup parent) {
        GroupViewHolder viewHolder;
        // Same holder pattern as child rows: look up the views once, keep them in the tag, reuse
        // them on recycled rows.
        if (groupView == null) {
            groupView = mInflater.inflate(R.layout.contact_buddy_list_group, null);
            viewHolder = new GroupViewHolder();
            viewHolder.txtvewGroupName = (TextView) groupView.findViewById(R.id.tv_subscription_time);
            viewHolder.ivewIndicator = (ImageView) groupView.findViewById(R.id.img_arrow_down);
            //自适应延展
            ViewUtils.adaptView(viewHolder.txtvewGroupName);
            ViewUtils.adaptView(viewHolder.ivewIndicator);
            groupView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) groupView.getTag();
        }

        // String.valueOf makes a null group entry show as "null" rather than throwing.
        viewHolder.txtvewGroupName.setText(String.valueOf(getGroup(groupPosition)));
        // The arrow points up for an expanded group and down for a collapsed one, and is set on
        // every bind so recycled rows stay correct.
        if (isExpanded) {
            //ImageView  Set the group expanded indicator icon
            viewHolder.ivewIndicator.setImageResource(R.drawable.arrow_up);
        } else {
            viewHolder.ivewIndicator.setImageResource(R.drawable.arrow_down);
        }

        return groupView;
    }

    /**
     * Caches the group row's views so a recycled row needs no further lookups.
     */
    class GroupViewHolder {
        public ImageView ivewIndicator;
        public TextView txtvewGroupName;
    }

    /**
     * Caches the child row's views; filled once in getChildView when a row is inflated.
     */
    class ChildViewHolder {
        public TextView mtxtvewProductName;
        public TextView mtxtvewSubscriptionTime;
        public TextView mtxtvewEffectivrTime;
        public TextView mtxtvewCancelOrder;
        private TextView mtxtvewProductType;
        public ImageView mivewType;
        public TextView mivewPrice;
        public TextView mivewExpried;
    }

    /**
     * Builds the series detail fragment with "programcode" and "columncode" arguments; the adapter
     * does no fragment transaction itself and only posts the event for whichever subscriber
     * handles FragmentSwitchEvent.
     */
    final void skiptoSeriesDetilFragment(String programCode,String columnCode) {
        Bundle bundle = new Bundle();
        bundle.putString("programcode", programCode);
        bundle.putString("columncode", columnCode);
        DetailSeriesFragment detailSeriesFragment = new DetailSeriesFragment();
        detailSeriesFragment.setArguments(bundle);
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(detailSeriesFragment);
        EventBus.getDefault().post(event);
    }

    /**
     * 跳转至电影点播详情
     * @param programcode 节目编码
     */
    final void skiptoMovieDetilFragment(String programcode) {
        // Only the program code is passed; the fragment is created through its newInstance
        // factory, not through setArguments here.
        Bundle bundle = new Bundle();
        bundle.putString("programcode", programcode);
        DetilMovieNewFragment detilMovieNewFragment = DetilMovieNewFragment.newInstance(bundle);
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(detilMovieNewFragment);
        EventBus.getDefault().post(event);
    }
}
