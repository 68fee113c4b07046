/*
 * Shows a list of column names as a selectable strip, drawing the selected one in an accent color
 * and the rest in white. The selection is stored as an adapter position that starts at 0, so the
 * first column is highlighted before any tap. A tap first reports the column to the listener, then
 * moves the selection and redraws only the old and the new rows. ColunmBean holds a column's name
 * and code, and its getters return "" instead of null.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;

import java.util.ArrayList;

public class ColumnListRecyclerViewAdapter extends RecyclerView.Adapter {

    private static final String TAG = ColumnListRecyclerViewAdapter.class.getName();

    /**
     * Position of the highlighted row. Only the click handler changes it, and no bound check is
     * made against the list size.
     */
    int mSelectedPosition = 0;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<ColunmBean> mColunmList;
    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(ColunmBean column);
    }

    public ColumnListRecyclerViewAdapter(Context context, ArrayList<ColunmBean> columnList) {
        mColunmList = columnList;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.fragment_package_childcolumn_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        if (mColunmList != null) {
            final ColunmBean column = mColunmList.get(position);

            if (column != null) {
                String colunmname = column.getColunmname();
                // getColunmname never returns null, so toUpperCase cannot fail on a missing name.
                holder.mColunmnameTxt.setText(colunmname.toUpperCase());

                if (mSelectedPosition == position) {
                    holder.mColunmnameTxt.setTextColor(Color.parseColor("#ff530d"));
                } else {
                    holder.mColunmnameTxt.setTextColor(Color.parseColor("#ffffff"));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(column);
                        }
                        // The listener is called before the selection changes, so it still sees
                        // the previous mSelectedPosition. Both rows are then rebound so their
                        // colors swap: tapping row 3 while row 0 is selected redraws 0 in white
                        // and 3 in the accent color. If the same row is tapped again, it is simply
                        // notified twice.
                        int oldPosition = mSelectedPosition;
                        mSelectedPosition = position;

                        notifyItemChanged(oldPosition);
                        notifyItemChanged(mSelectedPosition);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mColunmList == null ? 0 : mColunmList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mColunmnameTxt;

        public ViewHolder(View itemView) {
            super(itemView);

            mColunmnameTxt = (TextView) itemView.findViewById(R.id.fragment_package_childcolumn_item_colunmname);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Setters store null as given, and the getters map it to "" when read.
     */
    public static class ColunmBean {
        private String mColunmname;
        private String mColunmcode;

        public ColunmBean(String colunmname, String colunmcode) {
            mColunmname = colunmname;
            mColunmcode = colunmcode;
        }

        public String getColunmname() {
            return mColunmname == null ? "" : mColunmname;
        }

        public void setColunmname(String colunmname) {
            mColunmname = colunmname;
        }

        public String getColunmcode() {
            return mColunmcode == null ? "" : mColunmcode;
        }

        public void setColunmcode(String colunmcode) {
            mColunmcode = colunmcode;
        }
    }
}
