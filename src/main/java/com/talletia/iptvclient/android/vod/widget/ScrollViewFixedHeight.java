/*
 * Limits the ScrollView's height to 40% of the screen height, whatever measure mode its parent
 * uses, while smaller requested heights pass through.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

public class ScrollViewFixedHeight extends ScrollView {
    public ScrollViewFixedHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollViewFixedHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewFixedHeight(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int explict = MeasureSpec.getMode(heightMeasureSpec);//高度测量模式
        int requestHeight = MeasureSpec.getSize(heightMeasureSpec);
        float defaultScale = 0.4f;//当前显示比例

        // With a 1920-pixel-tall screen the cap is 768.
        int finalHeight = (int) (getScreenHeight(getContext()) * defaultScale);

        // EXACTLY keeps the requested size unless it is larger than the cap: 1000 becomes 768,
        // while 500 stays 500.
        if(explict == MeasureSpec.EXACTLY) {
            if(!(requestHeight <= finalHeight)) {
                requestHeight = finalHeight;
            }
        }
        // UNSPECIFIED becomes AT_MOST at the cap, so the view grows with its content up to 40% of
        // the screen.
        if(explict == MeasureSpec.UNSPECIFIED) {
            requestHeight = finalHeight;
            explict = MeasureSpec.AT_MOST;
        }
        if(explict == MeasureSpec.AT_MOST) {
            requestHeight = (requestHeight <= finalHeight) ? requestHeight : finalHeight;
        }
        int newSpec = MeasureSpec.makeMeasureSpec(requestHeight, explict);
        super.onMeasure(widthMeasureSpec, newSpec);
    }

    /**
     * 获取屏幕高度
     * @param context
     * @return
     */
    private int getScreenHeight(Context context) {
        // Returns the height in pixels of the default display, read through the WindowManager.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int height = wm.getDefaultDisplay().getHeight();
        return height;
    }
}
