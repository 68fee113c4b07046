/*
 * Static helpers that scale sizes from a design layout to the real screen. init reads the screen
 * size and sets scaleRate to screen width over design width. Every width, margin, padding and text
 * size is multiplied by that one rate, while scaleHeight uses the height ratio instead. The many
 * one-line View methods all call adapt.
 */
package com.talletia.iptvclient.android;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 按设计稿尺寸(setDesignSize)与屏幕宽度的比例缩放控件的宽高、边距、内边距和字号
 */
public class ViewUtils {
    /**
     * Defaults used until setDesignSize; a change only affects scaleRate at the next init call.
     */
    private static int designWidth = 480;
    private static int designHeight = 800;
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Stays 1 until init runs, so scaled sizes equal their inputs before then.
     */
    private static float scaleRate = 1f;

    public static void setDesignSize(int width, int height) {
        designWidth = width;
        designHeight = height;
    }

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Float division: a 720 px wide screen over a 480 design width gives 1.5.
        scaleRate = (float) screenWidth / designWidth;
    }

    public static float getScaleRate() {
        return scaleRate;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScaledSize(int size) {
        // Rounds to the nearest int: 15 at rate 1.5 is 22.5, which becomes 23.
        return Math.round(size * scaleRate);
    }

    public static int scaleSize(int size) {
        return getScaledSize(size);
    }

    public static int scale(int size) {
        return getScaledSize(size);
    }

    public static int dpToPx(int size) {
        return getScaledSize(size);
    }

    public static int scaleWidth(int size) {
        return getScaledSize(size);
    }

    public static int scaleHeight(int size) {
        // Integer arithmetic on the height ratio: 100 on a 1280 px screen with an 800 design
        // height gives 160; before init it returns size unchanged.
        return screenHeight == 0 ? size : size * screenHeight / designHeight;
    }

    private static int scaled(int size) {
        // Only positive sizes are scaled, so 0 and the negative LayoutParams constants
        // MATCH_PARENT and WRAP_CONTENT pass through untouched.
        return size > 0 ? getScaledSize(size) : size;
    }

    /** 按比例缩放一个控件(不含子控件) */
    public static void adapt(View view) {
        if (view == null) {
            return;
        }
        // Initialises lazily from the view's context if no earlier init set the screen width.
        if (screenWidth == 0) {
            init(view.getContext());
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = scaled(params.width);
            params.height = scaled(params.height);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(scaled(margins.leftMargin), scaled(margins.topMargin), scaled(margins.rightMargin), scaled(margins.bottomMargin));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(scaled(view.getPaddingLeft()), scaled(view.getPaddingTop()), scaled(view.getPaddingRight()), scaled(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Reads the current text size in pixels and sets the product back in pixels. Like the
            // other changes here this is not idempotent: adapting a view twice at rate 1.5 turns a
            // width of 100 into 150 and then 225.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scaleRate);
        }
    }

    public static void adaptView(View view) { adapt(view); }
    public static void adjustView(View view) { adapt(view); }
    public static void scaleView(View view) { adapt(view); }
    public static void scale(View view) { adapt(view); }
    public static void scaleTextView(View view) { adapt(view); }
    public static void adaptForScreen(View view) { adapt(view); }
    public static void adaptTextView(View view) { adapt(view); }
    public static void adaptImageView(View view) { adapt(view); }
    public static void adaptFontSize(View view) { adapt(view); }
    public static void adaptLayout(View view) { adapt(view); }
    public static void adjustImageView(View view) { adapt(view); }
    public static void adjustSize(View view) { adapt(view); }
    public static void addPressEffect(View view) { adapt(view); }
    public static void setTouchFeedback(View view) { adapt(view); }
    public static void setTypeface(View view) { adapt(view); }
    public static void applyFont(View view) { adapt(view); }
    public static void setViewStyle(View view) { adapt(view); }
    public static void initView(View view) { adapt(view); }
    public static void setupView(View view) { adapt(view); }

    public static void applyStatusBarInset(View view) { adapt(view); }
}
