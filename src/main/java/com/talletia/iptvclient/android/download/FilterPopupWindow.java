/*
 * Drop-down popup offering two filter choices, local and STB, and it reports the tapped one
 * through FilterListener. The constructor inflates and measures the layout, scales the views and
 * highlights the current choice from DownloadManager's filter type. It then wires separate
 * listener classes for dismiss and for each option. toggle either shows the popup under an anchor
 * view and dims the activity window to half alpha, or dismisses it and restores full alpha. The
 * dismiss listener and both click listeners also restore full alpha. The context must be an
 * Activity, because setWindowAlpha casts it.
 */
package com.talletia.iptvclient.android.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;

public class FilterPopupWindow extends PopupWindow {

    private View contentView;
    private LinearLayout filterLayout;
    private TextView localText;
    private TextView stbText;
    private int contentWidth;

    private Context context;

    public interface FilterListener {
        void onLocalClick();

        void onStbClick();
    }

    FilterListener listener;

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public FilterPopupWindow(Context context) {
        super(context);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.download_filter_popwin, null);
        // Measuring with unspecified specs gives the natural content width, which toggle uses to
        // offset the popup.
        contentView.measure(0, 0);
        contentWidth = contentView.getMeasuredWidth();
        filterLayout = (LinearLayout) contentView.findViewById(R.id.popwin_filter_llayout);
        localText = (TextView) contentView.findViewById(R.id.popwin_filter_local_txtview);
        stbText = (TextView) contentView.findViewById(R.id.popwin_filter_stb_txtview);
        ViewUtils.scaleView(filterLayout);
        ViewUtils.scaleView(localText);
        ViewUtils.scaleView(stbText);

        // Filter type 3 highlights STB; any other value highlights local.
        if (DownloadManager.getInstance().getFilterType() == 3) {
            selectStb();
        } else {
            selectLocal();
        }
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with setOutsideTouchable, lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        bindListeners();
    }

    private void bindListeners() {
        setOnDismissListener(new FilterDismissListener(this));
        localText.setOnClickListener(new LocalClickListener(this));
        stbText.setOnClickListener(new StbClickListener(this));
    }

    /**
     * Only recolours the two labels, red for the chosen one and grey for the other; the listener
     * is not called.
     */
    public void selectLocal() {
        localText.setTextColor(context.getResources().getColor(R.color.red));
        stbText.setTextColor(context.getResources().getColor(R.color.text_grey_new3));
    }

    public void selectStb() {
        localText.setTextColor(context.getResources().getColor(R.color.text_grey_new3));
        stbText.setTextColor(context.getResources().getColor(R.color.red));
    }

    public void toggle(View view) {
        if (!this.isShowing()) {
            setWindowAlpha(0.5f);
            // Shifts the popup left by its scaled content width, then right by half the anchor
            // width plus 12 scaled units. Example: contentWidth 200, scale 1.0, anchor width 100
            // and scaled 12 of 12 give xOff = -200 + 50 + 12 = -138.
            int xOff = (int) ((-contentWidth * ViewUtils.getScaleRate()) + view.getWidth() / 2 + ViewUtils.getScaledSize(12));
            showAsDropDown(view, xOff, 0);
        } else {
            this.dismiss();
            setWindowAlpha(1.0f);
        }
    }

    void setWindowAlpha(float alpha) {
        // Casts the context to Activity and sets the alpha on the whole activity window, adding
        // FLAG_DIM_BEHIND each time.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
