/*
 * A FrameLayout popup that lets the user choose episodes of a series to download, with definition
 * and download-time options. The constructors inflate the layout and look up widgets through
 * init(). show() then stores the caller's data, builds the page navigation and episode grid
 * adapters, attaches listeners, and checks a default definition before making the view visible.
 * GridViewShowAdapter draws each episode cell and marks it as downloaded, downloading or available
 * by checking lists of episode numbers or program codes. Download reports from the SDK arrive in
 * onDownloadReport and are posted to the mUpdateUI Handler, and a separate season strip is driven
 * by MyAdapter and initSeasonView.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.listener.IDownloadListener;
import com.talletia.fragmentlib.publicbaseclass.BaseListAdapter;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.javabean.vod.EpisodeInfo;
import com.talletia.iptvclient.android.common.javabean.vod.VodSeries;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.download.DownloadItem;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.widget.entity.EpisodeItem;
import com.talletia.iptvclient.android.vod.widget.entity.PageItem;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as an IDownloadListener so SDK download reports reach onDownloadReport, and it is laid out
 * as a FrameLayout holding the single inflated popup layout.
 */
public class SeriesDetailDownloadView extends FrameLayout implements IDownloadListener
{

    /**
     * Tag used for the debug log in onDownloadReport.
     */
    private final String STR_LOG_TAG = "SeriesDetailDownloadDialog";

    // ////////////////////////定义的控件////////////////////////////
    GridViewShowAdapter mGridViewShowAdapter;

    SeriesNumNavigationAdapter mSeriesNumNavigationAdapter;

    SeriesDetailViewEventDownload mEventAction;

    /**
     * Episodes per grid page. init() replaces it with 25 on tablets and 24 otherwise, and sets
     * DetailSeriesFragment.mPageSize to the same value, because getGridShowList pages with this
     * field while bindWidgets and getView use the shared static value.
     */
    private int miEpisodeNumPerPage = 24;

    // ////////////////////////

    // ///////////////////重要数据//////////////////////

    int miCurNavPosition = 0;

    /**
     * Episode number strings, such as "3", that are checked by GridViewShowAdapter when
     * downloadSeriesType is "1". Matching ones get the downloaded icon.
     */
    List<String> mDownloadedList = new ArrayList<String>();

    /**
     * Episode number strings shown with the downloading icon when downloadSeriesType is "1". The
     * downloaded list is checked first, so it wins when a number is in both.
     */
    List<String> mDownloadingList = new ArrayList<String>();
    
    /**
     * Episode entries for the page, replaced by show() and refreshAfterQueryEpisode. getView
     * indexes it either by position within the page or by absolute episode number.
     */
    ArrayList<EpisodeItem> episodeItems = new ArrayList<EpisodeItem>();

    /**
     * Series header info kept from the last show() call.
     */
    VodSeries mHeadinfo;

    /**
     * 节目内容的集合
     */
    List<String> mlstSeriesNum;

    /**
     * 系列剧的总数
     */
    int miSeriesAllNum;

    /**
     * program编码
     */
    String mstrSeriesProgramCode;

    /**
     * 书签
     */
    private String mstrBookmark;

    /**
     * 列表的导航
     */
    List<String> mlstEpisodeNav;

    /**
     * 下载监听
     */
    IVideoDetailDownloadListener mListener;

    /**
     * 当前的page
     */
    private PageItem mCurPageItem;

    /**
     * 下载的定义
     */
    String mstrDownloadDefinition = null;

    /**
     * 闲时下载的配置
     */
    String mstrIdleDownloadType = "0";
    private ArrayList<DownloadItem> malstDownload;

    // ////////////////////////

    String strUrl, strPosterList;

    private int mState;

    /**
     * 下载清晰度的选项
     */
    private RadioGroup mDownloadDefinitionRadioGroup;

    /**
     * 下载时间的选项
     */
    private RadioGroup mDownloadTypeRadioGroup;

    /**
     * When non-null, initDownloadDefinition re-checks this button instead of applying the HD,
     * SD-H, SD default order.
     */
    RadioButton mLastSelectedDefinitionRB;

    /**
     * When non-null, initDownloadDefinition re-checks this download-time button on each show().
     */
    RadioButton mSelectedDownloadType;

    /**
     * high definition
     */
    RadioButton mHdDownloadRadio;

    /**
     * std definition
     */
    RadioButton mSdDownloadRadio;

    /**
     * sdh definition
     */

