/*
 * Lets the user pick where downloads are stored among rom (type 0), sd (type 1) and hc (type 2),
 * kept as DownloadManager's storage type. onCreateView scales and binds the views, marks the
 * current type, wires click handlers and fills in used/free sizes. Each row click writes its type,
 * then redraws the check icons from the value read back. Back notifies a StorageChangeListener, if
 * one is set, before popping the back stack.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.fragmentlib.publicbaseclass.BaseFragment;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.download.DownloadManager;
import com.talletia.iptvclient.android.download.util.StorageUtils;

import java.io.File;

public class DownloadSetStorageFragment extends BaseFragment {
    private TextView titleText = null;
    private Button backButton = null;

    LayoutInflater inflater = null;
    private RelativeLayout romPathLayout = null;
    private RelativeLayout sdPathLayout = null;
    private RelativeLayout hcPathLayout = null;

    private ImageView romSelectedIcon = null;
    private ImageView sdSelectedIcon = null;
    private ImageView hcSelectedIcon = null;
    private TextView romSizeText = null;
    private TextView sdSizeText = null;
    private TextView hcSizeText = null;

    private ImageView dividerLine4;
    /**
     * Package-visible so another class can set it; keyBack skips the call when it is null.
     */
    StorageChangeListener storageListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View v = inflater.inflate(R.layout.download_set_storage_fragment, null);

        // The root is scaled first; bindViews then scales each child view.
        ViewUtils.adjustView(v);
        bindViews(v);
        setClickListeners();
        showStorageSizes();
        return v;
    }

    /**
     * Find View by ID
     */
    private void bindViews(View view) {
        backButton = (Button) view.findViewById(R.id.btn_back);
        titleText = (TextView) view.findViewById(R.id.title_txt);
        titleText.setText(R.string.setting_storage_path);
        romPathLayout = (RelativeLayout) view.findViewById(R.id.setting_btn_pathrom);
        sdPathLayout = (RelativeLayout) view.findViewById(R.id.setting_btn_pathsd);
        hcPathLayout = (RelativeLayout) view.findViewById(R.id.setting_btn_path_hc);

        romSelectedIcon = (ImageView) view.findViewById(R.id.setting_path_selected_rom);
        sdSelectedIcon = (ImageView) view.findViewById(R.id.setting_path_selected_sd);
        hcSelectedIcon = (ImageView) view.findViewById(R.id.setting_path_selected_hc);
        romSizeText = (TextView) view.findViewById(R.id.setting_txt_pathsize_rom);
        sdSizeText = (TextView) view.findViewById(R.id.setting_txt_pathsize_sd);
        hcSizeText = (TextView) view.findViewById(R.id.setting_txt_pathsize_hc);
        dividerLine4 = (ImageView) view.findViewById(R.id.line_4);

        // The hc row and its divider are shown only when smartHomeVersion is 1; otherwise they
        // keep the layout's visibility.
        if (BaseApp.smartHomeVersion == 1) {
            hcPathLayout.setVisibility(View.VISIBLE);
            dividerLine4.setVisibility(View.VISIBLE);
        }


        ViewUtils.adjustView(backButton);
        ViewUtils.adjustView(titleText);
        ViewUtils.adjustView(view.findViewById(R.id.title_rlayout));
        ViewUtils.adjustView(view.findViewById(R.id.header_bottom_line));
        ViewUtils.adjustView(view.findViewById(R.id.download_set_text));
        ViewUtils.adjustView(view.findViewById(R.id.line_1));
        ViewUtils.adjustView(view.findViewById(R.id.setting_btn_pathrom));
        ViewUtils.adjustView(view.findViewById(R.id.setting_path_selected_rom));
        ViewUtils.adjustView(view.findViewById(R.id.phone_rom));
        ViewUtils.adjustView(view.findViewById(R.id.setting_txt_pathsize_rom));
        ViewUtils.adjustView(view.findViewById(R.id.line_2));
        ViewUtils.adjustView(view.findViewById(R.id.setting_btn_pathsd));
        ViewUtils.adjustView(view.findViewById(R.id.setting_path_selected_sd));
        ViewUtils.adjustView(view.findViewById(R.id.sdcard_sd));
        ViewUtils.adjustView(view.findViewById(R.id.setting_txt_pathsize_sd));
        ViewUtils.adjustView(view.findViewById(R.id.line_3));
        ViewUtils.adjustView(view.findViewById(R.id.setting_btn_path_hc));
        ViewUtils.adjustView(view.findViewById(R.id.setting_path_selected_hc));
        ViewUtils.adjustView(view.findViewById(R.id.sdcard_hc));
        ViewUtils.adjustView(view.findViewById(R.id.setting_txt_pathsize_hc));
        ViewUtils.adjustView(view.findViewById(R.id.line_4));
        // Runs last because it needs the three icon views found above.
        updateSelectedIcon();
    }

    /**
     * 设置点击监听器
     */
    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyBack();
            }
        });
        // Each row handler writes its type, then re-reads it and shows exactly one icon for the
        // value read back, so the screen follows what DownloadManager holds. The rom and sd
        // handlers also set their icons before the read, and the read-back then overwrites them.
        romPathLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadManager.getInstance().setStorageType(0);
                romSelectedIcon.setVisibility(View.VISIBLE);
                sdSelectedIcon.setVisibility(View.INVISIBLE);
                hcSelectedIcon.setVisibility(View.INVISIBLE);

                if (DownloadManager.getInstance().getStorageType() == 0) {
                    romSelectedIcon.setVisibility(View.VISIBLE);
                    sdSelectedIcon.setVisibility(View.INVISIBLE);
                    hcSelectedIcon.setVisibility(View.INVISIBLE);
                } else if (DownloadManager.getInstance().getStorageType() == 1) {
                    romSelectedIcon.setVisibility(View.INVISIBLE);
                    sdSelectedIcon.setVisibility(View.VISIBLE);
                    hcSelectedIcon.setVisibility(View.INVISIBLE);
                } else {
                    romSelectedIcon.setVisibility(View.INVISIBLE);
                    sdSelectedIcon.setVisibility(View.INVISIBLE);
                    hcSelectedIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        sdPathLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DownloadManager.getInstance().setStorageType(1);
                romSelectedIcon.setVisibility(View.INVISIBLE);
                sdSelectedIcon.setVisibility(View.VISIBLE);
                hcSelectedIcon.setVisibility(View.INVISIBLE);
                if (DownloadManager.getInstance().getStorageType() == 0) {
                    romSelectedIcon.setVisibility(View.VISIBLE);
                    sdSelectedIcon.setVisibility(View.INVISIBLE);
                    hcSelectedIcon.setVisibility(View.INVISIBLE);
                } else if (DownloadManager.getInstance().getStorageType() == 1) {
                    romSelectedIcon.setVisibility(View.INVISIBLE);
                    sdSelectedIcon.setVisibility(View.VISIBLE);
                    hcSelectedIcon.setVisibility(View.INVISIBLE);
                } else {
                    romSelectedIcon.setVisibility(View.INVISIBLE);
                    sdSelectedIcon.setVisibility(View.INVISIBLE);
                    hcSelectedIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        hcPathLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Here the icons come only from the read-back; any value other than 0 or 1 selects
                // the hc icon.
                DownloadManager.getInstance().setStorageType(2);


                if (DownloadManager.getInstance().getStorageType() == 0) {
                    romSelectedIcon.setVisibility(View.VISIBLE);
                    sdSelectedIcon.setVisibility(View.INVISIBLE);
                    hcSelectedIcon.setVisibility(View.INVISIBLE);
                } else if (DownloadManager.getInstance().getStorageType() == 1) {
                    romSelectedIcon.setVisibility(View.INVISIBLE);
                    sdSelectedIcon.setVisibility(View.VISIBLE);
                    hcSelectedIcon.setVisibility(View.INVISIBLE);
                } else {
                    romSelectedIcon.setVisibility(View.INVISIBLE);
                    sdSelectedIcon.setVisibility(View.INVISIBLE);
                    hcSelectedIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Update the path selected icon as user select.
     */
    final void updateSelectedIcon() {

        // Type 0 shows only the rom mark, 1 only the sd mark, and any other value, including 2,
        // only the hc mark.
        if (DownloadManager.getInstance().getStorageType() == 0) {
            // Rom Path
            romSelectedIcon.setVisibility(View.VISIBLE);
            sdSelectedIcon.setVisibility(View.INVISIBLE);
            hcSelectedIcon.setVisibility(View.INVISIBLE);
        } else if (DownloadManager.getInstance().getStorageType() == 1) {
            // SD Path
            romSelectedIcon.setVisibility(View.INVISIBLE);
            sdSelectedIcon.setVisibility(View.VISIBLE);
            hcSelectedIcon.setVisibility(View.INVISIBLE);
        } else {
            // HC Path
            romSelectedIcon.setVisibility(View.INVISIBLE);
            sdSelectedIcon.setVisibility(View.INVISIBLE);
            hcSelectedIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show storage sizes
     */
    private void showStorageSizes() {
        // Each row reads used/free, so used U and free F show as "U/F".
        String strSDFree = StorageUtils.getSdFreeSize();
        String strRomFree = StorageUtils.getRomFreeSize();
        // Paths for types 1 and 0 are resolved with the application context, which needs
        // getActivity() to be non-null; this holds during onCreateView.
        String strSDUsed = StorageUtils.getUsedSize(new File(StorageUtils.getStoragePath(getActivity().getApplicationContext(), 1)));
        String strRomUsed = StorageUtils.getUsedSize(new File(StorageUtils.getStoragePath(getActivity().getApplicationContext(), 0)));
        romSizeText.setText(strRomUsed + "/" + strRomFree);
        sdSizeText.setText(strSDUsed + "/" + strSDFree);
        // A free size equal to the string 0MB, in any case, hides that row; any other value shows
        // it.
        if (strSDFree.equalsIgnoreCase("0MB")) {
            //without sd card path
            sdPathLayout.setVisibility(View.GONE);
        } else {
            sdPathLayout.setVisibility(View.VISIBLE);
        }
        if (strRomFree.equalsIgnoreCase("0MB")) {
            //without rom  path
            romPathLayout.setVisibility(View.GONE);
        } else {
            romPathLayout.setVisibility(View.VISIBLE);
        }

        Logger.debug("DownloadSetStorageFragment", "strRomUsed=" + strRomUsed + "  strRomFree=" + strRomFree);
        Logger.debug("DownloadSetStorageFragment", "strSDUsed=" + strSDUsed + "  strSDFree=" + strSDFree);
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public boolean keyBack() {

        // The listener is told before leaving, so the previous screen can react to a changed type.
        // Returning true marks the back press as handled.
        if (null != storageListener) {
            storageListener.onStorageChanged();
        }
        getFragmentManager().popBackStack();
        return true;
    }

    /**
     * Callback for a screen that needs to know when storage settings may have changed;
     * DownloadSetFragment implements it.
     */
    public interface StorageChangeListener {

        void onStorageChanged();
    }
}
