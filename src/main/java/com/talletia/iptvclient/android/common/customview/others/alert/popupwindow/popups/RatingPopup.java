/*
 * Shows a bottom popup with a star bar preset to the given rating, plus OK and cancel buttons.
 * Those buttons are handled by RatingSubmitListener and RatingCancelListener, which read the
 * popup's package-private fields. showAt dims the host window to half opacity and dismiss restores
 * full opacity, both only when the context is a FragmentActivity.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.function.util.ResourceUtils;
import com.talletia.iptvclient.android.common.tools.view.StarRatingStyler;

public class RatingPopup extends PopupWindow {

    /**
     * Receives the star value chosen on OK; RatingSubmitListener skips the call when the value is
     * 0 or no listener was given.
     */
    public interface RatingListener {
        public void onSetRatingNum(float ratingNum);
    }

    Context context;
    private View rootView;
    RatingBar ratingBar;
    private TextView okButton, cancelButton;
    private float rating;
    RatingListener listener;

    public RatingPopup(Context context, float rating, RatingListener listener) {
        super(context);
        this.context = context;
        this.rating = rating;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.video_detail_popup_rating, null);
        setContentView(rootView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with the two flags below, lets outside touches and the
        // back key close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_bottom_up);

        initViews();
        bindListeners();
    }

    private void initViews() {
        okButton = (TextView) rootView.findViewById(R.id.video_detail_popup_rating_btn_ok);
        cancelButton = (TextView) rootView.findViewById(R.id.video_detail_popup_rating_btn_cancel);
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingbar);
        StarRatingStyler.applyStarDrawables(ratingBar, ResourceUtils.getDrawable(R.drawable.detail_popup_star_color),
                ResourceUtils.getDrawable(R.drawable.detail_popup_star_grey));
        ratingBar.setRating(rating);
    }


    private void bindListeners() {
        cancelButton.setOnClickListener(new RatingCancelListener(this));
        okButton.setOnClickListener(new RatingSubmitListener(this));
    }

    public void showAt(View parent) {
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // With any other context type the popup still shows, just without dimming; the attributes
        // must be written back with setAttributes for the alpha to apply.
        if (context instanceof FragmentActivity){
            final WindowManager.LayoutParams lp = ((FragmentActivity) context).getWindow()
                    .getAttributes();
            lp.alpha = 0.5f;
            ((FragmentActivity) context).getWindow().setAttributes(lp);
        }

    }

    @Override
    public void dismiss() {
        // Restores alpha 1 before closing for every caller of dismiss, both listeners included;
        // the same FragmentActivity check keeps this matched with showAt.
        if (context instanceof FragmentActivity) {
            final WindowManager.LayoutParams lp = ((FragmentActivity) context).getWindow()
                    .getAttributes();
            lp.alpha = 1f;
            ((FragmentActivity) context).getWindow().setAttributes(lp);
        }
        super.dismiss();

    }

}
