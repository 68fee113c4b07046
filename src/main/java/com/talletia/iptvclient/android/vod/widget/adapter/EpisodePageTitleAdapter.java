/*
 * Shows a row of page labels, each giving the "min-max" episode range of a PageItem. A page is
 * reported to the listener as soon as its label gains focus, so moving focus across the labels
 * selects pages without a click. The list is fixed by the constructor and may be null, which gives
 * zero items.
 */
package com.talletia.iptvclient.android.vod.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.vod.widget.entity.PageItem;

import java.util.ArrayList;

public class EpisodePageTitleAdapter extends RecyclerView.Adapter<EpisodePageTitleAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    ArrayList<PageItem> malstDatas;
    private Context mContext;
    /**
     * Stored for callers through getPosition and setPosition; nothing in this adapter reads or
     * changes it on its own.
     */
    public int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public EpisodePageTitleAdapter(Context context, ArrayList<PageItem> alstDatas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        malstDatas = alstDatas;
    }

    @Override
    public EpisodePageTitleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = mInflater.inflate(R.layout.series_episode_page_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EpisodePageTitleAdapter.ViewHolder holder, final int position) {
        // For miMinIndex 1 and miMaxIndex 20 the label reads "1-20".
        holder.mTV.setText(malstDatas.get(position).miMinIndex + "-" + malstDatas.get(position).miMaxIndex);
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus calls the listener; losing focus does nothing. position is
                // the index captured when this item was bound.
                if(hasFocus){
                    if (mListener != null) {
                        mListener.onItemClick(v, malstDatas.get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return malstDatas == null ? 0 : malstDatas.size();
    }

    /**
     * onItemClick is invoked when a label gains focus, not on a click.
     */
    public static interface IOnItemClickListener {
        abstract void onItemClick(View view, PageItem pageItem);
    }

    IOnItemClickListener mListener;

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTV;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mTV = (TextView) itemView.findViewById(R.id.episode_district);
        }
    }



}