    RadioButton mSdhDownloadRadio;
    
    
    RadioButton mDownloadNow,mDownloadFreeTime;
    
    
    /**
     * 展示电影的导航条
     */
    private HListView mhlstvewEpisodeNav;
    /**
     * 展示电影的图片零件
     */
    private GridView mgvewEpisode;

    /**
     * Root of the inflated popup layout. Most widgets are looked up from it in init().
     */
    private View mvewVontent;

    private final int INT_POSTER_POSITION_INDEX = 3;

    /**
     * Context from the constructor. MyAdapter receives it and casts it to Activity to read the
     * screen width, so this view must be created with an Activity context.
     */
    private Context mContext;
    private HListView mHlistSeasonView;
    /**
     * Season labels replaced by show(). MyAdapter takes its cell count and its "SEASON" labels
     * from this list.
     */
    private ArrayList<String> mList = new ArrayList<String>();

    /**
     * Backing list handed to MyAdapter in init(). initSeasonView refills it in place so the
     * adapter keeps pointing at the same object.
     */
    private ArrayList<String> listSeason = new ArrayList<String>();
    private MyAdapter adapter;
    /**
     * Program codes treated as downloaded when downloadSeriesType is anything other than "1".
     */
    List<String> mDownloadedListProgramcode = new ArrayList<String>();
    /**
     * Program codes treated as downloading when downloadSeriesType is anything other than "1". The
     * downloaded list takes precedence.
     */
    List<String> mDownloadingListProgramcode = new ArrayList<String>();
    
    /**
     * "1" makes getView match cells by episode number string, and any other value makes it match
     * by the episode's program code.
     */
    private String downloadSeriesType="1";
    /**
     * Definition names offered for download. initDownloadDefinition looks for the exact strings
     * "HD", "SD" and "SD-H".
     */
    private List<String> mlstDownloadDefinitions;

    /**
     * Each constructor stores the context and calls init(), so all widgets exist before show() can
     * bind data to them.
     */
    public SeriesDetailDownloadView(Context context)
    {
        super(context);
        this.mContext = context;
        init();
    }

