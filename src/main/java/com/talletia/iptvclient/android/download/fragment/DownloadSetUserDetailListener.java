/*
 * Handles the user-detail reply for the download settings screen and picks the next step from the
 * "midnightstatus" field of the returned JSON. A non-"0" error code is logged and uploaded through
 * ErrorLogUploadListener instead. Status "-1" opens web view "4". Status "2" asks about uploading
 * a picture, and confirming it opens web view "5" through UploadPictureDeclinedClickListener.
 * Status "0" shows an information notice, and "1" opens the midnight login.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.errorlog.ErrorLogManager;

import org.json.JSONObject;

class DownloadSetUserDetailListener implements SDKUserMgr4CELLC.OnUserDetailReturnListener{

	final DownloadSetFragment fragment;

	DownloadSetUserDetailListener(DownloadSetFragment paramDownloadSet) {
		this.fragment = paramDownloadSet;
	}

	public void onUserDetailReturn(String errorCode, String errorMsg,
			String strMsg) {
		Logger.debug("DownloadSetFragment", "errorcode is " + errorCode
				+ "  errormsg is " + errorMsg + "  strMsg is " + strMsg);

		// Any code other than "0", including null, counts as a failure; the error text and the raw
		// message are joined into the uploaded log.
		if (!"0".equals(errorCode)) {
			Logger.error("DownloadSetFragment", "errorcode is " + errorCode
					+ "  errormsg is " + errorMsg);
			ErrorLogManager.getInstance().uploadErrorLog(
					errorCode,
					errorMsg + strMsg,
					new ErrorLogUploadListener(this));
			return;
		}

		try
        {
          // Text that is not valid JSON throws here and ends in the catch block, so the user sees
          // nothing.
          JSONObject localObject = new JSONObject(strMsg);
          // A reply without the key, or with a status other than the four handled below, does
          // nothing.
          if ((localObject != null) && (localObject.has("midnightstatus")))
          {
            String str = localObject.optString("midnightstatus", "");
            if ("-1".equals(str))
            {
          	  fragment.openWebView("4");
              return;
            }
            if ("2".equals(str))
            {
              fragment.showConfirmDialog(fragment.getActivity().getString(R.string.commom_notice), fragment.getActivity().
                  getString(R.string.dialog_upload_picture_title), fragment.getActivity().
                  getString(R.string.dialog_picture_declined_notice), fragment.getActivity().getString(R.string.common_confirm), fragment.getActivity().
                  getString(R.string.common_cancel), new UploadPictureDeclinedClickListener(this));
              return;
            }
            if ("0".equals(str))
            {
              // The two trailing arguments, which carry the cancel label and click listener in the
              // "2" case, are null here.
              fragment.showConfirmDialog(fragment.getActivity()
										.getString(
												R.string.dialog_title_information),
								fragment.getActivity()
										.getString(R.string.verification_notice),
								fragment.getActivity().getString(
										R.string.verification_content),
								fragment.getActivity().getString(
										R.string.common_confirm), null, null);
              return;
            }
            if ("1".equals(str)){
            	fragment.openMidnightLogin();
            }
          }
        }
        catch (Exception e)
        {
          // This also catches failures from the fragment calls, such as getActivity() returning
          // null; only the message is logged.
          Logger.error("DownloadSetFragment", e.getMessage());
        }

	}

}
