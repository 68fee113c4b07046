/*
 * Turns the HTTP result of a log upload into one call on the owning LogUploader's uploadListener.
 * A transport failure passes its numeric code and message through as text. A response body is
 * parsed as JSON, and its returncode string is forwarded with an empty message. Empty or
 * unparseable bodies map to one fixed error code. The listener is read from the uploader on each
 * callback, so a null listener drops the result.
 */
package com.talletia.androidsdk.logupload;

import com.talletia.androidsdk.log.LogUploader;
import com.talletia.androidsdk.log.Logger;

import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.net.http.entity.HttpRequest;
import com.talletia.androidsdk.common.util.StringUtils;
import org.json.JSONObject;

public class UploadResponseHandler implements HttpRequest.ResponseCallback
{

    final LogUploader uploader;

    public UploadResponseHandler(final LogUploader uploader)
    {
        this.uploader = uploader;
    }

    @Override
    public void onFailReturn(final int errorCode, final String errorMsg)
    {
        if (this.uploader.uploadListener != null)
        {
            // The int code becomes text, so a failure code of 404 reaches the listener as "404".
            this.uploader.uploadListener.onUploadReturn(String.valueOf(errorCode), errorMsg);
        }
    }

    @Override
    public void onDataReturn(final String data)
    {
        String returncode = "";
        JSONObject jsonObject = null;

        if (StringUtils.isEmpty(data))
        {
            // An empty body produces the same composed error code as a parse failure, so the
            // listener cannot tell the two cases apart.
            returncode = String.valueOf(ErrorCodes.add(17800000, 5));
            if (this.uploader.uploadListener != null)
            {
                this.uploader.uploadListener.onUploadReturn(returncode, "");
            }
            Logger.error(this.uploader.tag, "data response is null");
            return;
        }

        try
        {
            jsonObject = new JSONObject(data);
            if ((jsonObject != null) && jsonObject.has("returncode"))
            {
                // A returncode that is a JSON number, as in {"returncode":0}, comes back as an
                // Integer; the cast then throws, and the catch below replaces it with the error
                // code. A body without the key leaves returncode as "".
                returncode = (String) jsonObject.get("returncode");
            }

        }
        catch (final Exception e)
        {
            e.printStackTrace();
            returncode = String.valueOf(ErrorCodes.add(17800000, 5));
        }

        // This reply path always sends an empty message, whether the code came from the server or
        // from the catch.
        if (this.uploader.uploadListener != null)
        {
            this.uploader.uploadListener.onUploadReturn(returncode, "");
        }
    }

}
