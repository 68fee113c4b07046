/*
 * Shows a web page through a WebViewController built for the "url" argument, and passes the
 * controller's host requests (open a URL, run a script, close, reload) on to optional listeners.
 * Each request does nothing while its listener is null. The controller is made in onCreateView,
 * reloaded in onActivityCreated and destroyed in onDestroyView, following the fragment lifecycle
 * order.
 */
package com.talletia.iptvclient.android.webview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.fragmentlib.publicbaseclass.BaseFragment;

public class WebFragment extends BaseFragment implements WebViewController.WebViewHost {

    private WebViewController mController = null;
    private Context mContext = null;
    private String mUrl;

    public WebFragment() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run by this point, so mController is set.
        mController.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Needs an arguments Bundle carrying "url"; without one, getArguments() returns null and
        // this line throws.
        mUrl = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The controller is kept across view rebuilds, so only createView runs again for a new
        // view.
        if (mController == null) {
            mController = new WebViewController(mContext, mUrl, this);
        }
        View view = mController.createView(inflater, container);
        Logger.info("WebFragment", mUrl);
        return view;
    }

    public interface UrlCallback {
        void onUrl(String strUrl, String strFull, String strTitle, String strTag);
    }

    private UrlCallback mUrlCallback;

    @Override
    public void openUrl(String strUrl, String strFull, String strTitle, String strTag) {
        if (mUrlCallback != null) {
            mUrlCallback.onUrl(strUrl, strFull, strTitle, strTag);
        }
    }

    @Override
    public void refreshPage() {
    }

    public interface ScriptCallback {
        void onScript(String strSearch, String strOption);
    }

    private ScriptCallback mScriptCallback;

    @Override
    public void callScript(String strSearch, String strOption) {
        // Scripts are passed on only when the option is non-empty; the search string is not
        // checked.
        if (!StringUtils.isEmpty(strOption) && mScriptCallback != null) {
            mScriptCallback.onScript(strSearch, strOption);
        }
    }

    public interface CloseCallback {
        void onClose();
    }

    private CloseCallback mCloseCallback;

    @Override
    public void closeWindow() {
        if (mCloseCallback != null) {
            mCloseCallback.onClose();
        }
    }


    public interface ReloadCallback {
        void onReload();
    }

    private ReloadCallback mReloadCallback;

    @Override
    public void reload() {
        if (mReloadCallback != null) {
            mReloadCallback.onReload();
        }
    }

    @Override
    public boolean keyBack() {
        // Returns false so the back key is reported as not handled here.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the controller's resources together with the fragment's view.
        mController.destroy();
    }

}
