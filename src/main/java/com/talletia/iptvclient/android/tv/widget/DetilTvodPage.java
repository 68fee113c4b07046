/*
 * Inflates tv_one_channel_page into this sticky-scroll page and registers its detil_page_content
 * view as the content view. After the first layout pass, it gives that view's view pager the
 * content view's measured width and height. The constructors only pass their arguments to
 * ScrollStickyPage.
 */
package com.talletia.iptvclient.android.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyPage;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyView;

public class DetilTvodPage  extends ScrollStickyPage{
    public DetilTvodPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetilTvodPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetilTvodPage(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tv_one_channel_page, this);
        // The cast requires detil_page_content to be a ScrollStickyView. The layout listener below
        // reads it back through getContentView.
        setContentView((ScrollStickyView) findViewById(R.id.detil_page_content));

        // Once laid out, size the view pager to the content view
        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the resize run once. Setting new layout params
                // requests another layout, which would fire the listener again if it stayed
                // registered.
                getContentView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The sizes are read here rather than in initView because they are 0 until layout
                // has run.
                getContentView().getViewpager().setLayoutParams(
                        new LinearLayout.LayoutParams(getContentView().getWidth(), getContentView().getHeight())
                );
            }
        });
    }
}
