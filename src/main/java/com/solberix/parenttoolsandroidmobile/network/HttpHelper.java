/*
 * Both public methods take a URL and a JSON object string, decode the JSON into a map with Gson,
 * and send each entry as a POST field. postForm sends a form-urlencoded body over
 * HttpURLConnection and turns any failure into an empty result. postMultipart builds a multipart
 * body with Apache HttpClient, sends file paths as file parts, and rethrows I/O errors as
 * unchecked. Both return the response body without its line breaks when the status is 200, and an
 * empty string otherwise. A client description string is built once, when the class loads.
 */
package com.solberix.parenttoolsandroidmobile.network;

import android.os.Build;

import com.google.gson.Gson;
import com.solberix.parenttoolsandroidmobile.base.XXSApplication;
import com.solberix.parenttoolsandroidmobile.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public final class HttpHelper {
    // 客户端信息
    public static String clientInfo;

    static {
        // Runs once at class load and reads XXSApplication.getInstance(). The class must therefore
        // first be used after the application's onCreate and after a BaseActivity has stored the
        // screen size and version; otherwise those parts appear as 0 or "null". Example for a
        // 720x1280 screen:
        // os-name=android;os-version=…;screen=720x1280;app-version=…;device-type=phone;user-type=1;
        String osName = "android";
        String osVersion = Build.VERSION.RELEASE;
        String screen = XXSApplication.getInstance().screenWidth + "x"
                + XXSApplication.getInstance().screenHeight;
        String deviceType = "phone";
        String userType = "1";
        String version = XXSApplication.getInstance().versionName;

        clientInfo = "os-name=" + osName + ";" + "os-version=" + osVersion
                + ";" + "screen=" + screen + ";" + "app-version=" + version
                + ";" + "device-type=" + deviceType + ";" + "user-type="
                + userType + ";";
    }

    public static String postForm(String url, String params) {
        Gson gson = new Gson();
        // For Object values, Gson maps JSON numbers to Double and arrays to ArrayList, so {"n":1}
        // is sent as n=1.0.
        HashMap<String, Object> paramsObjs = gson.fromJson(params,
                new FormParamMapType().getType());

        return doUrlEncodedPost(url, paramsObjs, "utf-8");
    }

    /***
     * post的form表单请求的网络封装方法
     */
    @SuppressWarnings("unchecked")
    private static String doUrlEncodedPost(String url, Map<String, Object> map,
                                           String encode) {
        HttpURLConnection conn = null;
        OutputStream os = null;
        StringBuilder postData = new StringBuilder();
        String result = "";
        try {
            // A null or empty map sends an empty body. Each field becomes key=encodedValue&, and
            // the trailing & is removed afterwards. fileId must be a list and is repeated once per
            // item: {"fileId":["a","b"],"x":"y"} gives fileId=a&fileId=b&x=y. Field order follows
            // HashMap iteration order.
            if (null != map && !map.isEmpty()) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry.getKey().equals("fileId")) {
                        for (String value : (ArrayList<String>) entry.getValue()) {
                            postData.append(entry.getKey()).append('=')
                                    .append(URLEncoder.encode(value, encode))
                                    .append('&');
                        }
                    } else {
                        postData.append(entry.getKey())
                                .append('=')
                                .append(URLEncoder.encode(entry.getValue()
                                        .toString(), encode)).append('&');
                    }
                }
                postData.deleteCharAt(postData.length() - 1);
            }
            // Content-Length is set from this byte array's length, so it matches the bytes
            // actually written.
            byte[] postDataBytes = postData.toString().getBytes();

            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            // A read timeout of 0 means no limit; only the connect step is limited, to 10 seconds.
            conn.setReadTimeout(0);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.setRequestProperty("Content-Length",
                    String.valueOf(postDataBytes.length));

            os = conn.getOutputStream();
            os.write(postDataBytes);
            os.flush();

            // A non-200 response leaves the result empty. Any exception is printed and also gives
            // an empty result.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                result = readResponse(conn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Logs the URL and the sent fields every time, including after a failure.
            Logger.logError("URL", "URL = " + url + postData.toString());
            Logger.logError("result", "result = " + result);
        }
        return result;
    }

    /***
     * 读取请求返回的数据
     */
    private static String readResponse(HttpURLConnection conn)
            throws IOException {
        InputStream is = conn.getInputStream();

        BufferedReader reader = new BufferedReader(new InputStreamReader(is,
                "UTF-8"));
        StringBuffer buffer = new StringBuffer();
        String line;
        // readLine drops line terminators, so a multi-line body comes back joined on one line.
        while ((line = reader.readLine()) != null) {
            buffer.append(line);
        }
        reader.close();
        return buffer.toString();
    }

    /***
     * post的multipart表单请求的网络封装方法
     */
    @SuppressWarnings("unchecked")
    public static String postMultipart(String url, String params) {
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost req = new HttpPost(url);

            Gson gson = new Gson();
            HashMap<String, Object> map = gson.fromJson(params,
                    new MultipartParamMapType().getType());

            // A null or empty parameter map sends no request and returns an empty string.
            if (null != map && !map.isEmpty()) {
                MultipartEntity entity = new MultipartEntity(
                        HttpMultipartMode.BROWSER_COMPATIBLE);
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // "files" entries are local paths, sent as file parts. "displayNames" and
                    // "valiCodes" are lists, sent as one URL-encoded text part per item under the
                    // same name. Any other value is converted with toString and URL-encoded.
                    if (entry.getKey().equals("files")) {
                        for (String filePath : (ArrayList<String>) entry.getValue()) {
                            entity.addPart(entry.getKey(), new FileBody(new File(
                                    filePath)));
                        }
                    } else if (entry.getKey().equals("displayNames")) {
                        for (String value : (ArrayList<String>) entry.getValue()) {
                            entity.addPart(entry.getKey(), new StringBody(
                                    URLEncoder.encode(value, "utf-8")));
                        }
                    } else if (entry.getKey().equals("valiCodes")) {
                        for (String value : (ArrayList<String>) entry.getValue()) {
                            entity.addPart(entry.getKey(), new StringBody(
                                    URLEncoder.encode(value, "utf-8")));
                        }
                    } else {
                        entity.addPart(entry.getKey(), new StringBody(
                                URLEncoder.encode(entry.getValue().toString(),
                                        "utf-8")));
                    }

                }

                req.setEntity(entity);

                HttpResponse httpResponse = httpclient.execute(req);
                String line;
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                StringBuffer sb = new StringBuffer();
                // Only the body of a 200 response is read; any other status gives an empty result.
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    HttpEntity respEntity = httpResponse.getEntity();
                    if (null != respEntity) {
                        InputStream content = respEntity.getContent();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(content));

                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                    }
                }
                // abort releases the connection whether or not a body was read; the per-call
                // client is then shut down.
                req.abort();
                httpclient.getConnectionManager().shutdown();
                String result = sb.toString();
                Logger.logError("_______________", "result = " + result);
                return result;
            }
            return "";
        } catch (IOException e) {
            // Rethrows the original IOException unchanged, so callers receive it without a throws
            // clause.
            throw HttpHelper.<RuntimeException>sneakyThrow(e);
        }
    }

    /***
     * 不经包装地抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception passes through as is. At
        // the call site T is RuntimeException, so the compiler asks for no throws clause. The
        // return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