    public SeriesDetailDownloadView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public SeriesDetailDownloadView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    /**
     * Returning true consumes every touch that reaches this view, so taps on the popup's
     * background do not fall through to views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return true;
    }

    private void init()
    {

        // Inflated with no parent, then added as the only child. FrameLayout gives it default
        // layout params at addView.
        mvewVontent = LayoutInflater.from(getContext()).inflate(R.layout.series_detail_popup_download, null);
        addView(mvewVontent);
        
        // Tablets get 25 per page to fill five columns exactly, and phones get 24 to fill three.
        // The static page size is written here so every reader sees the same value as
        // miEpisodeNumPerPage.
        if(DeviceUtils.isTablet(getContext())){
        	DetailSeriesFragment.mPageSize = 25;
        	miEpisodeNumPerPage =  25;
        }else{
        	DetailSeriesFragment.mPageSize = 24;
        	miEpisodeNumPerPage = 24;
        }

        // findViewById on this view searches the content just added, so the close icon is found
        // only after addView.
        findViewById(R.id.close_icon).setOnClickListener(new SeriesDetailDownloadViewClosure(this));
        mDownloadDefinitionRadioGroup = (RadioGroup) mvewVontent.findViewById(R.id.download_definition_radiogroup);

        mHdDownloadRadio = (RadioButton) mvewVontent.findViewById(R.id.download_hd_rb);

        mSdDownloadRadio = (RadioButton) mvewVontent.findViewById(R.id.download_sd_rb);
         mSdhDownloadRadio = (RadioButton) mvewVontent.findViewById(R.id.download_sdh_rb);
 		 mDownloadNow = (RadioButton) mvewVontent.findViewById(R.id.rb_download_new);
		 mDownloadFreeTime = (RadioButton) mvewVontent.findViewById(R.id.rb_download_free_time);        
		 mDownloadTypeRadioGroup =  (RadioGroup) mvewVontent.findViewById(R.id.rg_download_time);
         mhlstvewEpisodeNav = (HListView) mvewVontent.findViewById(R.id.navigation_hlistview);
         mgvewEpisode = (GridView) mvewVontent.findViewById(R.id.episode_gvew);
         mHlistSeasonView = (HListView) mvewVontent.findViewById(R.id.season_list);
         // The season adapter is created once here over listSeason. Later season changes go
         // through initSeasonView instead of a new adapter.
         adapter = new MyAdapter(mContext, listSeason);
         mHlistSeasonView.setAdapter(adapter);
         // The column count matches the page size set above: 5 x 5 = 25 on tablets and 3 x 8 = 24
         // on phones, so a full page leaves no partial row.
         if(DeviceUtils.isTablet(mContext)){
        	 mgvewEpisode.setNumColumns(5);
         }else{
        	 mgvewEpisode.setNumColumns(3);
         }
         ViewUtils.adaptLayout((LinearLayout)findViewById(R.id.series_download_layout));
    }

    /**
     * Must be called after construction, and the order below matters. Fields are stored first
     * because bindWidgets reads the bookmark and navigation list, listeners are attached to the
     * adapters just built, and definition defaults are applied last. mstrBookmark must be a
     * numeric string, since bindWidgets parses it with Integer.valueOf.
     */
    public void show(List<String> lstdefinitions, List<String> mlstEpisodeNav, List<String> mlstSeriesNum, int miSeriesAllNum,IVideoDetailDownloadListener listener, String mstrSeriesProgramCode, String mstrBookmark, ArrayList<EpisodeItem> episodeItems,VodSeries headinfo,ArrayList<String> list,int state)
    {
    	
        this.mlstDownloadDefinitions = lstdefinitions;
        this.episodeItems = episodeItems;
        this.mlstSeriesNum = mlstSeriesNum;
        this.mlstEpisodeNav = mlstEpisodeNav;
        this.miSeriesAllNum = miSeriesAllNum;
        this.mListener = listener;
        this.mstrBookmark = mstrBookmark;
        this.mstrSeriesProgramCode = mstrSeriesProgramCode;
        this.mHeadinfo = headinfo;
        this.mList = list;
        this.mState = state;
       
        // Builds adapters and starts the download-status queries before listeners exist, so no
        // item clicks are handled against half-built adapters.
        bindWidgets();
        bindListeners();

        // Runs after bindWidgets and bindListeners, so checking a definition button here also
        // fires the radio group's change listener.
        initDownloadDefinition();
        setVisibility(VISIBLE);

    }

    
    /**
     * Only reports whose msgType parses to 3 are handled, and each entry's "state" value must also
     * parse as an integer. UI work is not done here. A message is posted to mUpdateUI instead.
     */
    @Override
	public void onDownloadReport(String msgType, String strErrorCode, String strErrorMsg, String downLoadType, List<Map<String, String>> list) {
        Logger.debug(STR_LOG_TAG, "onDownloadReport msgType = "+msgType+", strErrorCode = "+strErrorCode+", strErrorMsg = "+strErrorMsg+", downLoadType = "+ downLoadType +", list = "+ list);
        if (Integer.valueOf(msgType) == 3){
        	for (int i = 0; i<list.size(); i++){
				if(Integer.parseInt(list.get(i).get("state")) == 0){
					// One message 11 is posted per matching entry. A report listing three entries
					// with state 0 therefore posts three messages.
					mUpdateUI.sendEmptyMessage(11);
				}
			}
		}
	}
    
    /**
     * Starts two asynchronous queries on the SDK download manager: one with type "1", and one with
     * type "0" limited to this series' program code. Their results come back through the callback
     * objects, which hold a reference to this view.
     */
    public void prepareListSelectedNum()
    {
        SDKDownloadMgr.getInstance().queryDownloads("1", 1, new SeriesDetailDownloadViewClosure3(this));
        SDKDownloadMgr.getInstance().queryDownloadsByProgram("0", 1, mstrSeriesProgramCode, new SeriesDetailDownloadViewClosure4(this));
    }

    /**
     * Description: [初始化定义清晰度，初始化默认选择哪个清晰度]
     */
    private void initDownloadDefinition()
    {
        // With a null or empty definition list nothing is made visible and no definition button is
        // checked by this method.
        if (mlstDownloadDefinitions != null && mlstDownloadDefinitions.size() != 0)
        {
            // This method only turns buttons visible and never hides them. A button shown for one
            // series stays visible on later show() calls.
            if (mlstDownloadDefinitions.contains("HD"))
            {
                mHdDownloadRadio.setVisibility(View.VISIBLE);
            }

            if (mlstDownloadDefinitions.contains("SD"))
            {
                mSdDownloadRadio.setVisibility(View.VISIBLE);
            }

            if (mlstDownloadDefinitions.contains("SD-H"))
            {
                mSdhDownloadRadio.setVisibility(View.VISIBLE);
            }
            // Priority is the last chosen button, then HD, then SD-H, then SD. For example,
            // definitions ["SD", "SD-H"] with no earlier choice check the SD-H button.
            if (mLastSelectedDefinitionRB != null)
            {
                mLastSelectedDefinitionRB.setChecked(true);
            }
            else if (mHdDownloadRadio.getVisibility() == View.VISIBLE)
            {
                mHdDownloadRadio.setChecked(true);
            }
            else if (mSdhDownloadRadio.getVisibility() == View.VISIBLE)
            {
                mSdhDownloadRadio.setChecked(true);
            }
            else if (mSdDownloadRadio.getVisibility() == View.VISIBLE)
            {
                mSdDownloadRadio.setChecked(true);
            }
            if (mSelectedDownloadType != null)
            {
                mSelectedDownloadType.setChecked(true);
            }

        }

    }

