// Stand-in for com.scwang.smartrefresh.layout.footer.BallPulseFooter (SmartRefreshLayout 1.x): three balls in a row.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class BallPulseFooter extends View implements RefreshFooter {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BallPulseFooter(Context context) {
        super(context);
        paint.setColor(0xffeeeeee);
    }

    /** setAnimatingColor */
    public BallPulseFooter a(int color) {
        paint.setColor(color);
        invalidate();
        return this;
    }

    public View getView() {
        return this;
    }

    /**
     * Draws three still balls in one colour, unlike the library's footer, which pulses them while
     * loading.
     */
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getHeight() / 4f, getWidth() / 12f), cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) canvas.drawCircle(cx + i * 3 * r, cy, r, paint);
    }
}
