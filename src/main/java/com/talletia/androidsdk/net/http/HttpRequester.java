/*
 * Sends HTTP GET, POST and PUT requests described by an HttpRequest and turns each response into
 * an HttpResult that carries a status-derived code, the decoded body, the response headers and the
 * charset. execute picks doGet, doPost or doPut by the method string. Each of these validates the
 * URI, resolves a charset from the request headers, re-encodes the URL, inserts any stored session
 * id as a ";jsessionid=" path parameter and applies timeouts. It then calls httpGet (Apache
 * HttpClient), httpPost or httpPut (both HttpURLConnection). After a 200 response, saveSessionId
 * files any JSESSIONID under a key built from host, port and first path segment, which is where
 * later requests look it up. The only shared state is SessionStore.
 */
package com.talletia.androidsdk.net.http;

import android.text.TextUtils;

import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.login.SessionStore;
import com.talletia.androidsdk.net.http.entity.HttpRequest;
import com.talletia.androidsdk.net.http.entity.HttpResult;
import com.talletia.androidsdk.net.http.entity.TimeoutConfig;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpRequester {
    /**
     * Log tag used by every Logger call in the class.
     */
    private static final String TAG = HttpRequester.class.getSimpleName();

    /**
     * Returns an error result instead of throwing when the request is null, has no method, or has
     * a method other than the exact strings "Get", "Post" and "Put". The preparing methods return
     * null for a request already canceled, so callers must handle a null HttpResult as well as
     * error codes.
     */
    public static HttpResult execute(HttpRequest req, TimeoutConfig timeoutConfig) {
        if (req == null) {
            Logger.warn(TAG, "HttpRequest is null!");
            return new HttpResult(ErrorCodes.getCode(17200000, 2));
        } else {
            String requestMethod = req.getMethod();
            Logger.debug(TAG, "Request method:" + requestMethod);
            // TextUtils.isEmpty treats null and "" alike, and both give the same result as a null
            // request.
            if (TextUtils.isEmpty(requestMethod)) {
                Logger.warn(TAG, "HttpRequest method is null!");
                return new HttpResult(ErrorCodes.getCode(17200000, 2));
            } else if ("Get".equals(requestMethod)) {
                return doGet(req, timeoutConfig);
            } else if ("Post".equals(requestMethod)) {
                return doPost(req, timeoutConfig);
            } else if ("Put".equals(requestMethod)) {
                return doPut(req, timeoutConfig);
            } else {
                Logger.warn(TAG, "HttpRequest method unknow:" + requestMethod);
                return new HttpResult(ErrorCodes.getCode(17200000, 3));
            }
        }
    }

    /**
     * Prepares a POST: validates the URI, resolves the body charset, re-encodes the URL, adds the
     * stored session id unless one is already present, picks timeouts and hands off to httpPost.
     * When no Content-Type is given it writes one into the request's own header map, so the
     * HttpRequest still carries that header afterwards.
     */
    private static HttpResult doPost(HttpRequest req, TimeoutConfig timeoutConfig) {
        // Defaults in milliseconds, 30 s to connect and 60 s to read, kept unless TimeoutConfig
        // supplies a positive value.
        int connectTimeOut = 30000;
        int readTimeOut = 60000;
        if (req == null) {
            Logger.warn(TAG, "HttpRequest is null!");
            return new HttpResult(ErrorCodes.getCode(17200000, 2));
        } else {
            String requestUri = req.getUri();
            // A null or empty URI skips everything and returns the sub-code 3 result from the
            // final else branch.
            if (requestUri != null && !"".equals(requestUri)) {
                Logger.debug(TAG, "URI=" + requestUri);

                URL url;
                try {
                    // The parsed URL serves only for the scheme check and for the host, port and
                    // path that form the session key; the string sent is rebuilt by encodeUrl.
                    url = new URL(requestUri);
                } catch (MalformedURLException e) {
                    Logger.error(TAG, "URI is error:" + requestUri + " : " + e.getMessage());
                    return new HttpResult(ErrorCodes.getCode(17200000, 203));
                }

                // Only http and https pass, in any letter case; schemes such as ftp or file return
                // the sub-code 3 result.
                if (!"http".equalsIgnoreCase(url.getProtocol()) && !"https".equalsIgnoreCase(url.getProtocol())) {
                    return new HttpResult(ErrorCodes.getCode(17200000, 3));
                } else {
                    // Charset priority: the "charset" header entry, then the charset= parameter
                    // inside Content-Type, then UTF-8.
                    String encoding = null;
                    Map headerMap = req.getHeaders();
                    boolean hasJSessionId = false;
                    if (headerMap != null) {
                        Logger.debug(TAG, "requeset headerMap:" + headerMap.toString());
                        // "charset" is read from the same map that httpPost later sends as request
                        // properties, so it also goes out as a header.
                        encoding = (String) headerMap.get("charset");
                        String paramString = (String) headerMap.get("Content-Type");
                        // With no Content-Type, one is added as
                        // "application/x-www-form-urlencoded; charset=" plus the chosen charset,
                        // e.g. "...; charset=UTF-8".
                        if (paramString == null) {
                            if (TextUtils.isEmpty(encoding)) {
                                encoding = "UTF-8";
                            }

                            headerMap.put("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
                            paramString = (String) headerMap.get("Content-Type");
                        } else if (TextUtils.isEmpty(encoding)) {
                            if (paramString.startsWith("Content-Type:")) {
                                paramString.replaceFirst("Content-Type:", "");
                            }

                            String[] parts;
                            // Each ';' part is trimmed and prefixed with "; ", so
                            // "text/xml;charset=UTF-16" and "text/xml; charset=UTF-16" both yield
                            // "UTF-16". The last matching part wins, and a bare "charset=" is
                            // skipped because its length check fails.
                            int count = (parts = paramString.split(";")).length;

                            for (int idx = 0; idx < count; ++idx) {
                                String s = parts[idx];
                                s = "; " + s.trim();
                                if (s.startsWith("; charset=") && s.length() > "; charset=".length()) {
                                    encoding = s.substring("; charset=".length());
                                }
                            }
                        }

                        String cookieValue = (String) headerMap.get("Cookie");
                        // Counts as an existing session only if the cookie starts with
                        // "JSESSIONID=" or contains ";JSESSIONID=" with no space. A cookie "a=1;
                        // JSESSIONID=x" does not match, so the stored id is still appended.
                        hasJSessionId = cookieValue != null && (cookieValue.startsWith("JSESSIONID=") || -1 != cookieValue.indexOf(";JSESSIONID="));
                    }

                    // Covers a null header map and a Content-Type that held no usable charset
                    // parameter.
                    if (TextUtils.isEmpty(encoding)) {
                        encoding = "UTF-8";
                    }

                    Logger.debug(TAG, "encoding" + " = " + encoding);
                    String newRequestUri = encodeUrl(requestUri, encoding);
                    // An id already in the path as ";jsessionid=" also blocks the stored one, so
                    // two ids are never added.
                    if (!hasJSessionId && -1 != url.getPath().indexOf(";jsessionid=")) {
                        hasJSessionId = true;
                    }

                    // session domain is host[:port] plus the first path segment
                    String path = url.getPath();
                    String domain = url.getHost();
                    int port = url.getPort();
                    // getPort returns -1 when the URL names no port, so only an explicit port,
                    // even the scheme default, enters the key; "h:80" and "h" are separate keys.
                    if (-1 != port) {
                        domain = domain + ":" + port;
                    }

                    int nextSlash;
                    if (path.startsWith("/") && -1 != (nextSlash = path.indexOf("/", 1))) {
                        domain = domain + path.substring(0, nextSlash);
                    }

                    // append the stored session id as a path parameter
                    String sessionId;
                    if (!hasJSessionId) {
                        sessionId = SessionStore.getInstance().getSessionId(domain);
                        if (sessionId != null && newRequestUri != null) {
                            nextSlash = newRequestUri.indexOf("?");
                            if (-1 == nextSlash) {
                                newRequestUri = newRequestUri + ";jsessionid=" + sessionId;
                            } else {
                                newRequestUri = newRequestUri.substring(0, nextSlash) + ";jsessionid=" + sessionId + newRequestUri.substring(nextSlash);
                            }
                        }
                    }

                    // A null config, or a value of zero or below, keeps the defaults.
                    if (timeoutConfig != null) {
                        if (timeoutConfig.getConnectTimeout() > 0) {
                            connectTimeOut = timeoutConfig.getConnectTimeout();
                        }

                        if (timeoutConfig.getReadTimeout() > 0) {
                            readTimeOut = timeoutConfig.getReadTimeout();
                        }
                    }

                    // Returns null if the request was canceled by now; httpPost takes no request
                    // object, so later cancellation is not seen. Params and body both go to
                    // httpPost, which writes them into one request body.
                    return req.isCanceled() ? null : httpPost(newRequestUri, domain, connectTimeOut, readTimeOut, headerMap, encoding, req.getParams(), req.getBody());
                }
            } else {
                Logger.warn(TAG, "URI is empty!");
                return new HttpResult(ErrorCodes.getCode(17200000, 3));
            }
        }
    }

    /**
     * Prepares a GET with the same URI checks, charset resolution, session handling and timeouts
     * as doPost, plus request params turned into a query string. It does not check req for null
     * itself. Headers, including any Content-Type it adds, are sent with the GET.
     */
    private static HttpResult doGet(HttpRequest req, TimeoutConfig timeoutConfig) {
        String requestUri = req.getUri();
        if (requestUri != null && !"".equals(requestUri)) {
            Logger.debug(TAG, "URI=" + requestUri);
            URL url;
            try {
                url = new URL(requestUri);
            } catch (MalformedURLException e) {
                Logger.error(TAG, "URI is error:" + requestUri + " : " + e.getMessage());
                return new HttpResult(ErrorCodes.getCode(17200000, 203));
            }

            if (!"http".equalsIgnoreCase(url.getProtocol()) && !"https".equalsIgnoreCase(url.getProtocol())) {
                return new HttpResult(ErrorCodes.getCode(17200000, 3));
            } else {
                String encoding = null;
                Map headerMap = req.getHeaders();
                boolean hasJSessionId = false;
                if (headerMap != null) {
                    Logger.debug(TAG, "requeset headerMap:" + headerMap.toString());
                    encoding = (String) headerMap.get("charset");
                    String paramString = (String) headerMap.get("Content-Type");
                    if (paramString == null) {
                        if (TextUtils.isEmpty(encoding)) {
                            encoding = "UTF-8";
                        }

                        headerMap.put("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
                        paramString = (String) headerMap.get("Content-Type");
                    } else if (TextUtils.isEmpty(encoding)) {
                        if (paramString.startsWith("Content-Type:")) {
                            paramString.replaceFirst("Content-Type:", "");
                        }

                        String[] parts;
                        int count = (parts = paramString.split(";")).length;

                        for (int idx = 0; idx < count; ++idx) {
                            String s = parts[idx];
                            s = "; " + s.trim();
                            if (s.startsWith("; charset=") && s.length() > "; charset=".length()) {
                                encoding = s.substring("; charset=".length());
                            }
                        }
                    }

                    String cookieValue = (String) headerMap.get("Cookie");
                    hasJSessionId = cookieValue != null && (cookieValue.startsWith("JSESSIONID=") || -1 != cookieValue.indexOf(";JSESSIONID="));
                }

                if (TextUtils.isEmpty(encoding)) {
                    encoding = "UTF-8";
                }

                Logger.debug(TAG, "encoding" + " = " + encoding);
                Map param = req.getParams();
                String paramQuery = null;
                // Params are encoded with the charset from resolveUrlEncoding, which for URLs
                // under the EPG server can differ from the header charset.
                if (param != null && param.size() > 0) {
                    String paramEncoding = resolveUrlEncoding(requestUri, encoding);
                    StringBuilder urlBuf = new StringBuilder();

                    Iterator it = param.entrySet().iterator();

                    while (it.hasNext()) {
                        Entry entry = (Entry) it.next();
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        // Entries with a null or blank key are dropped, and a null value becomes
                        // "", so {"a": null} gives "a=".
                        if (key != null && !"".equals(key.trim())) {
                            if (value == null) {
                                value = "";
                            }

                            urlBuf.append(encodeParam(key, paramEncoding)).append("=").append(encodeParam(value, paramEncoding)).append("&");
                        }
                    }

                    // Cuts the trailing '&', e.g. {"a":"1","b":"x y"} gives "a=1&b=x+y". If every
                    // key was dropped the buffer is empty and no query is added.
                    if (urlBuf.length() > 0) {
                        paramQuery = urlBuf.substring(0, urlBuf.length() - 1);
                    }
                }

                Logger.debug(TAG, "encoding" + " = " + encoding);
                // The query is appended after encodeUrl so its already encoded parts are not
                // encoded a second time.
                String newRequestUri = encodeUrl(requestUri, encoding);
                if (paramQuery != null && newRequestUri != null) {
                    // Joins with '&' when the re-encoded URL already has a query, otherwise with
                    // '?'.
                    newRequestUri = newRequestUri + (-1 == newRequestUri.indexOf("?") ? "?" : "&") + paramQuery;
                }
                // Same session detection and key building as doPost.
                if (!hasJSessionId && -1 != url.getPath().indexOf(";jsessionid=")) {
                    hasJSessionId = true;
                }

                // session domain is host[:port] plus the first path segment
                String path = url.getPath();
                String domain = url.getHost();
                int port = url.getPort();
                if (-1 != port) {
                    domain = domain + ":" + port;
                }

                int nextSlash;
                if (path.startsWith("/") && -1 != (nextSlash = path.indexOf("/", 1))) {
                    domain = domain + path.substring(0, nextSlash);
                }

                // append the stored session id as a path parameter
                String sessionId;
                // The params are already in the URL at this point, so the id lands before the
                // whole combined query.
                if (!hasJSessionId) {
                    sessionId = SessionStore.getInstance().getSessionId(domain);
                    if (sessionId != null && newRequestUri != null) {
                        nextSlash = newRequestUri.indexOf("?");
                        if (-1 == nextSlash) {
                            newRequestUri = newRequestUri + ";jsessionid=" + sessionId;
                        } else {
                            newRequestUri = newRequestUri.substring(0, nextSlash) + ";jsessionid=" + sessionId + newRequestUri.substring(nextSlash);
                        }
                    }
                }

                // Same millisecond defaults and positive-only override as doPost.
                int connectTimeout = 30000;
                int readTimeout = 60000;
                if (timeoutConfig != null) {
                    if (timeoutConfig.getConnectTimeout() > 0) {
                        connectTimeout = timeoutConfig.getConnectTimeout();
                    }

                    if (timeoutConfig.getReadTimeout() > 0) {
                        readTimeout = timeoutConfig.getReadTimeout();
                    }
                }

                // Returns null for a canceled request; otherwise the fully built URL and the
                // headers go to httpGet.
                return req.isCanceled() ? null : httpGet(newRequestUri, domain, connectTimeout, readTimeout, headerMap, req.isZipResponse());
            }
        } else {
            Logger.warn(TAG, "URI is empty!");
            return new HttpResult(ErrorCodes.getCode(17200000, 3));
        }
    }

    /**
     * Runs the GET on a new DefaultHttpClient per call and shuts its connection manager down in
     * finally. It maps the status to a result code, decodes the body with resolveCharset's charset
     * and unpacks gzip bodies by hand. Each caught exception is turned into an error result, so a
     * normal return always carries a non-null HttpResult.
     */
    private static HttpResult httpGet(String requestUri, String domain, int connectTimeout, int readTimeout, Map<String, String> requestHeader, boolean isZipRespose) {
        HttpResult httpResult = null;
        HttpClient httpClient = null;
        GZIPInputStream gis = null;
        InputStreamReader gisr = null;
        BufferedReader gbr = null;

        try {
            Logger.debug(TAG, "httpGet:URL=" + requestUri);
            BasicHttpParams params = new BasicHttpParams();
            // Connect timeout and socket read timeout, both in milliseconds.
            HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
            HttpConnectionParams.setSoTimeout(params, readTimeout);
            httpClient = new DefaultHttpClient(params);
            HttpGet httpget = new HttpGet(requestUri);
            // Every request header is sent, including the "charset" entry and any Content-Type
            // that doGet added; addHeader appends rather than replaces.
            if (requestHeader != null) {
                Iterator it = requestHeader.entrySet().iterator();

                while (it.hasNext()) {
                    Entry entrys = (Entry) it.next();
                    httpget.addHeader((String) entrys.getKey(), (String) entrys.getValue());
                }
            }

            HttpResponse response = httpClient.execute(httpget);
            int statusCode = response.getStatusLine().getStatusCode();
            Logger.debug(TAG, "statuscode=" + statusCode);
            int errorReason;
            // Only 200 gets the success code that saveSessionId checks for. 302 and 404 get codes
            // built from their numbers, and any other status, e.g. 204 or 500, gets the code built
            // from 1. The body is read in every case.
            if (statusCode == 200) {
                errorReason = ErrorCodes.getCode(17200000, 0);
            } else if (302 == statusCode) {
                errorReason = ErrorCodes.getCode(17200000, 302);
            } else if (404 == statusCode) {
                errorReason = ErrorCodes.getCode(17200000, 404);
            } else {
                errorReason = ErrorCodes.getCode(17200000, 1);
            }

            Header[] headers = response.getAllHeaders();
            // Flattened by name into a HashMap, so a repeated header such as several Set-Cookie
            // lines keeps only the last value seen, and later lookups are case-sensitive.
            HashMap respHeadMap = new HashMap();

            for (int i = 0; i < headers.length; ++i) {
                Header header = headers[i];
                respHeadMap.put(header.getName(), header.getValue());
            }

            // Response Content-Type first, then request Content-Type, then ISO-8859-1.
            String charset = resolveCharset(respHeadMap, requestHeader);
            Logger.debug(TAG, "responsedata charset is:" + charset);
            String contentEncoding = null;
            if (respHeadMap != null) {
                contentEncoding = (String) respHeadMap.get("Content-Encoding");
            }

            // Gzip is chosen from Content-Encoding alone, and only when it equals "gzip" ignoring
            // case.
            boolean isGzip = contentEncoding != null && !TextUtils.isEmpty(contentEncoding) && "gzip".equals(contentEncoding.toLowerCase());
            HttpEntity entity = response.getEntity();
            String respBody;
            // The gzip path reads line by line and ends each line with CRLF, so line endings
            // become "\r\n" and a trailing "\r\n" is added. The plain path keeps the body as sent.
            if (isGzip) {
                gis = new GZIPInputStream(entity.getContent());
                gisr = new InputStreamReader(gis, charset);
                gbr = new BufferedReader(gisr);
                StringBuffer buffer = new StringBuffer();

                while (true) {
                    String line = gbr.readLine();
                    if (line == null) {
                        respBody = buffer.toString();
                        break;
                    }

                    buffer.append(line).append("\r\n");
                }
            } else {
                respBody = EntityUtils.toString(entity, charset);
            }

            httpResult = new HttpResult(errorReason, respBody);
            Logger.debug(TAG, "response body:" + respBody);
            if (respHeadMap != null) {
                Logger.debug(TAG, "response headMap:" + respHeadMap.toString());
                httpResult.setHeaders(respHeadMap);
            }

            httpResult.setCharset(charset);
            // Runs last because it reads Set-Cookie from the headers set just above and acts only
            // on the success code.
            saveSessionId(httpResult, domain);
        } catch (MalformedURLException e) {
            httpResult = new HttpResult(ErrorCodes.getCode(17200000, 203));
            e.printStackTrace();
            Logger.error(TAG, "URI invalid." + e.getMessage());
        } catch (SocketTimeoutException e) {
            httpResult = new HttpResult(ErrorCodes.getCode(17200000, 4));
            e.printStackTrace();
            Logger.error(TAG, "Timeout." + e.getMessage());
        } catch (IOException e) {
            httpResult = new HttpResult(ErrorCodes.getCode(17200000, 1));
            e.printStackTrace();
            Logger.error(TAG, "get " + requestUri + " failed! " + e.getMessage());
        } catch (ParseException e) {
            httpResult = new HttpResult(ErrorCodes.getCode(17200000, 6));
            e.printStackTrace();
            Logger.error(TAG, "get " + requestUri + " failed! " + e.getMessage());
        } finally {
            // Shutting down the connection manager releases the connection; the gzip reader chain
            // is then closed, and each close failure is only printed.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }

            if (gis != null) {
                try {
                    gis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (gisr != null) {
                try {
                    gisr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (gbr != null) {
                try {
                    gbr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return httpResult;
    }

    /**
     * Sends a POST through HttpURLConnection. It sets headers as request properties, writes the
     * body string and then the form params into one output stream, and reads the whole response as
     * text. For error statuses the response is read from the error stream, so error bodies come
     * back too. Only 200 and 302 get their own codes and there is no 404 case.
     */
    private static HttpResult httpPost(String requestUri, String domain, int connectTimeout, int readTimeout, Map<String, String> requestHeader, String encoding, HashMap<String, String> requestParam, String requestBody) {
        HttpResult httpResult = null;
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream in = null;
        InputStream is = null;
        InputStream err = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try {
            Logger.debug(TAG, "httpPost:URL=" + requestUri);
            // A URL that cannot be parsed ends in the MalformedURLException branch with the
            // sub-code 203 result.
            URL url = new URL(requestUri);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            if (requestHeader != null) {
                Iterator it = requestHeader.entrySet().iterator();

                while (it.hasNext()) {
                    Entry entryss = (Entry) it.next();
                    conn.setRequestProperty((String) entryss.getKey(), (String) entryss.getValue());
                }
            }

            // getOutputStream opens the connection, so every request property must be set before
            // this line; setting one afterwards throws IllegalStateException.
            os = conn.getOutputStream();
            // The body is encoded in the resolved charset; if the runtime does not know that
            // charset name, the platform default charset is used.
            if (requestBody != null) {
                try {
                    os.write(requestBody.getBytes(encoding));
                } catch (UnsupportedEncodingException e) {
                    os.write(requestBody.getBytes());
                }
            }

            // Params follow the body with no separator, so a request with both sends e.g.
            // "{...}a=1&b=2" as one stream. Keys are written raw, values are URL-encoded with the
            // request charset, and a null value is written as the text "null". The string becomes
            // bytes in the platform default charset.
            if (requestParam != null && !requestParam.isEmpty()) {
                StringBuilder stringHeadMapIterator = new StringBuilder("");
                Iterator it = requestParam.entrySet().iterator();

                while (it.hasNext()) {
                    Entry headMap = (Entry) it.next();
                    stringHeadMapIterator.append((String) headMap.getKey()).append("=").append(encodeParam((String) headMap.getValue(), encoding)).append("&");
                }

                if (stringHeadMapIterator.length() > 0) {
                    // Removes the '&' left after the last pair.
                    stringHeadMapIterator.deleteCharAt(stringHeadMapIterator.length() - 1);
                    os.write(stringHeadMapIterator.toString().getBytes());
                }
            }

            if (os != null) {
                os.flush();
            }

            // The connection is already open from getOutputStream, so HttpURLConnection ignores
            // this call.
            conn.connect();

            // fall back to the error stream when the server answers with an error status
            try {
                Logger.debug(TAG, "conn getInputStream");
                in = conn.getInputStream();
                is = new BufferedInputStream(in);
            } catch (IOException e) {
                Logger.debug(TAG, "conn getErrorStream");
                // getErrorStream returns null when there is no error body. The first read then
                // throws IOException, which ends in the general IOException result.
                err = conn.getErrorStream();
                is = new BufferedInputStream(err);
            }

            // Repeated header values are joined with ';', so every Set-Cookie line reaches
            // saveSessionId.
            HashMap respHeadMap = getResponseHeaders(conn);
            String charset = resolveCharset(respHeadMap, requestHeader);
            Logger.debug(TAG, "responsedata charset is:" + charset);
            StringBuilder respBuf = new StringBuilder();
            isr = new InputStreamReader(is, charset);
            br = new BufferedReader(isr);
            String line = "";

            // Same CRLF line normalization as the gzip path in httpGet.
            while ((line = br.readLine()) != null) {
                respBuf.append(line).append("\r\n");
            }

            // Read after the body has been consumed; the status is only used to choose the result
            // code.
            int responseCode = conn.getResponseCode();
            Logger.debug(TAG, "statuscode=" + responseCode);
            int respone;
            if (responseCode == 200) {
                respone = ErrorCodes.getCode(17200000, 0);
            } else if (302 == responseCode) {
                respone = ErrorCodes.getCode(17200000, 302);
            } else {
                respone = ErrorCodes.getCode(17200000, 1);
            }

            httpResult = new HttpResult(respone, respBuf.toString());
            Logger.debug(TAG, "response body:" + respBuf.toString());
            if (httpResult != null) {
                if (respHeadMap != null) {
                    Logger.debug(TAG, "response headMap:" + respHeadMap.toString());
                    httpResult.setHeaders(respHeadMap);
                }

                httpResult.setCharset(charset);
                // Runs after the headers are set on the result, because it reads Set-Cookie from
                // them.
                saveSessionId(httpResult, domain);
            }
        } catch (SocketTimeoutException e) {
            httpResult = new HttpResult(ErrorCodes.getCode(17200000, 4));
            e.printStackTrace();
            Logger.error(TAG, "Timeout." + e.getMessage());
        } catch (MalformedURLException e) {
            httpResult = new HttpResult(ErrorCodes.getCode(17200000, 203));
            e.printStackTrace();
            Logger.error(TAG, "URI invalid." + e.getMessage());
        } catch (IOException e) {
            httpResult = new HttpResult(ErrorCodes.getCode(17200000, 1));
            e.printStackTrace();
            Logger.error(TAG, "get " + requestUri + " failed! " + e.getMessage());
        } finally {
            // disconnect runs first, then each stream is closed on its own; a failing close is
            // only printed, so the rest are still attempted.
            if (conn != null) {
                conn.disconnect();
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (err != null) {
                try {
                    err.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return httpResult;
    }

    /**
     * Prepares a PUT with the same URI checks, charset resolution, URL re-encoding, session key
     * and timeout rules as doPost, then calls httpPut.
     */
    private static HttpResult doPut(HttpRequest req, TimeoutConfig timeoutConfig) {
        int connectTimeOut = 30000;
        int readTimeOut = 60000;
        if (req == null) {
            Logger.warn(TAG, "HttpRequest is null!");
            return new HttpResult(ErrorCodes.getCode(17200000, 2));
        } else {
            String requestUri = req.getUri();
            if (requestUri != null && !"".equals(requestUri)) {
                Logger.debug(TAG, "URI=" + requestUri);
                URL url;
                try {
                    url = new URL(requestUri);
                } catch (MalformedURLException e) {
                    Logger.error(TAG, "URI is error:" + requestUri + " : " + e.getMessage());
                    return new HttpResult(ErrorCodes.getCode(17200000, 203));
                }

                if (!"http".equalsIgnoreCase(url.getProtocol()) && !"https".equalsIgnoreCase(url.getProtocol())) {
                    return new HttpResult(ErrorCodes.getCode(17200000, 3));
                } else {
                    // UTF-8 holds only when there is no header map; with a map the "charset" entry
                    // replaces it, and the fallback below restores UTF-8 if that entry is empty.
                    String encoding = "UTF-8";
                    Map headerMap = req.getHeaders();
                    boolean hasJSessionId = false;
                    if (headerMap != null) {
                        Logger.debug(TAG, "requeset headerMap:" + headerMap.toString());
                        encoding = (String) headerMap.get("charset");
                        String paramString = (String) headerMap.get("Content-Type");
                        if (paramString == null) {
                            if (TextUtils.isEmpty(encoding)) {
                                encoding = "UTF-8";
                            }

                            headerMap.put("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
                            paramString = (String) headerMap.get("Content-Type");
                        } else if (TextUtils.isEmpty(encoding)) {
                            if (paramString.startsWith("Content-Type:")) {
                                paramString.replaceFirst("Content-Type:", "");
                            }

                            String[] parts;
                            int count = (parts = paramString.split(";")).length;

                            for (int idx = 0; idx < count; ++idx) {
                                String s = parts[idx];
                                s = "; " + s.trim();
                                if (s.startsWith("; charset=") && s.length() > "; charset=".length()) {
                                    encoding = s.substring("; charset=".length());
                                }
                            }
                        }

                        String cookieValue = (String) headerMap.get("Cookie");
                        hasJSessionId = cookieValue != null && (cookieValue.startsWith("JSESSIONID=") || -1 != cookieValue.indexOf(";JSESSIONID="));
                    }

                    if (TextUtils.isEmpty(encoding)) {
                        encoding = "UTF-8";
                    }

                    String newRequestUri = encodeUrl(requestUri, encoding);
                    if (!hasJSessionId && -1 != url.getPath().indexOf(";jsessionid=")) {
                        hasJSessionId = true;
                    }

                    // session domain is host[:port] plus the first path segment
                    String path = url.getPath();
                    String domain = url.getHost();
                    int port = url.getPort();
                    if (-1 != port) {
                        domain = domain + ":" + port;
                    }

                    int nextSlash;
                    if (path.startsWith("/") && -1 != (nextSlash = path.indexOf("/", 1))) {
                        domain = domain + path.substring(0, nextSlash);
                    }

                    // append the stored session id as a path parameter
                    String token;
                    if (!hasJSessionId) {
                        // Same lookup and placement as doPost: ";jsessionid=" plus the id goes
                        // before '?' or at the end.
                        token = SessionStore.getInstance().getSessionId(domain);
                        if (token != null && newRequestUri != null) {
                            nextSlash = newRequestUri.indexOf("?");
                            if (-1 == nextSlash) {
                                newRequestUri = newRequestUri + ";jsessionid=" + token;
                            } else {
                                newRequestUri = newRequestUri.substring(0, nextSlash) + ";jsessionid=" + token + newRequestUri.substring(nextSlash);
                            }
                        }
                    }

                    if (timeoutConfig != null) {
                        if (timeoutConfig.getConnectTimeout() > 0) {
                            connectTimeOut = timeoutConfig.getConnectTimeout();
                        }

                        if (timeoutConfig.getReadTimeout() > 0) {
                            readTimeOut = timeoutConfig.getReadTimeout();
                        }
                    }

                    // Returns null for a canceled request; httpPut writes body and params together
                    // as httpPost does.
                    return req.isCanceled() ? null : httpPut(newRequestUri, domain, connectTimeOut, readTimeOut, headerMap, encoding, req.getParams(), req.getBody());
                }
            } else {
                return new HttpResult(ErrorCodes.getCode(17200000, 3));
            }
        }
    }

    /**
     * Follows the same request and response flow as httpPost with method PUT, and reuses one
     * StringBuilder variable for the params and then the response text. Response headers are read
     * twice from the same connection, once to pick the decoding charset and once for the result. A
     * timeout produces its result code without an error log line.
     */
    private static HttpResult httpPut(String requestUri, String domain, int connectTimeout, int readTimeout, Map<String, String> requestHeader, String encoding, HashMap<String, String> requestParam, String requestBody) {
        HttpResult httpResult = null;
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            URL url = new URL(requestUri);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            if (requestHeader != null) {
                Iterator it = requestHeader.entrySet().iterator();

                while (it.hasNext()) {
                    Entry respone = (Entry) it.next();
                    conn.setRequestProperty((String) respone.getKey(), (String) respone.getValue());
                }
            }
            // Every request property must be set before this call, which opens the connection.
            os = conn.getOutputStream();
            StringBuilder buf;
            if (requestBody != null) {
                try {
                    os.write(requestBody.getBytes(encoding));
                } catch (UnsupportedEncodingException e) {
                    os.write(requestBody.getBytes());
                }
            }

            Entry entry;
            // Same as httpPost: keys raw, values URL-encoded, written straight after the body with
            // no separator.
            if (requestParam != null && !requestParam.isEmpty()) {
                buf = new StringBuilder("");
                Iterator it = requestParam.entrySet().iterator();

                while (it.hasNext()) {
                    entry = (Entry) it.next();
                    buf.append((String) entry.getKey()).append("=").append(encodeParam((String) entry.getValue(), encoding)).append("&");
                }

                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                    os.write(buf.toString().getBytes());
                }
            }

            if (os != null) {
                os.flush();
            }

            conn.connect();

            // fall back to the error stream when the server answers with an error status
            try {
                Logger.debug(TAG, "conn getInputStream");
                is = new BufferedInputStream(conn.getInputStream());
            } catch (IOException e) {
                // A null error stream makes the first read throw IOException, giving the general
                // IOException result.
                Logger.debug(TAG, "conn getErrorStream");
                is = new BufferedInputStream(conn.getErrorStream());
            }

            buf = new StringBuilder();
            // Charset comes from the response Content-Type, then the request Content-Type, then
            // ISO-8859-1.
            isr = new InputStreamReader(is, resolveCharset(getResponseHeaders(conn), requestHeader));
            br = new BufferedReader(isr);
            String line1 = "";

            while ((line1 = br.readLine()) != null) {
                buf.append(line1).append("\r\n");
            }

            int responseCode = conn.getResponseCode();
            Logger.debug(TAG, "statuscode=" + responseCode);
            int errorReason;
            // Same mapping as httpPost: 200, 302 and one general code for every other status.
            if (responseCode == 200) {
                errorReason = ErrorCodes.getCode(17200000, 0);
            } else if (302 == responseCode) {
                errorReason = ErrorCodes.getCode(17200000, 302);
            } else {
                errorReason = ErrorCodes.getCode(17200000, 1);
            }

            httpResult = new HttpResult(errorReason, buf.toString());
            // Read again here so the result carries the same joined header map that saveSessionId
            // scans for Set-Cookie.
            HashMap<String, String> respHeadMap = getResponseHeaders(conn);
            httpResult.setHeaders(respHeadMap);
            String respBody1 = resolveCharset(respHeadMap, requestHeader);
            httpResult.setCharset(respBody1);
            // Stores a JSESSIONID only when the status was 200.
            saveSessionId(httpResult, domain);
        } catch (SocketTimeoutException e) {
            httpResult = new HttpResult(ErrorCodes.getCode(17200000, 4));
            e.printStackTrace();
        } catch (MalformedURLException e) {
            httpResult = new HttpResult(ErrorCodes.getCode(17200000, 203));
            e.printStackTrace();
            Logger.error(TAG, "URI invalid." + e.getMessage());
        } catch (IOException e) {
            httpResult = new HttpResult(ErrorCodes.getCode(17200000, 1));
            e.printStackTrace();
            Logger.error(TAG, "get " + requestUri + " failed! " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return httpResult;
    }

    public static String encodeUrl(String url, String encoding) {
        Logger.debug(TAG, "encoding" + " start = " + encoding);
        if (url != null && !"".equals(url)) {
            encoding = resolveUrlEncoding(url, encoding);

            Logger.debug(TAG, "encoding" + " finally = " + encoding);
            Logger.debug(TAG, "URL=" + url);
            URL inUrl = null;
            try {
                inUrl = new URL(url);
            } catch (MalformedURLException e) {
                Logger.error(TAG, "URI is error:" + url + " : " + e.getMessage());
                return null;
            }

            StringBuilder sb = new StringBuilder();
            String protocol = inUrl.getProtocol();
            String host = inUrl.getHost();
            int port = inUrl.getPort();
            String path = inUrl.getPath();
            String query = inUrl.getQuery();
            // Fills in the scheme default, 80 for http and 443 for https, so the rebuilt URL
            // always has an explicit port.
            if (-1 == port) {
                port = inUrl.getDefaultPort();
            }

            // The host goes through URLEncoder too; letters, digits, '.' and '-' come out
            // unchanged.
            sb.append(protocol).append("://").append(encodeParam(host, encoding)).append(":").append(port);
            if (path != null && !"".equals(path)) {
                int sessionIndex;
                // A path parameter splits the path: "/app/x;jsessionid=S" gives the segments "app"
                // and "x", each encoded, and then ";jsessionid=" plus S, which is encoded as one
                // piece.
                if (-1 != (sessionIndex = path.indexOf(";jsessionid="))) {
                    String jstring = path.substring(sessionIndex + ";jsessionid=".length());
                    String[] segments = path.substring(1, sessionIndex).split("/");
                    int count = segments.length;

                    for (int idx = 0; idx < count; ++idx) {
                        String s = segments[idx];
                        sb.append("/").append(encodeParam(s, encoding));
                    }

                    sb.append(";jsessionid=").append(encodeParam(jstring, encoding));
                } else {
                    // Drops the leading '/' before splitting. String.split discards trailing empty
                    // parts, so "/a/b/" is rebuilt as "/a/b", while "/" becomes "/" again.
                    String[] segments = (path = path.substring(1)).split("/");
                    int count = segments.length;

                    for (int idx = 0; idx < count; ++idx) {
                        String s1 = segments[idx];
                        sb.append("/").append(encodeParam(s1, encoding));
                    }
                }
            }

            if (query != null && !"".equals(query)) {
                sb.append("?");
                String[] pairs;
                // Each '&' pair is split at its first '=' and key and value are encoded
                // separately. "a=1&flag&b=x=y" becomes "a=1&b=x%3Dy", and if no pair has '=', the
                // lone '?' is what the trim below removes.
                int count = (pairs = query.split("&")).length;

                for (int idx = 0; idx < count; ++idx) {
                    String kv = pairs[idx];
                    int equalIndex;
                    if (-1 != (equalIndex = kv.indexOf("="))) {
                        String key = kv.substring(0, equalIndex);
                        String value = kv.substring(equalIndex + 1);
                        sb.append(encodeParam(key, encoding)).append("=").append(encodeParam(value, encoding)).append("&");
                    }
                }

                // drop the trailing separator
                sb.replace(sb.length() - 1, sb.length(), "");
            }

            return sb.toString();
        } else {
            Logger.warn(TAG, "URL is empty!");
            return null;
        }
    }

    /**
     * URL-encodes one piece with form encoding, so a space becomes '+' and '/' becomes "%2F". An
     * unknown charset name falls back to UTF-8, and null is returned unchanged.
     */
    private static String encodeParam(String param, String encoding) {
        if (param != null) {
            try {
                param = URLEncoder.encode(param, encoding);
            } catch (UnsupportedEncodingException e) {
                Logger.warn(TAG, encoding + " not support." + e.getMessage());

                // Second attempt with UTF-8; if even that fails, the text is returned unencoded.
                try {
                    param = URLEncoder.encode(param, "UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    e2.printStackTrace();
                }
            }
        }

        return param;
    }

    /**
     * URLs that contain the configured EPG server URL as a substring get the app-wide EPG charset
     * if one is set, otherwise the "EPG_Server_Encoder_Mode" account property if set, otherwise
     * the given encoding. Every other URL keeps the given encoding. url must not be null.
     */
    private static String resolveUrlEncoding(String url, String encoding) {
        String epgServerUrl = AccountManager.getInstance().getEpgServerUrl();
        // A plain substring test, so the server URL may appear anywhere in url, including inside
        // its query.
        if (!TextUtils.isEmpty(epgServerUrl) && url.contains(epgServerUrl)) {
            if (!TextUtils.isEmpty(AppContext.getEpgCharset())) {
                return AppContext.getEpgCharset();
            }

            String epgEncodeMode = AccountManager.getInstance().getProperty("EPG_Server_Encoder_Mode");
            if (!TextUtils.isEmpty(epgEncodeMode)) {
                return epgEncodeMode;
            }
        }

        return encoding;
    }

    /**
     * Flattens HttpURLConnection headers into one string per name, joining repeated values with
     * ';' in list order. Set-Cookie lines "a=1" and "JSESSIONID=S; Path=/" become
     * "a=1;JSESSIONID=S; Path=/". Returns null for a null connection or null header fields.
     */
    private static HashMap<String, String> getResponseHeaders(URLConnection conn) {
        HashMap responseHeaders = null;
        if (conn != null) {
            HashMap heads = new HashMap();
            Map headerFields = conn.getHeaderFields();
            if (headerFields != null) {
                Iterator it = headerFields.entrySet().iterator();

                while (true) {
                    while (it.hasNext()) {
                        Entry entry = (Entry) it.next();
                        String value = null;
                        String key = (String) entry.getKey();
                        // Skips the null key that HttpURLConnection uses for the status line.
                        if (key != null) {
                            List values = (List) entry.getValue();
                            if (values != null) {
                                StringBuilder buf = new StringBuilder();
                                Iterator valueIt = values.iterator();

                                while (valueIt.hasNext()) {
                                    value = (String) valueIt.next();
                                    // Values that already contain ';' keep it, so a joined value
                                    // cannot be split back into its original lines.
                                    buf.append(value).append(";");
                                }

                                if (buf.length() > 0) {
                                    buf.deleteCharAt(buf.length() - 1);
                                }

                                value = buf.toString();
                                heads.put(key, value);
                            }
                        }
                    }

                    responseHeaders = heads;
                    break;
                }
            }
        }

        return responseHeaders;
    }

    /**
     * Get the content type charset
     *
     * @return charset, null on failed
     */
    private static String extractCharset(String contentType) {
        String[] parts;
        // Same scan as in the preparing methods: "text/html; charset=UTF-8" yields "UTF-8", and
        // the last charset= part wins. The match is case-sensitive, so "Charset=" is not found.
        // contentType must not be null, and every caller checks it first.
        int count = (parts = contentType.split(";")).length;
        String charset = null;

        for (int idx = 0; idx < count; ++idx) {
            String param = parts[idx];
            param = "; " + param.trim();
            if (param.startsWith("; charset=") && param.length() > "; charset=".length()) {
                charset = param.substring("; charset=".length());
            }
        }

        return charset;
    }

    /**
     * Picks the charset for decoding a response: response Content-Type first, then request
     * Content-Type, then ISO-8859-1. Every caller passes the request headers as the second map.
     * Keys must be exactly "Content-Type", and a Content-Type without a charset parameter falls
     * through to the next source.
     */
    private static String resolveCharset(Map<String, String> respHeadMap, Map<String, String> respHeaders) {
        String charset = null;
        // With neither map present there is nothing to parse, so the fallback is used at once.
        if (respHeadMap == null && respHeaders == null) {
            Logger.debug(TAG, "response data charset is : " + "ISO-8859-1");
            charset = "ISO-8859-1";
        } else {
            String contentType = null;
            if (respHeadMap != null && respHeadMap.containsKey("Content-Type")) {
                contentType = (String) respHeadMap.get("Content-Type");
            }

            if (!StringUtils.isEmpty(contentType)) {
                charset = extractCharset(contentType);
                Logger.debug(TAG, "getCharset() response data charset is : " + charset);
                if (!StringUtils.isEmpty(charset)) {
                    return charset;
                }
            }

            // If the request map has no Content-Type, contentType still holds the response value,
            // so the second extraction gives the same empty result and the fallback applies.
            if (respHeaders != null && respHeaders.containsKey("Content-Type")) {
                contentType = (String) respHeaders.get("Content-Type");
            }

            if (!StringUtils.isEmpty(contentType)) {
                charset = extractCharset(contentType);
                Logger.debug(TAG, "getCharset() request data charset is : " + charset);
                if (!StringUtils.isEmpty(charset)) {
                    return charset;
                }
            }

            // ISO-8859-1 maps every byte to exactly one character, so decoding with it cannot
            // fail.
            charset = "ISO-8859-1";
        }

        return charset;
    }

    /**
     * Stores the JSESSIONID from a successful response under the session key the preparing methods
     * built, so their next request to that key gets it appended as ";jsessionid=". Only the
     * success code, which the callers assign to HTTP 200 alone, triggers it.
     */
    private static void saveSessionId(HttpResult data, String domain) {
        int errorReason = data.getErrorCode();
        if (ErrorCodes.getCode(17200000, 0) == errorReason) {
            Map headMap = data.getHeaders();
            String jSessionId = null;
            String value = null;
            if (headMap != null) {
                // From httpGet this is only the last Set-Cookie header seen; from httpPost and
                // httpPut it is all of them joined with ';'.
                jSessionId = (String) headMap.get("Set-Cookie");
            }

            if (jSessionId != null) {
                // Parts keep any leading space, so "a=1;JSESSIONID=S; Path=/" yields S while "a=1;
                // JSESSIONID=S" finds nothing; the first matching part wins.
                String[] cookieParts = jSessionId.split(";");
                int count = cookieParts.length;

                for (int idx = 0; idx < count; ++idx) {
                    String header = cookieParts[idx];
                    if (header.startsWith("JSESSIONID=")) {
                        // Removes the name and keeps the value; "JSESSIONID=" with nothing after
                        // it stores an empty string.
                        value = header.replaceFirst("JSESSIONID=", "");
                        break;
                    }
                }
            }

            if (value != null) {
                Logger.debug(TAG, "putSessionID:domain=" + domain);
                SessionStore.getInstance().putSessionId(domain, value);
            }
        }

    }
}