    /**
     * Description: 绑定UI的显示数据
     */
    private void bindWidgets()
    {
        // Called from show(), and rebuilds both adapters each time so the new series data replaces
        // the old.
        mgvewEpisode.setVisibility(View.VISIBLE);
        mSeriesNumNavigationAdapter = new SeriesNumNavigationAdapter(getContext(), mlstEpisodeNav);

        mhlstvewEpisodeNav.setAdapter(mSeriesNumNavigationAdapter);
        // This is a ceiling division that turns the bookmarked episode number into a zero-based
        // page index. With 24 per page, bookmark "25" gives (25 + 23) / 24 - 1 = 1, the second
        // page, which begins at episode 25, and bookmark "24" gives 0.
        miCurNavPosition = ((Integer.valueOf(mstrBookmark) + DetailSeriesFragment.mPageSize - 1) / DetailSeriesFragment.mPageSize) - 1;
        mSeriesNumNavigationAdapter.notifyDataSetChanged();

        // 查询已下载和下载中的集数
        prepareListSelectedNum();

        // Must come after miCurNavPosition is set, because the grid shows the page the bookmark
        // falls on.
        mlistGridNum = getGridShowList(miCurNavPosition, mlstEpisodeNav, miSeriesAllNum);

        // The grid adapter receives both the page's number strings and the episode items, and
        // getView matches them by number and index.
        mGridViewShowAdapter = new GridViewShowAdapter(getContext(), mlistGridNum, episodeItems);
        mgvewEpisode.setAdapter(mGridViewShowAdapter);
       
    }

    /**
     * Description: [事件的绑定]
     */
    private void bindListeners()
    {
        // Each listener is a separate callback object holding this view, for navigation clicks,
        // episode clicks, definition changes and download-time changes.
        mhlstvewEpisodeNav.setOnItemClickListener(new SeriesDetailDownloadViewClosure5(this));

        mgvewEpisode.setOnItemClickListener(new SeriesDetailDownloadViewClosure6(this));

        mDownloadDefinitionRadioGroup.setOnCheckedChangeListener(new SeriesDetailDownloadViewClosure7(this));
        
        mDownloadTypeRadioGroup.setOnCheckedChangeListener(new SeriesDetailDownloadViewClosure8(this));
       
    }

    /**
     * Grid中展示的集数
     */
    List<String> mlistGridNum;

    /**
     * Description: [获取Grid需要展示的节目编码内容]
     */
    final List<String> getGridShowList(final int iPageNamIndex, List<String> lstEpisodeNav, int miSeriesAllNum)
    {
        // Builds the one-based episode number strings for page iPageNamIndex. For example, 50
        // episodes with 24 per page and three navigation entries give "1" to "24" for page 0 and
        // "49", "50" for page 2. An empty navigation list yields an empty list.
        List<String> listShow = new ArrayList<String>();

        // remain is the episode count on a partial last page: 50 % 24 = 2, while 48 % 24 = 0 means
        // the last page is full.
        int remain = miSeriesAllNum % miEpisodeNumPerPage;
        int offset = iPageNamIndex * miEpisodeNumPerPage;

        if (lstEpisodeNav.size() > 0)
        {
            // 最后一页
            if (iPageNamIndex == (lstEpisodeNav.size() - 1))
            {
                // With remain 0 the last page is full. For 48 episodes, page 1 starts at offset 24
                // and lists "25" to "48".
                if (remain == 0)
                {
                    for (int i = offset; i < offset + miEpisodeNumPerPage; i++)
                    {
                        // Numbers are stored one-based as strings. getView parses them back with
                        // Integer.parseInt, so they must stay numeric.
                        listShow.add("" + (i + 1));
                    }
                }
                else
                {
                    for (int i = offset; i < offset + remain; i++)
                    {
                        listShow.add("" + (i + 1));
                    }
                }

            }
            else if (lstEpisodeNav.size() == 1)
            {
                // This branch runs only when there is one navigation entry and the index is not 0,
                // because index 0 already matches the last-page test above. It counts from the
                // index itself rather than from a page offset.
                for (int i = iPageNamIndex; i < miSeriesAllNum; i++)
                {
                    listShow.add("" + (i + 1));
                }
            }
            else
            {
                // Every page before the last is full: page 1 with 24 per page lists "25" to "48".
                for (int i = offset; i < offset + miEpisodeNumPerPage; i++)
                {
                    listShow.add("" + (i + 1));
                }
            }

        }

        return listShow;

    }

