/*
 * Backs a bookmark grid in which each row shows a VoD poster, its title and a saved playback
 * position, sized so a tablet fits five posters per row and other devices three. Outside edit
 * mode, tapping a poster opens a movie or series detail screen by posting a FragmentSwitchEvent on
 * the default EventBus. Inside edit mode the same tap toggles the item in selectedList instead.
 * selectAll, resetSelection and each toggle report the selection count back to the owning
 * fragment, which must be a BookMarkNewFragment, and the owner reads getSelectedList to act on the
 * chosen items.
 */
package com.talletia.iptvclient.android.bookmark.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.bookmark.fragment.BookMarkNewFragment;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.vod.VoD;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.fragments.DetilMovieNewFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookMarkAdapter extends BaseAdapter {
    private String tag = "AdapterBookMarkNew";
    /**
     * Rows to display; the constructor swaps a null list for an empty one so getCount can call
     * size.
     */
    List<VoD> vodList = null;
    /**
     * Items picked in edit mode; contains and remove match entries through VoD.equals, and
     * getSelectedList hands out this same list rather than a copy.
     */
    ArrayList<VoD> selectedList = null;
    /**
     * Stays null if the fragment had no Activity when the adapter was built, and then getView
     * cannot create rows.
     */
    LayoutInflater inflater = null;
    /**
     * Read by getView and by every ItemClickListener at click time, so a change alters tap
     * behaviour at once but row overlays only after the next redraw.
     */
    private boolean editMode = false;
    private Context context = null;
    /**
     * Cast to BookMarkNewFragment whenever a selection count is reported, and used for string
     * resources when formatting breakpoints.
     */
    SupportFragment fragment = null;
    /**
     * Each hold the detail fragment built by the most recent tap; every tap replaces it.
     */
    private DetilMovieNewFragment movieFragment = null;
    private DetailSeriesFragment seriesFragment = null;
    /**
     * Optional callbacks handed to detail fragments created after they are set; null means none is
     * attached.
     */
    DetilMovieNewFragment.IOnBackRefreshListener movieBackListener = null;
    DetailSeriesFragment.IOnSeriesBackRefreshListener seriesBackListener = null;

    /**
     * The inflater is taken from the fragment's Activity here, so the fragment must be attached
     * when this runs; context must be an Activity because getView casts it to read the screen
     * size.
     */
    public BookMarkAdapter(SupportFragment fragment, List<VoD> lstVoD,
            Context context) {
        this.fragment = fragment;
        this.vodList = lstVoD;
        this.context = context;
        selectedList = new ArrayList<VoD>();

        if (fragment.getActivity() != null) {
            Logger.log(tag, "fragment.getActivity() not null");
            inflater = (LayoutInflater) fragment.getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (vodList == null) {
            Logger.log(tag, "lstVoD null");
            vodList = new ArrayList<VoD>();
        }
    }

    /**
     * Stores the list exactly as given, without replacing null and without calling
     * notifyDataSetChanged, so the caller must pass a non-null list and then refresh.
     */
    public void setVodList(List<VoD> lstVoD) {
        this.vodList = lstVoD;
    }

    /**
     * Replaces any earlier selection with every current row, reports the new count to the
     * fragment, then redraws so each row shows its check mark.
     */
    public void selectAll() {
        this.selectedList.clear();
        this.selectedList.addAll(vodList);
        ((BookMarkNewFragment)fragment).updateSelectCount(this.selectedList.size());
        notifyDataSetChanged();
    }

    /**
     * Empties the selection, reports a count of zero and redraws so every check mark disappears.
     */
    public void resetSelection() {
        this.selectedList.clear();
        ((BookMarkNewFragment)fragment).updateSelectCount(this.selectedList.size());
        notifyDataSetChanged();
    }

    public List<VoD> getData() {
        return vodList;
    }

    public ArrayList<VoD> getSelectedList() {
        return selectedList;
    }

    /**
     * Unlike resetSelection, this neither tells the fragment nor redraws, so visible check marks
     * and the fragment's count stay as they were until the next refresh.
     */
    public void clearSelected() {
        this.selectedList.clear();
    }

    /**
     * Only stores the flag; overlays change on the next getView, so a redraw is needed before rows
     * reflect it.
     */
    public void setEditMode(boolean editMode) {
        if (editMode)
            this.editMode = true;
        else
            this.editMode = false;
    }

    @Override
    public int getCount() {
        if (vodList.size() == 0)
            return 0;
        return vodList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {

            // Without an inflater no row can be built, and the list receives null for this
            // position.
            if (inflater == null) {
                Logger.log(tag, "inflater is null");
                return null;
            }

            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_bookmark, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            viewHolder.posterImage = (ImageView) convertView
                    .findViewById(R.id.poster_img_bookmark);
            viewHolder.delSelectedLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_del_selected_bookmark);
            viewHolder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rllayout_item_video_bookmark);
            viewHolder.breakpointLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rllayout_bookmark_point);
            viewHolder.imageLayout = (RelativeLayout) convertView
                    .findViewById(R.id.img_rlayout_bookmark);
            viewHolder.checkImage = (ImageView) convertView
                    .findViewById(R.id.img_del_selected_bookmark);
            viewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.title_txt_bookmark);
            viewHolder.breakpointText = (TextView) convertView
                    .findViewById(R.id.txtvew_bookmark_point);

            // Sizing runs only when a row is first inflated, and a recycled row keeps the size it
            // got then; context is cast to Activity, so it must be one.
            int width = ((Activity) context).getWindowManager()
                    .getDefaultDisplay().getWidth();
            int height = ((Activity) context).getWindowManager()
                    .getDefaultDisplay().getHeight();
            RelativeLayout.LayoutParams imageLayoutparams = (RelativeLayout.LayoutParams) viewHolder.imageLayout
                    .getLayoutParams();
            RelativeLayout.LayoutParams itemLayoutparams = (RelativeLayout.LayoutParams) viewHolder.itemLayout
                    .getLayoutParams();
            // 大屏一行五个，否则一行三个
            if (DeviceUtils.isTablet(context)) {
                // For a 2000-pixel-wide tablet: (2000 - 100) / 5 = 380 pixels per poster.
                imageLayoutparams.width = (width - 100) / 5;
            } else {
                // For a 1080-pixel-wide phone: (1080 - 60) / 3 = 340 pixels per poster.
                imageLayoutparams.width = (width - 60) / 3;
            }
            // Height is four thirds of the width in integer math, multiplying first: 340 * 4 / 3 =
            // 453.
            imageLayoutparams.height = imageLayoutparams.width * 4 / 3;
            // The whole item is made exactly as wide as its poster.
            itemLayoutparams.width = imageLayoutparams.width;
            viewHolder.imageLayout.setLayoutParams(imageLayoutparams);
            viewHolder.itemLayout.setLayoutParams(itemLayoutparams);

            ViewUtils.adapt(viewHolder.checkImage);
            ViewUtils.adapt(viewHolder.breakpointLayout);
            ViewUtils.adapt(viewHolder.titleText);
            ViewUtils.adapt(viewHolder.breakpointText);

            // Stored so a recycled convertView can skip the findViewById lookups on later binds.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field below is written on each bind, in both branches, because the row may be a
        // recycled one still showing another item's poster, breakpoint or check mark.
        viewHolder.titleText.setText(vodList.get(position).getProgramName());
        String urlstr = vodList.get(position).getPosterFile("3");
        if (!StringUtils.isEmpty(urlstr)) {
            Logger.log(tag, "AdapterBookMark image url = " + urlstr);
            // The search starts at index 1, and the cut begins seven characters after the match,
            // just past "/poster": "img/poster/a.jpg" matches at 3 and keeps "/a.jpg". With no
            // match, indexOf gives -1 and the cut starts at index 6.
            int index = urlstr.indexOf("/poster", 1);
            String file = urlstr.substring(index + "poster/".length());
            // The trimmed path goes through DeviceUtils.getImageUrl before Glide loads it, with
            // default_poster_thumb shown until the load completes.
            file = DeviceUtils.getImageUrl(file, "0");
            Glide.with(AppContext.getContext()).load(file).placeholder(R.drawable.default_poster_thumb)
                    .into(viewHolder.posterImage);
        } else
            viewHolder.posterImage.setImageResource(R.drawable.default_poster_thumb);

        // A null breakpoint hides the breakpoint views whatever the bookmark type.
        String breakpoint = vodList.get(position).getBreakpoint();
        if (breakpoint != null) {
            // Type "1" treats the breakpoint as seconds and shows hours, minutes and seconds, each
            // padded to two digits: 3725 gives 1, 2 and 5, shown as 01, 02, 05. Values under 60
            // show a fixed string instead.
            if (StringUtils.isEqual("1", vodList.get(position).getBookmarktype())) {
                // Integer.valueOf throws NumberFormatException if the breakpoint is not a whole
                // number, here and in the type "4" branch.
                int time = Integer.valueOf(breakpoint);
                if (time >= 60) {
                    int hour = time / 3600;
                    int min = (time % 3600) / 60;
                    int sec = (time % 3600) % 60;
                    String strHour, strMin, strSec;
                    if (hour < 10)
                        strHour = "0" + String.valueOf(hour);
                    else
                        strHour = String.valueOf(hour);
                    if (min < 10)
                        strMin = "0" + String.valueOf(min);
                    else
                        strMin = String.valueOf(min);
                    if (sec < 10)
                        strSec = "0" + String.valueOf(sec);
                    else
                        strSec = String.valueOf(sec);
                    viewHolder.breakpointText.setText(String.format(
                            fragment.getResources().getString(
                                    R.string.breakpoint_vod), strHour, strMin,
                            strSec));
                } else {
                    viewHolder.breakpointText
                            .setText(fragment
                                    .getResources()
                                    .getString(
                                            R.string.breakpoint_vod_not_enough_one_min));
                }
                viewHolder.breakpointText.setVisibility(View.VISIBLE);
                viewHolder.breakpointLayout.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual("4", vodList.get(position).getBookmarktype())) {
                viewHolder.breakpointText.setText(String.format(fragment.getResources().getString(R.string.breakpoint_series_child), Integer.valueOf(breakpoint)));
                viewHolder.breakpointText.setVisibility(View.VISIBLE);
                viewHolder.breakpointLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the views' layout space.
                viewHolder.breakpointText.setVisibility(View.INVISIBLE);
                viewHolder.breakpointLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.breakpointText.setVisibility(View.INVISIBLE);
            viewHolder.breakpointLayout.setVisibility(View.INVISIBLE);
        }

        // A new listener per bind captures this position's VoD and this row's overlay views, so a
        // recycled row never acts on the item it showed before.
        viewHolder.posterImage.setOnClickListener(new ItemClickListener(
                vodList.get(position), viewHolder.delSelectedLayout,
                viewHolder.checkImage));

        // The overlay shows only for a selected item in edit mode; every other case hides it with
        // GONE.
        if (this.editMode == false) {
            viewHolder.delSelectedLayout.setVisibility(View.GONE);
        } else if ((this.editMode == true)
                && (selectedList.contains(vodList.get(position)))) {
            viewHolder.delSelectedLayout.setVisibility(View.VISIBLE);
            viewHolder.checkImage.setImageResource(R.drawable.com_selected);
        } else {
            viewHolder.delSelectedLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the child views of one inflated row and is kept in that row's tag.
     */
    private class ViewHolder {
        ImageView posterImage;
        TextView titleText;
        RelativeLayout delSelectedLayout;
        RelativeLayout itemLayout;
        RelativeLayout imageLayout;
        RelativeLayout breakpointLayout;
        TextView breakpointText;
        ImageView checkImage;
    }

    /**
     * Reads editMode and selectedList from the adapter at click time instead of copying them when
     * the listener is built.
     */
    private class ItemClickListener implements View.OnClickListener {
        private VoD vod;
        private ImageView checkImage;
        private RelativeLayout delLayout;

        public ItemClickListener(VoD vod, RelativeLayout delLayout,
                ImageView checkImage) {
            this.vod = vod;
            this.delLayout = delLayout;
            this.checkImage = checkImage;
        }

        @Override
        public void onClick(View v) {
            if (editMode) {
                // 删除按钮显示时即删除模式，点击条目显示不能跳转
                if (selectedList.contains(vod)) {
                    selectedList.remove(vod);
                    delLayout.setVisibility(View.GONE);
                } else {
                    selectedList.add(vod);
                    checkImage.setImageResource(R.drawable.com_selected);
                    delLayout.setVisibility(View.VISIBLE);
                }
                ((BookMarkNewFragment) fragment)
                .updateSelectCount(selectedList.size());
                ((BookMarkNewFragment) fragment)
                .updateDeleteLayout(selectedList.size());
            } else {
                // Program type "1" opens the movie detail, any other non-null type opens the
                // series detail, and a null type does nothing.
                String programtype = vod.getProgramType();
                if (programtype != null) {
                    if (programtype.equals("1")) {
                        movieFragment = new DetilMovieNewFragment();
                        if (movieBackListener != null) {
                            movieFragment
                                    .setOnBackRefreshListener(movieBackListener);
                        }
                        openMovieDetail(vod.getProgramCode(), movieFragment);
                    } else {
                        String columncode = vod.getColumnCode();
                        String programcode = vod.getProgramCode();
                        Logger.log(tag, "columncode = " + columncode
                                + ",programcode = " + programcode);
                        // The series screen opens if either code is present, so one of the two
                        // bundle values may be null.
                        if (programcode != null || columncode != null) {
                            seriesFragment = new DetailSeriesFragment();
                            if (seriesBackListener != null) {
                                seriesFragment
                                        .setOnBackRefreshListener(seriesBackListener);
                            }
                            openSeriesDetail(programcode, columncode, seriesFragment);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the program code is passed in the arguments; the actual screen change happens in
     * whichever EventBus subscriber handles FragmentSwitchEvent.
     */
    private void openMovieDetail(String programCode, DetilMovieNewFragment movieFragment){
        Bundle bundle = new Bundle();
        bundle.putString("programcode", programCode);
        movieFragment.setArguments(bundle);
        FragmentSwitchEvent fragmentSwitchEvent = new FragmentSwitchEvent();
        fragmentSwitchEvent.setFragment(movieFragment);
        EventBus.getDefault().post(fragmentSwitchEvent);
    }

    /**
     * Puts both codes into the arguments under "columncode" and "programcode" and posts the same
     * kind of switch event.
     */
    private void openSeriesDetail(String programCode, String columnCode, DetailSeriesFragment seriesFragment){
        Bundle bundle = new Bundle();
        bundle.putString("columncode", columnCode);
        bundle.putString("programcode", programCode);
        seriesFragment.setArguments(bundle);
        FragmentSwitchEvent fragmentSwitchEvent = new FragmentSwitchEvent();
        fragmentSwitchEvent.setFragment(seriesFragment);
        EventBus.getDefault().post(fragmentSwitchEvent);
    }

    /**
     * Affects only detail fragments created by later taps; a detail screen already opened keeps
     * whatever listener it received.
     */
    public void setMovieBackRefreshListener(
            DetilMovieNewFragment.IOnBackRefreshListener listener) {
        this.movieBackListener = listener;
    }

    public void setSeriesBackRefreshListener(
            DetailSeriesFragment.IOnSeriesBackRefreshListener listener) {
        this.seriesBackListener = listener;
    }
}
