/*
 * Base ListAdapter serving items straight from a List given at construction or through
 * refreshData, leaving getView to subclasses. Positions double as item IDs, there is one view
 * type, every item is enabled, and a null list counts as empty. Observers register with an
 * internal DataSetObservable; refreshData does not notify them, so callers follow it with
 * notifyDataSetChanged. The EpisodeItem list is only stored for subclasses.
 */
package com.talletia.fragmentlib.publicbaseclass;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

import com.talletia.iptvclient.android.vod.widget.entity.EpisodeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页适配器基类
 */
public abstract class BaseListAdapter implements ListAdapter
{
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    /**
     * Raw element type, so subclasses cast whatever getItem returns.
     */
    protected List<?> mCommonList;
    protected LayoutInflater mInflater;
    protected List<EpisodeItem> eplist;

    public BaseListAdapter(Context context)
    {
        // Leaves mCommonList null, so getCount reports 0 until refreshData supplies a list.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public BaseListAdapter(Context context, List<?> commonList)
    {
        mCommonList = commonList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public BaseListAdapter(Context context, List<?> commonList,ArrayList<EpisodeItem> episodeList)
    {
        mCommonList = commonList;
        this.eplist = episodeList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void refreshData(List<?> commonList)
    {
        mCommonList = commonList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount()
    {
        return mCommonList == null ? 0 : mCommonList.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getItem(int i)
    {
        // Not null-guarded like getCount: this throws when no list is set or the index is out of
        // range.
        return mCommonList.get(i);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int i)
    {
        // The position serves as the ID; with hasStableIds false, IDs are not expected to survive
        // data changes.
        return i;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemViewType(int i)
    {
        return 0;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int getViewTypeCount()
    {
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEmpty()
    {
        return (getCount() == 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean areAllItemsEnabled()
    {
        return true;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnabled(int i)
    {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver)
    {
        mDataSetObservable.registerObserver(dataSetObserver);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver)
    {
        mDataSetObservable.unregisterObserver(dataSetObserver);
    }


    /**
     * 通知所有观察者数据已改变
     */
    public void notifyDataSetChanged()
    {
        mDataSetObservable.notifyChanged();
    }


    /**
     * 设置ListView元素的背景
     *
     * @param position 当前位置
     * @param colors   背景资源ID
     * @param view     元素视图
     * @return true:设置成功；false:设置失败
     */
    public boolean setListViewItemBackground(int position, final int[] colors, View view)
    {
        boolean isOk = false;
        // Rejects a negative position, an empty colors array or a null view; a null colors array
        // throws instead of returning false.
        if (position >= 0 && colors.length > 0 && view != null)
        {
            // Cycles through the resources by position: with three entries, position 4 uses
            // colors[1] and position 5 uses colors[2].
            int backgroundRes = colors[position % colors.length];
            view.setBackgroundResource(backgroundRes);
            isOk = true;
        }
        return isOk;
    }

}