	/**
	 * Receives message 11 from onDownloadReport. The handler object holds a reference to this
	 * view.
	 */
	private Handler mUpdateUI = new SeriesDetailDownloadViewClosure2(this);
        
    /**
     * Description: [重新查询后 根据数据重新加载]
     * 
     * @param episodeItems
     */
    public void refreshAfterQueryEpisode(ArrayList<EpisodeItem> episodeItems)
    {
        
        // Does nothing before the first show() has created the grid adapter. Otherwise the new
        // items are shown with the same page numbers kept in mlistGridNum.
        if (mGridViewShowAdapter != null)
        {
            
            this.episodeItems = episodeItems;
            
			mGridViewShowAdapter = new GridViewShowAdapter(getContext(), mlistGridNum,
					this.episodeItems);
            mgvewEpisode.setAdapter(mGridViewShowAdapter);
        }

    }

    /**
     * Chooses how getView matches cells to downloads: "1" uses episode number strings, and any
     * other value uses program codes. It affects cells drawn after the change.
     */
    public void setDownloadSeriesType(String seriesType)
    {
        this.downloadSeriesType = seriesType;
    }

    public void setEventAction(SeriesDetailViewEventDownload eventAction)
    {
        this.mEventAction = eventAction;
    }

    /**
     * Supplied to show() and kept in mListener.
     */
    public interface IVideoDetailDownloadListener
    {

        /**
         * Description: [查询剧集数据]
         */
        void querySeries(final int iPageIndex);

        /**
         * Description: [新增下载任务]
         */
        void addNewDownloadTask(String mstrProgramCode, String mstrDownloadDefinition, String mstrIdleDownloadType);
    }

    public interface SeriesDetailViewEventDownload
    {

        void doOrderTips(VodSeries mHeadinfo);

		void seasonitemclickthird(int position);
    }

    /**
     * Grid adapter for one page of episodes. It keeps its own references to the page's number
     * strings and the episode items and also passes both to BaseListAdapter.
     */
    class GridViewShowAdapter extends BaseListAdapter
    {
        Context context;

        List<String> arrayList = new ArrayList<String>();
        List<EpisodeItem> episodeItemsarray = new ArrayList<EpisodeItem>();

        public GridViewShowAdapter(Context context, List<String> arrayList, ArrayList<EpisodeItem> episodeItems)
        {
        	
            super(context, arrayList, episodeItems);
            this.arrayList = arrayList;
            this.episodeItemsarray = episodeItems;
            this.context = context;
        }

        /**
         * Replaces the number list without calling notifyDataSetChanged. The caller must trigger a
         * redraw.
         */
        public void setArrayList(List<String> arrayList)
        {
            this.arrayList = arrayList;
        }

