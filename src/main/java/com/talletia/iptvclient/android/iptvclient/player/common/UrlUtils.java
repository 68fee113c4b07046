/*
 * Static URL helpers: a query-string splitter, and a test for whether a URL is plain HTTP content
 * rather than a recognised streaming manifest or media file. getCache hands out the one shared map
 * itself, so every caller reads and changes the same instance.
 */
package com.talletia.iptvclient.android.iptvclient.player.common;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.talletia.androidsdk.log.Logger;

import java.util.HashMap;

public class UrlUtils
{
  private static HashMap<String, Pair<String, Long>> cache = new HashMap();

  public static HashMap<String, Pair<String, Long>> getCache()
  {
    return cache;
  }

  public static HashMap<String, String> parseQuery(String paramString)
  {
    HashMap localHashMap = new HashMap();
    if (!TextUtils.isEmpty(paramString))
    {
      // Only the text between the first and second '?' is parsed: "a?x=1&y" gives {x=1, y=""}. In
      // "x=1=2" everything after the second '=' is dropped, a repeated key keeps its last value,
      // and "a?" yields an empty map.
      String[] arrayOfString1 = paramString.split("[?]");
      if (arrayOfString1.length != 1)
      {
        String[] arrayOfString2 = arrayOfString1[1].split("&");
        int i = arrayOfString2.length;
        for (int j = 0; j < i; j++)
        {
          String[] arrayOfString3 = arrayOfString2[j].split("=");
          if (arrayOfString3.length > 1)
            localHashMap.put(arrayOfString3[0], arrayOfString3[1]);
          else if (!TextUtils.isEmpty(arrayOfString3[0]))
            localHashMap.put(arrayOfString3[0], "");
        }
      }
    }
    return localHashMap;
  }

  public static boolean isHttpStream(String paramString)
  {
    boolean bool = false;
    try
    {
      String str = Uri.parse(paramString).getPath();
      if ((!str.endsWith(".mpd")) && (!str.endsWith(".m3u8")) && (!str.endsWith(".mp4")) && (!str.endsWith(".mkv")) && (!str.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) && (!paramString.contains("127.0.0.0")) && (paramString.startsWith("http")) && (!paramString.startsWith("rtmp")))
        bool = true;
    }
    catch (Exception localException)
    {
      Logger.error("UrlUtils", localException.getMessage());
    }
    return bool;
  }
}
