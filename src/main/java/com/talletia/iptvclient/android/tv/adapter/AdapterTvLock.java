/*
 * Backs the child-lock channel list: each row shows the channel logo, its name, a lock badge read
 * from a parallel locked-flag list and, in edit mode, a selection tick read from a parallel
 * selected-flag list. In edit mode a row click flips that row's selected flag, keeps a running
 * selected count and reports it to the owning fragment, which must be a TvChannelsLockFragment
 * because each click casts to it. Both flag lists come from the caller and need an entry for every
 * channel position.
 */
package com.talletia.iptvclient.android.tv.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContextHolder;
import com.talletia.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.childlock.fragment.TvChannelsLockFragment;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.tools.url.UrlHelper;

import java.util.ArrayList;

public class AdapterTvLock extends BaseAdapter
{

    Activity mActivity;

    LayoutInflater mInflater;

    AppPreference mPreference;

    ArrayList<Channel> malstChannel;

    Fragment mFragment;

    /**
     * Selected state per channel, index-aligned with malstChannel and shared with the caller, so
     * changes made here are visible to it.
     */
    ArrayList<Boolean> malstChannelSelectedFlag;

    /**
     * Number of selected rows. Only clicks and ClealItemCount change it; it is never recounted
     * from malstChannelSelectedFlag, so it must be reset whenever those flags are reset elsewhere.
     */
    int miItemConunt = 0;

    boolean mbIsEdit = false;

    private long mlLastClickTime = 0;

    /**
     * Locked state per channel, index-aligned with malstChannel; it only drives the lock badge
     * here.
     */
    ArrayList<Boolean> malstChannelIslockedFlag;

    public AdapterTvLock(Activity pActivity, ArrayList<Channel> plstChannel, ArrayList<Boolean> pList,
        ArrayList<Boolean> plstIdLock, Fragment pFragment)
    {
        // The lists are kept as references, not copied, so edits by the caller appear after the
        // next notifyDataSetChanged.
        malstChannel = plstChannel;
        malstChannelSelectedFlag = pList;
        mActivity = pActivity;
        mFragment = pFragment;
        malstChannelIslockedFlag = plstIdLock;

        mInflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mPreference = new AppPreference(mActivity);

    }

    @Override
    public int getCount()
    {

        return malstChannel.size();
    }

    @Override
    public Object getItem(int position)
    {

        return malstChannel.get(position);
    }