        @Override
        public int getCount()
        {
        	// A null number list shows an empty grid.
        	return arrayList == null? 0 : arrayList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2)
        {

        
            final ViewHolder holder;


            // Each cell is inflated once and its child views cached in a ViewHolder tag, so
            // recycled cells skip the findViewById lookups.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(SeriesDetailDownloadView.this.getContext()).inflate(R.layout.detail_series_episode_gvew_item_llayout, null);

                holder = new ViewHolder();

                holder.mtxtVeiwShowNum = (TextView) convertView.findViewById(R.id.detail_series_episode_gvew_txtvew);
                holder.downloadCheckImg = (ImageView)convertView.findViewById(R.id.download_check);
                holder.poster_img=(ImageView) convertView.findViewById(R.id.poster_img);
                holder.rl_episodes_bg=(RelativeLayout) convertView.findViewById(R.id.rl_episodes_bg);

                ViewUtils.adaptTextView(holder.mtxtVeiwShowNum);

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // Index of this episode within its page. With 24 per page, episode "27" gives (27 - 1)
            // % 24 = 2, the third item.
            Integer downloadNum = (Integer.parseInt(arrayList.get(position)) - 1) % DetailSeriesFragment.mPageSize;
            
        	// The scan looks for an item whose mstrNum equals this cell's number, and it runs only
        	// when the position is within the item list. When none is found the cell gets the
        	// disabled background and its label.
        	boolean isExists = false;
        	if(position < episodeItemsarray.size()){
	        	for(int i=0; i<episodeItemsarray.size(); i++){
	        		if(TextUtils.equals(episodeItemsarray.get(i).mstrNum, arrayList.get(position))){
	        			isExists = true;
	        			break;
	        		}
	        	}
        	}         
        	if(isExists == false){
               	 holder.rl_episodes_bg.setBackgroundResource(R.drawable.btn_download_bg_disable);
               	 holder.mtxtVeiwShowNum.setText("E" + String.format("%02d", Integer.parseInt(arrayList.get(position))));
	           	 holder.downloadCheckImg.setVisibility(View.VISIBLE);
        	}
        	
		// The rest of the cell is filled only when the in-page index points at an existing item.
		// For other cells only the not-found styling above, if any, is applied.
		if (downloadNum.intValue() < episodeItemsarray.size())
            {
                // Items with episode info get the clickable selector background, and those without
                // get the disabled one.
                if(episodeItemsarray.get(downloadNum).mEpisodeInfo != null){
               	 holder.rl_episodes_bg.setBackgroundResource(R.drawable.episode_item_selector);
                }else{
               	 holder.rl_episodes_bg.setBackgroundResource(R.drawable.btn_download_bg_disable);

                }
            	 // strUrl and strPosterList are fields of the enclosing view, updated only here.
            	 // When this item has no episode info they keep the values from the last cell that
            	 // had one.
            	 if (episodeItemsarray.size()>downloadNum && episodeItemsarray.get(downloadNum).mEpisodeInfo!=null){

            	 strUrl=episodeItemsarray.get(downloadNum).mEpisodeInfo.url;
             	strPosterList = episodeItemsarray.get(downloadNum).mEpisodeInfo.posterList;//获取海报
            	 }

             	if(!StringUtils.isEmpty(strUrl)&& !TextUtils.isEmpty(strPosterList))
             	{	
             		String[] posterSplit = strPosterList.split(";");
             		String strPosterURL =null;
     				if(posterSplit.length > 0)
     				{
     					if(posterSplit.length<=INT_POSTER_POSITION_INDEX)
     					{
     						strPosterURL = posterSplit[posterSplit.length -1] ;
     					}
     					else
     					{
     						strPosterURL = posterSplit[INT_POSTER_POSITION_INDEX];
     					}
     				}
             		String localPoster = DeviceUtils.getPosterUrl(strPosterList, "5");
					Logger.debug("USee", "AdapterTVOD image url = "+localPoster);
					// The poster loads through Glide with the application context, showing the
					// default thumbnail until the image arrives.
					Glide.with(AppContext.getContext()).load(localPoster).placeholder(R.drawable.default_poster_thumb).fitCenter().centerCrop().crossFade().into(holder.poster_img);
					
             	}
                	// The label is "E" plus the number padded to two digits: "7" becomes "E07",
                	// and "123" stays "E123".
                	holder.mtxtVeiwShowNum.setText("E" + String.format("%02d", Integer.parseInt(arrayList.get(position))));
                	// Any type other than "1" matches downloads by program code, and "1" matches
                	// them by episode number string in the else branch.
                	if(!TextUtils.equals("1", downloadSeriesType)){
                		
                		Integer downloadId = 0;
                		// When there are more items than numbers on the page, the items are taken
                		// to cover the whole series and are indexed by absolute episode. Otherwise
                		// the in-page index is used. With 30 items and 24 numbers, episode "27"
                		// maps to index 26; with 24 items it maps to index 2.
                		if(episodeItemsarray.size()>arrayList.size()){
                			
                			downloadId = Integer.parseInt(arrayList.get(position))-1;
                		} else {
                			
                        	downloadId = (Integer.parseInt(arrayList.get(position)) - 1) % DetailSeriesFragment.mPageSize;
                		}
                		
                		// Cells whose index falls outside the item list keep whatever download
                		// icon state they already had.
                		if(downloadId.intValue() < episodeItemsarray.size()){
                			
		                	EpisodeInfo episodeInfo = episodeItemsarray.get(downloadId).mEpisodeInfo;
	                        
		                	String strProgramCode = "";
                            if(episodeInfo != null)
                            {
                            	strProgramCode = episodeInfo.programCode;
                            }
                            
		                    // Precedence is downloaded, then downloading, then available. Each
		                    // branch sets both the visibility and the drawable.
		                    if (mDownloadedListProgramcode.contains(strProgramCode))
		                    {
		                        holder.downloadCheckImg.setVisibility(View.VISIBLE);
		                        holder.downloadCheckImg.setBackgroundResource(R.drawable.series_downloaded2x);
		                    }
		                    else if (mDownloadingListProgramcode.contains(strProgramCode))
		                    {
		                        holder.downloadCheckImg.setVisibility(View.VISIBLE);
		                        holder.downloadCheckImg.setBackgroundResource(R.drawable.series_downloading2x);
		                    }
		                    else
		                    {
		                    	// An item not in either list shows the plain download icon when it
		                    	// has episode info, and the icon is hidden otherwise.
		                    	if(episodeItemsarray.get(downloadNum).mEpisodeInfo != null){
		                            holder.downloadCheckImg.setVisibility(View.VISIBLE);
		                            holder.downloadCheckImg.setBackgroundResource(R.drawable.series_download2x);
		                    	}else{
		                            holder.downloadCheckImg.setVisibility(View.GONE);
		                                
		                    	}
		                    }
                		}
                		
                	}else{
		                // Episode number strings are compared directly with the downloaded and
		                // downloading lists, with the same precedence as the program-code branch.
		                if (mDownloadedList.contains(arrayList.get(position)))
		                {
		                    holder.downloadCheckImg.setVisibility(View.VISIBLE);
		                    holder.downloadCheckImg.setBackgroundResource(R.drawable.series_downloaded2x);
		                }
		                else if (mDownloadingList.contains(arrayList.get(position)))
		                {
		                    holder.downloadCheckImg.setVisibility(View.VISIBLE);
		                    holder.downloadCheckImg.setBackgroundResource(R.drawable.series_downloading2x);
		                }
		                else
		                {
		                	if(episodeItemsarray.get(downloadNum).mEpisodeInfo != null){
		                        holder.downloadCheckImg.setVisibility(View.VISIBLE);
		                        holder.downloadCheckImg.setBackgroundResource(R.drawable.series_download2x);
		                	}else{
		                        holder.downloadCheckImg.setVisibility(View.GONE);
		                            
		                	}
		                }
                	}
		  
                }
            
    
            return convertView;
        }

