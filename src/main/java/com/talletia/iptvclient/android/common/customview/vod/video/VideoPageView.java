/*
 * Gives ScrollStickyView its page content: no header view (null) and a body inflated from the
 * video_page_view layout resource.
 */
package com.talletia.iptvclient.android.common.customview.vod.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyView;

public class VideoPageView extends ScrollStickyView
{
    public VideoPageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VideoPageView(Context context)
    {
        super(context);
    }

    @Override
    protected LinearLayout createContentHeaderView(Context context)
    {
        return null;
    }

    @Override
    protected LinearLayout createContentBodyView(Context context)
    {
        // Inflated with a null parent, so layout parameters on the layout's root element are not
        // applied. The root must be a LinearLayout, or the cast throws.
        return (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.video_page_view, null);
    }
}