    @Override
    public long getItemId(int position)
    {

        // The row position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        if (null == convertView)
        {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.lock_tvchannel_item, null);
            viewHolder.ivewSelector = (ImageView) convertView.findViewById(R.id.tv_lock_selector);
            viewHolder.ivewLock = (ImageView) convertView.findViewById(R.id.lock_img);
            viewHolder.ivewTvIcon = (ImageView) convertView.findViewById(R.id.tv_lock_icon);
            viewHolder.txtvewChannelName = (TextView) convertView.findViewById(R.id.lock_tv_name);
            viewHolder.llayoutRight = (LinearLayout) convertView.findViewById(R.id.tv_lock_rightll);
            viewHolder.llayoutContent = (LinearLayout) convertView.findViewById(R.id.tv_lock_contentll);
            viewHolder.llayoutItem = (LinearLayout) convertView.findViewById(R.id.ll_tv_lock_item);

            convertView.setTag(viewHolder);
            ViewUtils.adjustView(convertView);
            ViewUtils.adjustView(viewHolder.llayoutItem);
            ViewUtils.adjustView(viewHolder.llayoutRight);
            ViewUtils.adjustView(viewHolder.llayoutContent);
            ViewUtils.adjustView(viewHolder.ivewSelector);
            ViewUtils.adjustView(viewHolder.ivewLock);
            ViewUtils.adjustView(viewHolder.ivewTvIcon);
            ViewUtils.adjustView(viewHolder.txtvewChannelName);
            ViewUtils.adjustView(viewHolder.ivewBottomLine);
        }
        else
        {
            // A recycled row already carries its holder from the inflate branch, so the
            // findViewById lookups are skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on every bind so that the captured position matches the row
        // now shown in a recycled view.
        viewHolder.llayoutItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View pView)
            {

                // Outside edit mode no flag or count changes, but the fragment is still told
                // whether anything is selected.
                if (mbIsEdit)
                {
                    if (malstChannelSelectedFlag.get(position))
                    {
                        malstChannelSelectedFlag.set(position, false);
                        --miItemConunt;
                        notifyDataSetChanged();

                    }
                    else
                    {
                        malstChannelSelectedFlag.set(position, true);
                        ++miItemConunt;
                        notifyDataSetChanged();

                    }
                    ((TvChannelsLockFragment) mFragment).updateSelectedCount(String.valueOf(miItemConunt));

                }
                // Runs after the count update, so the fragment sees the state after this click.
                if (miItemConunt > 0)
                {
                    ((TvChannelsLockFragment) mFragment).onItemsSelected();

                }
                else
                {
                    ((TvChannelsLockFragment) mFragment).onNoItemSelected();

                }

            }

        });
        String strUrl = malstChannel.get(position).getPosterimage();
        if (!TextUtils.isEmpty(strUrl))
        {
            int iIndex = strUrl.indexOf("/markurl",1);
            strUrl = strUrl.substring(iIndex + "markurl/".length());
            strUrl = UrlHelper.getPosterUrl(strUrl, "0");
            if (strUrl != null && !TextUtils.isEmpty(strUrl))
            {
                strUrl = strUrl.replace("/poster", "/markurl");
            }

            LogEx.d("USee", "AdapterMovie image strUrl = " + strUrl);
            Glide.with(AppContextHolder.getContext()).load(strUrl).placeholder(R.drawable.default_tv_logo).into(viewHolder.ivewTvIcon);

        }
        viewHolder.txtvewChannelName.setText(malstChannel.get(position).getChannelNameWithMixNo());

        // Tick is shown only in edit mode; its image is still set below so it is correct when edit
        // mode is switched on.
        if (mbIsEdit)
        {
            viewHolder.ivewSelector.setVisibility(View.VISIBLE);

        }
        else
        {
            viewHolder.ivewSelector.setVisibility(View.GONE);

        }

        // Both branches are needed because a recycled view keeps the image from the row it showed
        // before.
        if (malstChannelSelectedFlag.get(position))
        {
            viewHolder.ivewSelector.setImageResource(R.drawable.com_selected);

        }
        else
        {
            viewHolder.ivewSelector.setImageResource(R.drawable.com_unselected);

        }
        if (malstChannelIslockedFlag.get(position))
        {
            viewHolder.ivewLock.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the badge's space, so unlocked rows line up with
            // locked ones.
            viewHolder.ivewLock.setVisibility(View.INVISIBLE);

        }

        return convertView;
    }

    /**
     * Only stores the mode; the caller must call notifyDataSetChanged for the tick images to
     * appear or hide.
     */
    public void setIsEdit(boolean pbIsChecked)
    {
        mbIsEdit = pbIsChecked;

    }

    public boolean getIsEdit()
    {

        return mbIsEdit;
    }

    /**
     * Resets just the counter; the selected flags in the shared list are left as they are.
     */
    public void ClealItemCount()
    {

        miItemConunt = 0;
    }

    /**
     * Same count as getItemConunt, as text ready for the fragment's selected-count display.
     */
    public String itemCount()
    {

        return String.valueOf(miItemConunt);
    }

    public int getItemConunt()
    {

        return miItemConunt;
    }

    /**
     * Caches a row's child views in the row's tag so each rebind skips the lookups.
     */
    class ViewHolder
    {
        ImageView ivewSelector;

        ImageView ivewTvIcon;

        TextView txtvewChannelName;

        LinearLayout llayoutRight;

        LinearLayout llayoutContent;

        LinearLayout llayoutItem;

        ImageView ivewLock;

        ImageView ivewBottomLine;
    }

}
