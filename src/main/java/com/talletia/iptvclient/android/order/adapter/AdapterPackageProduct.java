/*
 * Lists purchasable package products, each row showing its name, description, a price prefixed
 * with "R", and a divider. getView inflates and scales a row once, caches its views in a
 * ViewHolder kept as the tag, and rebinds text and divider visibility for each position. The
 * divider rule compares the position against a count captured in the constructor.
 */
package com.talletia.iptvclient.android.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.view.textview.MeasureTextViewHeight;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;
import com.talletia.iptvclient.android.ViewUtils;

import java.util.ArrayList;

public class AdapterPackageProduct extends BaseAdapter {
    /**
     * Copied from getCount once when the adapter is built. Later changes to the list's size do not
     * update it.
     */
    private int mCount = 0;
    private Context mContext;
    private LayoutInflater mInflater;

    private ArrayList<VodContent> malstVideos = null;

    public AdapterPackageProduct(Context context, ArrayList<VodContent> alstVideos) {
        this.mContext = context;
        this.malstVideos = alstVideos;
        mInflater = LayoutInflater.from(this.mContext);
        // getCount can run here because malstVideos is assigned first; a null list would throw at
        // this point.
        mCount = getCount();
    }

    @Override
    public int getCount() {
        return this.malstVideos.size();
    }

    @Override
    public Object getItem(int position) {
        return this.malstVideos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_package, null);
            viewHolder = new ViewHolder();

            viewHolder.txtvewProductType = (TextView) convertView.findViewById(R.id.package_type);
            viewHolder.txtvewPackageDes = (MeasureTextViewHeight) convertView.findViewById(R.id.package_des);
            viewHolder.txtvewPackagePrice = (TextView) convertView.findViewById(R.id.package_price);
            viewHolder.ivewPackageBuy = (ImageView) convertView.findViewById(R.id.package_ima_buy);
            viewHolder.dividerView = convertView.findViewById(R.id.package_new_divider);
            convertView.setTag(viewHolder);

            //适应屏幕
            ViewUtils.adjustSize(convertView.findViewById(R.id.rllayout_package));
            //适应屏幕
            ViewUtils.adjustSize(convertView.findViewById(R.id.rllayout_order));
            ViewUtils.adjustSize(viewHolder.txtvewProductType);
            ViewUtils.adjustSize(viewHolder.txtvewPackageDes);
            ViewUtils.adjustSize(viewHolder.txtvewPackagePrice);
            ViewUtils.adjustSize(viewHolder.ivewPackageBuy);
            ViewUtils.adjustSize(viewHolder.ivewPackageNext);
            ViewUtils.adjustSize(viewHolder.dividerView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // bind the item on every call so recycled rows show their own product
        String strName = ((VodContent) this.getItem(position)).getContentName();
        String strPrice = ((VodContent) this.getItem(position)).getPrice();
        String strDescription = ((VodContent) this.getItem(position)).getDescription();
        viewHolder.txtvewProductType.setText(strName);
        viewHolder.txtvewPackageDes.setText(strDescription);
        // The price string is shown as returned, with only an "R" prefix and no formatting. For
        // example, "50" displays as "R50".
        viewHolder.txtvewPackagePrice.setText("R" + strPrice);
        // With mCount 3, only position 2 hides the divider. Visibility is set both ways because
        // recycled rows keep whatever state their previous position left.
        if (position == (mCount - 1)) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView txtvewProductType;
        MeasureTextViewHeight txtvewPackageDes;
        TextView txtvewPackagePrice;
        ImageView ivewPackageBuy;
        ImageView ivewPackageNext;
        View dividerView;
    }
}
