/*
 * Inflates detil_tv_page into this sticky-scroll page and registers its detil_tv_page_content view
 * as the content view. Unlike the live and on-demand pages, it does not resize the view pager
 * after layout.
 */
package com.talletia.iptvclient.android.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyPage;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyView;

public class DetilTvPage  extends ScrollStickyPage {
    public DetilTvPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetilTvPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetilTvPage(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.detil_tv_page, this);
        // The cast throws ClassCastException if detil_tv_page_content is not a ScrollStickyView.
        setContentView((ScrollStickyView) findViewById(R.id.detil_tv_page_content));
    }
}