        private class ViewHolder
        {
            private ImageView downloadCheckImg;

            private TextView mtxtVeiwShowNum;
            private RelativeLayout rl_episodes_bg;
            private ImageView poster_img;

        }

    }

    /**
     * @ClassName: SeriesNumNavigationAdapter
     * @Description: [剧的集数的导航适配器]
     */
    class SeriesNumNavigationAdapter extends BaseListAdapter
    {

        /**
         * One label per page of episodes. The label at index n selects page n in the grid.
         */
        private List<String> mlistSeries = new ArrayList<String>();

        public SeriesNumNavigationAdapter(Context context, List<String> localList)
        {
            super(context, localList);
            this.mlistSeries = localList;
        }

        /**
         * Replaces the labels without calling notifyDataSetChanged.
         */
        public void setLstSeries(List<String> localList)
        {
            this.mlistSeries = localList;
        }

        @Override
        public int getCount()
        {
            return mlistSeries.size();
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2)
        {

            final ViewHolder holder;

            if (convertView == null)
            {
                convertView = LayoutInflater.from(SeriesDetailDownloadView.this.getContext()).inflate(R.layout.detail_series_episode_nav_item_llayout, null);

                holder = new ViewHolder();

                holder.mtxtvewSeriesNum = (TextView) convertView.findViewById(R.id.detail_series_episode_nav_txtvew);

                ViewUtils.adaptTextView(holder.mtxtvewSeriesNum);

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both the colour and the typeface are set on every bind, so a recycled cell never
            // keeps the highlight from another page.
            holder.mtxtvewSeriesNum.setText(mlistSeries.get(position));

			// The page equal to miCurNavPosition is drawn bold in the page colour, and all others
			// are white and normal.
			if (miCurNavPosition == position)
			{
				holder.mtxtvewSeriesNum.setTextColor(SeriesDetailDownloadView.this.getContext().getResources().getColor(R.color.color_episode_page));

				Typeface fontType = Typeface.defaultFromStyle(Typeface.BOLD);
				holder.mtxtvewSeriesNum.setTypeface(fontType);
			}
			else
			{
				holder.mtxtvewSeriesNum.setTextColor(SeriesDetailDownloadView.this.getContext().getResources().getColor(R.color.white));

				Typeface fontType = Typeface.defaultFromStyle(Typeface.NORMAL);
				holder.mtxtvewSeriesNum.setTypeface(fontType);
			}

            return convertView;
        }

        private class ViewHolder
        {
            TextView mtxtvewSeriesNum;
        }

    }
    
