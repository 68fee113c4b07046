/*
 * Supplies a sticky scrolling page that has no header section and whose body is inflated from a
 * fixed layout.
 */
package com.talletia.iptvclient.android.DLNA.STB;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyView;

public class STBMgrPageView extends ScrollStickyView
{
    public STBMgrPageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public STBMgrPageView(Context context)
    {
        super(context);
    }
    
    /**
     * Returning null leaves the page without a content header.
     */
    @Override
    protected LinearLayout createContentHeaderView(Context context)
    {
        return null;
    }
    
    @Override
    protected LinearLayout createContentBodyView(Context context)
    {
        
        // Inflating with a null parent means the root element's layout parameters are not resolved
        // against a parent here; the base view decides how the body is attached.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout stbmgrPageView = (LinearLayout)inflater.inflate(R.layout.stbmgr_page_view, null);
        return stbmgrPageView;
    }
    
}
