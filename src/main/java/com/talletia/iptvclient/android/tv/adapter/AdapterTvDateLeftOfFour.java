/*
 * Lists date strings, formatted by DateParser, with one row marked by setting its frame's selected
 * state. Positions are used as given, with no modulo. A null list counts as empty. setSelectPos
 * stores any index and redraws.
 */
package com.talletia.iptvclient.android.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.tools.time.DateParser;

import java.util.ArrayList;

/**
 * <Function list> 1.getView() FUNCTION : set list item
 */
public class AdapterTvDateLeftOfFour extends BaseAdapter {

    ArrayList<String> malstItem;
    Activity mActivity;
    LayoutInflater mInflater = null;

    /**
     * Selection starts at the first row.
     */
    private int miSelectPos = 0;

    public AdapterTvDateLeftOfFour(Activity activity, ArrayList<String> alstItem) {
        mActivity = activity;
        malstItem = alstItem;
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private class ViewHolder {
        TextView txtvewDate;
        FrameLayout flayoutDate;
    }

    public int getSelectPos() {
        return miSelectPos;
    }

    public void setSelectPos(final int index) {
        // There is no range check. An index that is negative or at least the count leaves every
        // row unselected after the redraw.
        miSelectPos = index;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (malstItem == null) ? 0 : malstItem.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list returns null instead of throwing.
        return (malstItem == null) ? null : malstItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (null == convertView) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.tv_category_item, null);

            holder.txtvewDate = (TextView) convertView.findViewById(R.id.txt_day);
            holder.flayoutDate = (FrameLayout) convertView.findViewById(R.id.fl_day);

            ViewUtils.adaptView(holder.txtvewDate);
            ViewUtils.adaptView(holder.flayoutDate);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String strWeekday = (String) getItem(position);

        // A null or empty entry returns the row at once. Its text and selected state stay as its
        // last bind left them, or as inflated for a new row.
        if (strWeekday == null || "".equals(strWeekday)) {
            return convertView;
        }

        strWeekday = DateParser.formatDate(mActivity, strWeekday);

        holder.txtvewDate.setText(strWeekday);

        // getItemId is the position itself, so this compares positions directly.
        if (miSelectPos == getItemId(position)) {
            holder.flayoutDate.setSelected(true);
        } else {
            holder.flayoutDate.setSelected(false);
        }

        return convertView;
    }
}