	/**
	 * @Title initSeasonView
	 * @Description:加载季数view
	 */
	public void initSeasonView(int currentseason, ArrayList<String> seasonsize) 
	{

		// Sets the season index MyAdapter highlights. This is MyAdapter's own mState, separate
		// from the view's mState that show() stores.
		adapter.mState = currentseason;//当前季的区间

		// The list is cleared and refilled in place rather than reassigned, because MyAdapter
		// holds this same list object.
		listSeason.clear();
		listSeason.addAll(seasonsize);
		adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Adapter for the season strip. Each cell shows "SEASON" plus an entry of the enclosing view's
	 * mList and forwards clicks with its position.
	 */
	class MyAdapter extends BaseAdapter {
		final SeriesDetailDownloadView owner = SeriesDetailDownloadView.this;
		private LayoutInflater mLayoutInflater;
		/**
		 * Index of the highlighted season, set by initSeasonView.
		 */
		private int mState;
		private Context mContext;

		private ArrayList<String> mListseason = new ArrayList<String>();

		public MyAdapter(Context cxt, ArrayList<String> listgroupinfos) {
			this.mContext = cxt;
			this.mLayoutInflater = LayoutInflater.from(mContext);
			this.mListseason = listgroupinfos;
		}

		@Override
		public int getCount() {
			// The count comes from the enclosing view's mList, the season list given to show(),
			// and a null list shows no cells.
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup viewGroup) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.season_view_bg,
						null);
				holder.imgImageView = (ImageView) convertView
						.findViewById(R.id.poster_season);
				holder.txtVideoName = (TextView) convertView
						.findViewById(R.id.season_text);
				holder.mLlSeasonlayout = (LinearLayout) convertView
						.findViewById(R.id.ll_seasonlayout);
				ViewUtils.adaptTextView(holder.txtVideoName);
				ViewUtils.adaptView(holder.mLlSeasonlayout);
				// Cell width is derived from the screen width. On a tablet 1280 wide: (1280 - 90)
				// / 9 * 2 = 132 * 2 = 264. On a phone 720 wide: (720 - 50) * 9 / 5 / 7 = 6030 / 5
				// / 7 = 172, with integer division at each step.
				int screenWidth = ((Activity) mContext).getWindowManager()
						.getDefaultDisplay().getWidth();
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mLlSeasonlayout
						.getLayoutParams();
                if(DeviceUtils.isTablet(mContext)){
                	screenWidth = screenWidth - 90;
                	params.width = screenWidth / 9 * 2;
                }else{
                	screenWidth = screenWidth - 50;
	                params.width = screenWidth * 9 / 5 / 7;
                }
                holder.mLlSeasonlayout.setLayoutParams(params);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.txtVideoName.setText("SEASON " + mList.get(position));
			// The highlighted season is drawn in white and the others in black. Both cases set the
			// colour, so recycled cells are reset.
			if(mState == position){
				holder.txtVideoName.setTextColor(mContext.getResources().getColor(R.color.white));
			}else{
				holder.txtVideoName.setTextColor(mContext.getResources().getColor(R.color.black));
			}
			
			// A fresh click listener carrying the current position is attached on every bind, so a
			// recycled cell reports its new position rather than the one it was created with.
			holder.mLlSeasonlayout.setOnClickListener(new SeriesDetailDownloadViewMyAdapterClosure(this, position));
			return convertView;
		}
	}
	
	/**
	 * View cache used by MyAdapter's season cells. GridViewShowAdapter and
	 * SeriesNumNavigationAdapter use their own private holders.
	 */
	class ViewHolder {
		ImageView imgImageView;
		TextView txtVideoName;
		LinearLayout mLlSeasonlayout;
	}
}
